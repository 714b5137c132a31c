/*
 * Client-side proxy for an event service behind an IBinder. sendString writes one string under
 * transaction code 1, and sendPing sends an empty request under code 2; the replies are handled by
 * transactForResult.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy3 extends BinderProxy3 implements EventService {

    public ServiceProxy3(IBinder impl) {
        super(impl, StringDecoder.DebugLog.decodeString(""));
    }

    @Override
    public final void sendString(String param) throws RemoteException {
        Parcel requestParcel = obtainRequestParcel();
        requestParcel.writeString(param);
        transactForResult(requestParcel, 1);
    }

    @Override
    public final void sendPing() throws RemoteException {
        transactForResult(obtainRequestParcel(), 2);
    }
}
