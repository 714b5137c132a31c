/*
 * Supplier that returns the WrappedService currently held in a RetryWrapper. It reads the value
 * afresh on each get and passes it through Preconditions.checkNotNull.
 */
package app.ads4;

public final class ReferenceProvider implements Supplier2 {
    public final RetryWrapper holder;

    public ReferenceProvider(RetryWrapper wrapper) {
        this.holder = wrapper;
    }

    @Override
    public final Object get() {
        RetryWrapper wrapper = this.holder;
        WrappedService delegate = (WrappedService) wrapper.value;
        Preconditions.checkNotNull(delegate);
        return delegate;
    }
}
