/*
 * Wraps a remote IBinder for one interface descriptor and sends Parcel transactions to it. Callers
 * obtain a request parcel stamped with the descriptor, write their arguments, then pick a transact
 * method by whether they need the reply. Each transact method recycles the request parcel, so it
 * must not be used afterward.
 */
package app.ads4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy3 implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy3(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public final Parcel obtainRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public final Parcel transactForParcel(Parcel data, int transactionCode) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(transactionCode, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply before the
            // caller reads results.
            reply.readException();
        } catch (RuntimeException e) {
            // The reply is recycled only on failure; on success it is returned and the caller must
            // recycle it.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        return reply;
    }

    public final void transactForResult(Parcel data, int transactionCode) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            this.remote.transact(transactionCode, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public final void transactOneway(Parcel data, int transactionCode) throws RemoteException {
        try {
            this.remote.transact(transactionCode, data, (Parcel) null, 1);
        } finally {
            data.recycle();
        }

    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
