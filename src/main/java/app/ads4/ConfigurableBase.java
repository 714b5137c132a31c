/*
 * MessageBuilder whose constructor picks the default message: the int constructor ignores its
 * argument and uses GeneratedConfigMessage.
 */
package app.ads4;

public final class ConfigurableBase extends MessageBuilder implements MessageAccessor {
    public ConfigurableBase(int i) {
        super(GeneratedConfigMessage.defaultInstance());
    }

    public ConfigurableBase() {
        super(ServiceConfigMessage.getDefaultInstance());
    }
}
