/*
 * A MessageBuilder preset with AdHandlerConfig's default instance; the int constructor ignores its
 * argument.
 */
package app.ads4;

public final class DefaultAdHandler extends MessageBuilder implements MessageAccessor {
    public DefaultAdHandler() {
        super(AdHandlerConfig.getDefaultInstance());
    }

    public DefaultAdHandler(int i) {
        super(AdHandlerConfig.getDefaultInstance());
    }
}
