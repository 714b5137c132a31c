package app.core3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Common binder stub: it enforces the interface descriptor on call transactions and hands them to
 * {@link #dispatchTransaction}.
 */
public class TransactionBinder extends Binder implements IInterface {
    public TransactionBinder(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        throw null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // Codes above the call range go to the default Binder handling first.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Enforce the interface for all calls through the interface.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
