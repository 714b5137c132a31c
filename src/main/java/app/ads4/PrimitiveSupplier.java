/*
 * One supplier class serving several object shapes: kind, fixed at construction, decides what
 * get() builds from the two Supplier3 values. Kinds 0 and 1 and the default pair a supplied value
 * with ThreadPools2.cachedExecutor. Kind 2 builds a ContextConfig, and kind 3 looks up a
 * PackageInfo.
 */
package app.ads4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import app.sdk.env.Devices;

public final class PrimitiveSupplier implements Supplier2 {

    public final int kind;

    public final Supplier3 first;
    public final Supplier3 second;

    @Override
    public Object get() {
        // Every kind other than 0 to 3 falls to default, which reads only the second supplier.
        switch (kind) {
            case 0:
                ExecutorHolder holder = (ExecutorHolder) first.get();
                Executor2 cachedExecutor = ThreadPools2.cachedExecutor;
                Preconditions.checkNotNull(cachedExecutor);
                return new ExecutorEntry(holder, cachedExecutor);
            case 1:
                AdEventForwarder forwarder = (AdEventForwarder) first.get();
                cachedExecutor = ThreadPools2.cachedExecutor;
                Preconditions.checkNotNull(cachedExecutor);
                return new ExecutorEntry(forwarder, cachedExecutor);
            case 2:
                // Here the suppliers are cast to provider types rather than called through get(),
                // so other supplier types fail with ClassCastException.
                Context context = ((ContextProvider3) first).getContext();
                AdConfiguration config = ((ValueProvider2) second).getValue();
                return new ContextConfig(context, config);
            case 3:
                Context c = (Context) first.get();
                ApplicationInfo appInfo = ((AppInfoSupplier) second).get();
                PackageInfo packageInfo = null;
                try {
                    // A missing package yields null rather than an exception.
                    packageInfo = Devices.AppContextProvider.getPackageManager(c).getPackageInfo(0, appInfo.packageName);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                return packageInfo;
            default:
                cachedExecutor = ThreadPools2.cachedExecutor;
                Preconditions.checkNotNull(cachedExecutor);
                UrlPinger pinger = (UrlPinger) second.get();
                return new ExecutorTask(cachedExecutor, pinger);
        }
    }

    /**
     * keysetHandle becomes first and keyTypeEnum becomes second.
     */
    public PrimitiveSupplier(Supplier3 keysetHandle,
                      Supplier3 keyTypeEnum,
                      int kind) {
        this.kind = kind;
        this.first = keysetHandle;
        this.second = keyTypeEnum;
    }
}
