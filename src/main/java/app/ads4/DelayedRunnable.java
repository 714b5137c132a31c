/*
 * When run, reaches the player's analytics dispatcher through the owner's callbacks and dispatches
 * event 1011 stamped with the dispatcher's current event time.
 */
package app.ads4;

public final class DelayedRunnable implements Runnable {
    public final EventNotifier owner;

    public DelayedRunnable(EventNotifier eventNotifier, int code, long firstTime, long secondTime) {
        this.owner = eventNotifier;
    }

    @Override
    public final void run() {
        EventNotifier eventNotifier = this.owner;
        Capability capability = eventNotifier.callbacks;
        int i = Util.SDK_INT;
        // Requires the owner's callbacks to be a PlayerCallbacks, or the cast throws
        // ClassCastException.
        AnalyticsDispatcher dispatcher = ((PlayerCallbacks) capability).player.analytics;
        EventTime eventTime = dispatcher.currentEventTime();
        dispatcher.dispatch(eventTime, 1011, new EventTask(eventTime));
    }
}
