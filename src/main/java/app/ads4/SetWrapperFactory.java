/*
 * Produces a new SetWrapper around the set from a UnionSetSupplier on each get; the field is
 * widened to Supplier3 and cast back to UnionSetSupplier.
 */
package app.ads4;

import java.util.Set;

public final class SetWrapperFactory implements Supplier2 {
    public final Supplier3 source2;

    public SetWrapperFactory(UnionSetSupplier source2) {
        this.source2 = source2;
    }

    @Override
    public final Object get() {
        Set set = ((UnionSetSupplier) this.source2).get();
        return new SetWrapper(set);
    }
}
