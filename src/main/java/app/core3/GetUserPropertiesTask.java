/*
 * A tracking task that asks the tracker's remote service for user properties, filtered by origin,
 * property name and the internal flag, and sends the answer to the bundle listener. When the task
 * is disabled, the listener gets null instead.
 */
package app.core3;

import android.os.RemoteException;

public final class GetUserPropertiesTask extends TrackingTask {

    public final AppTracker client;
    public final String origin;
    public final String propertyName;
    public final boolean includeInternal;
    public final BundleFuture listener;

    public GetUserPropertiesTask(AppTracker appTracker, String origin, String propertyName, boolean includeInternal, BundleFuture listener) {
        super(appTracker, true);
        this.client = appTracker;
        this.origin = origin;
        this.propertyName = propertyName;
        this.includeInternal = includeInternal;
        this.listener = listener;

    }

    @Override
    public final void onDisabled() {
        this.listener.onResult(null);
    }

    @Override
    public final void execute() throws RemoteException {
        Api api = this.client.service;
        Checks.NullChecks.checkNotNull(api);
        api.getUserProperties(this.origin, this.propertyName, this.includeInternal, this.listener);
    }
}
