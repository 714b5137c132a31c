/*
 * Callback that forwards a stored parcel to the object it receives, choosing the listener type by
 * kind.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class ClientCallback implements Callback2, BundleCallback, ResultCallback4 {
    public final int kind;
    public final zze parcel;

    public ClientCallback(int kind, zze parcel) {
        this.kind = kind;
        this.parcel = parcel;
    }

    @Override // app.ads4.Callback2, app.ads4.BundleCallback, app.ads4.ResultCallback4
    public final void onResult(Object obj) throws RemoteException {
        // Kind 0 casts the argument to AdLoadListener and passes the whole parcel. Every other
        // kind casts it to RewardListener and passes only the parcel's zza field, so a mismatched
        // kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((AdLoadListener) obj).onAdLoadSuccess(this.parcel);
                return;
            default:
                ((RewardListener) obj).onReward(this.parcel.zza);
                return;
        }
    }
}
