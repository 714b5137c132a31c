/*
 * Handles binding to a measurement service. On connect it turns the IBinder into a
 * RemoteBundleService, using the local interface when the binder provides one and a
 * MeasurementServiceProxy otherwise. It then queues a ServiceBindTask on the cached client, so no
 * work with the service happens inside the callback. A null binder, a null service and runtime
 * errors during setup are logged as warnings instead of thrown, and a disconnect is only logged.
 */
package app.sync2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.core3.GeneratedBase;
import app.core3.MeasurementServiceProxy;
import app.core3.RemoteBundleService;

public final class ServiceBinder implements ServiceConnection {

    public final PlayVersionCheck owner;
    public final String action;

    public ServiceBinder(PlayVersionCheck owner, String action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder == null) {
            this.owner.owner.getAuthClient().warningLog.logInfo(DebugLog.decodeString(""));
            return;
        }
        try {
            int flags = GeneratedBase.defaultFlags;
            IInterface local = binder.queryLocalInterface(DebugLog.decodeString(""));
            RemoteBundleService remoteService;
            if (local instanceof RemoteBundleService) {
                remoteService = (RemoteBundleService) local;
            } else {
                remoteService = new MeasurementServiceProxy(binder);
            }
            if (remoteService == null) {
                this.owner.owner.getAuthClient().warningLog.logInfo(DebugLog.decodeString(""));
                return;
            }
            this.owner.owner.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
            this.owner.owner.getCachedClient().sendBundle(new ServiceBindTask(this, remoteService, this));
        } catch (RuntimeException e) {
            this.owner.owner.getAuthClient().warningLog.logValue(e, DebugLog.decodeString(""));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.owner.owner.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
    }
}
