/*
 * A tracking task that, when executed, sends its stored consent Bundle to the tracker's service,
 * stamped with the task's creation time.
 */
package app.core3;

import android.os.Bundle;
import android.os.RemoteException;

import app.gms.Preconditions;

public final class ConsentUpdateTask extends TrackingTask {
    public final Bundle consentBundle;
    public final AppTracker session;

    public ConsentUpdateTask(AppTracker appTracker, Bundle bundle) {
        super(appTracker, true);
        this.session = appTracker;
        this.consentBundle = bundle;
    }

    @Override // app.core3.TrackingTask
    public final void execute() throws RemoteException {
        Api api = this.session.service;
        // The tracker's service must be non-null by the time execute runs.
        Preconditions.checkNotNull(api);
        // Passes createdAtMillis, inherited from TrackingTask, so the consent carries the time the
        // task was built rather than the time it ran.
        api.setConsent(this.consentBundle, this.createdAtMillis);
    }
}
