/*
 * Supplies a new SetAdapter around the current set from a UnionSetSupplier on every get call.
 */
package app.ads4;

import java.util.Set;

public final class SetAdapterProvider implements Supplier2 {
    public final Supplier3 provider;

    public SetAdapterProvider(UnionSetSupplier provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The cast holds because the constructor only accepts a UnionSetSupplier.
        Set set = ((UnionSetSupplier) this.provider).get();
        SetAdapter adapter = new SetAdapter(set);
        return adapter;
    }
}
