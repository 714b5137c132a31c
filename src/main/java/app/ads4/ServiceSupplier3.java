/*
 * Assembles a new ServiceBundle on each get call from a shared cached thread pool config and eight
 * injected providers. The pool config is checked for null first. Seven providers are then read
 * with get, while the app provider is cast to ClientProvider and asked for a fresh request config.
 * All results are passed by position to the ServiceBundle constructor.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceSupplier3 implements Supplier2 {
    public final Provider2 adInfoProvider;
    public final Provider2 appProvider;
    public final Provider2 configProvider;
    public final Provider2 contextProvider;
    public final Provider2 eventProvider;
    public final Provider2 executorProvider;
    public final Provider2 name;
    public final Provider2 signalProvider;

    /**
     * Arguments are assigned in a different order from the field declarations: the first is the
     * executor, the second the name and the third the ad info, so callers must follow this
     * parameter order.
     */
    public ServiceSupplier3(Provider2 provider2, Provider2 provider22, Provider2 provider23, Provider2 provider24, Provider2 provider25, Provider2 provider26, Provider2 provider27, Provider2 provider28) {
        this.executorProvider = provider2;
        this.name = provider22;
        this.adInfoProvider = provider23;
        this.contextProvider = provider24;
        this.appProvider = provider25;
        this.configProvider = provider26;
        this.eventProvider = provider27;
        this.signalProvider = provider28;
    }

    @Override
    public final Object get() {
        ThreadPoolConfig threadPoolConfig = ThreadPools.cachedExecutor;
        NullChecks.checkNotNull(threadPoolConfig);
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) ((Provider2) this.executorProvider).get();
        String str = (String) ((Provider2) this.name).get();
        AdInfoValue adInfoValue = (AdInfoValue) ((Provider2) this.adInfoProvider).get();
        Context context = (Context) ((Provider2) this.contextProvider).get();
        // The app provider must be a ClientProvider, or this cast throws ClassCastException;
        // createConfig is called instead of get.
        AdRequestConfig3 adRequestConfig3 = ((ClientProvider) ((Provider2) this.appProvider)).createConfig();
        ConfigValue configValue = (ConfigValue) ((Provider2) this.configProvider).get();
        EventValue eventValue = (EventValue) ((Provider2) this.eventProvider).get();
        SignalValue signalValue = (SignalValue) ((Provider2) this.signalProvider).get();
        return new ServiceBundle(threadPoolConfig, scheduledExecutorService, str, adInfoValue, context, adRequestConfig3, configValue, eventValue, signalValue);
    }
}
