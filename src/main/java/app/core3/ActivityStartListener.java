/*
 * Reports an activity start to the component context's Api by wrapping the Activity in a
 * BinderWrapper and sending it with the timestamp field inherited from TrackingTask. The
 * superclass receives the component's context and a true flag.
 */
package app.core3;

import android.app.Activity;
import android.os.RemoteException;

import app.common.Preconditions;
import remote.binder.BinderWrapper;

public final class ActivityStartListener extends TrackingTask {
    public final Activity activity;
    public final Component component;

    public ActivityStartListener(Component component, Activity activity2) {
        super(component.context, true);
        this.component = component;
        this.activity = activity2;
    }

    @Override
    public final void execute() throws RemoteException {
        Api api = this.component.context.api;
        // Stops before the remote call when the context has no Api.
        Preconditions.checkNotNull(api);
        api.onActivityStarted(new BinderWrapper(this.activity), timestamp);
    }
}
