/*
 * Client-side binder proxy for RemoteService. Each call writes the interface token, sends a fixed
 * transaction code through the inherited transact, reads one value from the reply and recycles it.
 * Booleans come back as ints, and any nonzero reply means true.
 */
package ipc.remote;

import app.sync2.DebugLog;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy extends RemoteProxyBase implements RemoteService {
    @Override
    public final String getLabel() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        // Code 1 takes no arguments and answers with a string, which can be null if the remote
        // side wrote null.
        Parcel transact = transact(obtain, 1);
        String readString = transact.readString();
        transact.recycle();
        return readString;
    }

    @Override
    public final boolean isReady() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        Parcel transact = transact(obtain, 6);
        boolean result = transact.readInt() != RemoteConstants.NONE;
        transact.recycle();
        return result;
    }

    @Override
    public final boolean isStarted() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        // The expression always evaluates to 1, which is sent as the only argument of code 2.
        obtain.writeInt(RemoteConstants.NONE | 0 | 1);
        Parcel transact = transact(obtain, 2);
        boolean result = transact.readInt() != RemoteConstants.NONE;
        transact.recycle();
        return result;
    }

    public RemoteProxy(IBinder remote) {
        super(remote);
        DebugLog.decodeString("");
    }
}
