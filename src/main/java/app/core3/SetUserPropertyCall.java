/*
 * Queued task that sends one user property to the tracker's service. It wraps the value for binder
 * transport and passes along the name, the origin, the overwrite flag and the task's creation
 * time.
 */
package app.core3;

import android.os.RemoteException;

public final class SetUserPropertyCall extends TrackingTask {
    public final AppTracker owner;
    public final String name;
    public final String origin;
    public final Object value;
    public final boolean overwrite;

    public SetUserPropertyCall(AppTracker appTracker, String name, String origin, Object value) {
        super(appTracker, true);
        this.owner = appTracker;
        this.name = name;
        this.origin = origin;
        this.value = value;
        // This constructor always sets the flag to true.
        this.overwrite = true;
    }

    @Override
    public final void execute() throws RemoteException {
        Checks.NullChecks.checkNotNull(this.owner.service);
        this.owner.service.setUserProperty(this.name, this.origin, new Binders.BinderWrapper<>(this.value), this.overwrite, this.createdAtMillis);
    }
}
