/*
 * Message builder whose constructor overload chooses the defaults: SettingsDefaults,
 * RequestDefaults or ConfigDefaults. Argument values are ignored.
 */
package app.ads4;

public final class DefaultSettings2 extends MessageBuilder implements Marker {
    public DefaultSettings2() {
        super(SettingsDefaults.newBuilder());
    }

    public DefaultSettings2(Object marker) {
        super(RequestDefaults.newBuilder());
    }

    public DefaultSettings2(int marker) {
        super(ConfigDefaults.newBuilder());
    }
}
