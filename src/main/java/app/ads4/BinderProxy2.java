/*
 * Binder proxy that hands the given IBinder to BinderProxy3 together with a fixed string from
 * DebugLog.decodeString.
 */
package app.ads4;

import app.sync2.DebugLog;
import android.os.IBinder;

public final class BinderProxy2 extends BinderProxy3 {
    public BinderProxy2(IBinder iBinder) {
        super(iBinder, DebugLog.decodeString(""));
    }
}
