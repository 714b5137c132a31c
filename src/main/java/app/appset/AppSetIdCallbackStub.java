/*
 * Receives a Binder callback that carries an App Set ID result and completes the caller's task
 * with it. onTransact checks the interface descriptor for ordinary transaction codes. For code 1
 * it reads a Status and an optional ID parcel. It then casts itself down to AppSetIdTaskCallback
 * to reach the TaskCompletionSource, which gets either an AppSetIdInfo or a StatusException.
 */
package app.appset;

import app.sync2.DebugLog;
import app.signin.api.StatusException;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public class AppSetIdCallbackStub extends Binder implements IInterface {

    public AppSetIdCallbackStub() {
        // Registers this object as the local implementation for the descriptor, so
        // queryLocalInterface can return it within the same process.
        attachInterface(this, DebugLog.decodeString(""));
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 0xFFFFFF (IBinder.LAST_CALL_TRANSACTION) are system transactions and go to
        // Binder first. Ordinary codes must pass the descriptor check before they are read.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        AppSetIdCallbackBase appSetIdCallbackBase = (AppSetIdCallbackBase) this;
        if (i == 1) {
            Parcelable.Creator<Status> creator = Status.CREATOR;
            // Each parcelable is preceded by a presence flag: 0 means null, and any other value
            // means the object follows.
            Status status = (Status) (parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel));
            Parcelable.Creator<zzc> creator2 = zzc.CREATOR;
            zzc appSetIdParcel = (zzc) (parcel.readInt() == 0 ? null : (Parcelable) creator2.createFromParcel(parcel));
            AppSetIdTaskCallback appSetIdTaskCallback = (AppSetIdTaskCallback) appSetIdCallbackBase;
            AppSetIdInfo appSetIdInfo = appSetIdParcel != null ? new AppSetIdInfo(appSetIdParcel.zzb(), appSetIdParcel.zza()) : null;
            TaskCompletionSource taskCompletionSource = appSetIdTaskCallback.taskSource;
            // a non-positive status code means success
            if (status.getStatusCode() <= 0) {
                taskCompletionSource.setResult(appSetIdInfo);
            } else {
                taskCompletionSource.setException(new StatusException(status));
            }
            // Returning true tells Binder that code 1 was handled; every other code falls through
            // to false.
            return true;
        }
        return false;
    }
}
