/*
 * Builder that starts from the default BufferMessage instance; the int constructor ignores its
 * argument.
 */
package app.ads4;

public final class EmptyBufferSource extends MessageBuilder implements MessageAccessor {
    public EmptyBufferSource() {
        super(BufferMessage.getDefaultInstance());
    }

    public EmptyBufferSource(int i) {
        super(BufferMessage.getDefaultInstance());
    }
}
