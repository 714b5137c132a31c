/*
 * Binder proxy for AdImage. getText and getImages each send an otherwise empty request parcel,
 * with codes 2 and 3, and read the single value from the reply.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

public final class InfoProxy extends BinderProxy3 implements AdImage {
    public InfoProxy(IBinder iBinder) {
        super(iBinder, StringTable.StringLookup.decodeString(""));
    }
    
    @Override
    public final String getText() throws RemoteException {
        Parcel reply = transactWithReply(obtainRequestParcel(), 2);
        String string = reply.readString();
        // The reply is recycled only after its value has been read out.
        reply.recycle();
        return string;
    }
    
    @Override
    public final ArrayList getImages() throws RemoteException {
        Parcel reply = transactWithReply(obtainRequestParcel(), 3);
        // Elements are unmarshalled with ParcelUtils.CLASS_LOADER; NativeAdInfo keeps only the
        // IBinder entries.
        ArrayList readArrayList = reply.readArrayList(ParcelUtils.CLASS_LOADER);
        reply.recycle();
        return readArrayList;
    }
}
