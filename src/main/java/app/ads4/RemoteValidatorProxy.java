/*
 * Binder client stub that asks the remote side whether a service is enabled by sending it as
 * transaction code 2 and reading one int from the reply.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.binder.RemoteService;
import app.sync2.StringDecoder;

public final class RemoteValidatorProxy extends BinderProxy3 implements RemoteValidator {
    @Override
    public final boolean isEnabled(RemoteService service) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.write(obtainRequestParcel, service);
        Parcel transactForParcel = transactForParcel(obtainRequestParcel, 2);
        // Any nonzero int means true, and the reply is recycled only after it has been read.
        boolean z = transactForParcel.readInt() != 0;
        transactForParcel.recycle();
        return z;
    }

    public RemoteValidatorProxy(IBinder iBinder) {
        super(iBinder, StringDecoder.decodeString(""));
    }
}
