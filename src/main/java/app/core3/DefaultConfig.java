/*
 * A builder seeded with the default ClientOptions instance, exposed as a MessageFactory2.
 */
package app.core3;

public final class DefaultConfig extends GeneratedBuilder implements MessageFactory2 {
    public DefaultConfig() {
        super(ClientOptions.getDefaultInstance());
    }
}
