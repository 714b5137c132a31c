/*
 * Builder scope whose constructors both pass DefaultInstances.create() to the superclass; the int
 * argument does not change construction.
 */
package app.core3;

public final class DefaultScope extends GeneratedBuilder implements MessageFactory2 {
    public DefaultScope() {
        super(DefaultInstances.create());
    }

    public DefaultScope(int i) {
        super(DefaultInstances.create());
    }
}
