/*
 * Memoizing provider: get() calls the wrapped initializer the first time and caches its result in
 * a volatile field, using double-checked locking. Once the result is stored, the initializer
 * reference is cleared. The static helpers reuse an argument that is already lazy instead of
 * adding a second caching layer.
 */
package app.ads4;

import java.util.Objects;

public final class DoubleCheckedLazy implements Supplier3, LazyValue {
    /**
     * Sentinel meaning "not computed yet", compared by identity, so a null result from the
     * initializer is still cached.
     */
    public static final Object UNSET = new Object();
    public volatile Object value = UNSET;
    public volatile Supplier3 initializer;

    public DoubleCheckedLazy(Supplier3 supplier3) {
        this.initializer = supplier3;
    }

    /**
     * Returns the argument unchanged when it already implements LazyValue; otherwise wraps it, and
     * Objects.requireNonNull throws NullPointerException for null.
     */
    public static LazyValue ensureLazy(Supplier3 supplier3) {
        if (supplier3 instanceof LazyValue) {
            return (LazyValue)supplier3;
        }
        supplier3 = Objects.requireNonNull(supplier3);
        return new DoubleCheckedLazy(supplier3);
    }

    /**
     * Unlike ensureLazy, this reuses only an existing DoubleCheckedLazy, and it wraps the argument
     * without a null check.
     */
    public static Supplier3 asProvider(Supplier2 supplier2) {
        if (supplier2 instanceof DoubleCheckedLazy) {
            return (DoubleCheckedLazy)supplier2;
        }
        return new DoubleCheckedLazy(supplier2);
    }

    @Override
    public final Object get() {
        // Fast path: once the value is set, a single volatile read with no locking returns it.
        Object object = this.value;
        if (object == UNSET) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have stored the value while
                // this one waited.
                object = this.value;
                if (object == UNSET) {
                    object = this.initializer.get();
                    Object current = this.value;
                    // A reentrant call may already have stored a different instance
                    if (current != UNSET && current != object) {
                        // The exception message contains both the stored instance and the newly
                        // computed one.
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(DebugLog.strings.decodeString(""));
                        stringBuilder.append(current);
                        stringBuilder.append(DebugLog.strings.decodeString(""));
                        stringBuilder.append(object);
                        stringBuilder.append(DebugLog.strings.decodeString(""));
                        throw new IllegalStateException(stringBuilder.toString());
                    }
                    this.value = object;
                    // Dropped after the value is published; later calls see a value other than
                    // UNSET and never reach the initializer.
                    this.initializer = null;
                }
            }
        }
        return object;
    }
}
