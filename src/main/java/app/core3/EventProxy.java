/*
 * Client-side binder proxy. reportEvent marshals one event into transaction 1 and recycles the
 * parcel. getVersion sends an empty request as transaction 2, reads one int from the reply and
 * recycles it.
 */
package app.core3;

import app.sync2.DebugLog;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class EventProxy extends RemoteProxy implements RemoteReporter {
    public EventProxy(IBinder remote) {
        super(remote, DebugLog.decodeString(""));
    }

    @Override
    public final void reportEvent(long eventId, Bundle params, String eventName, String origin) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The write order is name, origin, params, then ID; the receiving side must read in this
        // same order.
        parcel.writeString(eventName);
        parcel.writeString(origin);
        NoteListFragment.writeTypedObject(parcel, params);
        parcel.writeLong(eventId);
        transactAndRecycle(parcel, 1);
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel parcel = transactForReply(obtainParcel(), 2);
        int version = parcel.readInt();
        parcel.recycle();
        return version;
    }
}
