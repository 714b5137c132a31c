/*
 * Forwards a stored ad request parcel to a listener supplied at result time, choosing the
 * listener's type by kind.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzci;
import com.google.android.gms.ads.internal.client.zze;

public final class ListenerDispatcher implements ResultCallback4 {
    public ListenerDispatcher(int i, zze adRequestParcel) {
        this.kind = i;
        this.adRequest = adRequestParcel;
    }

    public final int kind;
    public final zze adRequest;

    @Override
    public final void onResult(Object obj) throws RemoteException {
        // Kind 0 expects a zzci; any other kind expects a ClientAdListener. An object of the wrong
        // type fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                ((zzci) obj).zzd(this.adRequest);
                return;
            default:
                ((ClientAdListener) obj).onAdRequest(this.adRequest);
                return;
        }
    }
}
