/*
 * Message builder that starts from ConfigMessage2's default instance; both constructors behave the
 * same, and the int argument is ignored.
 */
package app.ads4;

public final class DefaultKeyedWrapper extends MessageBuilder implements MessageAccessor {

    public DefaultKeyedWrapper() {
        super(ConfigMessage2.getDefaultInstance());
    }

    public DefaultKeyedWrapper(int i) {
        super(ConfigMessage2.getDefaultInstance());
    }
}
