/*
 * Builder bound to the ExceptionParser default instance; the int constructor ignores its argument.
 */
package app.ads4;

public final class DefaultProtoMessage extends MessageBuilder implements MessageAccessor {
    public DefaultProtoMessage() {
        super(ExceptionParser.getDefaultInstance());
    }

    public DefaultProtoMessage(int i) {
        super(ExceptionParser.getDefaultInstance());
    }
}
