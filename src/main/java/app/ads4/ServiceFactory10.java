/*
 * Builds a new RequestContext on every get() from six providers, read in this order: component,
 * context, name, request factory, option adapter and configuration. Nothing is cached here, so any
 * reuse of instances depends on the providers. The configuration comes from
 * ValueProvider2.getValue(); the cast cannot fail because the constructor only accepts that type.
 */
package app.ads4;

import android.content.Context;

public final class ServiceFactory10 implements Supplier2 {
    public final Supplier3 configProvider;
    public final Supplier3 contextProvider;
    public final Supplier3 nameProvider;
    public final Supplier3 settingsProvider;
    public final Supplier3 listenerProvider;
    public final Supplier3 qualifierProvider;

    public ServiceFactory10(SupplierSource configSource, SupplierSource contextSource, SupplierSource nameSource, Supplier3 settingsProvider, Supplier3 listenerProvider, ValueProvider2 qualifierProvider) {
        this.configProvider = configSource;
        this.contextProvider = contextSource;
        this.nameProvider = nameSource;
        this.settingsProvider = settingsProvider;
        this.listenerProvider = listenerProvider;
        this.qualifierProvider = qualifierProvider;
    }

    @Override
    public final Object get() {
        AdComponent adComponent = (AdComponent)this.configProvider.get();
        Context context = (Context)this.contextProvider.get();
        String name = (String)this.nameProvider.get();
        RequestFactory factory = (RequestFactory)this.settingsProvider.get();
        OptionAdapter optionAdapter = (OptionAdapter)this.listenerProvider.get();
        AdConfiguration configuration = ((ValueProvider2)this.qualifierProvider).getValue();
        return new RequestContext(adComponent, context, name, factory, optionAdapter, configuration);
    }
}
