/*
 * Builder bound to the AltProtoMessage default instance; the int constructor ignores its argument.
 */
package app.ads4;

public final class DefaultProtoMessageAlt extends MessageBuilder implements MessageAccessor {
    public DefaultProtoMessageAlt() {
        super(AltProtoMessage.getDefaultInstance());
    }

    public DefaultProtoMessageAlt(int i) {
        super(AltProtoMessage.getDefaultInstance());
    }
}
