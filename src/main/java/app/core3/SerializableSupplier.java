package app.core3;

import java.io.Serializable;

/** Memoizes a serializable {@link Supplier}: the first get() asks the delegate, later ones return the same value. */
public final class SerializableSupplier implements Supplier, Serializable {
    public final Supplier delegate;
    public transient volatile boolean initialized;
    public transient Object value;

    public SerializableSupplier(Supplier delegate) {
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Object t = delegate.get();
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        return String.valueOf(initialized ? value : delegate);
    }
}
