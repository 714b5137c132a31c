/*
 * Holds one process-wide RequestSpec, built lazily by getInstance, and declares abstract accessors
 * for the ad services a concrete component supplies. The first call, under the AdComponent.class
 * lock, schedules flag initialization, gets a configuration from RemoteAdsBridge for the given
 * int, registers the adapter creator, and assembles a RequestSpec from a context module and
 * several fresh modules. It then initializes a series of library singletons with the context and,
 * when one flag is on and its override flag is off, submits a signal cache task. Later calls
 * return the stored instance and ignore their arguments.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzc;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public abstract class AdComponent implements ComponentApi {

    /**
     * Stays null until the first getInstance call gets through every step and assigns it at the
     * end; getInstance reads and writes it only while holding the AdComponent.class lock.
     */
    @Nullable
    @GuardedBy("AppComponent.class")
    public static RequestSpec instance = null;

    public abstract Bindings.LayoutBinder getAdRequestHandler();

    public abstract Executor getExecutor();

    public abstract AdSignalManager getAdLoader();

    public abstract ComponentBuilder2 getClock();

    public abstract Dispatcher2 getDispatcher();

    public abstract SignalRepository getSignalStore();

    public abstract AppServiceLocator createAdLoader(CountedValue countedValue);

    public abstract TaskScheduler getScheduler();

    public abstract CipherHelper getConfigProvider();

    public abstract NetworkClient getNetworkClient();

    public abstract CacheStore getCacheStore();

    public abstract ComponentBuilder getEventLogger();

    public abstract RequestBuilder getRequestBuilder();

    public abstract AdConfig2 getMediationRegistry();
    public abstract zzc getAnalyticsSink();

    public abstract ScheduledExecutorService getScheduledExecutor();

    public abstract RequestRequestBuilderPlaceholder getThreadPolicy();

    /**
     * adapterCreator may be null and is handed to RemoteAdsBridge as given; i selects the
     * configuration that getSdkVersionInfo returns, and that configuration is shared by the
     * context module, the library initialization and the signal cache store.
     */
    public static RequestSpec getInstance(Context context, @Nullable AdRequestParams adapterCreator, int i) {
        RequestSpec requestSpec;
        // A new Config is created on every call, but it is only used when a RequestSpec is
        // actually built.
        Support.Config config = new Support.Config();
        // Checking and assigning instance under one lock means two threads that call at the same
        // time cannot both build a RequestSpec.
        synchronized (AdComponent.class) {
            requestSpec = instance;
            if (requestSpec == null) {
                AdFlags.scheduleInit(context);
                RemoteAdsBridge remoteAdsBridge = RemoteAdsBridge.getInstance(context);
                AdConfiguration sdkVersionInfo = remoteAdsBridge.getSdkVersionInfo(i);
                remoteAdsBridge.setAdapterCreator(adapterCreator);
                ContextModule contextModule = new ContextModule();
                contextModule.configuration = sdkVersionInfo;
                contextModule.contextReference = new WeakReference<>(context);
                // Falls back to the passed context when getApplicationContext returns null, so
                // applicationContext is never null. The WeakReference above lets the passed
                // context itself be garbage collected.
                contextModule.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                Holder2 holder = new Holder2(contextModule);
                ParameterModule parameterModule = new ParameterModule(0, config);
                DefaultModule defaultModule = new DefaultModule();
                KeyManager keyManager = new KeyManager();
                KeysetUtil keysetUtil = new KeysetUtil();
                requestSpec = new RequestSpec(holder, parameterModule, defaultModule, keyManager, keysetUtil);
                // These initializers run only on the call that builds the instance, and they run
                // after the RequestSpec exists.
                zzt.zzo().initialize(context, sdkVersionInfo);
                zzt.zzc().attach(context);
                zzt.zzp().zzj(context);
                zzt.zzp().zzi(context);
                zzd.zza(context);
                zzt.zzb().prepare(context);
                zzt.zzv().zzb(context);
                ContextInitializer.initialize(context);
                // The signal cache setup runs only when signalFlag is true and signalOverrideFlag
                // is false. If either flag is read otherwise, the setup is skipped entirely.
                if (((Boolean) zzba.zzc().getFlag(AdFlags.signalFlag)).booleanValue() && !((Boolean) zzba.zzc().getFlag(AdFlags.signalOverrideFlag)).booleanValue()) {
                    AdInitializer surrogateRecordType = new AdInitializer(context);
                    AdSession2 pair = new AdSession2(surrogateRecordType);
                    DatabaseHelper dbHelper = new DatabaseHelper(context);
                    CacheHandler cacheHandler = (CacheHandler) requestSpec.cacheHandlerProvider.zzb();
                    CallbackHolder2 holdersHolder = new CallbackHolder2(dbHelper, cacheHandler);
                    zzt.zzp();
                    // A fresh random UUID is created for each build and passed to the
                    // SignalCacheStore.
                    String uuid = UUID.randomUUID().toString();
                    Dispatcher2 dispatcher = requestSpec.getDispatcher();
                    SignalCacheStore signalCacheStore = new SignalCacheStore(context, sdkVersionInfo, pair, holdersHolder, uuid, dispatcher);
                    boolean zzP = zzt.zzo().getAppSettings().zzP();
                    // A failing submit is logged and swallowed, so the instance is still stored. A
                    // throw from any earlier step leaves instance null, and the next call starts
                    // the build again.
                    try {
                        holdersHolder.submit(new CacheTask(signalCacheStore, zzP));
                    } catch (Exception e) {
                        AdLog.logError(Support.DebugLog.decodeString("") + String.valueOf(e.getMessage()));
                    }
                }
                instance = requestSpec;
            }
        }
        return requestSpec;
    }
}
