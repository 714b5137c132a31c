/*
 * Service-side binder base whose asInterface turns any binder into a RemoteService.
 */
package ipc.remote;

import app.sync2.DebugLog;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class RemoteStub extends Binder implements RemoteService, IInterface {
    public static RemoteService asInterface(IBinder binder) {
        IInterface queryLocalInterface = binder.queryLocalInterface(DebugLog.decodeString(""));
        // A binder from this process that already implements RemoteService is returned as is; any
        // other binder is wrapped in a RemoteProxy.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteService)) ? new RemoteProxy(binder) : (RemoteService) queryLocalInterface;
    }
}
