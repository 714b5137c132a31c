/*
 * Connects to a remote ads service, handing the superclass an application context and wrapping the
 * service binder in BinderProxy2, so callers get a typed proxy through getServiceProxy.
 */
package app.ads4;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.ads.internal.zzc;

public final class AdsServiceClient extends zzc {

    public AdsServiceClient(Context context, Looper looper, ConnectionCallbackAdapter connectionCallbacks, ErrorCallbackAdapter errorCallbackAdapter) {
        super(SafeContextWrapper.toApplicationContext(context), looper, 166, connectionCallbacks, errorCallbackAdapter);
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface rather than a proxy around nothing.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(StringTable.StringLookup.decodeString(""));
        // A same-process binder returns its local BinderProxy2 directly; any other binder gets a
        // new proxy that forwards calls.
        return queryLocalInterface instanceof BinderProxy2 ? (BinderProxy2) queryLocalInterface : new BinderProxy2(iBinder);
    }

    @Override
    public final String MYTYb1x() {
        return StringTable.StringLookup.decodeString("");
    }

    @Override
    public final String d7kZk() {
        return StringTable.StringLookup.decodeString("");
    }

    public final BinderProxy2 getServiceProxy() throws DeadObjectException {
        return (BinderProxy2) super.getService();
    }
}
