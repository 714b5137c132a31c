/*
 * Immutable bundle of eight service components exposed through public final fields, each stored
 * exactly as the constructor receives it.
 */
package app.ads4;

public final class ServiceComponents {

    public final ResultPair settings;
    public final AdConfig3 appContext;
    public final LoaderComponent adLoader;
    public final SetBackedCollection encoder;
    public final Linkable clock;
    public final AdResponseInfo eventBus;
    public final StorageComponent storage;
    public final AnalyticsComponent analytics;

    /**
     * No argument is checked, so a null argument is stored as null.
     */
    public ServiceComponents(
            ResultPair settings,
            AdConfig3 appContext,
            LoaderComponent adLoader,
            SetBackedCollection encoder,
            Linkable clock,
            AdResponseInfo eventBus,
            StorageComponent storage,
            AnalyticsComponent analytics) {
        this.settings = settings;
        this.appContext = appContext;
        this.adLoader = adLoader;
        this.encoder = encoder;
        this.clock = clock;
        this.eventBus = eventBus;
        this.storage = storage;
        this.analytics = analytics;
    }
}
