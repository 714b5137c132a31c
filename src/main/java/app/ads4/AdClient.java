/*
 * Connects to an ad service through a client bound to a looper taken from the ads runtime. Once
 * connected, it sends either the stored ad request or the stored token, depending on state. Every
 * path that does not reach the service completes the inherited waiter with a CapacityBuffer(1).
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzt;

public final class AdClient extends BaseClient {
    public String requestToken;
    /**
     * With 1 nothing is sent, 2 sends the ad request and 3 sends requestToken. Any other value
     * acts like 1.
     */
    public int state = 1;

    public AdClient(Context context) {
        Looper looper = zzt.zzt().zzb();
        this.client = new ClientConnector(context, looper, this, this);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        synchronized (this.lock) {
            // The inherited flag, checked under the lock, lets the send happen at most once even
            // if onConnected runs again.
            if (!this.initiated) {
                this.initiated = true;
                try {
                    int i = this.state;
                    if (i == 2) {
                        this.client.getService().sendRequest(this.adRequest, new ServiceCallback(this));
                    } else if (i == 3) {
                        this.client.getService().sendToken(this.requestToken, new ServiceCallback(this));
                    } else {
                        this.connectionWaiter.complete(new CapacityBuffer(1));
                    }
                } catch (RemoteException | IllegalArgumentException e) {
                    // Remote and argument errors complete the waiter the same way as a state with
                    // nothing to send, so a waiter is released on these failures.
                    this.connectionWaiter.complete(new CapacityBuffer(1));
                } catch (Throwable e) {
                    // Any other error is first recorded through the ads runtime, then the waiter
                    // is completed.
                    zzt.zzo().recordException(StringDecoder.DebugLog.decodeString(""), e);
                    this.connectionWaiter.complete(new CapacityBuffer(1));
                }
            }
            return;
        }
    }

    @Override
    public final void onConnectionFailed(AvailabilityTypes.ConnectionResult connectionResult) {
        AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
        this.connectionWaiter.complete(new CapacityBuffer(1));
    }
}
