/*
 * Wraps a remote IBinder as a RemoteService proxy with a fixed descriptor.
 */
package remote.binder;

import app.sync2.DebugLog;

import android.os.IBinder;

public final class Proxy2 extends app.ads4.BinderProxy3 implements RemoteService {
    public Proxy2(IBinder iBinder) {
        super(iBinder, DebugLog.decodeString(""));
    }
}
