/*
 * Binder client stub whose getBinder writes the wrapper into a request parcel, sends it as
 * transaction code 1 through BinderProxy3, and returns the IBinder read from the reply.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.binder.BinderWrapper;
import app.sync2.StringDecoder;

public final class BinderProxy extends BinderProxy3 implements BinderProvider {
    @Override
    public final IBinder getBinder(BinderWrapper wrapper) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.write(obtainRequestParcel, wrapper);
        Parcel transactForParcel = transactForParcel(obtainRequestParcel, 1);
        IBinder readStrongBinder = transactForParcel.readStrongBinder();
        // The binder is read before the reply is recycled, because a parcel must not be read after
        // recycle().
        transactForParcel.recycle();
        return readStrongBinder;
    }

    public BinderProxy(IBinder iBinder) {
        super(iBinder, StringDecoder.decodeString(""));
    }
}
