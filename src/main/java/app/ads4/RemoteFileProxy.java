/*
 * Client side of a binder channel that sends either a file descriptor or a zzaz config to a remote
 * object. Each method obtains a request parcel, writes its argument as a Parcelable and transacts
 * with code 1 for a descriptor or code 2 for a config. The remote binder and the transaction are
 * handled by BinderProxy3.
 */
package app.ads4;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzaz;

public final class RemoteFileProxy extends BinderProxy3 implements FileTransferChannel {
    @Override
    public final void sendDescriptor(ParcelFileDescriptor descriptor) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, descriptor);
        transactForResult(parcel, 1);
    }

    @Override
    public final void sendConfig(zzaz config) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, config);
        transactForResult(parcel, 2);
    }

    public RemoteFileProxy(IBinder remote) {
        super(remote, StringTable.StringLookup.decodeString(""));
    }
}
