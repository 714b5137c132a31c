/*
 * EventDispatcher2 subclass that passes its ImmutableSet to the parent constructor and adds no
 * behaviour of its own.
 */
package app.ads4;

public final class ProxyHelper extends EventDispatcher2 {
    public ProxyHelper(ImmutableSet immutableSet) {
        super(immutableSet);
    }
}
