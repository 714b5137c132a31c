/*
 * Tracks a binding to a remote service for a BatchUploader and turns each connection callback into
 * a task posted to the owner's storage handler instead of doing the work inline. Binder callbacks
 * and client callbacks both arrive here, and each first asserts that it is on the main thread. The
 * service and connecting fields are shared state, guarded by synchronizing on this instance. They
 * are reset together when a connection fails or is torn down. A successful bind hands the
 * interface proxy to a posted task.
 */
package app.sync2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.ads4.TaskRunner2;
import app.binding.ServiceUnbinder;
import app.availability.ConnectionResult;
import app.gms.GmsClient;
import app.gms.Preconditions;

public final class BoundServiceConnection implements ServiceConnection, GmsClient.ConnectionCallbacks, GmsClient.ConnectionFailedListener {
    public final BatchUploader owner;
    /**
     * Client whose getService result onConnected passes on; volatile so reads made outside the
     * lock see the latest value.
     */
    public volatile ConnectionClient service;
    /**
     * True while a bind is in progress; each failure path here resets it to false.
     */
    public volatile boolean connecting;

    public BoundServiceConnection(BatchUploader owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        Preconditions.checkMainThread(DebugLog.decodeString(""));
        synchronized (this) {
            try {
                // onConnected expects service to be set before the client reports a connection; a
                // null fails here.
                Preconditions.checkNotNull(service);
                final EventPayload remoteService = (EventPayload) service.getService();
                owner.appContext.getStorage().post(new ScheduledRefreshTask(this, remoteService));
            } catch (DeadObjectException | IllegalStateException e) {
                service = null;
                connecting = false;
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        Preconditions.checkMainThread(DebugLog.decodeString(""));
        owner.appContext.getAuthClient().connectLog.logInfo(DebugLog.decodeString(""));
        owner.appContext.getStorage().post(new UnbindTask(this));
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder binder) {
        Preconditions.checkMainThread(DebugLog.decodeString(""));
        synchronized (this) {
            if (binder != null) {
                EventPayload proxy = null;
                try {
                    final String interfaceName = binder.getInterfaceDescriptor();
                    // Only a binder whose descriptor matches the expected interface gets a proxy;
                    // any other descriptor leaves proxy null, which leads to the unbind below.
                    if (DebugLog.decodeString("").equals(interfaceName)) {
                        IInterface local = binder.queryLocalInterface(DebugLog.decodeString(""));
                        // A binder in the same process returns its local object directly;
                        // otherwise calls are wrapped in a proxy over the raw binder.
                        proxy = (local instanceof EventPayload) ? (EventPayload) local : new RemoteServiceProxy(binder);
                        owner.appContext.getAuthClient().bindLog.logInfo(DebugLog.decodeString(""));
                    } else {
                        owner.appContext.getAuthClient().errorLog.logDebug(interfaceName, DebugLog.decodeString(""));
                    }
                } catch (RemoteException e) {
                    owner.appContext.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
                }

                // A null proxy means a wrong descriptor or a RemoteException; unbinding releases
                // the binding, and an IllegalArgumentException from a connection that is no longer
                // bound is ignored.
                if (proxy == null) {
                    connecting = false;
                    try {
                        ServiceUnbinder.getInstance().unbind(owner.appContext.context, owner.serviceConnection);
                    } catch (IllegalArgumentException ignored) {
                    }
                } else {
                    owner.appContext.getStorage().post(new TaskRunner2(5, this, proxy));
                }
            } else {
                connecting = false;
                owner.appContext.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName component) {
        Preconditions.checkMainThread(DebugLog.decodeString(""));
        owner.appContext.getAuthClient().connectLog.logInfo(DebugLog.decodeString(""));
        owner.appContext.getStorage().post(new IndexedTask(this, component, 1));
    }

    @Override
    public final void disconnect(ConnectionResult result) {
        Preconditions.checkMainThread(DebugLog.decodeString(""));
        Logger2 logger = owner.appContext.logManager;
        // Only log through a logger that has been enabled
        if (logger == null || !logger.enabled) {
            logger = null;
        }
        if (logger != null) {
            logger.warnLog.logConnectionFailure(result, DebugLog.decodeString(""));
        }

        // Both fields are cleared under the same lock the connect callbacks hold, so those
        // callbacks see both reset or neither.
        synchronized (this) {
            connecting = false;
            service = null;
        }

        owner.appContext.getStorage().post(new ClearPendingTask(this));
    }
}
