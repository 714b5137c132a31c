/*
 * Runs calls for one API client on the manager's handler thread, connecting the client on demand
 * and holding calls in a queue until the client is connected and has the features each call needs.
 * Callbacks that arrive on another thread are posted to the handler's looper. There,
 * handleConnected drains the queue, and handleFailure either keeps the failure for the next
 * enqueue, tries resolution, schedules a delayed retry message, or fails the queued calls. The
 * queue, lastFailure, retryScheduled and pendingRetries are shared across these paths, and most
 * methods check that they run on the handler thread. When the client requires sign-in, an extra
 * sign-in client is built and connected alongside it.
 */
package api.manager;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import app.map.LruCache2;
import app.map.ViewBackedMap;
import app.availability.ConnectionResult;
import app.availability.VersionedId;
import app.gms.ClientSettings;
import app.gms.FeatureComparator;
import app.gms.GmsClient;
import app.gms.Preconditions;
import app.os.ApiHandler;
import app.signin.api.ApiSpec;
import app.signin.api.ApiWrapper;
import app.signin.api.CompatBase;
import app.signin.api.FeatureUnsupportedException;
import app.signin.client.ClientFactory;
import app.signin.client.SignInApiClient;
import app.signin.impl.ClientImpl;
import app.sync2.StringDecoder;
import app.telemetry.TelemetryClient;

/**
 * The instance passes itself to the client builder as both the connection callbacks and the
 * failure callback, so onConnected, onConnectionSuspended and onResult all land here.
 */
public final class ClientConnectionManager<O extends ApiSpec.ApiOptions> implements CompatBase.CompatConnectionCallbacks, CompatBase.CompatResultCallback {

    /**
     * Set by handleSuspended and by a code 18 failure. While true, handleFailure posts message 9
     * instead of failing every call; cancelPendingRetries clears it.
     */
    public boolean retryScheduled;
    public final ApiManager apiManager;
    /**
     * Calls waiting for a connection or for a missing feature. They leave it when tryExecuteTask
     * returns true or when failPending fails them.
     */
    public final LinkedList queue;
    public final HashSet pendingResults;
    /**
     * Keys are ListenerKey objects (see signOut); while it holds any entry, maybeDisconnect will
     * not disconnect.
     */
    public final HashMap callbackMap;
    /**
     * ApiFeatureKey entries for calls delayed by a missing feature; the indexOf lookup in
     * tryExecuteTask depends on ApiFeatureKey equality.
     */
    public final ArrayList pendingRetries;
    /**
     * Kept only when a failure arrives with an empty queue; enqueue reports it again instead of
     * reconnecting when it has a nonzero code and a resolution.
     */
    public ConnectionResult lastFailure;
    public int attemptCount;
    @NotOnlyInitialized
    public final ApiSpec.ApiClient client;
    public final ApiKey<O> apiKey;
    /**
     * Completed on suspension and sign-out; maybeDisconnect disconnects only when both of its key
     * collections are empty.
     */
    public final ChartConfig resultStore;
    /**
     * Taken from apiWrapper.clientId and passed to every tryStartResolution call.
     */
    public final int connectionMode;
    public final SignInClient signInClient;

    public ClientConnectionManager(ApiManager apiManager, ApiWrapper apiWrapper) {
        this.apiManager = apiManager;
        this.queue = new LinkedList();
        this.pendingResults = new HashSet();
        this.callbackMap = new HashMap();
        this.pendingRetries = new ArrayList();
        this.lastFailure = null;
        this.attemptCount = 0;
        // The client is built on the manager handler's looper, the same looper onConnected and
        // onConnectionSuspended compare the current thread against.
        Looper looper = apiManager.handler.getLooper();
        ClientSettings.Builder settingsBuilder = apiWrapper.buildSettings();
        ClientSettings clientSettings = new ClientSettings(settingsBuilder.account, settingsBuilder.scopes, settingsBuilder.callingPackage, settingsBuilder.realClientPackage);
        ApiSpec.ClientBuilder<?, O> clientBuilder = apiWrapper.api.clientBuilder;
        Preconditions.checkNotNull(clientBuilder);
        ApiSpec.ApiClient clientImpl = clientBuilder.buildClient(apiWrapper.appContext, looper, clientSettings, apiWrapper.options, this, this);
        String str = apiWrapper.attributionTag;
        // The attribution tag is applied only when the built client is a GmsClient.
        if (str != null && (clientImpl instanceof GmsClient)) {
            ((GmsClient) clientImpl).setAttributionTag(str);
        }
        if (str != null && (clientImpl instanceof AdVideoModel)) {
            ((AdVideoModel) clientImpl).getClass();
        }
        this.client = clientImpl;
        this.apiKey = apiWrapper.apiKey;
        this.resultStore = new ChartConfig();
        this.connectionMode = apiWrapper.clientId;
        // The sign-in client gets its own freshly built settings plus the manager's context and
        // handler; otherwise the field stays null, and connect and handleFailure skip it.
        if (this.client.requiresSignIn()) {
            Context context = apiManager.applicationContext;
            ApiHandler handler = apiManager.handler;
            Object defaultFactory = SignInClient.DEFAULT_LOGGER;
            ClientSettings.Builder signInSettingsBuilder = apiWrapper.buildSettings();
            ClientSettings clientSettings2 = new ClientSettings(signInSettingsBuilder.account, signInSettingsBuilder.scopes, signInSettingsBuilder.callingPackage, signInSettingsBuilder.realClientPackage);
            this.signInClient = new SignInClient(context, handler, clientSettings2);
        } else {
            this.signInClient = null;
        }
    }

    @Override
    public final void onConnected() {
        // Off the handler thread, handling is posted as a ConnectedRunnable, so handleConnected
        // always runs on the handler thread.
        if (!(Looper.myLooper() == this.apiManager.handler.getLooper())) {
            this.apiManager.handler.post(new ConnectedRunnable(this, 0));
        } else {
            handleConnected();
        }
    }

    public final void connect() {
        Preconditions.checkHandlerThread(this.apiManager.handler);
        // Does nothing while the client is connected or connecting, so repeated enqueue calls do
        // not start parallel connects.
        if (!this.client.isConnected() && !this.client.isConnecting()) {
            try {
                ApiManager manager = this.apiManager;
                int checkAvailability = manager.flags.checkAvailability(manager.applicationContext, this.client);
                // A nonzero availability code is reported through handleFailure and the client is
                // not connected.
                if (checkAvailability != 0) {
                    ConnectionResult result = new ConnectionResult(checkAvailability, null);
                    StringDecoder.decodeString("");
                    String name = this.client.getClass().getName();
                    String obj = result.toString();
                    new StringBuilder(name.length() + 35 + obj.length());
                    StringDecoder.decodeString("");
                    StringDecoder.decodeString("");
                    handleFailure(result, null);
                    return;
                }
            } catch (IllegalStateException e) {
                // An IllegalStateException from the availability check is turned into a failure
                // with code 10.
                handleFailure(new ConnectionResult(10), e);
                return;
            }
            ApiSpec.ApiClient client = this.client;
            ClientConnection clientConnection = new ClientConnection(this.apiManager, client, this.apiKey);
            // Any earlier sign-in connection is disconnected and replaced. The new one reports
            // through the same ClientConnection, and with no scopes CancelRunnable is posted
            // instead of connecting.
            if (client.requiresSignIn()) {
                SignInClient signInClient = this.signInClient;
                Preconditions.checkNotNull(signInClient);
                SignInApiClient previousConnection = signInClient.connection;
                if (previousConnection != null) {
                    ((GmsClient) previousConnection).disconnect();
                }
                // The identity hash of the sign-in client is stored as the settings' clientVersion
                // before the sign-in connection is built.
                signInClient.clientSettings.clientVersion = System.identityHashCode(signInClient);
                ClientFactory clientFactory = signInClient.logger;
                Context context = signInClient.context;
                Looper looper = signInClient.handler.getLooper();
                ClientSettings clientSettings = signInClient.clientSettings;
                signInClient.connection = (SignInApiClient) clientFactory.buildClient(context, looper, clientSettings, clientSettings.consentMode, signInClient, signInClient);
                signInClient.callbacks = clientConnection;
                Set<Scope> set = signInClient.scopes;
                if (set == null || set.isEmpty()) {
                    signInClient.handler.post(new CancelRunnable(signInClient));
                } else {
                    GmsClient gmsClient = (ClientImpl) signInClient.connection;
                    gmsClient.connect(gmsClient.new ConnectAdapter());
                }
            }
            try {
                client.connect(clientConnection);
            } catch (SecurityException e) {
                handleFailure(new ConnectionResult(10), e);
            }
        }
    }

    /**
     * handleConnected passes ConnectionResult.UNSPECIFIED, while handleFailure and signOut pass
     * the actual failure.
     */
    public final void notifyFailure(ConnectionResult connectionResult) {
        Iterator<ScopeUtils> it = this.pendingResults.iterator();
        if (it.hasNext()) {
            ScopeUtils entry = it.next();
            if (FeatureComparator.isSameResult(connectionResult, ConnectionResult.UNSPECIFIED)) {
                this.client.getEndpointPackageName();
            }
            entry.getClass();
            throw null;
        }
        this.pendingResults.clear();
    }

    /**
     * Always returns false after synchronizing on ApiManager.instanceLock, so handleFailure and
     * tryExecuteTask always go on to attempt resolution.
     */
    public final boolean isAutoResolveDisabled(ConnectionResult connectionResult) {
        synchronized (ApiManager.instanceLock) {
            this.apiManager.getClass();
        }
        return false;
    }

    public final void processQueue() {
        // Iterates a copy, so queue.remove inside the loop does not disturb iteration.
        ArrayList arrayList = new ArrayList(this.queue);
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ApiCall call = (ApiCall) arrayList.get(i);
            // Stops at the first point the client is no longer connected and leaves the rest
            // queued; calls for which tryExecuteTask returns false also stay queued.
            if (!this.client.isConnected()) {
                return;
            }
            if (tryExecuteTask(call)) {
                this.queue.remove(call);
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        // Off the handler thread, the suspension cause is posted in a ConnectionFailedRunnable
        // instead of being handled here.
        if (!(Looper.myLooper() == this.apiManager.handler.getLooper())) {
            this.apiManager.handler.post(new ConnectionFailedRunnable(this, i));
        } else {
            handleSuspended(i);
        }
    }

    /**
     * Completes resultStore with status code 20, whose message depends on the cause (1 and 3 each
     * add a part) and on the client's last disconnect message. It then posts messages 9 after 5000
     * ms and 11 after 120000 ms, both keyed by apiKey.
     */
    public final void handleSuspended(int i) {
        Preconditions.checkHandlerThread(this.apiManager.handler);
        this.lastFailure = null;
        // Marks that delayed messages are pending, so cancelPendingRetries removes them once the
        // client reconnects.
        this.retryScheduled = true;
        ChartConfig store = this.resultStore;
        String lastDisconnectMessage = this.client.getLastDisconnectMessage();
        store.getClass();
        StringBuilder sb = new StringBuilder(StringDecoder.decodeString(""));
        if (i == 1) {
            sb.append(StringDecoder.decodeString(""));
        } else if (i == 3) {
            sb.append(StringDecoder.decodeString(""));
        }
        if (lastDisconnectMessage != null) {
            sb.append(StringDecoder.decodeString(""));
            sb.append(lastDisconnectMessage);
        }
        store.complete(true, new Status(20, sb.toString()));
        Handler handler = this.apiManager.handler;
        Message obtain = Message.obtain(handler, 9, this.apiKey);
        this.apiManager.getClass();
        handler.sendMessageDelayed(obtain, 5000L);
        Handler handler2 = this.apiManager.handler;
        Message obtain2 = Message.obtain(handler2, 11, this.apiKey);
        this.apiManager.getClass();
        handler2.sendMessageDelayed(obtain2, 120000L);
        this.apiManager.flags.pending.clear();
        Iterator iterator = this.callbackMap.values().iterator();
        if (iterator.hasNext()) {
            ((AuthConstants) iterator.next()).getClass();
            throw null;
        }
    }

    public final void enqueue(ApiCall call) {
        Preconditions.checkHandlerThread(this.apiManager.handler);
        // If connected, the call runs at once and the health check timer restarts; a call still
        // waiting for a feature is queued instead.
        if (this.client.isConnected()) {
            if (tryExecuteTask(call)) {
                scheduleHealthCheck();
                return;
            }
            this.queue.add(call);
            return;
        }
        this.queue.add(call);
        ConnectionResult connectionResult = this.lastFailure;
        // When not connected, the call is queued and a connect starts unless lastFailure is
        // resolvable. For example, errorCode 0 or a null resolution leads to connect(); a nonzero
        // code with a resolution goes back to handleFailure.
        if (connectionResult == null || (connectionResult.errorCode == 0 || connectionResult.resolution == null)) {
            connect();
        } else {
            handleFailure(connectionResult, null);
        }
    }

    public final void failPending(Status status, RuntimeException runtimeException, boolean onlyMatchingType) {
        Preconditions.checkHandlerThread(this.apiManager.handler);
        boolean hasStatus = status != null;
        boolean hasException = runtimeException != null;
        // Exactly one of status and runtimeException must be non-null; both or neither throws
        // IllegalArgumentException.
        if (hasStatus == hasException) {
            throw new IllegalArgumentException(StringDecoder.decodeString(""));
        }
        Iterator it = this.queue.iterator();
        while (it.hasNext()) {
            ApiCall call = (ApiCall) it.next();
            // With onlyMatchingType, only calls of type 2 are failed and removed; the others stay
            // queued.
            if (!onlyMatchingType || call.type == 2) {
                if (status != null) {
                    call.setFailure(status);
                } else {
                    call.setRuntimeFailure(runtimeException);
                }
                // Removal goes through the iterator, since the queue is being iterated.
                it.remove();
            }
        }
    }

    public final void runTask(ApiCall call) {
        // The call registers with resultStore, including whether sign-in is required, before it
        // executes.
        call.registerListener(this.resultStore, this.client.requiresSignIn());
        try {
            call.doExecute(this);
        } catch (DeadObjectException unused) {
            onConnectionSuspended(1);
            this.client.disconnect(StringDecoder.decodeString(""));
        }
    }

    public final void handleFailure(ConnectionResult connectionResult, RuntimeException runtimeException) {
        Preconditions.checkHandlerThread(this.apiManager.handler);
        // Any sign-in connection is torn down first, whatever the failure code.
        SignInClient signInClient = this.signInClient;
        if (signInClient != null) {
            SignInApiClient signInConnection = signInClient.connection;
            if (signInConnection != null) {
                ((GmsClient) signInConnection).disconnect();
            }
        }
        Preconditions.checkHandlerThread(this.apiManager.handler);
        this.lastFailure = null;
        this.apiManager.flags.pending.clear();
        notifyFailure(connectionResult);
        // For a TelemetryClient and any code other than 24, inSignInFlow is set and message 19 is
        // posted after 300000 ms.
        if ((this.client instanceof TelemetryClient) && connectionResult.errorCode != 24) {
            ApiManager manager = this.apiManager;
            manager.inSignInFlow = true;
            Handler handler = manager.handler;
            handler.sendMessageDelayed(handler.obtainMessage(19), 300000L);
        }
        // Code 4 fails every queued call with fallbackStatus. With an empty queue the result is
        // only kept in lastFailure for the next enqueue.
        if (connectionResult.errorCode == 4) {
            failAllWith(ApiManager.fallbackStatus);
        } else if (this.queue.isEmpty()) {
            this.lastFailure = connectionResult;
        } else if (runtimeException == null) {
            if (this.apiManager.canUseService) {
                failPending(ApiManager.createStatusFromResult(this.apiKey, connectionResult), null, true);
                if (!this.queue.isEmpty() && !isAutoResolveDisabled(connectionResult) && !this.apiManager.tryStartResolution(connectionResult, this.connectionMode)) {
                    if (connectionResult.errorCode == 18) {
                        this.retryScheduled = true;
                    }
                    if (this.retryScheduled) {
                        Handler handler2 = this.apiManager.handler;
                        Message obtain = Message.obtain(handler2, 9, this.apiKey);
                        this.apiManager.getClass();
                        handler2.sendMessageDelayed(obtain, 5000L);
                        return;
                    }
                    failAllWith(ApiManager.createStatusFromResult(this.apiKey, connectionResult));
                    return;
                }
                return;
            }
            // When the service cannot be used, every queued call fails with a status built from
            // the result.
            failAllWith(ApiManager.createStatusFromResult(this.apiKey, connectionResult));
        } else {
            Preconditions.checkHandlerThread(this.apiManager.handler);
            // A runtime exception fails every queued call with that exception, not with a status.
            failPending(null, runtimeException, false);
        }
    }

    public final void cancelPendingRetries() {
        if (this.retryScheduled) {
            // Passing apiKey as the message object removes only this key's messages 9 and 11.
            this.apiManager.handler.removeMessages(11, this.apiKey);
            this.apiManager.handler.removeMessages(9, this.apiKey);
            this.retryScheduled = false;
        }
    }

    public final void scheduleHealthCheck() {
        // The earlier message 12 is removed first, so at most one health check per key is pending,
        // due after retryDelayMs.
        this.apiManager.handler.removeMessages(12, this.apiKey);
        Handler handler = this.apiManager.handler;
        handler.sendMessageDelayed(handler.obtainMessage(12, this.apiKey), this.apiManager.retryDelayMs);
    }

    /**
     * Returns true when the call is finished, whether it ran or failed, so it can leave the queue;
     * false means it must stay queued.
     */
    public final boolean tryExecuteTask(ApiCall call) {
        if (!(call instanceof FeatureTask)) {
            runTask(call);
            return true;
        }
        FeatureTask task = (FeatureTask) call;
        VersionedId[] requiredFeatures = task.getFeatures(this);
        VersionedId missingFeature;
        // Finds the first required feature that the client lacks or has only in an older version.
        findMissing:
        {
            if (requiredFeatures != null && requiredFeatures.length != 0) {
                VersionedId[] availableFeatures = this.client.getAvailableFeatures();
                // A null feature list is treated as empty, so every required feature then counts
                // as missing.
                if (availableFeatures == null) {
                    availableFeatures = new VersionedId[0];
                }
                int length = availableFeatures.length;
                // Maps each available feature key to its version; with duplicate keys the later
                // entry overwrites.
                LruCache2 versionsByKey = new ViewBackedMap<>(length);
                for (int i = 0; i < length; i++) {
                    VersionedId available = availableFeatures[i];
                    versionsByKey.put(available.key, Long.valueOf(available.getVersionCode()));
                }
                int length2 = requiredFeatures.length;
                for (int i2 = 0; i2 < length2; i2++) {
                    missingFeature = requiredFeatures[i2];
                    Long l = (Long) versionsByKey.getOrDefault(missingFeature.key, null);
                    // For example, a required feature at version 3 against an available version 2
                    // gives 2 < 3, so that feature is missing.
                    if (l == null || l.longValue() < missingFeature.getVersionCode()) {
                        break findMissing;
                    }
                }
            }
            // Reached when nothing is required or every requirement is met.
            missingFeature = null;
        }
        if (missingFeature == null) {
            runTask(call);
            return true;
        }
        String name = this.client.getClass().getName();
        String featureName = missingFeature.key;
        new StringBuilder(name.length() + 77 + String.valueOf(featureName).length());
        StringDecoder.decodeString("");
        StringDecoder.decodeString("");
        StringDecoder.decodeString("");
        StringDecoder.decodeString("");
        // If the service cannot be used or the task reports itself unavailable, the task fails
        // with FeatureUnsupportedException and true is returned, so it leaves the queue.
        if (!this.apiManager.canUseService || !task.isAvailable(this)) {
            task.setRuntimeFailure(new FeatureUnsupportedException(missingFeature));
            return true;
        }
        ApiFeatureKey featureKey = new ApiFeatureKey(this.apiKey, missingFeature);
        int indexOf = this.pendingRetries.indexOf(featureKey);
        // The stored key is reused because Handler.removeMessages matches the object by identity;
        // using the new, equal featureKey would leave the old message 15 in place.
        if (indexOf >= 0) {
            ApiFeatureKey existingKey = (ApiFeatureKey) this.pendingRetries.get(indexOf);
            this.apiManager.handler.removeMessages(15, existingKey);
            Handler handler = this.apiManager.handler;
            Message obtain = Message.obtain(handler, 15, existingKey);
            this.apiManager.getClass();
            handler.sendMessageDelayed(obtain, 5000L);
        } else {
            // A new wait posts message 15 after 5000 ms and message 16 after 120000 ms, then tries
            // resolution with code 2.
            this.pendingRetries.add(featureKey);
            Handler handler2 = this.apiManager.handler;
            Message obtain2 = Message.obtain(handler2, 15, featureKey);
            this.apiManager.getClass();
            handler2.sendMessageDelayed(obtain2, 5000L);
            Handler handler3 = this.apiManager.handler;
            Message obtain3 = Message.obtain(handler3, 16, featureKey);
            this.apiManager.getClass();
            handler3.sendMessageDelayed(obtain3, 120000L);
            ConnectionResult result = new ConnectionResult(2, null);
            if (!isAutoResolveDisabled(result)) {
                this.apiManager.tryStartResolution(result, this.connectionMode);
            }
        }
        // The call was not run and must stay queued until the feature arrives.
        return false;
    }

    public final void signOut() {
        Preconditions.checkHandlerThread(this.apiManager.handler);
        // All queued calls fail with signInRequiredStatus, and resultStore is completed with
        // false.
        Status signInRequiredStatus = ApiManager.signInRequiredStatus;
        failAllWith(signInRequiredStatus);
        ChartConfig store = this.resultStore;
        store.getClass();
        store.complete(false, signInRequiredStatus);
        // The listener keys are copied to an array first, so the map is not iterated while each
        // FeatureCheckTask is enqueued.
        for (ListenerKey listenerKey : (ListenerKey[]) this.callbackMap.keySet().toArray(new ListenerKey[0])) {
            enqueue(new FeatureCheckTask(listenerKey, new TaskCompletionSource()));
        }
        notifyFailure(new ConnectionResult(4));
        // The client is told about the sign-out only while connected.
        if (this.client.isConnected()) {
            this.client.onUserSignOut(new ClientCallbacks2(this));
        }
    }

    public final boolean maybeDisconnect(boolean reschedule) {
        Preconditions.checkHandlerThread(this.apiManager.handler);
        // Returns true only when it actually disconnects, which needs a connected client, no
        // callbacks and an empty resultStore.
        if (!this.client.isConnected() || this.callbackMap.size() != 0) {
            return false;
        }
        ChartConfig store = this.resultStore;
        int i = 1;
        // i ends as 1 when resultStore still holds keys, which blocks the disconnect.
        if (store.keys.isEmpty() && store.otherKeys.isEmpty()) {
            i = 0;
        }
        if (i == 0) {
            this.client.disconnect(StringDecoder.decodeString(""));
            return true;
        }
        // When the store is busy, a reschedule request arms another health check.
        if (reschedule) {
            scheduleHealthCheck();
        }
        return false;
    }

    public final void failAllWith(Status status) {
        Preconditions.checkHandlerThread(this.apiManager.handler);
        // Fails every queued call, whatever its type.
        failPending(status, null, false);
    }

    public final void handleConnected() {
        Preconditions.checkHandlerThread(this.apiManager.handler);
        // State is reset and retries cancelled before the queue is drained, and the health check
        // timer starts only afterwards.
        this.lastFailure = null;
        notifyFailure(ConnectionResult.UNSPECIFIED);
        cancelPendingRetries();
        Iterator iterator = this.callbackMap.values().iterator();
        if (iterator.hasNext()) {
            ((AuthConstants) iterator.next()).getClass();
            throw null;
        }
        processQueue();
        scheduleHealthCheck();
    }

    @Override
    public final void onResult(ConnectionResult connectionResult) {
        // Connection failures go to handleFailure without an exception; unlike onConnected,
        // nothing is posted to the handler here.
        handleFailure(connectionResult, null);
    }
}
