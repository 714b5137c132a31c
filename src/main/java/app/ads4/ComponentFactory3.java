/*
 * Assembles a new ViewAdComponent from eight providers on each get() call. Only the context and
 * extras providers are asked through get(). The other six are cast to concrete module types and
 * read from their fields directly, so each provider's run-time type must match its cast. The
 * module's adapter configuration is copied into a fresh AdapterConfigBuilder before it is handed
 * to the component.
 */
package app.ads4;

import android.view.ViewGroup;

public final class ComponentFactory3 implements ValueFactory {
    public final ValueProvider contextProvider;
    public final ValueProvider adapterProvider;
    public final ValueProvider factoryProvider;
    public final ValueProvider handlerProvider;
    public final ValueProvider loaderProvider;
    public final ValueProvider viewProvider;
    public final ValueProvider groupProvider;
    public final ValueProvider extrasProvider;
    @Override
    public final ViewAdComponent get() {
        AdContext adContext = (AdContext) contextProvider.get();
        // The module's config field is read directly, without calling get().
        AdapterConfig adapterConfig = ((AdapterConfigModule) adapterProvider).config;

        // copy of the module's adapter configuration
        AdapterConfigBuilder configBuilder = new AdapterConfigBuilder();
        // Only primary, secondary and tertiary are copied. The component gets its own builder, and
        // changing that builder does not touch the module's config object.
        configBuilder.primary = (adapterConfig.primary);
        configBuilder.secondary = (adapterConfig.secondary);
        configBuilder.tertiary = (adapterConfig.tertiary);

        AdFactory factory = ((AdFactoryModule) factoryProvider).factory;

        AdHandler handler = ((HandlerModule) handlerProvider).handler;
        AdLoader loader = ((LoaderModule) loaderProvider).loader;
        // The binder and the view group are both taken from holder fields on their modules, not
        // created here.
        AdViewBinder viewBinder = (AdViewBinder) ((BinderModule) viewProvider).holder.value;
        // groupProvider is declared as a plain ValueProvider in the constructor, so a value that
        // is not a ContainerModule fails with ClassCastException here rather than at construction.
        ViewGroup group = (ViewGroup) ((ContainerModule) groupProvider).holder.view;
        AdExtras extras = (AdExtras) extrasProvider.get();

        return new ViewAdComponent(
                adContext, configBuilder, factory, handler, loader, viewBinder, group, extras);
    }
    public ComponentFactory3( CachedProvider contextProvider,
                              AdapterConfigModule adapterProvider, AdFactoryModule factoryProvider,
                              HandlerModule handlerProvider, LoaderModule loaderProvider,
                              BinderModule viewProvider, ValueProvider groupProvider,
                              ValueProvider extrasProvider ) {
        this.contextProvider = contextProvider;
            this.adapterProvider = adapterProvider;
                this.factoryProvider = factoryProvider;
                    this.handlerProvider = handlerProvider;
                        this.loaderProvider = loaderProvider;
                            this.viewProvider = viewProvider;
                                this.groupProvider = groupProvider;
                                    this.extrasProvider = extrasProvider;
    }
}
