/*
 * Binder proxy that passes the binder and a decoded interface descriptor to BaseProxy.
 */
package app.ads4;

import android.os.IBinder;

public final class ServiceProxy extends BaseProxy implements RemoteService {

    public ServiceProxy(IBinder iBinder) {
        super(iBinder, StringDecoder.DebugLog.decodeString(""));
    }
}
