/*
 * Each constructor overload hands MessageBuilder the default instance of a different message type,
 * chosen by the argument's type rather than its value.
 */
package app.ads4;

public final class ConfigDefaults extends MessageBuilder implements MessageAccessor {
    public ConfigDefaults() {
        super(SettingsMessage.getDefaultInstance());
    }

    public ConfigDefaults(int i) {
        super(ConfigProto.getDefaultInstance());
    }

    public ConfigDefaults(TextFormatter.SqlStatements sqlStatements) {
        super(ObjectConfigFactoryA.getDefaultInstance());
    }

    public ConfigDefaults(Object obj) {
        super(ObjectConfigFactoryB.getDefaultInstance());
    }
}
