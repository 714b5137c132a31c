/*
 * A MessageBuilder seeded with RequestMessage's default instance. Both constructors produce the
 * same builder, and the int argument is ignored.
 */
package app.ads4;

public final class DefaultRequestBuilder extends MessageBuilder implements Marker {
    public DefaultRequestBuilder() {
        super(RequestMessage.getDefaultInstance());
    }

    public DefaultRequestBuilder(int unused) {
        super(RequestMessage.getDefaultInstance());
    }
}
