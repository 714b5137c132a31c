/*
 * Builder type whose constructors both start from Config's default instance; the int argument is
 * ignored.
 */
package app.ads4;

public final class DefaultMessage extends ProtoBuilderBase implements MessageAccessor {
    public DefaultMessage() {
        super(Config.getDefaultInstance());
    }

    public DefaultMessage(int i) {
        super(Config.getDefaultInstance());
    }
}
