/*
 * On each event, whatever source and options it carries, posts message 22 to the owner's playback
 * handler.
 */
package app.ads4;

public final class EventReporter implements Listener2 {
    public final SequenceManager owner;

    public EventReporter(SequenceManager sequenceManager) {
        this.owner = sequenceManager;
    }

    @Override
    public final void onEvent(ChildSource childSource, ChildOptions childOptions) {
        ((HandlerWrapper) ((PlaybackHost) this.owner.host).handler).sendMessage(22);
    }
}
