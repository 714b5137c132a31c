/*
 * Client-side binder proxy that writes a CallbackPayload into a request parcel and sends it
 * through BinderProxy3 as transaction code 1.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CallbackProxy extends BinderProxy3 implements CallbackService {
    public CallbackProxy(IBinder iBinder) {
        super(iBinder, StringTable.StringLookup.decodeString(""));
    }

    @Override
    public final void send(CallbackPayload payload) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeValue(obtainRequestParcel, payload);
        transactForResult(obtainRequestParcel, 1);
    }
}
