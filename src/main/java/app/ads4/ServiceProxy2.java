/*
 * Acts as the client-side binder proxy for an ads request interface. Each method writes the
 * feature name into a request parcel, sends it with its own transaction code (1 to 4), reads one
 * reply value and recycles the reply parcel. Two methods return booleans encoded as ints, and two
 * return further service interfaces wrapped from the reply's binder.
 */
package app.ads4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy2 extends BinderProxy3 implements AdRequestParams {

    public ServiceProxy2(IBinder iBinder) {
        super(iBinder, StringTable.StringLookup.decodeString(""));
    }

    @Override
    public final boolean isFeatureEnabled(String featureName) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(featureName);
        Parcel transactForParcel = transactForParcel(obtainRequestParcel, 2);
        ClassLoader loader = ParcelReader.CLASS_LOADER;
        // Any non-zero int in the reply counts as true.
        boolean result = transactForParcel.readInt() != 0;
        // The reply is recycled once its value has been read and is not touched afterwards.
        transactForParcel.recycle();
        return result;
    }

    @Override
    public final AdServiceInterface3 getSessionProvider(String featureName) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(featureName);
        Parcel transactForParcel = transactForParcel(obtainRequestParcel, 3);
        IBinder readStrongBinder = transactForParcel.readStrongBinder();
        int stubVersion = SessionProviderStub.VERSION;
        AdServiceInterface3 provider = null;
        // A null binder in the reply gives a null provider instead of a proxy.
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(StringTable.StringLookup.decodeString(""));
            // If the binder lives in this process, its local AdServiceInterface3 is used directly;
            // otherwise calls go through a new AdServiceProxy4.
            provider = queryLocalInterface instanceof AdServiceInterface3 ? (AdServiceInterface3) queryLocalInterface : new AdServiceProxy4(readStrongBinder);
        }
        transactForParcel.recycle();
        return provider;
    }

    @Override
    public final boolean isFlagSet(String featureName) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(featureName);
        // This differs from isFeatureEnabled only in using transaction code 4.
        Parcel transactForParcel = transactForParcel(obtainRequestParcel, 4);
        ClassLoader loader = ParcelReader.CLASS_LOADER;
        boolean result = transactForParcel.readInt() != 0;
        transactForParcel.recycle();
        return result;
    }

    @Override
    public final NestedService getNestedService(String featureName) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(featureName);
        Parcel transactForParcel = transactForParcel(obtainRequestParcel, 1);
        IBinder readStrongBinder = transactForParcel.readStrongBinder();
        NestedService nestedService = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(StringTable.StringLookup.decodeString(""));
            // Follows getSessionProvider's rule: a null binder gives null, a local NestedService
            // is reused, and any other binder is wrapped in NestedServiceProxy.
            nestedService = queryLocalInterface instanceof NestedService ? (NestedService) queryLocalInterface : new NestedServiceProxy(readStrongBinder);
        }
        transactForParcel.recycle();
        return nestedService;
    }
}
