/*
 * Queues one of two deferred calls to a remote Api service and runs it later through execute. The
 * constructor that was used fixes kind: 0 for an AppTracker with a Bundle, 1 for a Component with
 * an Activity. execute switches on kind and null-checks the service before calling it.
 */
package app.core3;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

public final class ActivityResumeTask extends TrackingTask {
    public final int kind;
    public final Object target;
    public final Object source;

    public ActivityResumeTask(Component component, Activity activity) {
        super(component.frameCallbacks, true);
        this.kind = 1;
        this.source = component;
        this.target = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        // Kind 0 passes createdAtMillis, while the other branch passes eventTimeMillis; both are
        // inherited from TrackingTask. Any kind other than 0 takes the activity branch.
        switch (this.kind) {
            case 0:
                Api api = ((AppTracker) this.source).service;
                ApiUtils.Preconditions.checkNotNull(api);
                api.setConditionalUserProperty((Bundle) this.target, this.createdAtMillis);
                break;
            default:
                Api api2 = ((Component) this.source).frameCallbacks.service;
                ApiUtils.Preconditions.checkNotNull(api2);
                Object obj = this.target;
                api2.onActivityResumed(new ObjectWrappers.BinderWrapper<>((Activity) obj), this.eventTimeMillis);
                break;
        }
    }

    public ActivityResumeTask(AppTracker tracker, Bundle bundle) {
        super(tracker, true);
        this.kind = 0;
        this.source = tracker;
        this.target = bundle;
    }
}
