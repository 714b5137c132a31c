/*
 * Routes the SDK's start, stop, request, preload and load calls through one shared instance. init
 * must run first: it copies the InitConfig settings onto the ComponentManager singleton. Each
 * later call reads the engine and context back from there and returns silently if either, or the
 * engine's task executor, is missing. When ComponentManager is ready but the device is offline,
 * the work goes to ProviderPinger for engine type 0 or to ConfigProvider for type 1, and it is
 * queued on the engine's task executor if the caller is on the main thread. In every other case it
 * goes to ComponentManager.
 */
package com.bytedance.sdk.component.cache;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache.flush.CacheFlusher;
import com.bytedance.sdk.component.cache.flush.StatsReporter;
import com.bytedance.sdk.component.cache.log.SqliteDatabaseProvider;
import com.bytedance.sdk.component.cache.task.CacheTask;
import com.bytedance.sdk.component.cache.core.entry.CacheEntry;
import com.bytedance.sdk.component.e.a.provider.ConfigProvider;
import com.bytedance.sdk.component.e.a.provider.ProviderPinger;
import com.bytedance.sdk.component.utils.NetworkUtils;

import java.util.List;
import java.util.concurrent.Executor;

public class ImageDispatcher {

    /**
     * Single shared dispatcher used by ImageLoader; it declares no fields, so all configuration
     * lives in ComponentManager.
     */
    public final static ImageDispatcher INSTANCE = new ImageDispatcher();


    /**
     * Passes the context, the config and its engine to Logger2.log, each with its own message,
     * before init stores anything; a null initConfig throws at the getEngine() call at the latest,
     * before ComponentManager is touched.
     */
    private void configure(InitConfig initConfig, Context context) {
        Logger2.log(context, DebugLog.decodeString(""));
        Logger2.log(initConfig, DebugLog.decodeString(""));
        Logger2.log(initConfig.getEngine(), DebugLog.decodeString(""));
    }

    public void init(InitConfig initConfig, Context context) {
        configure(initConfig, context);
        // Context is stored first; stop, start, request, preload and load all return early while
        // it is null.
        ComponentManager.getInstance().setContext(context);
        ComponentManager.getInstance().setMonitor(initConfig.getMonitor());
        ComponentManager.getInstance().setEventHandler(initConfig.getEventHandler());
        ComponentManager.getInstance().setUploadInterval(initConfig.getUploadInterval());
        ComponentManager.getInstance().setMaxRetryCount(initConfig.getMaxRetryCount());
        ComponentManager.getInstance().setBatchSize(initConfig.getBatchSize());
        // A null database provider falls back to SqliteDatabaseProvider.INSTANCE, so
        // ComponentManager never receives null here.
        ComponentManager.getInstance().setDatabaseProvider(initConfig.getDatabaseProvider() == null ? SqliteDatabaseProvider.INSTANCE : initConfig.getDatabaseProvider());
        ComponentManager.getInstance().setThreadFactory(initConfig.getThreadFactory());
        // The engine is set after every other setting, and isUnconfigured and the public calls
        // treat a null engine as not initialised.
        ComponentManager.getInstance().setEngine(initConfig.getEngine());
        // notifyInit reads the engine from initConfig, not from ComponentManager.
        notifyInit(initConfig);
    }

    public void stop() {
        CacheEngine engine = ComponentManager.getInstance().getEngine();
        // Same guard as the other public calls: with no engine, context or task executor, stop
        // does nothing.
        if (engine == null || ComponentManager.getInstance().getContext() == null ||
                engine.getTaskExecutor() == null) {
            return;
        }
        if (ComponentManager.getInstance().isReady()) {
            boolean networkConnected = NetworkUtils.isNetworkConnected(ComponentManager.getInstance().getContext());
            if (networkConnected) {
                ComponentManager.getInstance().stop();
            } else {
                // Offline while ready: the engine-specific stop is queued on the task executor
                // when called from the main thread; a background caller runs it inline.
                if (isMainThread()) {
                    engine.getTaskExecutor().execute(new CacheTask(DebugLog.decodeString("")) {
                        @Override
                        public void run() {
                            stopEngine(engine.getType());
                        }
                    });
                } else {
                    stopEngine(engine.getType());
                }
            }
        } else {
            // Not ready yet: ComponentManager handles the stop whatever the network state.
            ComponentManager.getInstance().stop();
        }
    }

    /**
     * Maps engine type 0 to ProviderPinger and 1 to ConfigProvider; any other type makes this a
     * no-op. startEngine, startRequest, startPreload and startLoad use the same mapping.
     */
    private void stopEngine(int engineType) {
        if (engineType == 0) {
            ProviderPinger.pingSilently();
        } else if (engineType == 1) {
            ConfigProvider.pingSilently();
        }
    }

    private void notifyInit(InitConfig initConfig) {
        // Off the main thread the reserved keys are set up inline; on the main thread they go to
        // the engine's init executor, and if the engine or that executor is null, initReservedKeys
        // is skipped entirely.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            StatsReporter.initReservedKeys();
        } else {
            CacheEngine engine = initConfig.getEngine();
            if (engine != null) {
                Executor executor = engine.getInitExecutor();
                if (executor != null) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            StatsReporter.initReservedKeys();
                        }
                    });
                }
            }
        }
    }

    public void release() {

    }


    /**
     * Same flow as start and stop, but a null cacheEntry is also rejected. The connectivity flag,
     * and the main-thread flag when offline, are reported through CacheFlusher.flushCache before
     * dispatch.
     */
    private void handleRequest(CacheEntry cacheEntry) {
        CacheEngine engine = ComponentManager.getInstance().getEngine();
        if (cacheEntry == null || engine == null || ComponentManager.getInstance().getContext() == null ||
                engine.getTaskExecutor() == null) {
            return;
        }
        if (ComponentManager.getInstance().isReady()) {
            boolean networkConnected = NetworkUtils.isNetworkConnected(ComponentManager.getInstance().getContext());
            CacheFlusher.flushCache(DebugLog.decodeString("") + networkConnected);
            if (networkConnected) {
                ComponentManager.getInstance().request(cacheEntry);
            } else {
                CacheFlusher.flushCache(DebugLog.decodeString("") + isMainThread());
                if (isMainThread()) {
                    engine.getTaskExecutor().execute(new CacheTask(DebugLog.decodeString("")) {
                        @Override
                        public void run() {
                            startRequest(cacheEntry, engine.getType());
                        }
                    });
                } else {
                    startRequest(cacheEntry, engine.getType());
                }
            }
        } else {
            ComponentManager.getInstance().request(cacheEntry);
        }
    }

    public void start() {
        // Reported before the guard, so it runs even when the dispatcher is not configured.
        CacheFlusher.flushCache(DebugLog.decodeString(""));
        CacheEngine engine = ComponentManager.getInstance().getEngine();
        if (engine == null || ComponentManager.getInstance().getContext() == null ||
                engine.getTaskExecutor() == null) {
            return;
        }

        if (ComponentManager.getInstance().isReady()) {
            boolean networkConnected = NetworkUtils.isNetworkConnected(ComponentManager.getInstance().getContext());
            if (networkConnected) {
                ComponentManager.getInstance().start();
            } else {
                if (isMainThread()) {
                    engine.getTaskExecutor().execute(new CacheTask(DebugLog.decodeString("")) {
                        @Override
                        public void run() {
                            // Inside the queued task the message is reported again from the
                            // executor thread before the engine is started.
                            CacheFlusher.flushCache(DebugLog.decodeString(""));
                            startEngine(engine.getType());
                        }
                    });
                } else {
                    startEngine(engine.getType());
                }
            }
        } else {
            ComponentManager.getInstance().start();
        }
    }

    private void startEngine(int engineType) {
        if (engineType == 0) {
            ProviderPinger.ping();
        } else if (engineType == 1) {
            ConfigProvider.pingWithLog();
        }
    }


    public void request(CacheEntry uriOrKey) {
        handleRequest(uriOrKey);
    }

    private void startRequest(CacheEntry cacheEntry, int engineType) {
        if (engineType == 0) {
            ProviderPinger.pingEntity(cacheEntry);
        } else if (engineType == 1) {
            ConfigProvider.pingEntity(cacheEntry);
        }
    }

    public void preload(String from, List<String> uris, boolean useful) {
        CacheEngine cacheEngine = ComponentManager.getInstance().getEngine();
        // Unlike start and stop, preload also requires the engine to be enabled.
        if (cacheEngine == null || ComponentManager.getInstance().getContext() == null ||
                cacheEngine.getTaskExecutor() == null || !cacheEngine.isEnabled()) {
            return;
        }

        // Type 1 needs a non-empty URI list; type 0 also needs a non-empty source string; other
        // engine types skip this validation. For example, type 0 with from = null returns here,
        // while type 1 with the same arguments continues.
        if (cacheEngine.getType() == 1) {
            if (uris == null || uris.isEmpty()) {
                return;
            }
        } else if (cacheEngine.getType() == 0) {
            if (TextUtils.isEmpty(from) || uris == null || uris.isEmpty()) {
                return;
            }
        }

        if (ComponentManager.getInstance().isReady()) {
            boolean networkConnected = NetworkUtils.isNetworkConnected(ComponentManager.getInstance().getContext());
            // The branches are inverted relative to start: the offline case comes first, and the
            // connected and not-ready cases both go to ComponentManager.
            if (!networkConnected) {
                if (isMainThread()) {
                    cacheEngine.getTaskExecutor().execute(new CacheTask(DebugLog.decodeString("")) {
                        @Override
                        public void run() {
                            startPreload(from, uris, useful, cacheEngine.getType());
                        }
                    });
                } else {
                    startPreload(from, uris, useful, cacheEngine.getType());
                }
            } else {
                ComponentManager.getInstance().preload(from, uris, useful);
            }
        } else {
            ComponentManager.getInstance().preload(from, uris, useful);
        }
    }

    private void startPreload(String from, List<String> uris, boolean useful, int engineType) {
        if (engineType == 0) {
            ProviderPinger.pingBatch(from, uris, useful);
        } else if (engineType == 1) {
            ConfigProvider.pingBatch(from, uris, useful);
        }
    }

    public void load(String uriOrKey) {
        CacheEngine engine = ComponentManager.getInstance().getEngine();
        if (engine == null || ComponentManager.getInstance().getContext() == null ||
                engine.getTaskExecutor() == null || !engine.isEnabled()) {
            return;
        }

        // Only engine type 0 rejects a null or empty key; other types pass it on to
        // ConfigProvider.pingKey or ComponentManager.load unchanged.
        if (engine.getType() == 0 && TextUtils.isEmpty(uriOrKey)) {
            return;
        }

        if (ComponentManager.getInstance().isReady()) {
            boolean networkConnected = NetworkUtils.isNetworkConnected(ComponentManager.getInstance().getContext());
            if (!networkConnected) {
                if (isMainThread()) {
                    engine.getTaskExecutor().execute(new CacheTask(DebugLog.decodeString("")) {
                        @Override
                        public void run() {
                            startLoad(uriOrKey, engine.getType());
                        }
                    });
                } else {
                    startLoad(uriOrKey, engine.getType());
                }
            } else {
                ComponentManager.getInstance().load(uriOrKey);
            }
        } else {
            ComponentManager.getInstance().load(uriOrKey);
        }
    }

    private void startLoad(String uriOrKey, int engineType) {
        if (engineType == 0) {
            ProviderPinger.pingKey(uriOrKey);
        } else if (engineType == 1) {
            ConfigProvider.pingKey(uriOrKey);
        }
    }


    /**
     * Compares the current thread with the main Looper's thread; every offline branch uses this
     * test to choose between queueing on the executor and running inline.
     */
    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

}
