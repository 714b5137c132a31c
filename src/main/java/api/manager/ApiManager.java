/*
 * Coordinates API client connections on one handler thread: callers post messages to `handler`,
 * and handleMessage dispatches each by its `what` code to create, connect, queue calls on, fail or
 * disconnect the ClientConnection objects kept in clientsByKey. getInstance builds one
 * process-wide instance lazily on a HandlerThread shared through ClientFactory. A connection error
 * first goes to tryStartResolution, which may post a notification with a resolution intent.
 * Otherwise it returns as message 5 and fails the calls of the connection with that mode.
 * Telemetry events are batched in pendingTelemetry and flushed to a lazily created TelemetryLogger
 * by a delayed message 17, or sooner when a batch can take no more.
 */
package api.manager;

import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.GuardedBy;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import app.availability.ConnectionResult;
import app.availability.PlayServicesAvailability;
import availability.ServicesVersion;
import app.availability.VersionedId;
import app.signin.api.ApiWrapper;
import app.signin.api.FeatureUnsupportedException;
import app.map.ApiKeySet;
import app.gms.AvailabilityResolver;
import app.gms.ClientFactory;
import app.gms.FeatureComparator;
import app.gms.Preconditions;
import common.ServiceSettings;
import app.gms.SettingsSource;
import app.gms.TelemetryData;
import common.TelemetryEvent;
import decoding.StringDecoder;
import app.sdk.env.DeviceUtils;
import flags.IntentFlags;
import handlers.CallbackHandler;
import handlers.PendingFlags;
import app.device.security.ApiLevels;
import app.device.security.FeatureChecks;
import strings.SqlStatements;
import telemetry.TelemetryLogger;

/**
 * In this class, pendingTelemetry, retryDelayMs, telemetryLogger and signInDisabled are only read
 * or written from handleMessage, so they depend on every message running on the single looper
 * thread handed to the constructor.
 */
public final class ApiManager implements Handler.Callback {
    /**
     * Status with code 4 given to a queued call in cases 4, 8 and 13 when a sign-in client's
     * authGeneration no longer matches the record's requestId.
     */
    public static final Status signInRequiredStatus = new Status(4,
            StringDecoder.decodeString(""));
    public static final Status fallbackStatus = new Status(4,
            StringDecoder.decodeString(""));
    /**
     * Held by getInstance across both the null check and the construction, so two threads can't
     * each build an instance.
     */
    public static final Object instanceLock = new Object();
    @GuardedBy("lock")
    public static ApiManager sInstance;
    public final Context applicationContext;
    /**
     * Maps each ApiKey to its ClientConnection; it is created with initial capacity 5, load factor
     * 0.75 and concurrency level 1, and it is filled by getOrCreateClient and trimmed by message
     * 10.
     */
    public final ConcurrentHashMap clientsByKey;
    public final PlayServicesAvailability availability;
    /**
     * Wraps the same availability object; isSignInDisabled reads its versionCache.
     */
    public final AvailabilityResolver flags;
    @NotOnlyInitialized
    public final CallbackHandler handler;
    public final AtomicInteger nextRequestId;
    /**
     * Batch of telemetry events opened by message 18 and flushed by message 17; null whenever no
     * batch is open.
     */
    public TelemetryData pendingTelemetry;
    @GuardedBy("lock")
    public final ApiKeySet guardedKeys;
    /**
     * Keys whose clients reported requiresSignIn; message 10 removes their connections and then
     * clears the set.
     */
    public final ApiKeySet signInRequiredKeys;
    /**
     * Starts at 0; cases 4, 8 and 13 compare it with each record's requestId before queuing a call
     * for a sign-in client.
     */
    public final AtomicInteger authGeneration;
    /**
     * Delay before each per-key message 12. It is 10000 ms by default, message 1 sets it to 10000
     * or 300000 ms, and message 6 sets it to 300000 ms when the app is found not to be in
     * background.
     */
    public long retryDelayMs = 10000L;
    public TelemetryLogger telemetryLogger;
    /**
     * Volatile and true at start; the constructor turns it off when the cached feature check is
     * true.
     */
    public volatile boolean canUseService;
    /**
     * When true, isSignInDisabled returns false at once; message 19 resets it.
     */
    public boolean signInDisabled = false;

    // Decides whether pending telemetry may be handed to the logger.
    public final boolean isSignInDisabled() {
        if (signInDisabled) {
            return false;
        }
        ServiceSettings settings = SettingsSource.current().flags;
        // A null settings object skips this check; logging is blocked here only when settings
        // exist and are not enabled.
        if (settings != null && !settings.enabled) {
            return false;
        }
        // Looks up key 203400000 with default -1, so a missing entry (-1) or a stored 0 allows
        // logging and any other value blocks it.
        int version = flags.versionCache.get(203400000, -1);
        return version == -1 || version == 0;
    }

    /**
     * The looper must belong to the thread that is meant to run handleMessage, because the handler
     * built here delivers every message on it.
     */
    public ApiManager(Context context, Looper looper, PlayServicesAvailability play_availability) {
        boolean present = true;
        nextRequestId = new AtomicInteger(1);
        authGeneration = new AtomicInteger(0);
        clientsByKey = new ConcurrentHashMap<>(5, 0.75F, 1);
        guardedKeys = new ApiKeySet<>();
        signInRequiredKeys = new ApiKeySet<>();
        canUseService = true;
        this.applicationContext = context;
        this.handler = new CallbackHandler(looper, this);
        this.availability = play_availability;
        this.flags = new AvailabilityResolver(play_availability);
        PackageManager packageManager = context.getPackageManager();
        // Computed once per process and cached as a Boolean. It is false below the level checked
        // by isAtLeastO or when the package manager lacks the feature, and true otherwise. Later
        // constructions reuse the cached value.
        if (FeatureChecks.cachedSecondaryFeature == null) {
            FeatureChecks.cachedSecondaryFeature = !ApiLevels.isAtLeastO()
                    || !packageManager.hasSystemFeature(StringDecoder.decodeString(""))
                    ? false : present;
        }
        if (FeatureChecks.cachedSecondaryFeature) {
            this.canUseService = false;
        }
        // Message 6 sets up lifecycle tracking on the handler thread rather than on the caller's
        // thread.
        this.handler.sendMessage(this.handler.obtainMessage(6));
    }

    /**
     * Builds a Status with code 17 whose message joins the API descriptor name and the result's
     * text, and carries the result's resolution intent. The builder is presized to the name length
     * plus the result length plus 63; String.valueOf makes a null name count as four characters.
     */
    public static Status createStatusFromResult(ApiKey<?> key, ConnectionResult connection_result) {
        Object ignored = Status.Ab1xa;
        String name = key.descriptor.name;
        String result = String.valueOf(connection_result);
        int capacity = String.valueOf(name).length() + 63 + result.length();
        String message = SqlStatements.format("", new StringBuilder(capacity), name,
                "", result);
        PendingIntent resolution = connection_result.resolution;
        return new Status(1, 17, message, resolution, connection_result);
    }

    /**
     * The HandlerThread is created with priority 9 and started only once, under
     * ClientFactory.factoryLock. The manager stores the application context, not the one passed
     * in, so a caller's Activity is not retained.
     */
    public static ApiManager getInstance(Context context) {
        synchronized (instanceLock) {
            if (sInstance == null) {
                HandlerThread thread;
                synchronized (ClientFactory.factoryLock) {
                    thread = ClientFactory.handlerThread;
                    if (thread == null) {
                        (ClientFactory.handlerThread = new HandlerThread(StringDecoder.decodeString(""), 9))
                                .start();
                        thread = ClientFactory.handlerThread;
                    }
                }
                // getLooper blocks until the started thread has prepared its looper, so the
                // handler can be built at once.
                Looper looper = thread.getLooper();
                sInstance = new ApiManager(context.getApplicationContext(), looper, PlayServicesAvailability.INSTANCE2);
            }
            return sInstance;
        }
    }

    /**
     * Returns the cached connection for the wrapper's key, creating and storing one on first use,
     * and calls connect on every call, also for an existing connection. In this class it runs only
     * from handleMessage cases 4, 8, 13 and 7, so the get-then-put pair stays on one thread.
     */
    public final ClientConnection<?> getOrCreateClient(ApiWrapper<?> api_wrapper) {
        ApiKey<?> key = api_wrapper.apiKey;
        ClientConnection connection = (ClientConnection) this.clientsByKey.get(key);
        if (connection == null) {
            connection = new ClientConnection<>(this, api_wrapper);
            this.clientsByKey.put(key, connection);
        }
        // Each call that finds a sign-in client records its key again, so message 10 can drop that
        // client later.
        if (connection.client.requiresSignIn()) {
            this.signInRequiredKeys.add(key);
        }
        connection.connect();
        return connection;
    }

    /**
     * When no resolution notification can be shown, the result goes to the handler as message 5
     * with connectionMode in arg1.
     */
    public final void postErrorResult(ConnectionResult connection_result, int connectionMode) {
        if (!this.tryStartResolution(connection_result, connectionMode)) {
            this.handler.sendMessage(this.handler.obtainMessage(5, connectionMode, 0, connection_result));
        }
    }

    /**
     * Returns false only for an unknown code, and Handler then passes the message to its own
     * handleMessage.
     */
    @Override
    public final boolean handleMessage(Message message) {
        int index = 0;
        ClientConnection found = null;
        long slowDelayMs = 300000L;
        switch (message.what) {
            case 1:
                // message.obj is a Boolean: true picks 10000 ms and false 300000 ms. Pending 12
                // messages are removed first and one is then scheduled for each key present now,
                // so each client gets one disconnect check after the new delay.
                this.retryDelayMs = ((Boolean) message.obj).booleanValue() ? 10000L : slowDelayMs;
                this.handler.removeMessages(12);
                for (Iterator iterator = this.clientsByKey.keySet().iterator(); iterator.hasNext();) {
                    ApiKey key = (ApiKey) iterator.next();
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(12, key), this.retryDelayMs);
                }
                break;
            case 2:
                {
                    ((ApiKeysRequest) message.obj).getClass();
                    throw null;
                }
            case 3:
                // Clears each connection's last failure and reconnects it, after checking that
                // this runs on the manager's handler thread.
                for (ClientConnection connection : (Collection<ClientConnection>) this.clientsByKey.values()) {
                    Preconditions.checkHandlerThread(connection.apiManager.handler);
                    connection.lastFailure = null;
                    connection.connect();
                }
                break;
            case 4:
            case 8:
            case 13:
                {
                    // All three codes share this path. A missing connection is created from the
                    // record's wrapper. A sign-in client whose authGeneration differs from the
                    // record's requestId fails the call with signInRequiredStatus and is signed
                    // out instead of queuing it. For example, a record stamped 0 after
                    // authGeneration has moved to 1 is failed.
                    TaskApiRecord record = (TaskApiRecord) message.obj;
                    ClientConnection connection = (ClientConnection) this.clientsByKey.get(record.listener.apiKey);
                    if (connection == null) {
                        connection = this.getOrCreateClient(record.listener);
                    }
                    if (connection.client.requiresSignIn() && this.authGeneration.get() != record.requestId) {
                        record.apiCall.setFailure(signInRequiredStatus);
                        connection.signOut();
                        break;
                    }
                    connection.enqueue(record.apiCall);
                    break;
                }
            case 5:
                {
                    int connectionMode = message.arg1;
                    ConnectionResult result = (ConnectionResult) message.obj;
                    // Takes the first connection whose connectionMode equals arg1; if several
                    // share a mode, the map's iteration order decides which one.
                    for (ClientConnection connection : (Collection<ClientConnection>) this.clientsByKey.values()) {
                        if (connection.connectionMode == connectionMode) {
                            found = connection;
                            break;
                        }
                    }
                    if (found != null) {
                        // Error code 13 gets a Status with code 17, built from the code's status
                        // text and the result's own message with room for 69 more characters. Any
                        // other code goes through createStatusFromResult, which also keeps the
                        // resolution intent.
                        if (result.errorCode == 13) {
                            Object ignored = Status.Ab1xa;
                            int errorCode = result.errorCode;
                            int version = ServicesVersion.VERSION;
                            String errorText = ConnectionResult.statusMessage(errorCode);
                            String detail = result.message;
                            int capacity = String.valueOf(errorText).length() + 69 + String.valueOf(detail).length();
                            String text = SqlStatements.format("",
                                    new StringBuilder(capacity), errorText, "", detail);
                            found.failAllWith(new Status(17, text));
                            break;
                        }
                        found.failAllWith(createStatusFromResult(found.apiKey, result));
                        break;
                    }
                    // When no connection has that mode, the result is dropped and Log.wtf records
                    // it with a new Exception so a stack trace is logged.
                    StringBuilder builder = new StringBuilder(76)
                            .append(StringDecoder.decodeString("")).append(connectionMode)
                            .append(StringDecoder.decodeString(""));
                    Exception e = new Exception();
                    Log.wtf(StringDecoder.decodeString(""), builder.toString(), e);
                    break;
                }
            case 6:
                // Tracks whether the app process runs in the background.
                if (this.applicationContext.getApplicationContext() instanceof Application) {
                    Application application = (Application) this.applicationContext.getApplicationContext();
                    CacheDir cacheDir = CacheDir.instance;
                    // Registers the callbacks with the Application once per process under the
                    // cacheDir monitor. Each message 6 adds a further listener for this manager.
                    synchronized (cacheDir) {
                        if (!cacheDir.registered) {
                            application.registerActivityLifecycleCallbacks(cacheDir);
                            application.registerComponentCallbacks(cacheDir);
                            cacheDir.registered = true;
                        }
                    }
                    HandlerStatusListener listener = new HandlerStatusListener(this);
                    synchronized (cacheDir) {
                        cacheDir.listeners.add(listener);
                    }
                    // The first caller to flip `initialized` reads the process importance. Any
                    // value above 100 (RunningAppProcessInfo.IMPORTANCE_FOREGROUND) marks the app
                    // as in background, and getAndSet keeps two racing callers from both setting
                    // it.
                    if (!cacheDir.initialized.get()) {
                        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(info);
                        if (!cacheDir.initialized.getAndSet(true) && info.importance > 100) {
                            cacheDir.inBackground.set(true);
                        }
                    }
                    if (!cacheDir.inBackground.get()) {
                        this.retryDelayMs = 300000L;
                    }
                }
                break;
            case 7:
                {
                    // Makes sure a connection exists for the wrapper and connects it, without
                    // queuing any call.
                    this.getOrCreateClient((ApiWrapper) message.obj);
                    break;
                }
            case 9:
                // Reconnects the client for the key in message.obj only while it waits on a
                // scheduled retry; an unknown key is ignored.
                if (this.clientsByKey.containsKey(message.obj)) {
                    ClientConnection connection = (ClientConnection) this.clientsByKey.get(message.obj);
                    Preconditions.checkHandlerThread(connection.apiManager.handler);
                    if (connection.retryScheduled) {
                        connection.connect();
                    }
                }
                break;
            case 10:
                {
                    // Removes every sign-in client from the map and signs each one out, then
                    // empties the set. A later call for one of those keys builds a fresh
                    // connection through cases 4, 8, 13 or 7.
                    Iterator iterator = this.signInRequiredKeys.iterator();
                    while (iterator.hasNext()) {
                        ApiKey key = (ApiKey) iterator.next();
                        ClientConnection connection = (ClientConnection) this.clientsByKey.remove(key);
                        if (connection != null) {
                            connection.signOut();
                        }
                    }
                    this.signInRequiredKeys.clear();
                    break;
                }
            case 11:
                if (this.clientsByKey.containsKey(message.obj)) {
                    ClientConnection connection = (ClientConnection) this.clientsByKey.get(message.obj);
                    Preconditions.checkHandlerThread(connection.apiManager.handler);
                    // For a client waiting on a retry, pending retries are cancelled and all its
                    // calls fail with code 21 when the availability error code is 18, or with code
                    // 22 otherwise; the client is then disconnected.
                    if (connection.retryScheduled) {
                        connection.cancelPendingRetries();
                        ApiManager manager = connection.apiManager;
                        Status status;
                        if (manager.availability.getPlayServicesErrorCode(manager.applicationContext) == 18) {
                            Object ignored = Status.Ab1xa;
                            String text = StringDecoder.decodeString("");
                            status = new Status(21, text);
                        } else {
                            Object ignored = Status.Ab1xa;
                            String text = StringDecoder.decodeString("");
                            status = new Status(22, text);
                        }
                        connection.failAllWith(status);
                        connection.client.disconnect(StringDecoder.decodeString(""));
                    }
                }
                break;
            case 12:
                // The delayed check scheduled by message 1; maybeDisconnect gets true here, and a
                // key removed since scheduling is ignored.
                if (this.clientsByKey.containsKey(message.obj)) {
                    ((ClientConnection) this.clientsByKey.get(message.obj)).maybeDisconnect(true);
                }
                break;
            case 14:
                {
                    ((ApiConstants) message.obj).getClass();
                    if (!this.clientsByKey.containsKey(null)) {
                        throw null;
                    }
                    ((ClientConnection) this.clientsByKey.get(null)).maybeDisconnect(false);
                    throw null;
                }
            case 15:
                {
                    ApiFeatureKey request = (ApiFeatureKey) message.obj;
                    if (this.clientsByKey.containsKey(request.apiKey)) {
                        ClientConnection connection = (ClientConnection) this.clientsByKey.get(request.apiKey);
                        // Does nothing unless the connection still lists this request as pending
                        // and has no retry scheduled. A client that is not connected is
                        // reconnected; a connected one has its queue processed.
                        if (!connection.pendingRetries.contains(request) || connection.retryScheduled) {
                            break;
                        }
                        if (!connection.client.isConnected()) {
                            connection.connect();
                            break;
                        }
                        connection.processQueue();
                    }
                    break;
                }
            case 16:
                {
                    ApiFeatureKey request = (ApiFeatureKey) message.obj;
                    if (this.clientsByKey.containsKey(request.apiKey)) {
                        ClientConnection connection = (ClientConnection) this.clientsByKey.get(request.apiKey);
                        // Runs only if the request was still pending. Its queued 15 and 16
                        // messages are removed, and each queued FeatureTask that lists a matching
                        // feature fails with FeatureUnsupportedException. A task whose getFeatures
                        // returns null stays queued.
                        if (connection.pendingRetries.remove(request)) {
                            connection.apiManager.handler.removeMessages(15, request);
                            connection.apiManager.handler.removeMessages(16, request);
                            VersionedId feature = request.feature;
                            int size = connection.queue.size();
                            // Matches are collected first and removed afterwards, because removing
                            // from the LinkedList while iterating over it would throw
                            // ConcurrentModificationException.
                            ArrayList matching = new ArrayList<>(size);
                            for (ApiCall call : (LinkedList<ApiCall>) connection.queue) {
                                if (call instanceof FeatureTask) {
                                    VersionedId[] features = ((FeatureTask) call).getFeatures(connection);
                                    if (features != null) {
                                        int length = features.length;
                                        boolean matched = false;
                                        for (int position = 0; position < length; position++) {
                                            if (FeatureComparator.matches(features[position], feature)) {
                                                matched = true;
                                                break;
                                            }
                                        }
                                        if (matched) {
                                            matching.add(call);
                                        }
                                    }
                                }
                            }
                            int count = matching.size();
                            // index starts at 0 from its declaration at the top of the method.
                            for (; index < count; index++) {
                                ApiCall call = (ApiCall) matching.get(index);
                                connection.queue.remove(call);
                                call.setRuntimeFailure(new FeatureUnsupportedException(feature));
                            }
                        }
                    }
                    break;
                }
            case 17:
                {
                    // Logs the open batch when its type is positive or isSignInDisabled allows it,
                    // and drops it otherwise; either way the slot is cleared so the next event
                    // starts a new batch.
                    TelemetryData telemetry = this.pendingTelemetry;
                    if (telemetry != null) {
                        if (telemetry.type > 0 || this.isSignInDisabled()) {
                            if (this.telemetryLogger == null) {
                                this.telemetryLogger = new TelemetryLogger(this.applicationContext);
                            }
                            this.telemetryLogger.log(telemetry);
                        }
                        this.pendingTelemetry = null;
                    }
                    break;
                }
            case 18:
                {
                    TimedRequest request = (TimedRequest) message.obj;
                    // A zero delay logs a one-event TelemetryData at once and leaves any open
                    // batch untouched.
                    if (request.delayMillis == 0L) {
                        Object ignored = TelemetryData.CREATOR;
                        int type = request.type;
                        List items = Arrays.asList(new TelemetryEvent[]{request.operation});
                        TelemetryData telemetry = new TelemetryData(type, items);
                        if (this.telemetryLogger == null) {
                            this.telemetryLogger = new TelemetryLogger(this.applicationContext);
                        }
                        this.telemetryLogger.log(telemetry);
                        break;
                    }
                    TelemetryData telemetry = this.pendingTelemetry;
                    if (telemetry != null) {
                        List<TelemetryEvent> items = telemetry.items;
                        // Appends when the types match and the batch holds fewer than retryCount
                        // items. For example, with retryCount 3 a batch of 2 takes a third event,
                        // and the next event goes to the flush path below.
                        if (telemetry.type == request.type && (items == null || items.size() < request.retryCount)) {
                            TelemetryData current = this.pendingTelemetry;
                            TelemetryEvent event = request.operation;
                            if (current.items == null) {
                                current.items = new ArrayList<>();
                            }
                            current.items.add(event);
                        } else {
                            // The pending 17 is removed before the flush so the old timer cannot
                            // flush the batch opened next too early.
                            this.handler.removeMessages(17);
                            TelemetryData current = this.pendingTelemetry;
                            if (current != null) {
                                if (current.type > 0 || this.isSignInDisabled()) {
                                    if (this.telemetryLogger == null) {
                                        this.telemetryLogger = new TelemetryLogger(this.applicationContext);
                                    }
                                    this.telemetryLogger.log(current);
                                }
                                this.pendingTelemetry = null;
                            }
                        }
                    }
                    // A new batch holding this event opens when none was open or the old one was
                    // just flushed, and message 17 is scheduled after delayMillis. Appending to an
                    // existing batch does not restart its timer.
                    if (this.pendingTelemetry == null) {
                        ArrayList<TelemetryEvent> list = new ArrayList<>();
                        list.add(request.operation);
                        Object ignored = TelemetryData.CREATOR;
                        int type = request.type;
                        this.pendingTelemetry = new TelemetryData(type, list);
                        this.handler.sendMessageDelayed(this.handler.obtainMessage(17), request.delayMillis);
                    }
                    break;
                }
            case 19:
                // Lets isSignInDisabled go back to consulting settings and the version cache.
                this.signInDisabled = false;
                break;
            default:
                {
                    StringDecoder.decodeString("");
                    StringDecoder.decodeString("");
                    return false;
                }
        }
        return true;
    }

    /**
     * Returns true only when a notification was posted, and instant apps get false. A nonzero code
     * with its own resolution uses that PendingIntent; otherwise, including for code 0,
     * availability is asked for an Intent, which is wrapped with FLAG_UPDATE_CURRENT (134217728)
     * added to the base flags. The notification then carries an intent from GoogleApiActivity.FNpy
     * built from that resolution and connectionMode.
     */
    public final boolean tryStartResolution(ConnectionResult connection_result, int connectionMode) {
        PlayServicesAvailability play_availability = this.availability;
        Context context = this.applicationContext;
        if (!DeviceUtils.isInstantApp2(context)) {
            int errorCode = connection_result.errorCode;
            PendingIntent resolution;
            if (errorCode != 0 && connection_result.resolution != null) {
                resolution = connection_result.resolution;
            } else {
                Intent intent = play_availability.getErrorResolutionIntent(context, null, errorCode);
                if (intent == null) {
                    resolution = null;
                } else {
                    resolution = PendingIntent.getActivity(context, 0, intent, IntentFlags.baseFlags | 134217728);
                }
            }
            if (resolution != null) {
                play_availability.showErrorNotification(context, connection_result.errorCode,
                        PendingIntent.getActivity(context, 0, GoogleApiActivity.FNpy(context, resolution, connectionMode, true),
                        PendingFlags.baseFlags | 134217728));
                return true;
            }
        }
        return false;
    }
}
