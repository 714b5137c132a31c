/*
 * A single Callable serves two jobs, chosen by switching_field, and target and argument are cast
 * to the types that job needs. Kind 0 blocks on a bundle future and a provided-string future, then
 * builds an AdRequestParcel from the AdRequestInfo2 fields. Any other kind marks an
 * AdRequestHolder ready, sets a flag on the builder, and passes the built result to the holder's
 * config consumer, returning null.
 */
package app.ads4;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class SignalCallable implements Callable {
    public final int switching_field;
    public final Object target;
    public final Object argument;

    public SignalCallable(int kind, Object target, Object argument) {
        this.switching_field = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (this.switching_field) {
            case 0:
                AdRequestInfo2 adRequestInfo2 = (AdRequestInfo2) this.target;
                Future executableFuture = (ExecutableFuture) this.argument;
                Object creator = AdRequestParcel.CREATOR;
                // Blocks until the bundle is ready; a failed future surfaces as ExecutionException
                // and an interrupt as InterruptedException.
                Bundle bundle = (Bundle) executableFuture.get();
                AdConfiguration adConfiguration = adRequestInfo2.configuration;
                ApplicationInfo applicationInfo = adRequestInfo2.applicationInfo;
                String packageName = adRequestInfo2.packageName;
                List list = adRequestInfo2.signals;
                PackageInfo packageInfo = adRequestInfo2.packageInfo;
                // Two blocking waits: valueProvider yields a future, which is then awaited for the
                // string.
                String providedValue = (String) ((ExecutableFuture) adRequestInfo2.valueProvider.get()).get();
                String adUnitId = adRequestInfo2.adUnitId;
                FlagKey flagKey = Flags.eventFlag;
                // isAvailable is called only when the flag is on; otherwise the value is false.
                boolean available = ((Boolean) zzba.zzc().getValue(flagKey)).booleanValue() ? adRequestInfo2.util.isAvailable() : false;
                return new AdRequestParcel(bundle, adConfiguration, applicationInfo, packageName, list, packageInfo, providedValue, adUnitId, null, null, available);
            default:
                AdRequestHolder adRequestHolder = (AdRequestHolder) this.target;
                AdRequestBuilderApi adRequestBuilderApi = (AdRequestBuilderApi) this.argument;
                // The ready flag is set before the build, so it reads true even if build throws.
                adRequestHolder.readyFlag.setValue(Boolean.TRUE);
                AdConfig2 adConfig2 = adRequestHolder.configHolder;
                adRequestBuilderApi.setFlag(true);
                adConfig2.accept(adRequestBuilderApi.build());
                return null;
        }
    }
}
