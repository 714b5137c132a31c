/*
 * Client-side binder proxy: each method takes a request parcel from the base class, writes one
 * argument and sends it with a fixed transaction code. The codes are 1 for sendWrapper, 2 for
 * sendMessage, 3 for onError and 4 for setCallback. The interface descriptor passed to the base
 * constructor identifies the remote interface.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class AdServiceProxy3 extends BinderProxy3 implements AdLoadCallbacks {

    public AdServiceProxy3(IBinder remote) {
        super(remote, StringTable.StringLookup.decodeString(""));
    }

    @Override
    public final void sendMessage(String adUnitId) throws RemoteException {
        Parcel data = obtainRequestParcel();
        String normalized = StringTable.StringLookup.decodeString("");
        data.writeString(normalized);
        int txId = 2;
        // The transaction number is how the remote side tells which operation is meant, so each
        // code must stay in step with that side's dispatch.
        transactForResult(data, txId);
    }

    @Override
    public final void sendWrapper(Events.ObjectWrapper client3) throws RemoteException {

        Parcel data = obtainRequestParcel();
        // The wrapper is written as a strong binder interface, so the remote side receives a
        // callable reference rather than a copy.
        ParcelUtils.writeStrongInterface(data, client3);
        int u = 1;
        transactForResult(data, u);
    }

    @Override
    public final void setCallback(CallbackInterface p3) throws RemoteException {

        Parcel data = obtainRequestParcel();
        ParcelUtils.writeStrongInterface(data, p3);
        int v = 4;
        transactForResult(data, v);
    }

    @Override
    public final void onError(zze y) throws RemoteException {

        Parcel data = obtainRequestParcel();
        ParcelUtils.writeParcelable(data, y);
        int txId = 3;
        transactForResult(data, txId);
    }
}
