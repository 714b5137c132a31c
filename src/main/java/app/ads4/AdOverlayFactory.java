/*
 * Assembles a new AdViewHolder from ten injected providers on each get() call. The constructor
 * takes narrower provider types than the fields store, and get() casts each field back to reach
 * nested sources.
 */
package app.ads4;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;

public final class AdOverlayFactory implements Supplier2 {
    public final Supplier3 bridgeProvider;
    public final Supplier3 callbackProvider;
    public final Supplier3 config;
    public final Supplier3 contextProvider;
    public final Supplier3 executorProvider;
    public final Supplier3 loaderProvider;
    public final Supplier3 pageProvider;
    public final Supplier3 queryProvider;
    public final Supplier3 settingsProvider;
    public final Supplier3 viewProvider;

    /**
     * Fields are typed Supplier3, so viewProvider must really be a ViewSource and queryProvider a
     * SharedResultProvider, or get() throws ClassCastException.
     */
    public AdOverlayFactory(ServiceComponentsSource config, Supplier3 contextProvider, PageSource pageProvider, Supplier3 viewProvider, Supplier3 queryProvider, DataProvider bridgeProvider, NonNullObjectSupplier settingsProvider, Supplier3 loaderProvider, DelegateProvider callbackProvider, Supplier3 executorProvider) {
        super();
        this.config = config;
        this.contextProvider = contextProvider;
        this.pageProvider = pageProvider;
        this.viewProvider = viewProvider;
        this.queryProvider = queryProvider;
        this.bridgeProvider = bridgeProvider;
        this.settingsProvider = settingsProvider;
        this.loaderProvider = loaderProvider;
        this.callbackProvider = callbackProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final AdViewHolder get() {
        ServiceComponents components = ((ServiceComponentsSource)this.config).get();
        Context context = (Context)this.contextProvider.get();
        // Pages, view, signal source and settings are null-checked here, but the overlay holder is
        // passed on unchecked.
        ListParser pages = ((PageSource)this.pageProvider).source.pages;
        Preconditions.checkNotNull(pages);
        View view = ((ViewSource)this.viewProvider).source.view;
        Preconditions.checkNotNull(view);
        AdOverlayHolder overlayHolder = ((SharedResultProvider)this.queryProvider).source.message;
        SignalSource signalSource = ((DataProvider)this.bridgeProvider).source.source;
        Preconditions.checkNotNull(signalSource);
        AppConfig settings = (AppConfig)((NonNullObjectSupplier)this.settingsProvider).source.settings;
        Preconditions.checkNotNull(settings);
        AdLoader loader = (AdLoader)this.loaderProvider.get();
        // The callback provider is wrapped by DoubleCheckedLazy.ensureLazy rather than resolved
        // here.
        Supplier callback = DoubleCheckedLazy.ensureLazy(this.callbackProvider);
        return new AdViewHolder(components, context, pages, view, overlayHolder, signalSource, settings, loader, callback, (Executor)this.executorProvider.get());
    }
}
