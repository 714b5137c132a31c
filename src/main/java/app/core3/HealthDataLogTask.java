/*
 * Task that, when executed, sends one named event and its data through the owner's service API,
 * with the data wrapped in a BinderWrapper and two empty wrappers passed alongside.
 */
package app.core3;

import android.os.RemoteException;

public final class HealthDataLogTask extends TrackingTask {
    public final String eventName;
    public final Object eventData;
    public final AppTracker owner;

    @Override
    public final void execute() throws RemoteException {
        Api api = this.owner.service;
        // Fails if no service has been assigned to the owner yet.
        ConsentHelper.Preconditions.checkNotNull(api);
        api.logHealthData(5, eventName, new Wrappers.BinderWrapper<>(eventData), new Wrappers.BinderWrapper<>(null), new Wrappers.BinderWrapper<>(null));
    }

    public HealthDataLogTask(AppTracker appTracker, String str, Object obj) {
        super(appTracker, false);
        this.owner = appTracker;
        this.eventName = str;
        this.eventData = obj;
    }
}
