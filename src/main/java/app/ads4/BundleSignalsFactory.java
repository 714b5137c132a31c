/*
 * Builds a signal-collection pipeline for one Bundle and returns the future of processing it. Each
 * dependency comes from the SignalCollector's params and environment: the package context,
 * scheduled executors, the ads manager and config providers. The shared cached executor
 * `ThreadPools2.cachedExecutor` is handed to nearly every component. Six signal sources, five of
 * them wrapped in TimeoutSupplier, go into one twelve-slot immutable set after the six pipeline
 * modules are copied in behind them. A BundleProcessor then runs that set, with a MessageHub and a
 * config builder, over the bundle after it passes through `zzay.zzb().dq8R`.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;

public final class BundleSignalsFactory implements AsyncStep {
    /**
     * Source of every dependency used in create; it is read on each call rather than cached, so
     * each call builds a fresh pipeline.
     */
    public final SignalCollector componentHolder;

    public BundleSignalsFactory(SignalCollector componentHolder) {
        this.componentHolder = componentHolder;
    }

    @Override
    public ExecutableFuture create(Object rawValue) throws JSONException {
        SignalCollector component = this.componentHolder;
        Bundle signalBundle = (Bundle) rawValue;
        Context context = (Context) component.params.packageContext.packageContext;
        // The package context is re-read and null-checked before each component that takes it, so
        // a missing context fails fast here rather than inside a module.
        Preconditions.checkNotNull(context);
        // The same executor instance is passed to every component below that takes one, so all of
        // them share one pool.
        final Executor2 executorService = ThreadPools2.cachedExecutor;
        Preconditions.checkNotNull(executorService);
        Preconditions.checkNotNull(component.environment.environmentConfig.appId);
        SignalBundleFactory signalBundleFactory = new SignalBundleFactory(executorService);
        ScheduledExecutorService execService = (ScheduledExecutorService) component.params.executorService.get();
        // The bundle factory's TimeoutSupplier gets a timeout argument of 0L, as do the pipeline
        // and provider suppliers.
        TimeoutSupplier bundleSupplier = new TimeoutSupplier(signalBundleFactory, 0L, execService);
        ScheduledExecutorService contextSignalService = (ScheduledExecutorService) component.params.executorService.get();
        Context contextSignalContext = (Context) component.params.packageContext.packageContext;
        Preconditions.checkNotNull(contextSignalContext);
        ContextSignalSource contextSignalSource = new ContextSignalSource(contextSignalService, contextSignalContext);
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) component.params.executorService.get();
        LongPreference timeoutFlag = AdFlags.timeoutPreference;
        // The timeout comes from a flag read through `zzba.zzc()`, so the context signal source is
        // the only supplier whose timeout can change without a code change.
        long timeoutMillis = (Long) zzba.zzc().getFlagValue(timeoutFlag);
        TimeoutSupplier supplier = new TimeoutSupplier(contextSignalSource, timeoutMillis, scheduledExecutorService);
        ModuleFactory factory = new ModuleFactory();
        Context pipelineContext = (Context) component.params.packageContext.packageContext;
        Preconditions.checkNotNull(pipelineContext);
        ScheduledExecutorService pipelineService = (ScheduledExecutorService) component.params.executorService.get();
        int versionCode = component.environment.versionCode;
        SignalPipeline pipeline = new SignalPipeline(factory, pipelineContext, pipelineService, executorService, versionCode);
        ScheduledExecutorService pipelineTimeoutService = (ScheduledExecutorService) component.params.executorService.get();
        TimeoutSupplier pipelineSupplier = new TimeoutSupplier(pipeline, 0L, pipelineTimeoutService);
        SignalProvider2 signalProvider2 = new SignalProvider2(executorService);
        ScheduledExecutorService providerService = (ScheduledExecutorService) component.params.executorService.get();
        TimeoutSupplier providerSupplier = new TimeoutSupplier(signalProvider2, 0L, providerService);
        StaticSignalSource staticSource = StaticSignalSource.INSTANCE;
        Context runnerContext = (Context) component.params.packageContext.packageContext;
        Preconditions.checkNotNull(runnerContext);
        Preconditions.checkNotNull(component.environment.environmentConfig.appId);
        ServiceRunner serviceRunner = new ServiceRunner(runnerContext, executorService);
        // Indexes 0 to 5 here end up at positions 6 to 11 of the combined array, so their order is
        // kept in the final set.
        PipelineModule[] eventHandlers = new PipelineModule[6];
        Context taskContext = (Context) component.params.packageContext.packageContext;
        Preconditions.checkNotNull(taskContext);
        eventHandlers[0] = new ContextTaskProvider(executorService, taskContext);
        Preconditions.checkNotNull(executorService);
        List testDeviceIds = component.environment.environmentConfig.testDeviceIds;
        Preconditions.checkNotNull(testDeviceIds);
        eventHandlers[1] = new ChainedTaskSupplier(executorService, testDeviceIds);
        eventHandlers[2] = component.getAppInfo();
        int lifecycleVersionCode = component.environment.versionCode;
        Context lifecycleContext = (Context) component.params.packageContext.packageContext;
        Preconditions.checkNotNull(lifecycleContext);
        AdsManager adsManager = (AdsManager) component.params.adsManager.get();
        ScheduledExecutorService lifecycleService = (ScheduledExecutorService) component.params.executorService.get();
        Preconditions.checkNotNull(component.environment.environmentConfig.appId);
        eventHandlers[3] = new LifecycleModule(lifecycleContext, adsManager, lifecycleService, executorService);
        // The collection module is taken from params as a ready instance and is cast to
        // PipelineModule, so a provider returning another type fails here.
        eventHandlers[4] = (PipelineModule) component.params.collectionModule.get();
        Preconditions.checkNotNull(component.environment.environmentConfig.appId);
        AdsManager processAdsManager = (AdsManager) component.params.adsManager.get();
        ScheduledExecutorService processService = (ScheduledExecutorService) component.params.executorService.get();
        eventHandlers[5] = new ProcessModule(processAdsManager, processService, executorService);
        int setMarker = ImmutableSet.ZERO;
        // Slots 0 to 5 hold the six sources set next, and slots 6 to 11 receive the six modules
        // through arraycopy, so all twelve slots are filled.
        Object[] eventHandlers2 = new Object[12];
        eventHandlers2[0] = bundleSupplier;
        eventHandlers2[1] = supplier;
        eventHandlers2[2] = pipelineSupplier;
        eventHandlers2[3] = providerSupplier;
        eventHandlers2[4] = staticSource;
        eventHandlers2[5] = serviceRunner;
        System.arraycopy(eventHandlers, 0, eventHandlers2, 6, 6);
        // The count 12 must match the filled length of eventHandlers2; changing either array's
        // size needs both updated.
        ImmutableSet eventHandlers1 = ImmutableSet.construct(12, eventHandlers2);
        MessageHub broadcaster = (MessageHub) component.configProvider.get();
        ConfigBuilder5 bundleBuilder = (ConfigBuilder5) component.params.arachneConfigBuilder.get();
        // The processor is created per call and only its returned future escapes; the bundle is
        // converted by `zzay.zzb().dq8R` before processing.
        return new BundleProcessor(context, executorService, eventHandlers1, broadcaster, bundleBuilder).process(zzay.zzb().dq8R(signalBundle));
    }
}
