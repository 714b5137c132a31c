/*
 * Turns a raw IBinder into a ProxyInterface. It reuses the local object when the binder is in the
 * same process and otherwise wraps it in a BinderProxy.
 */
package app.ads4;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxyFactory extends AdRequestTypes.RemoteLoader {
    @Override
    public final Object wrapBinder(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder.DebugLog.decodeString(""));
        if (queryLocalInterface instanceof ProxyInterface) {
            return (ProxyInterface) queryLocalInterface;
        }
        return new BinderProxy(iBinder);
    }

    public BinderProxyFactory() {
        super(StringDecoder.DebugLog.decodeString(""));
    }
}
