/*
 * Queued task that builds an event from a bundle and hands it, with the event name, to the owner's
 * host for syncing.
 */
package app.sync2;

import android.os.Bundle;

import checks.Checks;
import clock.WallClock;
import app.bloodsugar.room.SessionEventListener;

public final class EventLogTask2 implements Runnable {
    public final SessionEventListener owner;
    public final String eventName;
    public final String origin;
    public final Bundle params;

    public EventLogTask2(SessionEventListener sessionEventListener0, String eventName, Bundle bundle0) {
        this.owner = sessionEventListener0;
        this.eventName = eventName;
        // The origin is fixed when the task is created, not when it runs.
        this.origin = DebugLog.decodeString("");
        this.params = bundle0;
    }

    @Override
    public final void run() {
        BundleValidator bundleValidator = ((EventHost) this.owner.host).getClient();
        String s = this.origin;
        Bundle bundle0 = this.params;
        ((WallClock) ((EventHost) this.owner.host).getLogger()).getClass();
        // The timestamp is wall-clock time when the task runs, which can be later than when it was
        // queued.
        long timestamp = System.currentTimeMillis();
        EventPayloadHolder payload = bundleValidator.createEvent(s, bundle0, DebugLog.decodeString(""), timestamp, false);
        EventHost host = (EventHost) this.owner.host;
        // An empty payload fails here, before syncRecord is reached.
        Checks.checkNotNull(payload);
        host.syncRecord(payload, this.eventName);
    }
}
