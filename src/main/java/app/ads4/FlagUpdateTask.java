/*
 * Runnable that applies a boolean to the player core, reached through the owner's callbacks. Only
 * a real change in the value is stored; it is then sent to listeners as event 23 and flushed at
 * once.
 */
package app.ads4;

public final class FlagUpdateTask implements Runnable {

    public final boolean enabled;
    public final EventNotifier owner;

    public FlagUpdateTask(EventNotifier owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        EventNotifier owner = this.owner;
        boolean enabled = this.enabled;
        Capability callbacks = owner.callbacks;
        int sdkVersion = Util.sdkInt;
        // This cast throws ClassCastException if the callbacks object is not a PlayerCoreListener.
        PlayerCoreListener surface = (PlayerCoreListener) callbacks;
        PlayerCore current = surface.core;
        // When the value equals the current state nothing is queued, so repeated posts of the same
        // value cause no listener calls.
        if (current.flagState != enabled) {
            current.flagState = enabled;
            ListenerSet listeners = current.listeners;
            BooleanSetterConsumer dispatcher = new BooleanSetterConsumer(enabled);
            listeners.queueEvent(23, dispatcher);
            // Flushing right after queueing sends the event to listeners during this run rather
            // than leaving it pending.
            listeners.flushEvents();
        }
    }
}
