/*
 * Client-side binder proxy that sends list results with transaction code 1 and error text with
 * code 2, using the inherited parcel and transact helpers.
 */
package app.ads4;

import app.sync2.DebugLog;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class RemoteListProxy extends BinderProxy3 implements AdListener3 {
    @Override
    public final void onResults(List results) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // writeTypedList needs Parcelable elements, and the receiving stub must read this code
        // with the same layout.
        obtainRequestParcel.writeTypedList(results);
        transactForResult(obtainRequestParcel, 1);
    }

    @Override
    public final void onError(String json) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(json);
        transactForResult(obtainRequestParcel, 2);
    }

    public RemoteListProxy(IBinder iBinder) {
        super(iBinder, DebugLog.decodeString(""));
    }
}
