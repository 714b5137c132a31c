/*
 * Queued tracker task that, when run, sends a clear-conditional-user-property request to the
 * tracker's service2 API, passing the stored package name, event name and Bundle.
 */
package app.core3;

import android.os.Bundle;
import android.os.RemoteException;

public final class ConditionalPropertyClearer extends TrackingTask {
    public final AppTracker tracker;
    public final String packageName;
    public final Bundle params;
    public final String eventName;

    @Override // app.core3.TrackingTask
    public final void execute() throws RemoteException {
        // service2 is read when the task runs, not when it is built, so the task uses whatever API
        // the tracker holds at that moment.
        Api api = this.tracker.service2;
        ConsentHelper.Preconditions.checkNotNull(api);
        api.clearConditionalUserProperty(this.packageName, this.eventName, this.params);
    }

    public ConditionalPropertyClearer(AppTracker appTracker, String str, String str2, Bundle bundle) {
        super(appTracker, true);
        this.tracker = appTracker;
        this.packageName = str;
        this.eventName = str2;
        this.params = bundle;
    }
}
