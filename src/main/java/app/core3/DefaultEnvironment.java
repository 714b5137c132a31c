/*
 * Builder preset to the default ArgumentListMessage instance, with no further behaviour.
 */
package app.core3;

public final class DefaultEnvironment extends GeneratedBuilder implements MessageFactory2 {
    public DefaultEnvironment() {
        super(ArgumentListMessage.getDefaultInstance());
    }
}
