/*
 * Binder stub that decodes incoming transactions and forwards them to the ParcelableCallback
 * methods of the concrete subclass.
 */
package app.ads4;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzaz;

public abstract class ParcelableCallbackStub extends AidlStub implements ContentListener {
    public ParcelableCallbackStub() {
        super(StringDecoder.DebugLog.decodeString(""));
    }

    @Override
    public final boolean handleTransaction(int code, Parcel in, Parcel out) throws RemoteException {
        // Code 1 carries a file descriptor and code 2 a zzaz value. Each branch reads one typed
        // value and checks the parcel end before dispatching through a cast that requires the
        // subclass to implement ParcelableCallback.
        if(code == 1) {
            ParcelFileDescriptor descriptor = (ParcelFileDescriptor)ParcelUtils.readTyped(in, ParcelFileDescriptor.CREATOR);
            ParcelUtils.checkEnd(in);
            ((ParcelableCallback)this).onStream(descriptor);
        }
        else if(code == 2) {
            zzaz z = (zzaz)ParcelUtils.readTyped(in, zzaz.CREATOR);
            ParcelUtils.checkEnd(in);
            ((ParcelableCallback)this).onStatus(z);
        }
        else {
            // Unknown codes return false without writing a reply.
            return false;
        }

        // Success is written to the reply only after the callback has returned.
        out.writeNoException();
        return true;
    }
}
