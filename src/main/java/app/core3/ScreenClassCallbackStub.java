/*
 * Tracking task that asks the bound service for the current screen class and delivers the answer
 * to the stored callback. If the task is disabled instead of run, the callback gets null, so it
 * still receives a result.
 */
package app.core3;

import android.os.RemoteException;

import app.checks.Preconditions;

public final class ScreenClassCallbackStub extends TrackingTask {
    public final AppTracker binder;
    public final BundleFuture callback;

    public ScreenClassCallbackStub(AppTracker binder, BundleFuture callback) {
        super(binder, true);
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        Api service = this.binder.service;
        Preconditions.checkNotNull(service);
        service.getCurrentScreenClass(this.callback);
    }

    @Override
    public final void onDisabled() {
        this.callback.onResult(null);
    }
}
