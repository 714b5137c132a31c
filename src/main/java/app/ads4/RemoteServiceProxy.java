/*
 * Client side of a Binder interface with three one-argument calls. Each call gets a request parcel
 * from the base class, writes its argument and sends it with a fixed transaction code: 1 for
 * setKey, 2 for setToken and 3 for setConfig. Receivers tell the calls apart only by these codes,
 * so the numbers must stay as they are.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class RemoteServiceProxy extends BinderProxy3 implements RemoteServiceInterface {
    @Override
    public final void setKey(String str) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(str);
        transactForResult(obtainRequestParcel, 1);
    }

    @Override
    public final void setConfig(zze zzeVar) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The zze argument goes through ParcelUtils.writeParcelable instead of a direct Parcel
        // write.
        ParcelUtils.writeParcelable(obtainRequestParcel, zzeVar);
        transactForResult(obtainRequestParcel, 3);
    }

    @Override
    public final void setToken(String str) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(str);
        transactForResult(obtainRequestParcel, 2);
    }

    public RemoteServiceProxy(IBinder iBinder) {
        // The base proxy receives the binder and the descriptor string from
        // StringDecoder.DebugLog.decodeString.
        super(iBinder, StringDecoder.DebugLog.decodeString(""));
    }
}
