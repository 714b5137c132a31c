/*
 * Shared base for the proxy that keeps the remote binder and its interface descriptor and runs one
 * blocking transaction per call.
 */
package ipc.remote;

import app.sync2.DebugLog;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    // Sends the request parcel and returns the reply; the caller recycles the reply.
    public final Parcel transact(Parcel parcel, int code) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that waits for the remote reply rather than a
            // one-way send.
            this.remote.transact(code, parcel, obtain, 0);
            // Rethrows any exception the remote side wrote into the reply, so failures surface
            // before results are read.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            // A failed reply is released here, so only a successful reply passes to the caller.
            obtain.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, so callers must not use it after passing it
            // in.
            parcel.recycle();
        }
    }

    public RemoteProxyBase(IBinder remote) {
        this.remote = remote;
        this.descriptor = DebugLog.decodeString("");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
