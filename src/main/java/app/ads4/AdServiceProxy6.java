/*
 * Client-side binder proxy for EventService. Each call writes its arguments into a request Parcel
 * and sends it with a fixed transaction code: 3 for logEvent and 2 for setAppId.
 */
package app.ads4;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdServiceProxy6 extends BinderProxy3 implements EventService {
    public AdServiceProxy6(IBinder iBinder) {
        super(iBinder, Support.DebugLog.decodeString(""));
    }

    @Override
    public final void logEvent(String str, Bundle bundle, String str2) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The Parcel carries the two strings first and the Bundle last, not in parameter order.
        // The receiving side must read them in this same order.
        obtainRequestParcel.writeString(str);
        obtainRequestParcel.writeString(str2);
        ParcelHelper.writeParcelable(obtainRequestParcel, bundle);
        transactForResult(obtainRequestParcel, 3);
    }

    @Override
    public final void setAppId(String str) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(str);
        transactForResult(obtainRequestParcel, 2);
    }
}
