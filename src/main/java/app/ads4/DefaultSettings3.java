/*
 * Builder that starts from ConfigMessage3's shared default instance; both constructors do the
 * same.
 */
package app.ads4;

public final class DefaultSettings3 extends MessageBuilder implements MessageAccessor {
    public DefaultSettings3() {
        super(ConfigMessage3.getDefaultInstance());
    }

    public DefaultSettings3(int i) {
        super(ConfigMessage3.getDefaultInstance());
    }
}
