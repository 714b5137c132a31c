/*
 * Builds messages from one of two default prototypes chosen by constructor; the int is not read.
 */
package app.ads4;

public final class SettingsBuilder extends MessageBuilder implements MessageAccessor {
    public SettingsBuilder() {
        super(ProtoMessage3.getDefaultInstance());
    }

    public SettingsBuilder(int type) {
        super(ProtoMessageAlt.getDefaultInstance());
    }
}
