/*
 * Turns incoming binder transactions into listener callbacks on the stub itself, which the casts
 * require to be an AdListenerImpl. Codes 2, 3 and 4 each trigger one callback and then write an
 * empty success reply.
 */
package app.ads4;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AdListenerStub extends AidlStub implements AdListenerInterface {
    @Override // app.ads4.AidlStub
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        if (code != 2) {
            if (code != 3) {
                if (code != 4) {
                    // Unknown codes return false without touching the reply, leaving the
                    // transaction unhandled here.
                    return false;
                }
                zze adSize = (zze) ParcelUtils.readParcelable(data, zze.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                ((AdListenerImpl) this).onAdLoaded(adSize);
            } else {
                String message = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                ((AdListenerImpl) this).onAdFailed(message);
            }
        } else {
            ((AdListenerImpl) this).onAdOpened();
        }
        reply.writeNoException();
        return true;
    }

    public AdListenerStub() {
        super(StringTable.StringLookup.decodeString(""));
    }
}
