/*
 * Assembles a NativeAdController from nineteen injected suppliers on each get call. Most suppliers
 * are called directly. Five are wrapped with LazyValues.of so that the controller receives
 * ValueSource objects. Several are downcast to concrete factory types and queried through their
 * own methods. An AdSettingsSync is built on the spot from a context and the request's content
 * URL.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory8 implements Supplier2 {
    public final Supplier3 adSessionSupplier;
    public final Supplier3 configSupplier;
    public final Supplier3 contextProviderSupplier;
    public final Supplier3 clickUrlSupplier;
    public final Supplier3 errorHolderSupplier;
    public final Supplier3 executorSupplier;
    public final Supplier3 fifthFactory;
    public final Supplier3 fourthFactory;
    public final Supplier3 impressionSupplier;
    public final Supplier3 nativeAdSupplier;
    public final Supplier3 noOpSupplier;
    public final Supplier3 presenterSupplier;
    public final Supplier3 holderSupplier;
    public final Supplier3 qbSupplier;
    public final Supplier3 primaryFactory;
    public final Supplier3 secondaryFactory;
    public final Supplier3 signalsSupplier;
    public final Supplier3 taskSchedulerSupplier;
    public final Supplier3 tertiaryFactory;

    /**
     * adSessionSupplier and nativeAdSupplier are declared as Supplier3, but get casts them to
     * SessionConfigFactory and NativeAdModelFactory, so callers must pass those types or get
     * throws ClassCastException.
     */
    public ServiceFactory8(Supplier3 source0, Supplier3 source1, Supplier3 source2, Supplier3 source3, AdPresenterFactory presenterSupplier, Supplier3 impressionSupplier, ConfigFactory configSupplier, Supplier3 primaryFactory, Supplier3 secondaryFactory, Supplier3 source9, Supplier3 source10, Supplier3 source11, SettingsSyncFactory source12, Supplier3 source13, AdConfigurationFactory qbSupplier, ContextProvider contextProviderSupplier, Supplier3 errorHolderSupplier, Supplier3 source17, Supplier3 source18) {
        this.adSessionSupplier = source0;
        this.executorSupplier = source1;
        this.nativeAdSupplier = source2;
        this.signalsSupplier = source3;
        this.presenterSupplier = presenterSupplier;
        this.impressionSupplier = impressionSupplier;
        this.configSupplier = configSupplier;
        this.primaryFactory = primaryFactory;
        this.secondaryFactory = secondaryFactory;
        // Parameters source9 to source11 feed the third to fifth lazy factories, and source12 to
        // source18 fill the remaining fields in order.
        this.tertiaryFactory = source9;
        this.fourthFactory = source10;
        this.fifthFactory = source11;
        this.holderSupplier = source12;
        this.clickUrlSupplier = source13;
        this.qbSupplier = qbSupplier;
        this.contextProviderSupplier = contextProviderSupplier;
        this.errorHolderSupplier = errorHolderSupplier;
        this.taskSchedulerSupplier = source17;
        this.noOpSupplier = source18;
    }

    @Override
    public final Object get() {
        SessionConfig session = ((SessionConfigFactory) this.adSessionSupplier).get();
        Executor executor = (Executor) this.executorSupplier.get();
        NativeAdModel nativeAd = ((NativeAdModelFactory) this.nativeAdSupplier).provide();
        Signals signals = (Signals) this.signalsSupplier.get();
        AdPresenter injector = ((AdPresenterFactory) this.presenterSupplier).get();
        ImpressionTracker impressionTracker = (ImpressionTracker) this.impressionSupplier.get();
        // The config factory is not called; its module value is read directly, and a null value
        // fails the check below instead of reaching the controller.
        NativeConfig config = (NativeConfig) ((ConfigFactory) this.configSupplier).module.value;
        NullChecks.checkNotNull(config);
        // These five factories are handed over as ValueSource wrappers from LazyValues.of rather
        // than resolved here.
        ValueSource lazy1 = LazyValues.of(this.primaryFactory);
        ValueSource lazy2 = LazyValues.of(this.secondaryFactory);
        ValueSource lazy3 = LazyValues.of(this.tertiaryFactory);
        ValueSource lazy4 = LazyValues.of(this.fourthFactory);
        ValueSource lazy5 = LazyValues.of(this.fifthFactory);
        SettingsSyncFactory source12 = (SettingsSyncFactory) this.holderSupplier;
        // The settings sync takes its context and request config from the SettingsSyncFactory's
        // own inner suppliers, separate from context2 below.
        Context context = ((ContextProvider) source12.contextSupplier).getContext();
        RequestConfig requestConfig = ((RequestConfigFactory) source12.requestSupplier).provide();
        AdSettingsSync settings = new AdSettingsSync(context, requestConfig.contentUrl);
        ClickUrlHelper clickUrlHelper = (ClickUrlHelper) this.clickUrlSupplier.get();
        AdConfiguration config2 = ((AdConfigurationFactory) this.qbSupplier).provide();
        Context context2 = ((ContextProvider) this.contextProviderSupplier).getContext();
        Holder holder = (Holder) this.errorHolderSupplier.get();
        TaskScheduler assetLoader = (TaskScheduler) this.taskSchedulerSupplier.get();
        NoOpHolder noOpHolder = (NoOpHolder) this.noOpSupplier.get();
        // The argument order must match NativeAdController's constructor: the impression tracker
        // and config sit between the presenter and the five lazy values.
        return new NativeAdController(session, executor, nativeAd, signals, injector, impressionTracker, config, lazy1, lazy2, lazy3, lazy4, lazy5, settings, clickUrlHelper, config2, context2, holder, assetLoader);
    }
}
