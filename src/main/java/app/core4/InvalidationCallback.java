/*
 * Binder interface with one call carrying a string array. Proxy2 implements it over a remote
 * IBinder by packing the interface token and array into a parcel and sending transaction code 1
 * one-way.
 */
package app.core4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.sync2.DebugLog;

public interface InvalidationCallback extends IInterface {
    void notifyTablesChanged(String[] strArr) throws RemoteException;

    public static abstract class Stub extends Binder implements InvalidationCallback {
        public static final String DESCRIPTOR = DebugLog.decodeString("");

        public static final class Proxy2 implements InvalidationCallback {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final void notifyTablesChanged(String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DebugLog.decodeString(""));
                    obtain.writeStringArray(strArr);
                    // Flag 1 is IBinder.FLAG_ONEWAY and no reply parcel is given, so the call does
                    // not wait for the remote side; a false result is not raised.
                    if (!this.remote.transact(1, obtain, null, 1)) {
                        String descriptor = Stub.DESCRIPTOR;
                    }
                } finally {
                    // Recycled in finally so the pooled parcel is returned even if transact
                    // throws.
                    obtain.recycle();
                }
            }
        }
    }
}
