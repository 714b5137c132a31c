/*
 * Tracking task that asks the bound service for a new event ID and delivers the answer to the
 * stored callback. When the task is disabled instead of run, the callback receives null, so it
 * still gets a result.
 */
package app.core3;

import android.os.RemoteException;

import app.checks.Preconditions;

public final class EventIdCallbackStub extends TrackingTask {
    public final AppTracker binder;
    public final BundleFuture callback;

    public EventIdCallbackStub(AppTracker binder, BundleFuture callback) {
        super(binder, true);
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        Api service = this.binder.service;
        // Throws when binder.service is null, before any remote call is made.
        Preconditions.checkNotNull(service);
        service.generateEventId(this.callback);
    }

    @Override
    public final void onDisabled() {
        this.callback.onResult(null);
    }
}
