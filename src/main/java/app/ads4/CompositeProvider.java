/*
 * Builds a new CompositeResult on each get() from a Dispatcher taken from the context provider and
 * a CallbackHolder assembled from the two suppliers held by the PairSupplier dependency.
 */
package app.ads4;

public final class CompositeProvider implements Supplier2 {
    public final Supplier3 contextProvider;
    public final Supplier3 dependencies;

    @Override
    public final Object get() {
        Dispatcher dispatcher = (Dispatcher) this.contextProvider.get();
        // The field is typed Supplier3 but must hold a PairSupplier whose first supplier is a
        // CallbackSupplier and second a WrappedProviderAdapter, or these casts throw
        // ClassCastException.
        PairSupplier pairSupplier = (PairSupplier) this.dependencies;
        CallbackHolder2 callbackHolder2 = ((CallbackSupplier) pairSupplier.firstSupplier).get();
        CallbackHolder callbackHolder = new CallbackHolder(callbackHolder2, ((WrappedProviderAdapter) pairSupplier.secondSupplier).createProvider());
        return new CompositeResult(dispatcher, callbackHolder);
    }

    public CompositeProvider(Supplier3 contextProvider, PairSupplier pairSupplier) {
        this.contextProvider = contextProvider;
        this.dependencies = pairSupplier;
    }
}
