package app.ads4;

import java.util.Collections;
import java.util.Set;

/**
 * Supplies listener entries that run on the inline executor, shaped by kind. Kind 0 wraps an
 * EventListener3 and returns it as a singleton set. Any other kind returns a bare entry for an
 * AdEventListener. The supplier is queried on every get, so each call builds a new entry.
 */
public final class ValueSupplier3 implements Supplier2 {
    public final Supplier3 supplier;
    public final Object argument;
    public final int kind;
    
    @Override
    public final Object get() {
        Set entries;
        switch (kind) {
            case 0:
                final EventListener3 listener = (EventListener3) supplier.get();
                // The singleton set is immutable, so callers cannot add to it.
                entries = Collections.singleton(new ExecutorEntry(listener, ThreadPools2.inlineExecutor));
                Preconditions.checkNotNull(entries);
                return entries;
            default:
                // The supplier's value must be an AdEventListener, or the cast throws
                // ClassCastException.
                final AdEventListener adListener = (AdEventListener) supplier.get();
                Object entry = new ExecutorEntry(adListener, ThreadPools2.inlineExecutor);
                return entry;
        }
    }
    public ValueSupplier3(Object argument , Supplier3 supplier, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.supplier = supplier;
    }
}
