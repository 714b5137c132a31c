/*
 * Captures one user-property call so it can run later on a queue, then forwards it to the
 * EventManager.
 */
package app.sync2;

public final class DeferredCallTask implements Runnable {
    public final EventManager owner;
    public final String key;
    public final String tag;
    public final Object value;
    public final long timestamp;

    public DeferredCallTask(EventManager eventManager, String s, String s1, Object object0, long l) {
        this.owner = eventManager;
        this.key = s;
        this.tag = s1;
        this.value = object0;
        this.timestamp = l;
    }

    @Override
    public final void run() {
        // Arguments are reordered from the constructor's (key, tag, value, timestamp) into
        // sendUserProperty's (timestamp, value, key, tag).
        this.owner.sendUserProperty(this.timestamp, this.value, this.key, this.tag);
    }
}
