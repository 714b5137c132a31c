/*
 * Lets a caller hand a counters object to a handler thread by posting a DispatchTask with code 4
 * for it.
 */
package app.ads4;

import android.os.Handler;

public final class EventNotifier {
    public final Handler handler;
    public final Capability callbacks;

    public EventNotifier(Handler handler, CapabilityHandler callbacks) {
        this.handler = handler;
        this.callbacks = callbacks;
    }

    public final void notifyListener(SharedCounters listenerRef) {
        // Empty block acts as a memory barrier for the counters
        synchronized (listenerRef) {}
        // Without a handler, nothing is posted and the call only passes through the synchronized
        // block.
        if (this.handler != null)
            this.handler.post(new DispatchTask(4, this, listenerRef));
    }
}
