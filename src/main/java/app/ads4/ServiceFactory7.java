/*
 * Builds a new RequestFactory on every get call from six injected sources and a fresh TimeSource,
 * so nothing is cached here.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory7 implements Supplier2 {
    public final Supplier3 configSource;
    public final Supplier3 contextSource;
    public final Supplier3 clientSource;
    public final Supplier3 executorSource;
    public final Supplier3 qbSource;
    public final Supplier3 settingsSource;

    public ServiceFactory7(Supplier4 supplier4, Supplier3 supplier32, Supplier4 supplier42, ContextServiceProvider contextServiceProvider, Supplier3 supplier33, ValueProvider2 valueProvider2) {
        this.contextSource = supplier4;
        this.executorSource = supplier32;
        this.configSource = supplier42;
        this.clientSource = contextServiceProvider;
        this.settingsSource = supplier33;
        this.qbSource = valueProvider2;
    }

    @Override // app.ads4.Supplier2
    public final Object get() {
        // Each source is queried anew per call; the casts throw ClassCastException if a source
        // yields another type, and clientSource and qbSource rely on the constructor having stored
        // a ContextServiceProvider and a ValueProvider2.
        return new RequestFactory((Context) this.contextSource.get(), (Executor) this.executorSource.get(), (AdComponent) this.configSource.get(), ((ContextServiceProvider) this.clientSource).get(), (OptionAdapter) this.settingsSource.get(), new TimeSource(), ((ValueProvider2) this.qbSource).getValue());
    }
}
