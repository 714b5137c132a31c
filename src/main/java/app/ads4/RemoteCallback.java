/*
 * Delivers a target, a name and a value to the listener object passed to zza. kind chooses between
 * handing them to a relay and writing them into a Parcel for a binder call.
 */
package app.ads4;

import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallback implements BundleCallback, ResultCallback4 {
    public final int kind;
    public final RemoteInterface target;
    public final String name;
    public final String value;

    public RemoteCallback(RemoteInterface target, String str, String str2, int i) {
        this.kind = i;
        this.target = target;
        this.name = str;
        this.value = str2;
    }

    @Override // app.ads4.ResultCallback4
    public final void zza(Object obj) throws RemoteException {
        int i = this.kind;
        String value = this.value;
        String str = this.name;
        RemoteInterface target = this.target;
        switch (i) {
            // Kind 0 expects an AdEventRelay2 and lets it forward all three values.
            case 0:
                ((AdEventRelay2) obj).relay(target, str, value);
                break;
            default:
                // Any other kind expects a RemoteEventProxy and a TargetInfo target. Target, name
                // and value are written in that order and sent with transaction code 2.
                BinderProxy3 proxy = (RemoteEventProxy) obj;
                ParcelableTarget parcelable = new ParcelableTarget(((TargetInfo) target).primary, ((TargetInfo) target).secondary);
                Parcel parcel = proxy.obtainData();
                ParcelUtils.writeParcelable(parcel, parcelable);
                parcel.writeString(str);
                parcel.writeString(value);
                proxy.transact(parcel, 2);
                break;
        }
    }
}
