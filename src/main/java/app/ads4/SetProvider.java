/*
 * Supplier that wraps the set from a UnionSetSupplier in a new ListenerSet2 on every get. The cast
 * holds because the constructor accepts only a UnionSetSupplier.
 */
package app.ads4;

import java.util.Set;

public final class SetProvider implements Supplier2 {
    public final Supplier3 provider;

    public SetProvider(UnionSetSupplier provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        UnionSetSupplier supplier = (UnionSetSupplier) this.provider;
        Set elements = supplier.get();
        ListenerSet2 result = new ListenerSet2(elements);
        return result;
    }
}
