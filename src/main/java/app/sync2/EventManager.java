/*
 * Gathers events, user properties and consent settings, checks and normalizes them, and turns them
 * into records for the uploader and its local store. Public entry points such as queueEvent,
 * setUserProperty, setConditionalUserProperty and clearConditionalProperty do light checks on the
 * calling thread and post tasks to app.scheduler(). The worker-thread methods processEvent and
 * storeUserProperty marshal each record into a Parcel, write it to the local store when it fits,
 * and enqueue an upload task. Consent flows through setConsent, which uses `lock` to compare
 * priorities and merge settings, then posts follow-up tasks that carry a sequence number from
 * nextSequence. The `initialized` flag links resetData, checkAppUpgrade and sendAppStart: the full
 * start path in sendAppStart runs only while it is true, and checkAppUpgrade clears it.
 */
package app.sync2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.bundles.BundleUtil;
import app.checks.Preconditions;
import app.core3.Gate;
import app.core3.OcLocator;
import app.core3.Readiness;
import app.core3.RemoteReporter;
import app.core3.ReportUtil;
import app.core3.SharedProvider2;
import app.core3.SharedSupplier;
import app.core3.Toggle;
import app.events.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import app.tasks.ServiceCallTask;

import app.ads4.RequestTask;
import app.ads4.ByteArrayStreamSupplier;
import app.ads4.ResetTask;

/**
 * Front end for logging events, user properties and consent settings.
 */
public final class EventManager extends LifecycleGate {
    /**
     * Set to true before the first load attempt in processEvent, so the helper class is tried at
     * most once per instance, even when the class is missing or its setup call fails.
     */
    public boolean dynamiteLoadAttempted;
    /**
     * When non-null, processEvent hands audited, non-exempt events to this object's target instead
     * of storing them. setEventInterceptor sets it, and logEvent and queueEvent read it to decide
     * whether duplicate checking applies.
     */
    public ByteArrayStreamSupplier eventInterceptor;
    /**
     * Removed again by unregisterLifecycleCallbacks. The field keeps its reference after removal.
     */
    public ActivityTracker activityCallbacks;
    /**
     * Copy-on-write, so the loop in processEvent can notify every listener while others are added
     * or removed. Each listener gets its own copy of the event bundle.
     */
    public final CopyOnWriteArraySet<EventListener2> listeners = new CopyOnWriteArraySet<>();
    /**
     * The lock that guards access to the variables `consentSettings` and `consentPriority`.
     */
    public final Object lock = new Object();
    /**
     * Starts true. sendAppStart runs its full start path only while this is true, checkAppUpgrade
     * sets it to false, and resetData sets it to the negation of app.isEnabled().
     */
    public boolean initialized = true;
    /**
     * Passed to ParcelCodec.reportError whenever an event name, a property name or a property
     * value fails validation.
     */
    public final ErrorReporter reporter = new ErrorReporter(this);
    /**
     * Cleared by setConsent when accepted settings differ from the previous ones.
     * getCurrentScreenName reads it as a String.
     */
    public final AtomicReference currentScreen = new AtomicReference<>();
    /**
     * Current consent settings.
     */
    public ConsentSettings consentSettings = new ConsentSettings(null, null);
    /**
     * Priority of the current consent settings.
     */
    public int consentPriority = 100;
    /**
     * Engine timestamp of the last consent written by setConsentValue. Starting at -1 means a
     * first call with any timestamp of 0 or more passes the staleness test.
     */
    public long lastSetTimestamp = -1L;
    /**
     * Priority of the consent last written to preferences by setConsentValue. Together with
     * lastSetTimestamp it decides whether a later write is skipped.
     */
    public int storedPriority = 100;
    /**
     * getAndIncrement in setConsent hands each accepted consent change a distinct number, 0, 1, 2
     * and so on, in acceptance order.
     */
    public final AtomicLong nextSequence = new AtomicLong(0L);
    public final ClockHelper clock;

    /**
     * The AppContext goes to LifecycleGate, and every method here reaches preferences, config,
     * logger, scheduler and uploader through the inherited `app`.
     */
    public EventManager(AppContext app) {
        super(app);
        clock = new ClockHelper(app);
    }

    /**
     * Stores the consent settings in preferences if their priority allows it and notifies the
     * upload service.
     */
    public static void setConsentValue(EventManager manager, ConsentSettings consentSettings, int priority, long engineSettingsTimestamp, boolean resetStore, boolean fetchInstanceId) {
        // Both guards run before any preference or uploader access.
        manager.checkOnWorkerThread();
        manager.checkOpen();
        // A write is skipped only when its timestamp is not newer and the stored priority number
        // is not greater. Example: with lastSetTimestamp 500 and storedPriority 20, a call with
        // timestamp 400 and priority 30 is skipped (20 <= 30). The same call with priority 10 goes
        // on, because 20 <= 10 is false.
        if (engineSettingsTimestamp <= manager.lastSetTimestamp
                && manager.storedPriority <= priority) {
            manager.app.logger().info.logValue(consentSettings,
                    DebugLog.decodeString(""));
            return;
        }
        AppPrefs appPrefs = manager.app.prefs();
        appPrefs.checkOnWorkerThread();
        // When the preferences refuse this priority, nothing is written, both fields keep their
        // old values, and the call ends at the info log below.
        if (appPrefs.canStoreConsent(priority)) {
            // The serialized settings and their priority are written in one editor. apply()
            // commits asynchronously, while the in-memory fields are updated right away.
            SharedPreferences.Editor editor = appPrefs.sharedPreferences().edit();
            editor.putString(DebugLog.decodeString(""), consentSettings.serialize());
            editor.putInt(DebugLog.decodeString(""), priority);
            editor.apply();
            // These fields are updated only after a write, so the staleness test above always
            // compares against what was last written.
            manager.lastSetTimestamp = engineSettingsTimestamp;
            manager.storedPriority = priority;
            BatchUploader uploader = manager.app.uploader();
            uploader.checkOnWorkerThread();
            uploader.checkOpen();
            // The reset runs before the request is built, so the request and the optional
            // RequestTask follow the reset.
            if (resetStore) {
                uploader.app.localStore().reset();
            }
            // A RequestTask is queued only when the uploader reports it can send. Otherwise the
            // new consent is written to preferences alone.
            if (uploader.canSend()) {
                UploadRequest uploadRequest = uploader.buildRequest(false);
                uploader.enqueue(new RequestTask(uploader, uploadRequest, 3));
            }
            if (fetchInstanceId) {
                // The identifier fetch gets a fresh AtomicReference, which this method does not
                // read afterwards.
                manager.app.uploader().fetchId(new AtomicReference<>());
            }
            return;
        }
        manager.app.logger().info.logValue(priority, DebugLog.decodeString(""));
    }

    /**
     * Refreshes the identity when a storage consent was revoked or the settings changed.
     */
    public static void checkConsentChange(EventManager manager, ConsentSettings previous, ConsentSettings current) {
        // Only these two storage types count toward a revocation.
        ConsentType[] types = {
                ConsentType.ANALYTICS_STORAGE,
                ConsentType.AD_STORAGE
        };
        boolean revoked = false;
        // A type counts as revoked when it was granted before and is not granted now. The loop
        // stops at the first such type. Example: analytics storage going from granted to denied
        // sets revoked at once.
        for (ConsentType type : types) {
            if (!current.isGranted(type) && previous.isGranted(type)) {
                revoked = true;
                break;
            }
        }
        // differsFrom covers changes in either direction over the same two types, so a new grant
        // also triggers the refresh even though it is not a revocation.
        boolean changed = previous.differsFrom(current, ConsentType.ANALYTICS_STORAGE,
                ConsentType.AD_STORAGE);
        // The identity is refreshed only when at least one of the two tests fired. Otherwise the
        // call has no effect.
        if (!revoked && !changed) {
            return;
        }
        manager.app.identity().refresh();
    }

    /**
     * Sets a fixed user property to the given value.
     *
     * @param value The new value or {@code null} to remove it.
     */
    public final void setPresetUserProperty(String value) {
        // Origin and name are fixed. Passing setEngagementTime as true makes setUserProperty
        // validate the name through checkPropertyName, not through the inline rules.
        String origin = DebugLog.decodeString("");
        String name = DebugLog.decodeString("");
        setUserProperty(origin, name, value, true, System.currentTimeMillis());
    }

    /**
     * Clears stored session and campaign data; if wipeAttr is true, the local store is reset too.
     */
    public final void resetData(final long timestamp, final boolean wipeAttr) {
        // Runs on the worker thread. Every step below changes shared preference and session state
        // without further locking.
        checkOnWorkerThread();
        checkOpen();
        app.logger().debug.log(DebugLog.decodeString(""));

        AppEventsHandler sessionManager = app.sessionManager();
        sessionManager.checkOnWorkerThread();
        EngagementTracker engagement = sessionManager.engagement;
        // The engagement timer is cancelled and both times are zeroed, so the next engagement
        // measurement in processEvent counts from a zero lastTime.
        engagement.timer.cancel();
        engagement.startTime = 0L;
        engagement.lastTime = 0L;
        ReportUtil.ensureLoaded();

        // The identity refresh runs only while the refresh-on-reset flag is on.
        if (app.config.isEnabled(null, Flags.REFRESH_ON_RESET)) {
            app.identity()
                    .refresh();
        }

        // Read before any preference changes. The value is used for markFirstOpen and for the
        // final `initialized` assignment.
        boolean isSet = app.isEnabled();
        AppPrefs prefs = app.prefs();
        // The caller's timestamp is recorded as the reset time, whatever the flags below decide.
        prefs.resetTime
                .set(timestamp);

        // The stored user id is cleared only when it holds a non-empty value.
        if (!TextUtils.isEmpty(prefs.app.prefs().storedId.get())) {
            prefs.storedId.set(null);
        }

        SharedProvider2 provider = SharedProvider2.INSTANCE;
        ((Toggle) provider.supplier.get()).enabled();

        Config config = prefs.app.config;
        Flag sessionFlag = Flags.SESSION_TRACKING;

        // A zero session timestamp makes the session-expiry test in processEvent fail its `> 0`
        // check until a new value is stored.
        if (config.isEnabled(null, sessionFlag)) {
            prefs.sessionTimestamp
                    .set(0L);
        }
        // The first-open marker is written only when config is not persistent, and it gets the
        // negation of the enabled state read before the reset.
        if (!prefs.app.config.isPersistent()) {
            prefs.markFirstOpen(!isSet);
        }

        // Pending referrer, referrer time and the default parameters that processEvent merges into
        // events are all cleared.
        prefs.pendingReferrer
                .set(null);
        prefs.referrerTime
                .set(0L);
        prefs.defaultParams
                .set(null);

        // The request is built before the local store is reset, then a ResetTask with code 4 is
        // enqueued. Without wipeAttr the uploader and its store are left alone.
        if (wipeAttr) {
            BatchUploader uploader = app.uploader();
            uploader.checkOnWorkerThread();
            uploader.checkOpen();
            UploadRequest uploadRequest = uploader.buildRequest(false);

            uploader.app.localStore()
                    .reset();

            uploader.enqueue(
                    new ResetTask(4, uploader, uploadRequest));
        }

        ((Toggle) provider.supplier.get()).enabled();

        // Sessions restart only under the same session-tracking flag that zeroed sessionTimestamp
        // above.
        if (app.config.isEnabled(null, sessionFlag)) {
            app.sessionManager()
                    .sessions
                    .start();
        }
        // When measurement was enabled, `initialized` becomes false, so a later sendAppStart takes
        // the service-call branch. When it was disabled, `initialized` becomes true.
        initialized = !isSet;
    }

    /**
     * Sets the interceptor that receives events before they are logged. A different interceptor
     * may only replace none.
     */
    public final void setEventInterceptor(ByteArrayStreamSupplier eventInterceptor) {
        checkOnWorkerThread();
        checkOpen();
        // Only a non-null value that differs from the current one is checked. Example: with A set,
        // setting B fails the state check. Setting null or A again always passes, and so does
        // setting B when nothing is set.
        if (eventInterceptor != null && eventInterceptor != this.eventInterceptor) {
            Preconditions.checkState(
                    this.eventInterceptor == null,
                    DebugLog.decodeString(""));
        }
        this.eventInterceptor = eventInterceptor;
    }

    /**
     * Nothing happens unless the application context is an Application and callbacks were
     * registered.
     */
    public final void unregisterLifecycleCallbacks() {
        if (app.context.getApplicationContext() instanceof Application
                && activityCallbacks != null) {
            ((Application) app.context.getApplicationContext())
                    .unregisterActivityLifecycleCallbacks(activityCallbacks);
        }
    }

    /**
     * Logs an event at the given time.
     *
     * @param timestamp time of the event.
     */
    public final void logEvent(final long timestamp, Bundle bundle, String origin, String name) {
        checkOnWorkerThread();
        // Each call passes additionalEventParams as true and a null error origin. Duplicate
        // checking is on only when no interceptor is set or the name is exempt.
        processEvent(origin, name, timestamp, bundle, true,
                eventInterceptor == null || ParcelCodec.isExempt(name), true, null);
    }

    /**
     * Queues an event for logging on the worker thread; one special event name is handled as a
     * screen change instead.
     *
     * @param extras the event parameters
     */
    public final void queueEvent(String callingPackage, String eventName, Bundle extras,
                                 boolean insertIntoDatabase, boolean requireEngine, long timestamp) {

        // A missing calling package becomes a fixed default origin, because processEvent requires
        // a non-empty origin.
        String name = callingPackage == null ? DebugLog.decodeString("") : callingPackage;

        // A null bundle becomes an empty one for both the event path and the screen path.
        extras = extras == null ? new Bundle() : extras;

        String specialEvent = DebugLog.decodeString("");
        // The reference comparison is a shortcut. A null name fails both tests and is queued as an
        // ordinary event.
        if (eventName != specialEvent && (eventName == null || !eventName.equals(specialEvent))) {

            // True when the engine is not required, no interceptor is set, or the name is exempt.
            // It reaches processEvent as checkedDupl.
            boolean skipInterceptor = (!requireEngine || eventInterceptor == null || ParcelCodec.isExempt(
                    eventName));

            // Copy nested bundles so later changes by the caller do not reach the queued event.
            Bundle duplicatedExtras = new Bundle(extras);

            // Only top-level values are inspected. Nested bundles are copied one level deep, so
            // bundles inside copied bundles are still shared.
            for (String key : duplicatedExtras.keySet()) {
                Object object = duplicatedExtras.get(key);

                if (object instanceof Bundle) {
                    duplicatedExtras.putBundle(key, new Bundle((Bundle) object));
                }

                else if (object instanceof Parcelable[]) {
                    // Each Bundle element of the array is replaced by a copy, and elements of
                    // other types stay as they are.
                    Parcelable[] mBundles = (Parcelable[]) object;
                    for (int i = 0; i < mBundles.length; i++) {
                        Parcelable mBundle = mBundles[i];
                        if (mBundle instanceof Bundle) {
                            mBundles[i] = new Bundle((Bundle) mBundle);
                        }
                    }
                }

                else if (object instanceof List) {
                    // Bundle elements of a List are replaced by copies in place, by index.
                    List<Object> arrayList = (List) object;
                    for (int i = 0; i < arrayList.size(); i++) {
                        Object object2 = arrayList.get(i);
                        if (object2 instanceof Bundle) {
                            arrayList.set(i, new Bundle((Bundle) object2));
                        }
                    }
                }
            }
            // The task carries the defaulted origin, the copied extras and the caller's flags.
            // queueEvent returns without waiting for the worker thread.
            LogEventTask logEventTask =
                    new LogEventTask(
                            this,
                            name,
                            eventName,
                            timestamp,
                            duplicatedExtras,
                            requireEngine,
                            skipInterceptor,
                            insertIntoDatabase);
            app.scheduler().post(logEventTask);
            return;
        }
        // Screen changes are handled here and never go through processEvent.
        ScreenTracker tracker = app.screens();
        String callingClass;
        String callingPlugin;
        // Validation and the awaitingManual check run under screenLock. The updates to current,
        // previous and latest happen after the lock is released.
        synchronized (tracker.screenLock) {
            // While tracking is disabled, the screen change is dropped with a warning.
            if (!tracker.trackingEnabled) {
                tracker.app.logger().warn.log(
                        DebugLog.decodeString(""));
                return;
            }
            // The first value is later matched against screenName. When present it must be 1 to
            // 100 characters long. Example: an empty string or a 101-character string is dropped
            // with its length logged, while null is allowed.
            callingClass = extras.getString(DebugLog.decodeString(""));
            if (callingClass != null) {
                if (callingClass.length() <= 0) {
                    tracker.app.logger().warn.logValue(callingClass.length(), DebugLog.decodeString(""));
                    return;
                } else if (callingClass.length() > 100) {
                    tracker.app.logger().warn.logValue(callingClass.length(), DebugLog.decodeString(""));
                    return;
                }
            }
            // The second value, matched against screenClass, follows the same 1 to 100 character
            // rule.
            callingPlugin = extras.getString(DebugLog.decodeString(""));
            if (callingPlugin != null) {
                if (callingPlugin.length() <= 0) {
                    tracker.app.logger().warn.logValue(callingPlugin.length(), DebugLog.decodeString(""));
                    return;
                } else if (callingPlugin.length() > 100) {
                    tracker.app.logger().warn.logValue(callingPlugin.length(), DebugLog.decodeString(""));
                    return;
                }
            }
            // A missing class is taken from the current activity through classNameOf, or from a
            // fixed default when no activity is tracked.
            if (callingPlugin == null) {
                Activity activity = tracker.currentActivity;
                if (activity != null) {
                    Class<? extends Activity> activityClass = activity.getClass();
                    DebugLog.decodeString("");
                    callingPlugin = tracker.classNameOf(activityClass);
                } else {
                    callingPlugin = DebugLog.decodeString("");
                }
            }
            UserAttribute current = tracker.current;
            // awaitingManual is cleared on the first check, even when the screen differs. Only a
            // repeat of both the current class and name is dropped.
            if (tracker.awaitingManual && current != null) {
                tracker.awaitingManual = false;

                boolean samePlugin = Intrinsics.equal(current.screenClass, callingPlugin);
                boolean sameClass = Intrinsics.equal(current.screenName, callingClass);
                if (samePlugin && sameClass) {
                    tracker.app.logger().warn.log(DebugLog.decodeString(""));
                    return;
                }
            }
        }
        // Null values are swapped for defaults only in the log line. The new UserAttribute keeps
        // the raw values.
        String loggedClass = callingClass == null ? DebugLog.decodeString("") : callingClass;
        String loggedPlugin = callingPlugin == null ? DebugLog.decodeString("") : callingPlugin;
        tracker.app.logger().verbose.logValues(loggedClass, DebugLog.decodeString(""), loggedPlugin);
        UserAttribute previous;
        // When no screen is current, the older previous screen is carried forward, so previous is
        // lost only when something replaces it.
        if (tracker.current == null) {
            previous = tracker.previous;
        } else {
            previous = tracker.current;
        }
        // Each screen gets a fresh id from utils().nextId(), the true flag and the caller's
        // timestamp.
        UserAttribute next =
                new UserAttribute(
                        callingClass,
                        callingPlugin,
                        tracker.app.utils()
                                .nextId(),
                        true,
                        timestamp);
        // current and latest both point to the new screen. previous keeps the screen it replaced.
        tracker.current = next;
        tracker.previous = previous;
        tracker.latest = next;

        // elapsedRealtime is monotonic, so the time handed to the task does not move with
        // wall-clock changes.
        long timeMs = SystemClock.elapsedRealtime();

        // The task gets the caller's extras bundle itself. Only the event path above makes copies.
        tracker.app.scheduler().post(new ScreenChangeTask(tracker, extras, next, previous, timeMs));
    }

    /**
     * Starts the upload service and logs an event when the stored OS version differs from the
     * current one.
     */
    public final void checkAppUpgrade() {
        checkOnWorkerThread();
        checkOpen();
        // Does nothing while the app is inactive, and in that case `initialized` stays unchanged.
        if (!app.isActive()) {
            return;
        }
        // ConfigCheckTask is posted only when the deferred-check flag is on and the config boolean
        // is true. A missing boolean counts as false.
        if (app.config
                .isEnabled(null, Flags.DEFERRED_CHECK)) {
            Config config = app.config;
            Boolean flag = config.getBoolean(DebugLog.decodeString(""));
            if (flag != null && flag) {
                app.logger().debug.log(DebugLog.decodeString(""));

                app.scheduler().post(new ConfigCheckTask(this));
            }
        }
        BatchUploader uploader = app.uploader();
        uploader.checkOnWorkerThread();
        uploader.checkOpen();
        // An empty record of kind 3 is written to the local store before ServiceResetTask is
        // enqueued with the request.
        UploadRequest uploadRequest = uploader.buildRequest(true);
        uploader.app.localStore().write(3, new byte[0]);
        uploader.enqueue(
                new ServiceResetTask(uploader, uploadRequest, 1));
        // After this, sendAppStart no longer runs its full start path until resetData sets the
        // flag back to true.
        initialized = false;

        AppPrefs prefs = app.prefs();
        prefs.checkOnWorkerThread();
        // The old stored OS release is read before it is overwritten, so the comparison below uses
        // the previous value.
        String string = prefs.sharedPreferences().getString(DebugLog.decodeString(""), null);
        prefs.app.environment().prepare();
        String release = Build.VERSION.RELEASE;
        // The current release is stored only when it is non-empty and differs from the stored one.
        if (!TextUtils.isEmpty(release) && !release.equals(string)) {
            SharedPreferences.Editor editor =
                    prefs.sharedPreferences()
                            .edit();
            editor.putString(
                    DebugLog.decodeString(""),
                    release);
            editor.apply();
        }
        // An event is logged only when a release was stored before and it differs. Example: stored
        // A and current B store B and log an event carrying A. A first run with nothing stored
        // only stores B.
        if (!TextUtils.isEmpty(string)) {
            app.environment().prepare();
            if (!string.equals(release)) {
                Bundle bundle = new Bundle();
                bundle.putString(DebugLog.decodeString(""), string);
                logEventNow(DebugLog.decodeString(""), bundle,
                        DebugLog.decodeString(""));
            }
        }
    }

    /**
     * Posts the removal of a conditional user property; the event name and its parameters are
     * only added when the event name is given.
     */
    public final void clearConditionalProperty(String name, Bundle eventParams, String eventName) {
        // The removal time is taken on the calling thread before validation, so it marks the call,
        // not the moment the task runs.
        long currentTimeMillis = System.currentTimeMillis();
        // The property name must be non-empty. Event parameters are attached only together with an
        // event name, and they may be null.
        Preconditions.checkNotEmpty(name);
        Bundle property = new Bundle();
        property.putString(DebugLog.decodeString(""), name);
        property.putLong(DebugLog.decodeString(""), currentTimeMillis);
        if (eventName != null) {
            property.putString(DebugLog.decodeString(""), eventName);
            property.putBundle(DebugLog.decodeString(""), eventParams);
        }
        // The bundle is posted to the worker thread, and this method returns at once.
        app.scheduler().post(new ClearConditionalTask(this, property));
    }

    public final void logEventNow(String origin, Bundle extras, String name) {
        checkOnWorkerThread();

        long wallClockSysTime = System.currentTimeMillis();
        // Arguments are reordered into logEvent's order, with the wall clock as the timestamp.
        logEvent(wallClockSysTime, extras, origin, name);
    }

    public final void processEvent(String organic, String event, long eventUTCTimeMs,
                                   Bundle eventParams, boolean requireBackgroundAudits,
                                   boolean checkedDupl, boolean additionalEventParams,
                                   String errorOrigin) {
        // The origin must be non-empty and the parameters non-null. The event name may be null,
        // which the length fallbacks below handle.
        Preconditions.checkNotEmpty(organic);
        Preconditions.checkNotNull(eventParams);
        checkOnWorkerThread();
        checkOpen();

        // Disabled measurement drops the event before the allow-list, the interceptor or the store
        // is consulted.
        if (!app.isEnabled()) {
            app.logger().debug.log(DebugLog.decodeString(""));
            return;
        }

        // A null allow-list means every event is allowed. A non-null list drops every event not in
        // it.
        List allowedEvents = app.identity().allowedEvents;
        if (allowedEvents != null && !allowedEvents.contains(event)) {
            app.logger().debug
                    .logValues(
                            event,
                            DebugLog.decodeString(""),
                            organic);
            return;
        }

        // Loads an optional helper class once and initializes it with the context.
        if (!dynamiteLoadAttempted) {
            dynamiteLoadAttempted = true;
            try {
                Class<?> helperClass;
                // Outside the service, the class is loaded with initialization through the app
                // context's class loader. Inside it, the default loader is used.
                if (!app.isServiceSide) {
                    helperClass = Class.forName(
                            DebugLog.decodeString(""),
                            true,
                            app.context.getClassLoader());
                } else {
                    helperClass = Class.forName(
                            DebugLog.decodeString(""));
                }
                try {
                    // A static method that takes a Context is invoked with the app context. Any
                    // failure is logged and event processing continues.
                    helperClass.getDeclaredMethod(DebugLog.decodeString(""), Context.class)
                            .invoke(null, app.context);
                } catch (Exception e) {
                    app.logger().error
                            .logValue(e, DebugLog.decodeString(""));
                }
            } catch (ClassNotFoundException e) {
                app.logger().info
                        .log(DebugLog.decodeString(""));
            }
        }

        // One event carrying one parameter is mirrored into a fixed user property at the current
        // time, before the event name is validated.
        if (DebugLog.decodeString("").equals(event)
                && eventParams.containsKey(DebugLog.decodeString(""))) {
            String propertyOrigin = DebugLog.decodeString("");
            String propertyName = DebugLog.decodeString("");
            String propertyValue = eventParams
                    .getString(DebugLog.decodeString(""));
            long now = System.currentTimeMillis();
            storeUserProperty(now, propertyValue, propertyOrigin, propertyName);
        }

        // Stored default parameters are merged only into audited events, and not into the first
        // entry of SKIPPED_EVENTS.
        if (requireBackgroundAudits) {
            String skippedEvent = ParcelCodec.SKIPPED_EVENTS[0];
            if (!skippedEvent.equals(event)) {
                app.utils().mergeDefaults(eventParams,
                        app.prefs().defaultParams.get());
            }
        }

        // The inline name check runs only when additionalEventParams is false, so calls from
        // logEvent skip it.
        if (!additionalEventParams && !DebugLog.decodeString("").equals(event)) {
            ParcelCodec utils = app.utils();

            int nameError;
            if (utils.isPresent(
                    DebugLog.decodeString(""), event)) {
                if (!utils.isAllowedName(
                        DebugLog.decodeString(""),
                        NameRule.RESERVED_NAMES,
                        NameRule.ALLOWED_NAMES, event)) {
                    // A name that is present but not allowed gets 13. A missing name or one longer
                    // than 40 gets 2. Example: a 41-character name is reported with code 2, its
                    // first 40 characters and length 41, and the event is dropped.
                    nameError = 13;
                } else if (utils.fitsLength(
                        40,
                        DebugLog.decodeString(""),
                        event)) {
                    nameError = 0;
                } else {
                    nameError = 2;
                }
            } else {
                nameError = 2;
            }

            if (nameError != 0) {
                app.logger().userError.logValue(
                        app.names
                                .eventName(event),
                        DebugLog.decodeString(""));
                String truncated = ParcelCodec.truncate(40, event, true);
                int length;
                if (event != null) {
                    length = event.length();
                } else {
                    length = 0;
                }

                ParcelCodec.reportError(
                        reporter,
                        null,
                        nameError,
                        DebugLog.decodeString(""),
                        truncated, length);

                return;
            }
        }

        ((Gate) SharedSupplier.INSTANCE.supplier.get()).isOpen();

        if (app.config
                .isEnabled(null, Flags.MANUAL_SCREEN)) {
            // The current screen, if any, is marked manual when the parameters lack a fixed key.
            // Screen parameters are then added, with the third argument true only for audited
            // events that also took the name check.
            UserAttribute screen = app.screens()
                    .getScreen(false);

            if (screen != null && !eventParams
                    .containsKey(DebugLog.decodeString(""))) {
                screen.manual = true;
            }

            ParcelCodec.addScreenParams(screen,
                    eventParams, requireBackgroundAudits && !additionalEventParams);
        }

        else {
            UserAttribute screen = app.screens()
                    .getScreen(false);
            if (screen != null && !eventParams
                    .containsKey(DebugLog.decodeString(""))) {
                screen.manual = true;
            }
            ParcelCodec.addScreenParams(screen,
                    eventParams, requireBackgroundAudits && !additionalEventParams);
        }

        // True when the origin is one fixed value. Such events skip the interceptor, and listeners
        // are not notified about them.
        boolean samplingDue = DebugLog.decodeString("").equals(organic);

        boolean exempt = ParcelCodec.isExempt(event);

        // Audited, non-exempt events from other origins go to the interceptor and end here, so
        // they are never written to the local store.
        boolean intercept = requireBackgroundAudits && eventInterceptor != null && !exempt;
        if (intercept) {
            if (!samplingDue) {
                app.logger().debug
                        .logValues(
                                app.names
                                        .eventName(event),
                                DebugLog.decodeString(""),
                                app.names
                                        .params(eventParams));

                Preconditions.checkNotNull(eventInterceptor);
                ByteArrayStreamSupplier interceptor = eventInterceptor;
                try {
                    ((RemoteReporter) interceptor.target).interceptEvent(eventUTCTimeMs, eventParams, organic, event);
                } catch (RemoteException e) {
                    AppContext serviceApp = ((AppMeasurementDynamiteService) interceptor.service).nlLVWt;
                    if (serviceApp != null) {
                        serviceApp.logger()
                                .error
                                .logValue(
                                        e,
                                        DebugLog.decodeString(""));
                    }
                }
                return;
            }
            // Events from the fixed origin fall through to normal storage with listener
            // notification kept off.
            samplingDue = true;
        }

        // The interceptor step comes before this test, so intercepted events are forwarded even
        // while the app is inactive.
        if (!app.isActive()) {
            return;
        }

        // checkEventName codes go to reportError with the caller's errorOrigin, unlike the inline
        // check above, which passes null.
        int eventNameError = app.utils().checkEventName(event);
        if (eventNameError != 0) {
            app.logger().userError.logValue(
                    app.names.eventName(event), DebugLog.decodeString(""));
            String truncated = ParcelCodec.truncate(40, event, true);
            int length;

            if (event != null) {
                length = event.length();
            } else {
                length = 0;
            }
            ParcelCodec.reportError(reporter,
                    errorOrigin, eventNameError, DebugLog.decodeString(""), truncated,
                    length);
            return;
        }

        // These four fixed parameter names go to sanitizeParams as the list that is kept.
        List<String> keptParams = Collections.unmodifiableList(Arrays.asList(new String[]{
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString("")
        }));

        Bundle sanitized = app.utils().sanitizeParams(event,
                eventParams, keptParams, additionalEventParams);
        Preconditions.checkNotNull(sanitized);

        // While a screen is current, one fixed event gets the time since the last engagement mark,
        // and the mark moves to now. Example: lastTime 10000 and now 12500 add 2500, while an
        // elapsed time of 0 or less adds nothing.
        if (app.screens()
                .getScreen(false) != null
                && DebugLog.decodeString("")
                .equals(event)) {
            EngagementTracker engagement = app.sessionManager().engagement;

            long elapsedRealtime = SystemClock.elapsedRealtime();

            long elapsed = elapsedRealtime - engagement.lastTime;
            engagement.lastTime = elapsedRealtime;
            if (elapsed > 0L) {
                app.utils().addEngagementTime(sanitized, elapsed);
            }
        }

        ((Readiness) OcLocator.INSTANCE.supplier.get()).ready();

        if (app.config.isEnabled(null, Flags.USER_ID_EVENTS)) {
            // For one event name from any origin except a fixed one, the id parameter is trimmed,
            // and blank or whitespace-only values count as null. Example: "  abc " becomes "abc".
            // If that equals the stored id, the whole event is dropped. Otherwise the stored id is
            // replaced.
            if (!DebugLog.decodeString("").equals(organic) && DebugLog.decodeString("").equals(event)) {
                CacheSettings cache = app.utils();
                String idValue = sanitized.getString(DebugLog.decodeString(""));
                if (idValue == null || idValue.trim().isEmpty()) {
                    idValue = null;
                } else {
                    idValue = idValue.trim();
                }

                String storedId = cache.app.prefs().storedId.get();

                if (idValue == storedId || (idValue != null && idValue.equals(storedId))) {
                    cache.app.logger().debug.log(
                            DebugLog.decodeString(""));
                    return;
                }
                cache.app.prefs().storedId.set(idValue);
            }

            else if (DebugLog.decodeString("").equals(event)) {
                String storedId = app.utils().app.prefs().storedId.get();
                if (!TextUtils.isEmpty(storedId)) {
                    sanitized.putString(DebugLog.decodeString(""), storedId);
                }
            }
        }

        // The list holds only the sanitized bundle, which the loop below sends under the original
        // event name.
        List<Bundle> events = new ArrayList<>();
        events.add(sanitized);

        // When a stored session has expired at this event's time and sessions are enabled, three
        // fixed user properties are cleared with null values before the event is stored.
        if (app.prefs().sessionTimestamp.get() > 0L
                && app.prefs()
                .isSessionExpired(eventUTCTimeMs)
                && app.prefs().sessionEnabled
                .value()) {
            app.logger().verbose.log(
                    DebugLog.decodeString(""));

            String firstOrigin = DebugLog.decodeString("");
            String firstName = DebugLog.decodeString("");
            storeUserProperty(System.currentTimeMillis(), null, firstOrigin, firstName);
            String secondOrigin = DebugLog.decodeString("");
            String secondName = DebugLog.decodeString("");
            storeUserProperty(System.currentTimeMillis(), null, secondOrigin, secondName);
            String thirdOrigin = DebugLog.decodeString("");
            String thirdName = DebugLog.decodeString("");
            storeUserProperty(System.currentTimeMillis(), null, thirdOrigin, thirdName);
        }

        // A fixed long parameter equal to 1 restarts sessions at the event's time.
        if (sanitized.getLong(DebugLog.decodeString(""), 0L) == 1L) {
            app.logger().verbose
                    .log(DebugLog.decodeString(""));

            app.sessionManager()
                    .sessions.restart(
                    eventUTCTimeMs, true);
        }

        // Store nested bundles as parcelable arrays.
        List<String> keys = new ArrayList<>(sanitized.keySet());
        // Sorting makes the conversion order independent of the bundle's own key order.
        Collections.sort(keys);
        int keyCount = keys.size();
        for (int i = 0; i < keyCount; i++) {
            String name = keys.get(i);
            if (name != null) {
                app.utils();

                Bundle[] bundles;
                Object value = sanitized.get(name);
                // A single Bundle becomes a one-element array, a Parcelable array is copied into a
                // Bundle array, and an ArrayList is turned into an array. Other values stay as
                // they are.
                if (value instanceof Bundle) {
                    bundles = new Bundle[]{(Bundle) value};
                } else if (value instanceof Parcelable[]) {
                    Parcelable[] parcelables = (Parcelable[]) value;
                    bundles = Arrays.copyOf(parcelables, parcelables.length, Bundle[].class);
                } else if (value instanceof ArrayList) {
                    ArrayList list = (ArrayList) value;
                    bundles = (Bundle[]) list.toArray(new Bundle[list.size()]);
                } else {
                    bundles = null;
                }

                if (bundles != null) {
                    sanitized.putParcelableArray(name, bundles);
                }
            }
        }

        for (int i = 0; i < events.size(); i++) {
            Bundle eventBundle = events.get(i);
            // The first bundle uses the caller's event name, and any later one would use a fixed
            // name.
            String eventName = i != 0 ? DebugLog.decodeString("") : event;

            // The origin is written into each bundle before the optional copy, so copies carry it
            // too.
            eventBundle.putString(DebugLog.decodeString(""),
                    organic);

            if (checkedDupl) {
                eventBundle = app.utils()
                        .copyParams(eventBundle);
            }
            ClientEvent5 clientEvent =
                    new ClientEvent5(eventName, new EventBundle(eventBundle), organic,
                            eventUTCTimeMs);
            BatchUploader uploader = app.uploader();
            uploader.checkOnWorkerThread();
            uploader.checkOpen();
            LocalStore store = uploader.app.localStore();
            // The Parcel is recycled right after marshalling, so only the byte array is used
            // below.
            Parcel parcel = Parcel.obtain();
            ClientEventParceler.writeEvent(clientEvent, parcel, 0);
            byte[] bytes = parcel.marshall();
            parcel.recycle();
            boolean stored;
            // Oversized events are not written to the local store.
            if (bytes.length > 131072) {
                store.app.logger().storageError
                        .log(DebugLog.decodeString(""));
                stored = false;
            } else {
                // Events are written as record kind 0, while properties use kind 1.
                stored = store.write(0, bytes);
            }

            UploadRequest uploadRequest = uploader.buildRequest(true);

            uploader.enqueue(
                    new SendEventTask(uploader, uploadRequest, stored, clientEvent));

            // Each listener gets its own copy of the bundle and the caller's event name.
            if (!samplingDue) {
                for (EventListener2 listener : listeners) {
                    listener.onEvent(eventUTCTimeMs, new Bundle(eventBundle), organic,
                            event);
                }
            }
        }

        // The engagement record is taken after the event is enqueued, and only for the fixed event
        // while a screen is current.
        if (app.screens()
                .getScreen(false) != null
                && DebugLog.decodeString("")
                .equals(event)) {
            AppEventsHandler sessionManager = app.sessionManager();

            long timeMs = SystemClock.elapsedRealtime();
            sessionManager.engagement.record(timeMs, true, true);
        }
    }

    /**
     * Applies the stored setting as a user property, then starts the app or the upload service.
     */
    public final void sendAppStart() {
        checkOnWorkerThread();

        // The saved setting is mirrored into a user property: one fixed value clears the property,
        // and any other value stores 1 or 0.
        String setting = app.prefs()
                .savedSetting.get();
        if (setting != null) {
            if (DebugLog.decodeString("")
                    .equals(setting)) {
                String propertyOrigin = DebugLog.decodeString("");
                String propertyName = DebugLog.decodeString("");

                long now = System.currentTimeMillis();

                storeUserProperty(now, null, propertyOrigin, propertyName);
            } else {
                long flag = DebugLog.decodeString("")
                        .equals(setting) ? 1L : 0L;
                String propertyOrigin = DebugLog.decodeString("");
                String propertyName = DebugLog.decodeString("");
                Long value = flag;

                long now = System.currentTimeMillis();

                storeUserProperty(now, value, propertyOrigin, propertyName);
            }
        }

        // The full start path needs both measurement enabled and `initialized`. Example: the first
        // call runs checkAppUpgrade, which clears `initialized`, so a second call goes to the
        // ServiceCallTask branch.
        if (app
                .isEnabled()) {
            if (initialized) {
                app.logger().debug.log(
                        DebugLog.decodeString(""));
                checkAppUpgrade();

                ((Toggle) SharedProvider2.INSTANCE.supplier
                        .get()).enabled();
                if (app.config
                        .isEnabled(null, Flags.SESSION_TRACKING)) {
                    app.sessionManager()
                            .sessions.start();
                }

                // Returning here means the ServiceCallTask below is not enqueued on the full start
                // path.
                app.scheduler().post(new PostStartTask(this));
                return;
            }
        }
        app.logger().debug.log(
                DebugLog.decodeString(""));

        BatchUploader uploader = app.uploader();
        uploader.checkOnWorkerThread();
        uploader.checkOpen();
        UploadRequest uploadRequest = uploader.buildRequest(true);

        uploader.enqueue(
                new ServiceCallTask(uploader,
                        uploadRequest, 1));
    }

    /**
     * Sets the consent settings if their priority is not lower than the current one and
     * schedules the follow-up work.
     *
     * @param newConsentSettings consent states that shall be set
     * @param newPriority        priority of the new consent states
     */
    public final void setConsent(ConsentSettings newConsentSettings, int newPriority, long timestampMillis) {
        ConsentSettings settings = newConsentSettings;
        checkOpen();
        // Apart from priority -10, settings with neither storage state are rejected with a
        // warning.
        if (newPriority != -10
                && newConsentSettings.states.get(ConsentType.AD_STORAGE)
                == null
                && newConsentSettings.states.get(ConsentType.ANALYTICS_STORAGE) == null) {
            app.logger().warn.log(
                    DebugLog.decodeString(""));
            return;
        }
        ConsentSettings previousConsent;
        boolean accepted;
        boolean changed;
        boolean analyticsGranted;
        // Reading, comparing and replacing the settings and their priority happen as one step
        // under `lock`.
        synchronized (lock) {
            previousConsent = consentSettings;
            int oldPriority = consentPriority;
            // A new priority number equal to or below the current one wins. Example: with current
            // 100, priority 30 is accepted, and a later 40 is then rejected.
            if (newPriority <= oldPriority) {
                // The change test covers only the types present in the new settings, so types they
                // leave out never count as changed.
                changed = newConsentSettings
                        .differsFrom(previousConsent, (ConsentType[]) newConsentSettings
                                .states.keySet().toArray(new ConsentType[0]));
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                // True only when analytics storage goes from not granted to granted.
                analyticsGranted = newConsentSettings.isGranted(analyticsStorage)
                        && !consentSettings.isGranted(analyticsStorage);
                // The stored value is the new settings merged with the current ones.
                settings = newConsentSettings.merge(consentSettings);
                consentSettings = settings;
                consentPriority = newPriority;
                accepted = true;
            } else {
                accepted = false;
                changed = false;
                analyticsGranted = false;
            }
        }
        if (!accepted) {
            app.logger().info.logValue(settings, DebugLog.decodeString(""));
            return;
        }
        // The sequence number is taken only for accepted changes, outside the lock.
        long sequenceNumber = nextSequence.getAndIncrement();
        // Changed settings clear the current screen and post ConsentUpdateTask urgently, together
        // with the caller's timestamp.
        if (changed) {
            currentScreen.set(null);
            app
                    .scheduler()
                    .postUrgent(new ConsentUpdateTask(this, settings,
                            timestampMillis, newPriority, sequenceNumber, analyticsGranted, previousConsent));
            return;
        }
        ConsentApplyTask applyTask =
                new ConsentApplyTask(this, settings,
                        newPriority, sequenceNumber, analyticsGranted, previousConsent);

        // Unchanged settings go to ConsentApplyTask, which is posted urgently for priorities 30
        // and -10 and normally for all others.
        if (newPriority == 30 || newPriority == -10) {
            app
                    .scheduler()
                    .postUrgent(applyTask);
        } else {
            app
                    .scheduler().post(
                    applyTask);
        }
    }

    /**
     * Validates a user property name and value and posts the property for storage.
     */
    public final void setUserProperty(String origin, String name, Object value, boolean setEngagementTime, long timestampMillis) {

        int nameError;
        // A null origin becomes a fixed default before the property is posted.
        origin = (origin == null) ? DebugLog.decodeString("") : origin;

        // With setEngagementTime set, the name goes through checkPropertyName. Otherwise the
        // inline rules apply: a missing name gets 6, a reserved name gets 15, and a name over 24
        // characters gets 6.
        if (setEngagementTime) {
            nameError = app.utils()
                    .checkPropertyName(name);
        } else {
            ParcelCodec utils = app.utils();
            if (utils.isPresent(
                    DebugLog.decodeString(""), name)) {

                if (!utils.isAllowedName(
                        DebugLog.decodeString(""),
                        PropertyRule.RESERVED_NAMES,
                        null,
                        name)) {
                    nameError = 15;

                } else if (!utils
                        .fitsLength(
                                24, DebugLog.decodeString(""),
                                name)) {
                    nameError = 6;
                }
                else {
                    nameError = 0;
                }
            }

            else {
                nameError = 6;
            }

        }

        // The name is reported truncated to 24 characters, together with its full length, or 0
        // when it is null.
        if (nameError != 0) {
            String truncated = ParcelCodec.truncate(
                    24, name, true);
            int length = name != null ? name.length() : 0;
            ParcelCodec.reportError(reporter, null, nameError, DebugLog.decodeString(""), truncated, length);
            return;
        }

        // A non-null value must pass checkPropertyValue. The reported length is the text length
        // for character sequences and 0 for other types.
        if (value != null) {
            int valueError = app.utils().checkPropertyValue(value, name);
            if (valueError != 0) {
                String truncated = ParcelCodec.truncate(24, name, true);

                int length = value instanceof String || value instanceof
                        CharSequence ? value.toString().length() : 0;

                ParcelCodec.reportError(reporter, null, valueError, DebugLog.decodeString(""), truncated, length);
                return;
            }
            Object normalized = app.utils()
                    .normalizeValue(value, name);

            // A value that normalizes to null is dropped without a report.
            if (normalized != null) {
                app.scheduler().post(new DeferredCallTask(this, origin, name,
                        normalized, timestampMillis));
            }
            return;
        }

        // A null value posts a removal with the same origin, name and timestamp.
        app.scheduler().post(new DeferredCallTask(this, origin, name, null,
                timestampMillis));
    }

    /**
     * Validates a conditional user property and posts it for registration.
     */
    public final void setConditionalUserProperty(Bundle conditionalUserProperty, long timestampMillis) {
        Preconditions.checkNotNull(conditionalUserProperty);
        // Working on a copy leaves the caller's bundle unchanged by the removal and the defaults
        // below.
        Bundle property = new Bundle(conditionalUserProperty);

        // A non-empty value under one key is logged as an error, and that key is then removed.
        if (!TextUtils.isEmpty(property.getString(DebugLog.decodeString("")))) {
            app.logger().error.log(
                    DebugLog.decodeString(""));
        }

        property.remove(DebugLog.decodeString(""));

        // Each expected key goes through putDefault with its expected type and a default of null
        // or zero.
        BundleUtil.putDefault(property, DebugLog.decodeString(""), String.class, null);
        BundleUtil.putDefault(property, DebugLog.decodeString(""), String.class, null);
        BundleUtil.putDefault(property, DebugLog.decodeString(""), String.class, null);
        BundleUtil.putDefault(property, DebugLog.decodeString(""), Object.class, null);
        BundleUtil.putDefault(property, DebugLog.decodeString(""), String.class, null);
        Long zero = 0L;
        BundleUtil.putDefault(property, DebugLog.decodeString(""), Long.class, zero);
        BundleUtil.putDefault(property, DebugLog.decodeString(""), String.class, null);
        BundleUtil.putDefault(property, DebugLog.decodeString(""), Bundle.class, null);
        BundleUtil.putDefault(property, DebugLog.decodeString(""), String.class, null);
        BundleUtil.putDefault(property, DebugLog.decodeString(""), Bundle.class, null);
        BundleUtil.putDefault(property, DebugLog.decodeString(""), Long.class, zero);
        BundleUtil.putDefault(property, DebugLog.decodeString(""), String.class, null);
        BundleUtil.putDefault(property, DebugLog.decodeString(""), Bundle.class, null);

        // Two strings must be non-empty and one value non-null, after the defaults are filled in.
        Preconditions.checkNotEmpty(property.getString(DebugLog.decodeString("")));
        Preconditions.checkNotEmpty(property.getString(DebugLog.decodeString("")));
        Preconditions.checkNotNull(property.get(DebugLog.decodeString("")));
        // The caller's timestamp overwrites whatever time the bundle held.
        property.putLong(DebugLog.decodeString(""), timestampMillis);
        String name = property.getString(DebugLog.decodeString(""));
        Object value = property.get(DebugLog.decodeString(""));

        // The name is checked first and the value second. Each failure is logged with the readable
        // property name, and nothing is posted.
        if (app.utils().checkPropertyName(name) == 0) {
            if (app.utils().checkPropertyValue(value, name) == 0) {
                Object normalized = app.utils().normalizeValue(value, name);
                if (normalized == null) {
                    app.logger().propertyError.logValues(app.names.propertyName(name),
                            DebugLog.decodeString(""), value);
                    return;
                }
                // The normalized value replaces the raw one in the copy before the time limits are
                // checked.
                BundleUtil.putValue(property, normalized);

                long triggerTimeout = property.getLong(DebugLog.decodeString(""));
                if (!TextUtils.isEmpty(property.getString(DebugLog.decodeString("")))) {
                    // When a fixed string is set, the trigger timeout must lie between 1 and
                    // 15552000000 ms, which is 180 days. Example: a timeout of 0 is rejected.
                    if (triggerTimeout > 15552000000L || triggerTimeout < 1L) {
                        app.logger().propertyError.logValues(app.names.propertyName(name),
                                DebugLog.decodeString(""), triggerTimeout);
                        return;
                    }
                }
                long timeToLive = property.getLong(DebugLog.decodeString(""));

                // The time to live is always checked against the same range, 1 to 15552000000 ms.
                // Only a bundle within it is posted for registration.
                if (timeToLive <= 15552000000L && timeToLive >= 1L) {
                    app.scheduler().post(new BundleRegistrationTask(this, property));
                    return;
                }
                app.logger().propertyError.logValues(app.names.propertyName(name),
                        DebugLog.decodeString(""), timeToLive);
                return;
            }
            app.logger().propertyError.logValues(app.names.propertyName(name),
                    DebugLog.decodeString(""), value);
            return;
        }
        app.logger().propertyError.logValue(app.names.propertyName(name),
                DebugLog.decodeString(""));
    }

    /**
     * Stores a user property locally and sends it to the upload service.
     */
    public final void storeUserProperty(long sysTimeMs, Object value, String origin, String name) {
        Preconditions.checkNotEmpty(origin);
        Preconditions.checkNotEmpty(name);
        checkOnWorkerThread();
        checkOpen();

        String loc = name;
        Object val6 = value;

        // For one fixed name, a non-empty string becomes 1 or 0 depending on a case-insensitive
        // match, and null stays null. Both cases update savedSetting and switch to another name.
        // Other value types pass through unchanged.
        if (DebugLog.decodeString("").equals(
                name)) {
            if ((value instanceof String) && !TextUtils.isEmpty((String) value)) {
                Long flag = DebugLog.decodeString("").equals(
                        ((String) value).toLowerCase(Locale.ENGLISH)) ? 1L : 0L;
                app.prefs().savedSetting.set(
                        flag.longValue() == 1L ? DebugLog.decodeString("") : DebugLog.decodeString(""));
                loc = DebugLog.decodeString("");
                val6 = flag;
            } else if (value == null) {
                app.prefs().
                        savedSetting.set(DebugLog.decodeString(""));
                loc = DebugLog.decodeString("");
            }
        }
        // savedSetting is already updated at this point, even when the property itself is then
        // dropped because the app is disabled or inactive.
        if (!app.isEnabled()) {
            app.logger().verbose
                    .log(DebugLog.decodeString(""));
            return;
        }
        if (!app.isActive()) {
            return;
        }
        UserPropertyValue property = new UserPropertyValue(sysTimeMs, val6,
                loc, origin);
        BatchUploader uploader = app.uploader();
        uploader.checkOnWorkerThread();
        uploader.checkOpen();
        LocalStore store = uploader.app.localStore();
        Parcel parcel = Parcel.obtain();
        boolean stored = false;
        PropertyParceler.writeProperty(property, parcel);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        // Oversized properties are not written to the local store.
        if (bytes.length > 131072) {
            store.app.logger().storageError
                    .log(DebugLog.decodeString(""));
        } else {
            stored = store.write(1, bytes);
        }

        UploadRequest uploadRequest = uploader.buildRequest(true);
        uploader
                .enqueue(
                        new SendPropertyTask(uploader, uploadRequest, stored,
                                property));
    }

    /**
     * Updates whether storage is allowed from the given consent settings and re-evaluates
     * measurement when it changes.
     *
     * @param newConsentSettings the settings to check
     */
    public final void updateConsentState(ConsentSettings newConsentSettings) {
        checkOnWorkerThread();
        boolean allowed;
        // Storage is allowed when both storage types are granted or the uploader reports it can
        // send.
        if ((newConsentSettings.isGranted(ConsentType.ANALYTICS_STORAGE) && newConsentSettings
                .isGranted(ConsentType.AD_STORAGE)) || app.uploader().canSend()) {
            allowed = true;
        } else {
            allowed = false;
        }

        AppContext context = app;
        context.scheduler().checkOnWorkerThread();
        // The rest of the method runs only when the allowed state changes.
        if (allowed != context.storageAllowed) {
            AppContext context2 = app;
            context2.scheduler().checkOnWorkerThread();
            context2.storageAllowed = allowed;
            AppPrefs prefs = app.prefs();
            prefs.checkOnWorkerThread();
            Boolean expected;

            // The stored preference is null when its key is absent. When present, the stored
            // boolean is read.
            if (prefs.sharedPreferences()
                    .contains(DebugLog.decodeString(""))) {
                expected = prefs
                        .sharedPreferences().getBoolean(DebugLog.decodeString(""), true);
            } else {
                expected = null;
            }
            // Measurement follows the new state, except when storage becomes allowed and the
            // stored preference is false. Example: allowed true with a stored false changes
            // nothing, while allowed false always disables.
            if (!allowed || expected == null || expected) {
                setMeasurementEnabled(allowed, false);
            }
        }
    }

    /**
     * Sets whether measurement is enabled or not.
     */
    public final void setMeasurementEnabled(Boolean enabled, boolean persist) {
        checkOnWorkerThread();
        checkOpen();
        app.logger().debug.logValue(
                enabled, DebugLog.decodeString(""));
        // The value reaches storeEnabled whatever `persist` says. Only the explicit preference key
        // depends on `persist`.
        app.prefs().storeEnabled(enabled);

        if (persist) {
            AppPrefs prefs = app.prefs();
            prefs.checkOnWorkerThread();
            SharedPreferences.Editor editor = prefs.sharedPreferences()
                    .edit();
            // A null value removes the preference key instead of writing it.
            if (enabled != null) {
                editor.putBoolean(DebugLog.decodeString(""), enabled);
            } else {
                editor.remove(DebugLog.decodeString(""));
            }

            editor.apply();
        }

        AppContext context = app;
        context.scheduler().checkOnWorkerThread();
        // Without storage, enabling or a null value stops here, while false always goes on to
        // sendAppStart. Example: storage not allowed and enabled null ends the call. Enabled false
        // runs sendAppStart.
        if (!context.storageAllowed && (enabled == null || enabled)) {
            return;
        }
        sendAppStart();
    }

    /**
     * Reads consent settings from the given bundle and sets them, logging the first invalid
     * value.
     *
     * @param engineParams the bundle holding the consent values.
     */
    public final void setConsentFromBundle(Bundle engineParams, int newPriority, long enginePriorityTimestampMillis) {
        checkOpen();
        String invalidValue = null;
        // Only the first unparsable value is recorded, and the loop stops there.
        for (ConsentType type : ConsentType.values()) {
            if (engineParams.containsKey(type.key)) {
                String value = engineParams.getString(type.key);
                if (value != null
                        && ConsentSettings.parse(value) == null) {
                    invalidValue = value;
                    break;
                }
            }
        }
        // An invalid value only produces two warnings. The settings are still built from the
        // bundle and passed to setConsent.
        if (invalidValue != null) {
            app.logger()
                    .warn.logValue(invalidValue,
                            DebugLog.decodeString(""));
            app.logger().warn.log(
                    DebugLog.decodeString(""));
        }
        setConsent(ConsentSettings.fromBundle(engineParams), newPriority, enginePriorityTimestampMillis);
    }

    @Override
    public final boolean isReady() {
        // Returns false on every call.
        return false;
    }

    /**
     * Return the current screen name.
     */
    public final String getCurrentScreenName() {
        // The cast expects a String or null, and setConsent stores null whenever it accepts
        // changed settings.
        return (String) currentScreen.get();
    }
}
