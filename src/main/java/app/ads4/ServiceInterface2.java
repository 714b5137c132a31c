/*
 * Wraps an IBinder as a BinderProxy3, passing a fixed decoded string to its constructor.
 */
package app.ads4;

import app.sync2.DebugLog;
import android.os.IBinder;


public final class ServiceInterface2 extends BinderProxy3 {
    public ServiceInterface2(IBinder iBinder) {
        super(iBinder, DebugLog.decodeString(""));
    }
}
