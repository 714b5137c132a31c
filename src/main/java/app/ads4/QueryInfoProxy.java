/*
 * Client-side binder proxy, created with a decoded interface descriptor, that sends query-info
 * requests.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class QueryInfoProxy extends BinderProxy3 implements QueryInfoService {
    public QueryInfoProxy(IBinder iBinder) {
        super(iBinder, StringTable.StringLookup.decodeString(""));
    }

    @Override // app.ads4.QueryInfoService
    public final void requestQueryInfo(Events.EventType eventType, QueryParams queryParams) throws RemoteException {
        // The event type is written before the params, and the receiving side must read them in
        // that order. The parcel then goes out as transaction code 2.
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeTo(obtainRequestParcel, eventType);
        ParcelUtils.writeTo(obtainRequestParcel, queryParams);
        transactForResult(obtainRequestParcel, 2);
    }
}
