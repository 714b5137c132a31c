/*
 * Builds, in its constructor, a fixed graph of ad-request components from a RequestSpec and a
 * CountedValue environment, and exposes each one as a public final field. Suppliers taken from the
 * spec (context, environment, background, config source) are handed to several components, and
 * some providers are wrapped with DoubleCheckedLazy.of. Four of those wrapped providers are keyed
 * into a ProviderMap that feeds locsProvider, which in turn backs infoProviderProvider.
 * Construction order therefore matters: each field must exist before the one that consumes it.
 * getAppInfo reads a metadata string from the environment.
 */
package app.ads4;

import android.content.pm.PackageInfo;

import app.sync2.StringDecoder;
import app.ui.NumberFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppServiceLocator {
    public final ComponentFactory adRequestFactory;
    public final RequestSpec config;
    public final Supplier3 configProvider;
    public final CountedValue environment;
    public final EventGateway eventGateway;
    public final Supplier3 infoProviderProvider;
    public final Supplier3 locsProvider;
    public final DependentFactory networkClient;
    public final Supplier3 schedulerProvider;
    public final StorageComponent storage;
    public final TaskComponent taskComponent;
    public final SignalComponent signalComponent;
    public final WorkerComponent workerComponent;
    public final RequestComponent requestComponent;
    public final MetadataComponent metadataComponent;
    public final Supplier3 dataProvider;
    public final Supplier3 cacheProvider;
    public final Supplier3 timerProvider;

    public AppServiceLocator(RequestSpec requestSpec, CountedValue countedValue) {
        this.config = requestSpec;
        this.environment = countedValue;
        Supplier3 configSource = requestSpec.configSource;
        this.configProvider = DoubleCheckedLazy.of(new ConfigLoader(configSource, 1));
        // applicationContextProvider and countedConfigSupplier both wrap the same countedValue, so
        // storage, adRequestFactory and the later components all read one environment instance.
        FieldValueSupplier applicationContextProvider = new FieldValueSupplier(countedValue);
        SimpleProviderFactory zeroProvider = CompletionCallbacks.zeroFactory;
        ContextProvider3 contextSupplier = requestSpec.contextSupplier;
        Supplier3 environmentSupplier = requestSpec.environmentSupplier;
        ExecutorSupplier defaultExecutor = Preconditions2.defaultExecutorSupplier;
        // zeroProvider, contextSupplier, environmentSupplier and defaultExecutor are local values
        // reused across storage, adRequestFactory and the later components rather than created for
        // each one.
        this.storage = new StorageComponent(zeroProvider, contextSupplier, environmentSupplier, defaultExecutor, applicationContextProvider, 0);
        ConfigValueProvider countedConfigSupplier = new ConfigValueProvider(countedValue);
        this.networkClient = new DependentFactory(NetworkFactories.clientFactory, contextSupplier, countedConfigSupplier, defaultExecutor, 3);
        Supplier3 backgroundSupplier = requestSpec.backgroundSupplier;
        this.adRequestFactory = new ComponentFactory(zeroProvider, applicationContextProvider, contextSupplier, backgroundSupplier, environmentSupplier, defaultExecutor, countedConfigSupplier, 1);
        this.taskComponent = new TaskComponent(SharedFactories.taskFactory, defaultExecutor, contextSupplier, 1);
        this.signalComponent = new SignalComponent(Base64Encoder.instance, defaultExecutor, countedConfigSupplier, 1);
        this.eventGateway = new EventGateway(KeyHolder.provider, environmentSupplier, contextSupplier, 1);
        this.workerComponent = new WorkerComponent(defaultExecutor, 1);
        StateSupplier stateSupplier = new StateSupplier(countedValue);
        OptionsSupplier optionsSupplier = new OptionsSupplier(countedValue);
        this.requestComponent = new RequestComponent(backgroundSupplier, stateSupplier, optionsSupplier, countedConfigSupplier, environmentSupplier);
        this.metadataComponent = new MetadataComponent(countedConfigSupplier, backgroundSupplier, environmentSupplier);
        // nonNullStringSupplier is built here but first used by locsProvider further down.
        NonNullStringSupplier nonNullStringSupplier = new NonNullStringSupplier(countedValue);
        this.dataProvider = DoubleCheckedLazy.of(KeyManager.provider);
        this.cacheProvider = DoubleCheckedLazy.of(KeysetUtil.SCHEMA_VERSION);
        this.schedulerProvider = DoubleCheckedLazy.of(BoxParser.smallPool);
        this.timerProvider = DoubleCheckedLazy.of(NumberFormatter.DispatcherHub.TRIPLE);
        int sizeHint = ProviderMap.sizeHint;
        // The builder is sized for the four entries put below. Each ResourceConfig key maps to one
        // of the wrapped providers just assigned, so those four fields must be set before this
        // point.
        ProviderMapBuilder builder = new ProviderMapBuilder(4);
        builder.put(ResourceConfig.DATA, this.dataProvider);
        builder.put(ResourceConfig.CACHE, this.cacheProvider);
        builder.put(ResourceConfig.SCHEDULER, this.schedulerProvider);
        builder.put(ResourceConfig.TIMER, this.timerProvider);
        ProviderMap provided = builder.build();
        // locsProvider depends on the map built above, so it can only be created after the four
        // providers have been put in.
        this.locsProvider = DoubleCheckedLazy.of(new DependentFactory(nonNullStringSupplier, requestSpec.contextSupplier, defaultExecutor, provided, 1));
        int emptySize = UnionSetSupplier.ZERO;
        List emptyList = Collections.emptyList();
        ArrayList providers = new ArrayList(1);
        providers.add(this.locsProvider);
        // The UnionSetSupplier gets an empty list and a list whose only entry is locsProvider. The
        // SetProvider around it is what ServiceFactory13 receives, which is why locsProvider must
        // be built before infoProviderProvider.
        UnionSetSupplier holder = new UnionSetSupplier(emptyList, providers);
        SetProvider setProvider = new SetProvider(holder);
        this.infoProviderProvider = DoubleCheckedLazy.of(new ServiceFactory13(defaultExecutor, requestSpec.environmentSupplier, setProvider, 2));
    }

    /**
     * Reads a string from the environment's metadata and returns it together with the cached
     * executor. ch0.OJoNCH is applied to both the executor and the string before the AppInfo is
     * created.
     */
    public final AppInfo getAppInfo() {
        Executor2 nx = ThreadPools2.cachedExecutor;
        ch0.OJoNCH(nx);
        String text = this.environment.value.metadata.getString(StringDecoder.DebugLog.decodeString(""));
        ch0.OJoNCH(text);
        PackageInfo pInfo = this.environment.value.packageInfo;
        return new AppInfo(nx, text);
    }
}
