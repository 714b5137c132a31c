/*
 * Supplier that creates a new AtomicFlag on every get call.
 */
package app.ads4;

public final class ObjectFactory implements Supplier2 {
    @Override
    public final Object get() {
        return new AtomicFlag();
    }
}
