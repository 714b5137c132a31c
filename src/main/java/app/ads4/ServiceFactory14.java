/*
 * Supplier that creates a new DeviceInfoProvider on each get, from the Context of the given
 * provider and the shared cached executor.
 */
package app.ads4;

import android.content.Context;

public final class ServiceFactory14 implements Supplier2 {
    public final Supplier3 appContext;
    public final Supplier3 contextProvider;

    public ServiceFactory14(ContextProvider3 appContext) {
        SupplierFactory supplierFactory = Preconditions2.defaultExecutorSupplier;
        this.appContext = supplierFactory;
        this.contextProvider = appContext;
    }

    @Override // app.ads4.Supplier2
    public final Object get() {
        Executor2 executor2 = ThreadPools2.cachedExecutor;
        ObjectChecks.checkNotNull(executor2);
        // The cast holds because the constructor only accepts a ContextProvider3 for this final
        // field.
        Context context = ((ContextProvider3) this.contextProvider).getContext();
        return new DeviceInfoProvider(context, executor2);
    }
}
