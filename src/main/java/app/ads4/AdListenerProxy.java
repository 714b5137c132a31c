/*
 * Client-side binder proxy for an ad load listener: each callback fills a request parcel from
 * obtainRequestParcel and sends it through transactForResult under its own transaction code. Code
 * 1 is used for initialized, code 2 for an error code and code 3 for metadata.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class AdListenerProxy extends BinderProxy3 implements AdLoadListener {
    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, StringTable.StringLookup.decodeString(""));
    }

    @Override
    public final void onAdMetadata(zze adError) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, adError);
        transactForResult(obtainRequestParcel, 3);
    }

    @Override
    public final void onErrorCode(int i) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeInt(i);
        transactForResult(obtainRequestParcel, 2);
    }

    @Override
    public final void onInitialized() throws RemoteException {
        // Nothing is written after the parcel is obtained, so code 1 carries no arguments.
        transactForResult(obtainRequestParcel(), 1);
    }
}
