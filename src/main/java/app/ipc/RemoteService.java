/*
 * Defines a Binder interface with one call, sendBundle, together with its client side. asInterface
 * returns the local implementation when the binder lives in the same process. Otherwise it returns
 * a proxy that writes the interface token, a non-null flag and the Bundle into a Parcel, sends
 * transaction code 1 and reads back an int.
 */
package app.ipc;

import app.sync2.DebugLog;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {

    int sendBundle(Bundle bundle) throws RemoteException;

    abstract class RemoteServiceStub extends Binder implements RemoteService {

        public static final String descriptor = DebugLog.decodeString("");

        /**
         * iBinder must be non-null, because it is dereferenced directly.
         */
        public static RemoteService asInterface(IBinder iBinder) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface(descriptor);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteService))
                    ? new RemoteServiceProxy(iBinder) : (RemoteService) queryLocalInterface;
        }

        public static final class RemoteServiceProxy implements RemoteService {

            public IBinder remote;

            public RemoteServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final int sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DebugLog.decodeString(""));
                    // The 1 tells the receiver that a Bundle follows, the usual non-null marker
                    // for parcelable arguments.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    if (!this.remote.transact(1, data, reply, 0)) {
                        // A failed transact has no fallback; the reply is read regardless.
                        String descriptor = RemoteServiceStub.descriptor;
                    }
                    // readException rethrows any exception the remote side wrote, before the int
                    // result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels are taken from the shared pool and returned on every path,
                    // including exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
