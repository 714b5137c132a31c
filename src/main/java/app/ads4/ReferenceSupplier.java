/*
 * Supplies the linkable field of the given FilterSets, read again on every get() call.
 */
package app.ads4;

public final class ReferenceSupplier implements Supplier2 {
    public final FilterSets source;

    public ReferenceSupplier(FilterSets filterSets) {
        this.source = filterSets;
    }

    @Override
    public final Object get() {
        return this.source.linkable;
    }
}
