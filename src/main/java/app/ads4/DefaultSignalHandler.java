/*
 * A MessageBuilder preset with SignalHandlerConfig's default instance; the int constructor ignores
 * its argument and behaves the same.
 */
package app.ads4;

public final class DefaultSignalHandler extends MessageBuilder implements MessageAccessor {
    public DefaultSignalHandler() {
        super(SignalHandlerConfig.getDefaultInstance());
    }

    public DefaultSignalHandler(int i) {
        super(SignalHandlerConfig.getDefaultInstance());
    }
}
