/*
 * Server side of a binder interface that dispatches incoming transactions by code. Code 1
 * registers a callback with a string and replies with the int mBu returns, code 2 unregisters a
 * callback and drops an id under a lock, code 3 passes an int and string array to Lz, and the
 * interface query replies with the descriptor. Codes 1 to 3 cast this to
 * MultiInstanceInvalidationService$ufoLg, so the concrete object must be of that type.
 */
package app.core4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$ufoLg;

import app.sync2.DebugLog;

public abstract class InvalidationServiceStub extends Binder implements IInterface {
    public static final String DESCRIPTOR = DebugLog.decodeString("");

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String descriptor = DESCRIPTOR;
        InvalidationCallback invalidationCallback = null;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 1598968902) {
                        // Unknown codes fall through to Binder's default handling.
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    // 1598968902 is IBinder.INTERFACE_TRANSACTION; the reply is the descriptor.
                    parcel2.writeString(descriptor);
                    return true;
                }
                parcel.enforceInterface(descriptor);
                int readInt = parcel.readInt();
                String[] createStringArray = parcel.createStringArray();
                ((MultiInstanceInvalidationService$ufoLg) this).Lz(readInt, createStringArray);
                return true;
            }
            parcel.enforceInterface(descriptor);
            IBinder readStrongBinder = parcel.readStrongBinder();
            // A null binder leaves the callback null, and it is passed on as such.
            if (readStrongBinder == null) {
                String callbackDescriptor = InvalidationCallback.Stub.DESCRIPTOR;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(InvalidationCallback.Stub.DESCRIPTOR);
                if (queryLocalInterface != null && (queryLocalInterface instanceof InvalidationCallback)) {
                    invalidationCallback = (InvalidationCallback) queryLocalInterface;
                } else {
                    invalidationCallback = new InvalidationCallback.Stub.Proxy2(readStrongBinder);
                }
            }
            int readInt2 = parcel.readInt();
            MultiInstanceInvalidationService$ufoLg stub = (MultiInstanceInvalidationService$ufoLg) this;
            // Unregistering the callback and removing the id share one lock, so no other holder of
            // that lock sees only one of the two changes.
            synchronized (stub.this$0.krYx) {
                stub.this$0.krYx.unregister(invalidationCallback);
                stub.this$0.yABiriM.remove(Integer.valueOf(readInt2));
            }
            parcel2.writeNoException();
            return true;
        }
        parcel.enforceInterface(descriptor);
        IBinder readStrongBinder2 = parcel.readStrongBinder();
        if (readStrongBinder2 == null) {
            String callbackDescriptor = InvalidationCallback.Stub.DESCRIPTOR;
        } else {
            // A binder from this process yields its local object; a remote one is wrapped in
            // Proxy2.
            IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface(InvalidationCallback.Stub.DESCRIPTOR);
            if (queryLocalInterface2 == null || !(queryLocalInterface2 instanceof InvalidationCallback)) {
                invalidationCallback = new InvalidationCallback.Stub.Proxy2(readStrongBinder2);
            } else {
                invalidationCallback = (InvalidationCallback) queryLocalInterface2;
            }
        }
        String readString = parcel.readString();
        int register = ((MultiInstanceInvalidationService$ufoLg) this).mBu(invalidationCallback, readString);
        parcel2.writeNoException();
        parcel2.writeInt(register);
        return true;
    }

    public InvalidationServiceStub() {
        // Registers this object as the local interface for the descriptor, so queryLocalInterface
        // on it returns this.
        attachInterface(this, DebugLog.decodeString(""));
    }
}
