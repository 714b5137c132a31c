/*
 * A Binder proxy that asks a remote service for ad info with transaction code 20 and turns the
 * returned parcel into an ObjectWrapper; a failed transaction surfaces as RemoteException.
 */
package app.ads4;

import android.os.IBinder;
import android.os.RemoteException;

public final class RemoteInfoProxy extends BinderProxy3
{
    public final Events.ObjectWrapper getAdInfo() throws RemoteException {
        return com.applovin.exoplayer2.e.i.FNpy_2.ufoLg(this.transactForParcel(this.obtainRequestParcel(), 20));
    }

    public RemoteInfoProxy(final IBinder binder) {
        super(binder, StringTable.StringLookup.decodeString(""));
    }
}
