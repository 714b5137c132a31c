/*
 * Binder stub that turns incoming transactions into H5 ad events for the wrapped
 * OnH5AdsEventListener.
 */
package app.ads4;

import android.os.Parcel;

import com.google.android.gms.ads.h5.OnH5AdsEventListener;

public final class H5AdsEventStub extends AidlStub implements EventTransport {
    public final OnH5AdsEventListener adsEventListener;

    public H5AdsEventStub(OnH5AdsEventListener adsEventListener) {
        super(StringTable.StringLookup.decodeString(""));
        this.adsEventListener = adsEventListener;
    }

    // Transaction 1 carries a single event string for the listener.
    @Override
    public final boolean handleTransaction(int i, Parcel data, Parcel reply) {
        // Any other transaction code is left unhandled and reports false.
        if (i != 1) {
            return false;
        }
        String event = data.readString();
        // Checks that the parcel has no unread data before the event is passed on.
        ParcelUtils.enforceNoDataAvail(data);
        dispatchEvent(event);
        // Marks the reply as successful, following the usual Binder reply layout.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void dispatchEvent(String str) {
        this.adsEventListener.onH5AdsEvent(str);
    }
}
