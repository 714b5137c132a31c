/*
 * Records an update count, with an id or -1, into the zzg instance unless a flag switches
 * recording off. A count lower than the value from zzf is logged and not stored. A second flag
 * decides whether the id or -1 is stored, and whether the remote module client's lock is then
 * entered.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzg;

public final class UpdateThrottle {
    public final Clocks.Clock queue;
    public final zzg clock;
    public final RemoteModuleClient lock;

    public UpdateThrottle(Clocks.Clock clock2, zzg clock, RemoteModuleClient remoteModuleClient) {
        this.queue = clock2;
        this.clock = clock;
        this.lock = remoteModuleClient;
    }

    public final void recordUpdate(int id, long updateCount) {
        // When this flag is true, the call does nothing.
        boolean isDisabled8 = (java.lang.Boolean) zzba.zzc().getValue(AdFlags.disabledFlagEight);
        if (!isDisabled8) {
            // The count is compared by subtraction; for example, a stored 10 with updateCount 7
            // gives -3, so the count is logged and ignored.
            if (updateCount - this.clock.zzf() < 0) {
                zze.zza(StringTable.StringLookup.decodeString(""));
            } else {
                // With this flag false, -1 is stored in place of id.
                if (!((java.lang.Boolean) zzba.zzc().getValue(AdFlags.disabledFlagNine)).booleanValue()) {
                    this.clock.zzK(-1);
                    this.clock.zzL(updateCount);
                } else {
                    this.clock.zzK(id);
                    this.clock.zzL(updateCount);
                }
                if (((java.lang.Boolean) zzba.zzc().getValue(AdFlags.disabledFlagNine)).booleanValue()) {
                    RemoteModuleClient remoteModuleClient = this.lock;
                    synchronized (remoteModuleClient.remoteLock) {
                    }
                }
            }
        }
    }
}
