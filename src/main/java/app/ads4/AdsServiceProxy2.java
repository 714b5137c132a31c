/*
 * Client-side binder proxy that sends one string to a remote service.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdsServiceProxy2 extends BinderProxy3 implements EventTransport {
    public AdsServiceProxy2(IBinder binder) {
        super(binder, StringDecoder.DebugLog.decodeString(""));
    }

    @Override
    public final void zzb(String info) throws RemoteException {
        Parcel data = this.obtainRequestParcel();
        data.writeString(info);
        // Writes the string into the request parcel and sends it as transaction code 1 through
        // transactForResult.
        this.transactForResult(data, 1);
    }
}
