/*
 * Binder client that sends a Bundle to a remote service as a logged event by writing it into a
 * parcel and transacting.
 */
package app.core3;

import app.sync2.DebugLog;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteEventProxy extends BinderProxy implements BinderInterface {
    @Override // app.core3.BinderInterface
    public final void logEvent(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        NoteListFragment.writeBundle(obtainParcel, bundle);
        // Transaction code 1 identifies this call to the remote side.
        transact(obtainParcel, 1);
    }

    public RemoteEventProxy(IBinder iBinder) {
        super(iBinder, DebugLog.decodeString(""));
    }
}
