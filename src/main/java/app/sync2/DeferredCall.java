/*
 * Captures the arguments of one event so that EventManager.processEvent can run later, on whatever
 * thread executes this Runnable.
 */
package app.sync2;

import android.os.Bundle;

public final class DeferredCall implements Runnable {
    public final EventManager owner;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final String label;
    public final String origin;
    public final long timestamp;
    public final Bundle params;
    public final boolean flagThree;
    public final String eventName;

    public DeferredCall(EventManager owner, String eventName, String origin,
                 long timestamp, Bundle params,
                 boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.owner = owner;
        this.eventName = eventName;
        // This constructor always sets label to null, so processEvent receives a null label from
        // every call built here.
        this.label = null;
        this.origin = origin;
        this.timestamp = timestamp;
        this.params = params;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }

    @Override
    public final void run() {
        // Forwards the stored fields in the order processEvent takes them.
        owner.processEvent(eventName, origin, timestamp, params, flagOne, flagTwo, flagThree, label);
    }
}
