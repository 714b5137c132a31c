/*
 * Builder that sets one int on a MessageDefaults message; writeValue first makes a mutable copy
 * when the message is already built. The int constructor ignores its argument.
 */
package app.ads4;

public final class MediaSink extends MessageBuilder implements MessageAccessor {
    public MediaSink() {
        super(MessageDefaults.getDefaultInstance());
    }

    public final void writeValue(int value) {
        if (built) {
            makeMutableCopy();
            built = false;
        }
        MessageDefaults.setValue((MessageDefaults) message, value);
    }

    public MediaSink(int i) {
        super(MessageDefaults.getDefaultInstance());
    }
}
