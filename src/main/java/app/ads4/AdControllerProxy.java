/*
 * Sends each of the five ClientAdListener callbacks across a Binder. Each callback gets a request
 * parcel from obtainRequestParcel and hands it to transactForResult with a fixed code: onDestroy
 * 1, onStop 2, onAdRequest 3, onPause 4 and onStart 5.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class AdControllerProxy extends BinderProxy3 implements ClientAdListener {
    @Override // app.ads4.ClientAdListener
    public final void onStart() throws RemoteException {
        transactForResult(obtainRequestParcel(), 5);
    }

    @Override // app.ads4.ClientAdListener
    public final void onStop() throws RemoteException {
        transactForResult(obtainRequestParcel(), 2);
    }

    @Override // app.ads4.ClientAdListener
    public final void onAdRequest(zze parcelData) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The zze value is the only payload written in this class; the other four calls send the
        // parcel exactly as obtained.
        ParcelHelper.writeParcelable(obtainRequestParcel, parcelData);
        transactForResult(obtainRequestParcel, 3);
    }

    @Override // app.ads4.ClientAdListener
    public final void onPause() throws RemoteException {
        transactForResult(obtainRequestParcel(), 4);
    }

    @Override // app.ads4.ClientAdListener
    public final void onDestroy() throws RemoteException {
        transactForResult(obtainRequestParcel(), 1);
    }

    /**
     * The binder and a string from StringTable are both passed up to BinderProxy3, which owns the
     * transport.
     */
    public AdControllerProxy(IBinder iBinder) {
        super(iBinder, StringTable.StringLookup.decodeString(""));
    }
}
