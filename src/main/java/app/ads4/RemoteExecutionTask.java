/*
 * SafeRunnable task that calls zze on the zzby callback only while the controller's
 * interstitialManager is non-null, logging a RemoteException from that call instead of rethrowing
 * it.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzby;

public final class RemoteExecutionTask extends SafeRunnable {
    public final zzby adCallback;
    public final AdsInterstitialController controller;

    public RemoteExecutionTask(AdsInterstitialController controller, zzby adCallback) {
        this.controller = controller;
        this.adCallback = adCallback;
    }

    @Override
    public final void runSafely() {
        // The manager is checked when the task runs, not when it is created.
        if (this.controller.interstitialManager != null) {
            try {
                this.adCallback.zze();
            } catch (RemoteException e) {
                AdLog.logError(StringTable.StringLookup.decodeString(""), e);
            }
        }
    }
}
