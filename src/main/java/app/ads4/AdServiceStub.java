/*
 * Routes incoming binder transactions with codes 1 to 14 to the lifecycle and interaction
 * callbacks of ServiceCallback. Each handled code writes a no-exception reply and returns true,
 * and any other code returns false. asInterface covers the other direction: it returns a local
 * ServiceCallback when the binder's local interface is one, and otherwise a ServiceProxy around
 * the binder.
 */
package app.ads4;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdServiceStub extends AidlStub implements ServiceCallback {
    @Override // app.ads4.AidlStub
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                Bundle savedState = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onCreate(savedState);
                reply.writeNoException();
                return true;
            case 2:
                // Code 2 reads nothing and calls nothing, yet still reports success.
                reply.writeNoException();
                return true;
            case 3:
                onStart();
                reply.writeNoException();
                return true;
            case 4:
                onResume();
                reply.writeNoException();
                return true;
            case 5:
                onPause();
                reply.writeNoException();
                return true;
            case 6:
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                // The same bundle given to onSaveState is written back after the no-exception
                // header, so whatever the callback puts into it reaches the caller.
                onSaveState(bundle);
                reply.writeNoException();
                ParcelUtils.writeBundle(reply, bundle);
                return true;
            case 7:
                onStop();
                reply.writeNoException();
                return true;
            case 8:
                onDestroy();
                reply.writeNoException();
                return true;
            case 9:
                onRefresh();
                reply.writeNoException();
                return true;
            case 10:
                onClick();
                reply.writeNoException();
                return true;
            case 11:
                // The boolean travels over the parcel as an int: 1 when visible, 0 otherwise.
                int visible = isVisible() ? 1 : 0;
                reply.writeNoException();
                ClassLoader classLoader = ParcelUtils.CLASS_LOADER;
                reply.writeInt(visible);
                return true;
            case 12:
                data.readInt();
                data.readInt();
                Intent resultData = (Intent) ParcelUtils.readParcelable(data, Intent.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                reply.writeNoException();
                return true;
            case 13:
                Events.IObjectWrapper listener = Events.IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(data);
                setListener(listener);
                reply.writeNoException();
                return true;
            case 14:
                onDismiss();
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }

    public static ServiceCallback asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface(StringTable.StringLookup.decodeString(""));
            // Only a local object implementing ServiceCallback is returned directly; a local
            // interface of any other type still gets wrapped in a ServiceProxy.
            if (localInterface instanceof ServiceCallback) {
                return (ServiceCallback) localInterface;
            }
            return new ServiceProxy(binder);
        }
        return null;
    }

    public AdServiceStub() {
        super(StringTable.StringLookup.decodeString(""));
    }
}
