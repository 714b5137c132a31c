/*
 * Queued task that reports a paused activity to the owner's bound service. It wraps the activity
 * in a binder wrapper and tags the report with this task's callback id, so the service can answer
 * through the owner's frame callbacks.
 */
package app.core3;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityPausedCall extends TrackingTask {
    public final Component owner;
    public final Activity activity;

    public ActivityPausedCall(Component component, Activity activity) {
        super(component.frameCallbacks, true);
        this.owner = component;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Api api = this.owner.frameCallbacks.service;
        Checks.NullChecks.checkNotNull(api);
        api.onActivityPaused(new Binders.BinderWrapper<>(this.activity), this.callbackId);
    }
}
