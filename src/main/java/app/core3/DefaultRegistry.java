/*
 * Builder seeded with RegistryKey's shared default message instance.
 */
package app.core3;

public final class DefaultRegistry extends GeneratedBuilder implements MessageFactory2 {
    public DefaultRegistry() {
        super(RegistryKey.getDefaultInstance());
    }
}
