/*
 * A MessageBuilder backed by a new buffer from BufferFactory; the int constructor argument is
 * ignored.
 */
package app.ads4;

public final class DefaultSink extends MessageBuilder implements MessageAccessor {
    public DefaultSink(int type) {
        super(BufferFactory.createBuffer());
    }

    public DefaultSink() {
        super(BufferFactory.createBuffer());
    }
}
