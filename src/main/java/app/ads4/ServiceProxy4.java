/*
 * Client-side binder proxy for a remote interface whose descriptor is given at construction. start
 * sends an empty request as transaction 2, and sendString writes one string and sends it as
 * transaction 3, both through transactForResult.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy4 extends BinderProxy3 implements RemoteApi {
    public ServiceProxy4(IBinder iBinder) {
        super(iBinder, StringTable.StringLookup.decodeString(""));
    }

    @Override
    public final void sendString(String str) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(str);
        transactForResult(obtainRequestParcel, 3);
    }

    @Override
    public final void start() throws RemoteException {
        transactForResult(obtainRequestParcel(), 2);
    }
}
