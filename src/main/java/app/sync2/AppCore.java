/*
 * Holds the process-wide AppCore singleton, which builds the tracking components, starts them and
 * hands them out, and decides whether collection may run. getOrCreate creates the instance once
 * under a class lock. The constructor builds each component in a fixed order, starts most of them,
 * registers activity callbacks when the context is an Application, then posts a StartupTask on the
 * task executor. Getters first check that a component exists and that its started flag is set, and
 * throw IllegalStateException otherwise. isAllowed and getConsentStatus both begin with the
 * storage executor's checkOnWorker call, then combine permission, manifest, stored and debug
 * settings into a boolean or a status code.
 */
package app.sync2;

import android.app.Application;
import android.content.Context;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.checkerframework.dataflow.qual.Pure;

import app.ads4.StartupTask;
import app.common.Checks;
import app.core3.ConfigFlag;
import app.core3.ContextKey;
import app.core3.ContextPreferenceLoader;
import app.core3.ObserverHolder;
import app.core3.ObserverRegistry;
import app.core3.ProviderObserver;
import app.core3.TrackingParams;
import app.core3.ValueSupplier;
import app.device.security.Clock;
import app.device.security.SystemTimeSource;
import app.policy.Policy;
import app.sdk.env.AppContextProvider;
import app.sdk.env.DeviceUtils;
import app.util2.CoroutineUtils;

public final class AppCore implements AppComponent {

  /**
   * Volatile so that the unlocked first null check in getOrCreate sees a fully constructed
   * instance published by the thread that created it.
   */
  public static volatile AppCore INSTANCE;
  /**
   * Incremented through incrementPending each time a ComponentBase finishes start() and is marked
   * started.
   */
  public final AtomicInteger pendingCount;
  public final CoroutineHelper registry;
  public final String versionName;
  public final BundleValidator identityManager;
  public final boolean debugMode;
  public final MetadataReader settings;
  public final String label;
  public final SystemTimeSource logger;
  public final LogSanitizer pipeline;
  public final String packageName;
  public final String deviceId;
  public final Context appContext;
  public final long startTimeMillis;
  public final Logger2 logManager;
  public final PreferenceStore networkManager;
  public final TimedEventTracker sessionManager;
  public final ScreenTracker eventBus;
  public final MainLooperController jobScheduler;
  public final DisabledReportSender backgroundTasks;
  public final ThreadExecutor taskExecutor;
  public final EventManager lifecycleTracker;
  public LocationStore locationStore;
  /**
   * Set from the config in the constructor and overwritten by later getOrCreate calls whose params
   * bundle carries the debug key. It is volatile because those calls can run on any thread while
   * getConsentStatus reads it.
   */
  public volatile Boolean debugAnalyticsEnabled;
  /**
   * Read from config.source.params in the constructor. Both stay null when the bundle lacks the
   * key or holds a value that is not a Boolean.
   */
  public Boolean manifestOptIn;
  public Boolean manifestOptOut;
  public AppMetadata configStore;
  public SqliteStore remoteConfig;
  public BatchUploader reporter;
  /**
   * Set to false in the constructor; isAllowed throws until it becomes true.
   */
  public boolean initialized;
  /**
   * Starts true. When it is false, getConsentStatus returns 8 before it looks at any stored or
   * manifest setting.
   */
  public volatile boolean storageAllowed;
  public int activeOperations;
  /**
   * Cache for isAllowed: the last result and the elapsedRealtime at which it was computed. A
   * lastCheckTime of 0 means nothing is cached yet.
   */
  public Boolean allowedCache;
  public long lastCheckTime;

  public boolean isAllowed() {
    if (!this.initialized) {
      throw new IllegalStateException(DebugLog.decodeString(""));
    }
    AppCore.this.getStorage().checkOnWorker();

    // A cached true is returned indefinitely, while a cached false is reused only within 1000 ms
    // of the last check. Example: false cached at elapsedRealtime 5000 is returned at 5800 but
    // recomputed at 6200.
    if (this.allowedCache != null && this.lastCheckTime != 0) {
      if (this.allowedCache) {
        return this.allowedCache;
      }
      if (Math.abs(SystemClock.elapsedRealtime() - this.lastCheckTime) <= 1000) {
        return this.allowedCache;
      }
    }
    // The timestamp is taken before the checks run, so the 1000 ms window counts from the start of
    // this evaluation.
    this.lastCheckTime = SystemClock.elapsedRealtime();

    // Both identity-manager permission checks must pass, plus one of three things: the context
    // provider is enabled, debug is on in the metadata settings, or both the receiver and the
    // service are enabled. Because && binds tighter than ||, the receiver and service checks form
    // one alternative.
    this.allowedCache =
        AppCore.this.getIdentityManager().checkPermission(DebugLog.decodeString(""))
            && AppCore.this.getIdentityManager().checkPermission(DebugLog.decodeString(""))
            && (AppContextProvider.forContext(AppCore.this.appContext).isEnabled()
                || AppCore.this.settings.isDebugEnabled()
                || BundleValidator.isReceiverEnabled(AppCore.this.appContext)
                    && BundleValidator.isServiceEnabled(AppCore.this.appContext));

    // A failed permission check is cached as false and returned without running the identity
    // checks below.
    if (!this.allowedCache) {
      return this.allowedCache;
    }

    // Once permissions pass, the result depends on the app identity. The GMP app id and app name
    // must validate together; if they do not, a non-empty app name alone still yields true.
    BundleValidator identityManager = this.getIdentityManager();
    String gmpAppId = this.getConfigStore().getGmpAppId();
    AppMetadata appMetadata = this.getConfigStore();
    appMetadata.checkPreconditions();
    boolean isValidConfig = identityManager.isValidIdentity(gmpAppId, appMetadata.appName);
    if (!isValidConfig) {
      AppMetadata configStore = this.getConfigStore();
      configStore.checkPreconditions();
      if (TextUtils.isEmpty(configStore.appName)) {
        isValidConfig = false;
      } else {
        isValidConfig = true;
      }
    }
    this.allowedCache = isValidConfig;
    return this.allowedCache;
  }

  @Pure
  public MainLooperController getJobScheduler() {
    requireStartedHelper(this.jobScheduler);
    return this.jobScheduler;
  }

  @Override
  @Pure
  public CoroutineHelper getSettings() {
    return this.registry;
  }

  @Override
  @Pure
  public Logger2 getAuthClient() {
    // Throws if the log manager is null or was never marked started by ComponentBase.start.
    requireStarted(this.logManager);
    return this.logManager;
  }

  @Override
  @Pure
  public ThreadExecutor getStorage() {
    requireStarted(this.taskExecutor);
    return this.taskExecutor;
  }

  @Pure
  public LogSanitizer getLogSanitizer() {
    return this.pipeline;
  }

  @Pure
  public ScreenTracker getEventBus() {
    requireStartedHelper(this.eventBus);
    return this.eventBus;
  }

  @Override
  @Pure
  public Context getContext() {
    return this.appContext;
  }

  /**
   * Guard used by the getters of ComponentBase subclasses. A null component and an unstarted one
   * both raise IllegalStateException; for the unstarted one, the component's class is appended to
   * the message.
   */
  public static void requireStarted(ComponentBase component) {
    if (component == null) {
      throw new IllegalStateException(DebugLog.decodeString(""));
    } else if (!component.started) {
      throw new IllegalStateException(
          DebugLog.decodeString("").concat(String.valueOf(component.getClass())));
    }
  }

  /**
   * Returns the singleton, creating it on the first call from context, params and startTimeMillis.
   * Later calls ignore the context and the start time and use params only for the debug flag in
   * its bundle.
   */
  public static AppCore getOrCreate(
      Context context, TrackingParams params, Long startTimeMillis) {
    // Params that lack a source or a label are rebuilt, keeping timestamp, sessionTimeout,
    // enabled, name and the bundle, with null for the other constructor arguments.
    if (params != null && (params.source == null || params.label == null)) {
      params =
          new TrackingParams(
              params.timestamp,
              params.sessionTimeout,
              params.enabled,
              params.name,
              null,
              null,
              params.params,
              null);
    }
    Checks.checkNotNull(context);
    Checks.checkNotNull(context.getApplicationContext());
    // Double-checked locking: the outer check skips the lock once the instance exists, and the
    // inner check stops two racing threads from each building an AppCore.
    if (INSTANCE == null) {
      synchronized (AppCore.class) {
        if (INSTANCE == null) {
          TrackingConfig config =
              new TrackingConfig(context, params, startTimeMillis);
          INSTANCE = new AppCore(config);
        }
      }
    } else if (params != null) {
      // When the instance already exists, a debug key in the bundle overwrites
      // debugAnalyticsEnabled; if the key is absent, the earlier value stays.
      BaseBundle debugParams = params.params;
      if (debugParams != null && debugParams.containsKey(DebugLog.decodeString(""))) {
        Checks.checkNotNull(INSTANCE);
        INSTANCE.debugAnalyticsEnabled =
            params.params.getBoolean(DebugLog.decodeString(""));
      }
    }
    Checks.checkNotNull(INSTANCE);
    return INSTANCE;
  }

  /**
   * The same guard as requireStarted, used for the components typed as LifecycleGate: the event
   * bus, job scheduler, lifecycle tracker, config store, remote config and reporter.
   */
  public static void requireStartedHelper(LifecycleGate lifecycle) {
    if (lifecycle == null) {
      throw new IllegalStateException(DebugLog.decodeString(""));
    } else if (!lifecycle.started) {
      throw new IllegalStateException(
          DebugLog.decodeString("").concat(String.valueOf(lifecycle.getClass())));
    }
  }

  /**
   * Returns 0 when collection is permitted and a nonzero code otherwise; the code shows which
   * check decided. Checks run in a fixed precedence, and the first one that applies wins. Example:
   * a disabled value in the PreferenceStore returns 3 even if manifestOptIn is true, because the
   * store is read first.
   */
  public int getConsentStatus() {
    AppCore.this.getStorage().checkOnWorker();
    if (AppCore.this.settings.isFlagSet()) {
      return 1;
    } else if (this.manifestOptOut != null && this.manifestOptOut.booleanValue()) {
      return 2;
    } else {
      AppCore.this.getStorage().checkOnWorker();
      if (!AppCore.this.storageAllowed) {
        return 8;
      }
      // Each Boolean source below is used only when it is non-null, so an unset source defers to
      // the next one. When none is set, the result is 0.
      Boolean enabled = getNetworkManager().getEnabled();
      if (enabled != null) {
        return enabled ? 0 : 3;
      }
      enabled = settings.readMetadataBoolean(DebugLog.decodeString(""));
      if (enabled != null) {
        return enabled ? 0 : 4;
      }
      if (this.manifestOptIn != null) {
        return this.manifestOptIn ? 0 : 5;
      }

      if (this.debugAnalyticsEnabled != null) {
        return this.debugAnalyticsEnabled ? 0 : 7;
      } else {
        return 0;
      }
    }
  }

  public AppCore(TrackingConfig config) {
    this.initialized = false;
    this.pendingCount = new AtomicInteger(0);
    Context appContext = config.appContext;
    // The registry becomes the global CoroutineUtils dispatcher before any component is created.
    this.registry = new CoroutineHelper(0);
    CoroutineUtils.dispatcher = this.registry;
    this.appContext = appContext;

    this.label = config.label;
    this.packageName = config.description;
    this.versionName = config.category;

    this.debugMode = config.enabled;
    this.debugAnalyticsEnabled = config.debugMode;

    this.deviceId = config.tag;
    this.storageAllowed = true;

    // Only Boolean values are taken from the source bundle; a missing key or a value of another
    // type leaves the field null.
    if (config.source != null && config.source.params != null) {
      Object consent = config.source.params.get(DebugLog.decodeString(""));
      if (consent instanceof Boolean) {
        this.manifestOptIn = (Boolean) consent;
      }
      consent = config.source.params.get(DebugLog.decodeString(""));
      if (consent instanceof Boolean) {
        this.manifestOptOut = (Boolean) consent;
      }
    }

    // Set up the shared flag state for the application context, dropping any stale observer.
    if (ConfigFlag.current == null) {
      // The shared flag state is installed once per process. ConfigFlag.current is checked again
      // under LOCK, so two AppCores built at the same time do not both reset the observers.
      Object lock = ConfigFlag.LOCK;
      synchronized (lock) {
        if (ConfigFlag.current == null) {
          synchronized (lock) {
            ContextKey current = ConfigFlag.current;
            // Falls back to the given context when it returns no application context.
            Context applicationContext = this.appContext.getApplicationContext();
            if (applicationContext == null) {
              applicationContext = this.appContext;
            }
            if (current == null || current.context != applicationContext) {
              // Before the new ContextKey is stored, both observer registries are reset. Under the
              // ObserverHolder class lock, any registered content observer is unregistered and the
              // holder is cleared.
              ObserverRegistry.reset();
              ProviderObserver.reset();
              synchronized (ObserverHolder.class) {
                ObserverHolder holder = ObserverHolder.instance;
                if (holder != null) {
                  Context holderContext = holder.context;
                  if (holderContext != null && holder.observer != null) {
                    holderContext.getContentResolver()
                        .unregisterContentObserver(ObserverHolder.instance.observer);
                  }
                }
                ObserverHolder.instance = null;
              }
              // The preference loader is wrapped with DeviceUtils.memoize, and updateCount is
              // incremented each time a new key is installed.
              ValueSupplier supplier =
                  DeviceUtils.memoize(new ContextPreferenceLoader(applicationContext));
              ConfigFlag.current = new ContextKey(applicationContext, supplier);
              ConfigFlag.updateCount.incrementAndGet();
            }
          }
        }
      }
    }

    this.logger = SystemTimeSource.INSTANCE;
    // A null config.startTime falls back to the wall-clock time at construction.
    this.startTimeMillis =
        config.startTime != null ? config.startTime : System.currentTimeMillis();
    this.settings = new MetadataReader(this);

    // Start order matters. getAuthClient, used later in this constructor, throws unless logManager
    // has started, and isAllowed and getConsentStatus call getStorage, which needs taskExecutor
    // started.
    PreferenceStore networkManager = new PreferenceStore(this);
    networkManager.start();
    this.networkManager = networkManager;
    Logger2 logManager = new Logger2(this);
    logManager.start();
    this.logManager = logManager;
    BundleValidator identityManager = new BundleValidator(this);
    identityManager.start();
    this.identityManager = identityManager;
    this.pipeline = new LogSanitizer(new Policy(this));
    this.sessionManager = new TimedEventTracker(this);
    // The event bus, lifecycle tracker and job scheduler are closed rather than started.
    // getLifecycleTracker, called below, throws unless the tracker's started flag is set by that
    // point.
    ScreenTracker eventBus = new ScreenTracker(this);
    eventBus.close();
    this.eventBus = eventBus;

    EventManager lifecycleTracker = new EventManager(this);
    lifecycleTracker.close();
    this.lifecycleTracker = lifecycleTracker;
    MainLooperController jobScheduler = new MainLooperController(this);
    jobScheduler.close();
    this.jobScheduler = jobScheduler;
    DisabledReportSender backgroundTasks = new DisabledReportSender(this);
    backgroundTasks.start();
    this.backgroundTasks = backgroundTasks;
    ThreadExecutor taskExecutor = new ThreadExecutor(this);
    taskExecutor.start();
    this.taskExecutor = taskExecutor;

    // Activity tracking is enabled only when there is no source or when its sessionTimeout is 0.
    boolean trackActivities =
        config.source == null || config.source.sessionTimeout == 0L;
    if (appContext.getApplicationContext() instanceof Application) {
      EventManager tracker = this.getLifecycleTracker();
      if (tracker.appCore.appContext.getApplicationContext() instanceof Application) {
        Application application =
            (Application) tracker.appCore.appContext.getApplicationContext();
        // The callbacks object is created once per tracker and then reused.
        if (tracker.activityCallbacks == null) {
          tracker.activityCallbacks = new ActivityTracker(tracker);
        }

        if (trackActivities) {
          // Unregistering before registering stops the same callbacks from being registered twice
          // with the Application.
          application.unregisterActivityLifecycleCallbacks(tracker.activityCallbacks);
          application.registerActivityLifecycleCallbacks(tracker.activityCallbacks);
          tracker.appCore.getAuthClient().verboseLog.logMessage(
              DebugLog.decodeString(""));
        }
      }
    } else {
      // Without an Application context, no callbacks are registered and only a warning is logged.
      this.getAuthClient().warnLog.logMessage(DebugLog.decodeString(""));
    }

    // Startup continues on the task executor. This constructor does not assign configStore,
    // remoteConfig, reporter or locationStore, so their getters throw until those fields are set.
    this.taskExecutor.post(new StartupTask(this, config));
  }

  public boolean isConsentGranted() {
    return getConsentStatus() == 0;
  }

  @Pure
  public TimedEventTracker getSessionManager() {
    // This getter, like getNetworkManager and getIdentityManager, checks only for null and not for
    // a started flag.
    if (sessionManager == null) {
      throw new IllegalStateException(DebugLog.decodeString(""));
    }
    return sessionManager;
  }

  @Pure
  public AppMetadata getConfigStore() {
    requireStartedHelper(this.configStore);
    return this.configStore;
  }

  @Pure
  public MetadataReader getSettings2() {
    return this.settings;
  }

  @Pure
  public LocationStore getLocationStore() {
    requireStarted(this.locationStore);
    return this.locationStore;
  }

  @Override
  @Pure
  public Clock getLogger() {
    return this.logger;
  }

  @Pure
  public PreferenceStore getNetworkManager() {
    if (networkManager == null) {
      throw new IllegalStateException(DebugLog.decodeString(""));
    }
    return networkManager;
  }

  @Pure
  public EventManager getLifecycleTracker() {
    requireStartedHelper(this.lifecycleTracker);
    return this.lifecycleTracker;
  }

  @Pure
  public BundleValidator getIdentityManager() {
    if (identityManager == null) {
      throw new IllegalStateException(DebugLog.decodeString(""));
    }
    return identityManager;
  }

  @Pure
  public SqliteStore getRemoteConfig() {
    requireStartedHelper(this.remoteConfig);
    return this.remoteConfig;
  }

  @Pure
  public BatchUploader getReporter() {
    requireStartedHelper(this.reporter);
    return this.reporter;
  }

  /**
   * Called by ComponentBase.start each time a component is marked started.
   */
  public void incrementPending() {
    this.pendingCount.incrementAndGet();
  }
}
