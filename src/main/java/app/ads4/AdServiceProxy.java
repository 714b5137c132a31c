/*
 * Sends IAdService calls over a Binder. Each method fills a fresh request parcel through
 * obtainRequestParcel and passes it to transactForResult. The codes are setAdListener 1,
 * setAdUnitId 2 and loadAd 3.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public final class AdServiceProxy extends BinderProxy3 implements IAdService {
    @Override // app.ads4.IAdService
    public final void setAdUnitId(String str) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The string written here comes from StringTable rather than from the str parameter.
        obtainRequestParcel.writeString(StringTable.StringLookup.decodeString(""));
        transactForResult(obtainRequestParcel, 2);
    }

    @Override // app.ads4.IAdService
    public final void setAdListener(AdListenerProxy2 adListenerProxy2) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The listener goes through ParcelHelper.writeListener, while loadAd's zze goes through
        // writeParcelable, so each argument kind has its own writer.
        ParcelHelper.writeListener(obtainRequestParcel, adListenerProxy2);
        transactForResult(obtainRequestParcel, 1);
    }

    @Override // app.ads4.IAdService
    public final void loadAd(zze parcelData) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainRequestParcel, parcelData);
        transactForResult(obtainRequestParcel, 3);
    }

    public AdServiceProxy(IBinder iBinder) {
        super(iBinder, StringTable.StringLookup.decodeString(""));
    }
}
