/*
 * Wraps an IBinder by handing it to BinderProxy3 together with a decoded string.
 */
package app.ads4;

import android.os.IBinder;

public final class ServiceProxy6 extends BinderProxy3 implements BinderInterface {
    public ServiceProxy6(IBinder iBinder) {
        super(iBinder, StringTable.StringLookup.decodeString(""));
    }
}
