/*
 * Sends an activity-destroyed notification to the tracker's remote service as a tracking task,
 * wrapping the activity in a binder wrapper and passing the task's own callback.
 */
package app.core3;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityDestroyedTask extends TrackingTask {

    public final Activity activity;

    public final Component holder;

    public ActivityDestroyedTask(Component appMeasurementComponent, Activity activity) {
        super(appMeasurementComponent.tracker, true);
        this.holder = appMeasurementComponent;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        // The service is read from the component's tracker when the task runs, not when it is
        // built, and the null check stops a missing service before the call.
        Api api = this.holder.tracker.service;
        Checks.NullChecks.checkNotNull(api);
        api.onActivityDestroyed(new Wrappers.BinderWrapper<>(this.activity), this.callback);
    }
}
