/*
 * Supplies the shared Singleton instance and checks that it is not null on each call.
 */
package app.ads4;

public final class DefaultSingletonSupplier implements Supplier2 {
    @Override
    public final Object get() {
        Singleton instance;
        Preconditions.checkNotNull(instance = Singleton.INSTANCE);
        return instance;
    }
}
