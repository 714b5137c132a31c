/*
 * Each create() builds a new CombinedComponent from fresh results of both suppliers, calling the
 * first supplier before the second because Java evaluates arguments left to right.
 */
package app.ads4;

public final class PairSupplier implements Supplier2 {
    public final Supplier3 firstSupplier;
    public final Supplier3 secondSupplier;

    public PairSupplier(BaseComponentFactory bnVar, WrappedProviderAdapter wrappedProviderAdapter) {
        this.firstSupplier = bnVar;
        this.secondSupplier = wrappedProviderAdapter;
    }

    @Override
    public final Object create() {
        return new CombinedComponent(((BaseComponentFactory) this.firstSupplier).create(), ((WrappedProviderAdapter) this.secondSupplier).create());
    }
}
