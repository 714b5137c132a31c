/*
 * Builder whose two constructors both pass AdRequestConfig.getInstance() to MessageBuilder; the
 * int argument has no effect.
 */
package app.ads4;

public final class DefaultBuilder extends MessageBuilder implements MessageAccessor {
    public DefaultBuilder() {
        super(AdRequestConfig.getInstance());
    }

    public DefaultBuilder(int ignored) {
        super(AdRequestConfig.getInstance());
    }
}
