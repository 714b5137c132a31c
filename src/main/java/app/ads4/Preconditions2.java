/*
 * Holds shared singletons built once in the static initializer, plus static argument, index, null
 * and state checks that throw unchecked exceptions on failure. As a ResultCallback4, it releases
 * whatever Releasable it is handed.
 */
package app.ads4;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.dataflow.qual.Pure;

public final class Preconditions2 implements ResultCallback4 {
    public static final Preconditions2 DEFAULT;
    public static final IndexedSupplier defaultExecutorSupplier;
    public static final ObjectFactory noOpListener;
    public static final ValueFactory singleCounter;
    public static final ObjectSupplier mapIdentity = new ObjectSupplier();

    static {
        singleCounter = new ValueFactory(1);
        noOpListener = new ObjectFactory();
        DEFAULT = new Preconditions2();
        defaultExecutorSupplier = new IndexedSupplier(2);
    }

    @Pure
    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    @Pure
    public static void checkElementIndex(int i, int i2) {
        // Valid indices run from 0 to i2 minus one. With i2 of 3, indices 0 to 2 pass and 3
        // throws; with i2 of 0, every index throws.
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException();
        }
    }

    @EnsuresNonNull({"#1"})
    @Pure
    public static void checkNotNull(Object obj) {
        // A null argument is reported as IllegalStateException, so callers catching by exception
        // type have to expect that rather than NullPointerException.
        if (obj == null) {
            throw new IllegalStateException();
        }
    }

    @Pure
    public static void checkState(boolean z) {
        if (!z) {
            throw new IllegalStateException();
        }
    }

    /**
     * The argument has to be a Releasable; any other type fails the cast with ClassCastException.
     */
    @Override // app.ads4.ResultCallback4
    public void zza(Object obj) {
        ((Releasable) obj).release();
    }
}
