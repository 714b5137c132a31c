/*
 * Supplies a new SetWrapper around the current set from a UnionSetSupplier on every get call.
 */
package app.ads4;

import java.util.Set;

public final class SetWrapperProvider implements Supplier2 {
    public final Supplier3 provider;

    public SetWrapperProvider(UnionSetSupplier provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The set is fetched again on every call, so each wrapper reflects the supplier's set at
        // that moment.
        Set set = ((UnionSetSupplier) this.provider).get();
        return new SetWrapper(set);
    }
}
