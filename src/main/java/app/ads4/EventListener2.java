/*
 * On each event, asks EventOwner.shouldHandle with the event map and, only if that returns true,
 * submits an OwnerRunnable with code 0 to the owner's executor.
 */
package app.ads4;

import java.util.Map;

public final class EventListener2 implements EventHandler {
    public final EventOwner owner;

    public EventListener2(EventOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(Object obj, Map map) {
        if (!EventOwner.shouldHandle(this.owner, map)) {
            return;
        }
        this.owner.executor.execute(new OwnerRunnable(this, 0));
    }
}
