/*
 * Binder interface for RemoteService. Its Stub registers a fixed descriptor. asInterface returns
 * null for a null binder and otherwise either the in-process implementation or a new Proxy2
 * wrapper.
 */
package remote.binder;

import app.sync2.DebugLog;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteService extends IInterface {
    abstract class Stub extends app.core3.TransactionBinder implements RemoteService {
        public Stub() {
            super(DebugLog.decodeString(""));
        }

        // Returns the local implementation when there is one, otherwise a proxy.
        public static RemoteService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DebugLog.decodeString(""));
            if (queryLocalInterface instanceof RemoteService) {
                return (RemoteService) queryLocalInterface;
            }
            return new Proxy2(iBinder);
        }
    }
}
