/*
 * Builder starting from the Defaults default instance; the int constructor ignores its argument.
 */
package app.core3;

public final class DefaultOptions extends GeneratedBuilder implements MessageFactory2 {
    public DefaultOptions() {
        super(Defaults.getDefaultInstance());
    }

    public DefaultOptions(int ignored) {
        super(Defaults.getDefaultInstance());
    }
}
