/*
 * A MessageBuilder preset with MessageConfig's default instance; the int constructor ignores its
 * argument and behaves the same.
 */
package app.ads4;

public final class DefaultRequestHandler extends MessageBuilder implements MessageAccessor {
    public DefaultRequestHandler() {
        super(MessageConfig.getDefaultInstance());
    }

    public DefaultRequestHandler(int i) {
        super(MessageConfig.getDefaultInstance());
    }
}
