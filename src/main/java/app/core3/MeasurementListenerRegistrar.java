/*
 * Tracking task that, when run, registers a measurement event listener with the service bound to
 * the tracker. It overrides no onDisabled, so the disabled case uses whatever TrackingTask itself
 * does.
 */
package app.core3;

import android.os.RemoteException;

import app.checks.Preconditions;

public final class MeasurementListenerRegistrar extends TrackingTask {
    public final AppTracker binder;
    public final MeasurementEventListener listener;

    public MeasurementListenerRegistrar(AppTracker binder, MeasurementEventListener listener) {
        super(binder, true);
        this.binder = binder;
        this.listener = listener;
    }

    @Override
    public final void execute() throws RemoteException {
        Api service = this.binder.service;
        // Throws when binder.service is null, so no registration is attempted without a bound
        // service.
        Preconditions.checkNotNull(service);
        service.registerOnMeasurementEventListener(this.listener);
    }
}
