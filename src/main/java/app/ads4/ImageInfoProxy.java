/*
 * Client-side proxy for a media info service behind an IBinder. Each getter sends an empty request
 * parcel under its own transaction code (1 for info, 2 for the Uri, 3 for the ratio, 4 for the
 * size and 5 for the count) and reads one value from the reply. It then recycles the reply, except
 * for code 1, whose reply goes to a helper.
 */
package app.ads4;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ImageInfoProxy extends BinderProxy3 implements IMediaInfoService {

    public ImageInfoProxy(IBinder impl) {
        super(impl, StringDecoder.DebugLog.decodeString(""));
    }

    @Override
    public final AdRequestTypes.RemoteService getInfo() throws RemoteException {
        // The reply parcel is passed on as is; it is not recycled here.
        return com.applovin.exoplayer2.e.i.FNpy_2.ufoLg(transactForParcel(obtainRequestParcel(), 1));
    }

    @Override
    public final int getSize() throws RemoteException {
        Parcel parcelForResult = transactForParcel(obtainRequestParcel(), 4);
        int readInt = parcelForResult.readInt();
        parcelForResult.recycle();
        return readInt;
    }

    @Override
    public final double getRatio() throws RemoteException {
        Parcel parcelForResult = transactForParcel(obtainRequestParcel(), 3);
        double readDouble = parcelForResult.readDouble();
        parcelForResult.recycle();
        return readDouble;
    }

    @Override
    public final int getCount() throws RemoteException {
        Parcel parcelForResult = transactForParcel(obtainRequestParcel(), 5);
        int readInt = parcelForResult.readInt();
        parcelForResult.recycle();
        return readInt;
    }

    @Override
    public final Uri getUri() throws RemoteException {
        Parcel parcelForResult = transactForParcel(obtainRequestParcel(), 2);
        // A typed read, so a null marker in the reply yields a null Uri.
        Uri uri = (Uri) ParcelUtils.readTypedObject(parcelForResult, Uri.CREATOR);
        parcelForResult.recycle();
        return uri;
    }
}
