/*
 * Binder client stub whose notifyResult writes the service and then a string into a request parcel
 * and sends it as transaction code 1 through BinderProxy3, reading no reply data.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.sync2.StringDecoder;

public final class MessengerProxy extends BinderProxy3 implements AdInfoCallback {
    @Override
    public final void notifyResult(AdServiceInterface service, String str) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.write(obtainRequestParcel, service);
        obtainRequestParcel.writeString(str);
        transactForResult(obtainRequestParcel, 1);
    }

    public MessengerProxy(IBinder iBinder) {
        super(iBinder, StringDecoder.decodeString(""));
    }
}
