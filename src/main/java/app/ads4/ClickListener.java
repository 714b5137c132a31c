/*
 * Forwards both click callbacks to a remote listener, if one is set, while holding the object
 * lock. A RemoteException from the remote side is logged as a warning and swallowed, and closing
 * the ad does nothing.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzbe;

import javax.annotation.concurrent.GuardedBy;

public final class ClickListener implements zza, AdEventListener
{
    /**
     * Null until assigned, and each callback checks it first. It is annotated as guarded by this
     * object's monitor, which matches the synchronized callbacks.
     */
    @GuardedBy("this")
    public zzbe listener;

    @Override
    public final synchronized void onAdClosed() {
    }

    @Override
    public final synchronized void onAdClicked() {
        if (this.listener != null) {
            try {
                this.listener.zzb();
                return;
            }
            catch (final RemoteException e) {
                AdLog.logWarningWithThrowable(StringTable.StringLookup.decodeString(""), e);
                return;
            }
        }
    }

    @Override
    public final synchronized void onClick() {
        // Same forwarding as onAdClicked, so both click paths reach the listener the same way.
        if (this.listener != null) {
            try {
                this.listener.zzb();
                return;
            }
            catch (final RemoteException e) {
                AdLog.logWarningWithThrowable(StringTable.StringLookup.decodeString(""), e);
                return;
            }
        }
    }
}
