/*
 * Dispatches incoming binder transactions by code, reading and discarding each call's arguments.
 * Codes 2 to 8 are handled, each with its own argument layout; code 3 reads nothing. Each handled
 * code gets an empty success reply. Any other code returns false, so the base stub decides what
 * happens to it.
 */
package app.ads4;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class AbstractCallbackStub extends AidlStub implements RemoteCallback {

    public AbstractCallbackStub() {
        super(StringTable.StringLookup.decodeString(""));
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        switch (i) {
            case 2:
                // The binder is turned into the remote-service interface and the result is
                // dropped. Reading it still moves the parcel forward, so the following string read
                // and the end check stay aligned.
                AdRequestTypes.RemoteService.Stub.asInterface(parcel.readStrongBinder());
                parcel.readString();
                ParcelUtils.checkEnd(parcel);
                break;
            case 3:
                break;
            case 4:
                parcel.createIntArray();
                ParcelUtils.checkEnd(parcel);
                break;
            case 5:
                parcel.createByteArray();
                ParcelUtils.checkEnd(parcel);
                break;
            case 6:
                parcel.readInt();
                ParcelUtils.checkEnd(parcel);
                break;
            case 7:
                parcel.readInt();
                ParcelUtils.checkEnd(parcel);
                break;
            case 8:
                AdRequestTypes.RemoteService.Stub.asInterface(parcel.readStrongBinder());
                parcel.readString();
                parcel.readString();
                ParcelUtils.checkEnd(parcel);
                break;
            default:
                return false;
        }
        // Reached only for handled codes; it tells the caller the call finished without an
        // exception.
        parcel2.writeNoException();
        return true;
    }
}
