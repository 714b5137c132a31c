/*
 * Background task that, while holding the owner's lock, calls zzt.zze() and initialises
 * configuration from the owner's helper and a DeviceInfoCollector built from the owner's context
 * and publisher info.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.zzt;

public final class BackgroundAdTask
        extends zzb {
    public final AdsManager owner;
    public BackgroundAdTask(AdsManager adsManager2) {
        this.owner = adsManager2;
    }
    @Override
    public final void zza() {
        DeviceInfoCollector collector =
                new DeviceInfoCollector(
                        this.owner.appContext,
                        this.owner.params.publisherInfo);
        // The collector is built before the lock is taken. An IllegalArgumentException inside the
        // lock is logged as a warning and swallowed, while other exceptions propagate.
        synchronized (this.owner.lock) {
            try {
                zzt.zze();
                ConfigInitializer.initConfig(
                        this.owner.helper,
                        collector);
            } catch (IllegalArgumentException e) {
                AdLog.logWarningWithThrowable(
                        StringTable.StringLookup.decodeString(""),
                        e);
            }
        }
    }
}
