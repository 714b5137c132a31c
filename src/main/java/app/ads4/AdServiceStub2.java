/*
 * Server side of a binder interface: handleTransaction decodes an incoming Parcel by transaction
 * code, calls the matching abstract method and writes the reply. asInterface turns a binder into a
 * usable AdServiceRemote on the calling side. Codes 1 to 9 each read their arguments in a fixed
 * order, and ParcelUtils.checkEnd follows the last read in every case that reads data. Each case
 * then calls its method, except code 5, and writes a no-exception header.
 */
package app.ads4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdServiceStub2 extends AidlStub implements AdServiceRemote {
    /**
     * Returns true once a known code is handled and false for any other code, without writing a
     * reply.
     */
    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                // Reads must follow the sender's write order: the name string first, then the
                // binder.
                String name = data.readString();
                AdRequestTypes.RemoteService service = AdRequestTypes.RemoteService.Stub.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                registerWithName(name, service);
                reply.writeNoException();
                break;
            case 2:
                String name2 = data.readString();
                ParcelUtils.checkEnd(data);
                AdRequestTypes.RemoteService remoteServiceLookupAdapter = lookupAdapter(name2);
                reply.writeNoException();
                // The returned binder goes after the no-exception header, so the caller reads the
                // header first.
                ParcelUtils.writeBinder(reply, remoteServiceLookupAdapter);
                break;
            case 3:
                AdRequestTypes.RemoteService remoteService = AdRequestTypes.RemoteService.Stub.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                unregister(remoteService);
                reply.writeNoException();
                break;
            case 4:
                // Takes no arguments, so nothing is read and checkEnd is not called.
                start();
                reply.writeNoException();
                break;
            case 5:
                // Arguments are read and discarded without any further call
                AdRequestTypes.RemoteService.Stub.asInterface(data.readStrongBinder());
                data.readInt();
                ParcelUtils.checkEnd(data);
                reply.writeNoException();
                break;
            case 6:
                AdRequestTypes.RemoteService remoteService2 = AdRequestTypes.RemoteService.Stub.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                detach(remoteService2);
                reply.writeNoException();
                break;
            case 7:
                AdRequestTypes.RemoteService remoteService3 = AdRequestTypes.RemoteService.Stub.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                attach(remoteService3);
                reply.writeNoException();
                break;
            case 8:
                IBinder strongBinder = data.readStrongBinder();
                AdViewInterface adViewInterfaceAsInterface;
                // A null binder stays null instead of being wrapped.
                if (strongBinder == null) {
                    adViewInterfaceAsInterface = null;
                } else {
                    IInterface localInterface = strongBinder.queryLocalInterface(StringTable.StringLookup.decodeString(""));
                    // A binder from this process yields its local object, used directly; otherwise
                    // it is wrapped in a new AdViewProxy.
                    adViewInterfaceAsInterface = localInterface instanceof AdViewInterface ? (AdViewInterface) localInterface : new AdViewProxy(strongBinder);
                }
                ParcelUtils.checkEnd(data);
                bindView(adViewInterfaceAsInterface);
                reply.writeNoException();
                break;
            case 9:
                AdRequestTypes.RemoteService remoteService4 = AdRequestTypes.RemoteService.Stub.asInterface(data.readStrongBinder());
                ParcelUtils.checkEnd(data);
                bindService(remoteService4);
                reply.writeNoException();
                break;
            default:
                return false;
        }
        return true;
    }

    public AdServiceStub2() {
        super(StringTable.StringLookup.decodeString(""));
    }

    public static AdServiceRemote asInterface(IBinder iBinder) {
        // Null in gives null out, so callers must check the result.
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface(StringTable.StringLookup.decodeString(""));
        // Same choice as for the view binder: the local AdServiceRemote when one is found,
        // otherwise a new AdServiceProxy.
        return iInterfaceQueryLocalInterface instanceof AdServiceRemote ? (AdServiceRemote) iInterfaceQueryLocalInterface : new AdServiceProxy(iBinder);
    }
}
