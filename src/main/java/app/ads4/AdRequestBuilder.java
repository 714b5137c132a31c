/*
 * Message builder seeded from ProtoMessage's default instance, or from ExtrasMessage's when given
 * any int.
 */
package app.ads4;

public final class AdRequestBuilder extends MessageBuilder implements MessageAccessor {
    public AdRequestBuilder() {
        super(ProtoMessage.getDefaultInstance());
    }

    public AdRequestBuilder(int i) {
        super(ExtrasMessage.getDefaultInstance());
    }
}
