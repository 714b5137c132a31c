/*
 * Collects app events and delivers each one in two ways: by name to Firebase Analytics, and as an
 * AnalyticsEvent launched as a coroutine on an IO-dispatched scope. handleAction looks up route
 * codes in CounterTable twice, once with no key and once with the profile's phone. For codes in
 * each case's accepted set, it builds an event name from the code and passes it to both sendEvent
 * and logEvent. The static helpers reach the shared instance through ServiceLauncher.Holder's
 * tracker. postTask queues work on a single-thread executor made in the constructor.
 */
package app.analytics3;

import app.sync2.DebugLog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;


import app.analytics.EventChannel;
import app.analytics.EventSource;
import app.model1.AnalyticsEvent;
import app.events.AppInfo;
import app.events.DeviceInfo;
import app.launcher.ServiceLauncher;
import app.model2.BindTargetContinuation;
import app.model2.UserProfile;
import app.tables.CounterTable;
import app.ui.LogMessageBuilder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;


import okhttp3.OkHttpClient;

import prefs.SharedPref;


public final class AnalyticsReporter {
    public static final KProperty<Object>[] properties;

    /**
     * Connect and write time out after 60 seconds and reads after 30, and a failed connection is
     * not retried automatically.
     */
    public final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build();

    /**
     * Single-thread executor, so tasks queued by postTask run one at a time in submission order
     * and never overlap.
     */
    public ExecutorService executor;
    /**
     * sendEvent launches every delivery in this scope, so delivery runs off the caller's thread
     * and sendEvent returns before it finishes.
     */
    public CoroutineScope dispatcher;

    static {
        DebugLog.decodeString("");
        KProperty[] delegates = new KProperty[2];
        delegates[0] = new PropertyReference1Impl(AnalyticsReporter.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
        delegates[1] = new PropertyReference1Impl(AnalyticsReporter.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
        properties = delegates;
    }

    /**
     * Both must be set before sendEvent or postTask is called, and each instance gets its own
     * scope and executor.
     */
    public AnalyticsReporter() {
        dispatcher = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Passes the event name to Firebase Analytics; failures are ignored.
     */
    public static void logEvent(String eventName) {
        // Any Exception from getting the application instance or from logging is caught, so a
        // failed Firebase call never reaches the caller. The event is logged with no parameters.
        try {
            FirebaseAnalytics.getInstance(ServiceLauncher.Holder.getInstance().getApplication()).logEvent(eventName, null);
            DebugLog.decodeString("");
        } catch (Exception e) {
            DebugLog.decodeString("");
            e.toString();
        }
    }

    /**
     * Sends a launch event together with the channel and the source that opened the app.
     */
    public static void report(String eventName, AppInfo appInfo, DeviceInfo deviceInfo, EventChannel channel, EventSource source) {
        // Once the event is built, sendEvent copies these two entries into its first free text
        // fields in HashMap iteration order, which need not match insertion order.
        HashMap<String, String> data = new HashMap<>();
        data.put(DebugLog.decodeString(""), channel.value);
        data.put(DebugLog.decodeString(""), source.value);
        // Because the method is static, it goes through the shared tracker instance.
        ServiceLauncher.Holder.getInstance().tracker.sendEvent(eventName, appInfo, deviceInfo, data);
    }

    /**
     * Returns true if either of the two stored values is non-empty.
     */
    public static boolean hasStoredValues() {
        // Each SharedPref defaults to an empty string, so an unset value reads as empty, and the
        // result is false only when both values are empty.
        SharedPref flag1 = new SharedPref<>(DebugLog.decodeString(""), "");
        SharedPref flag2 = new SharedPref<>(DebugLog.decodeString(""), "");

        return !(((String) flag1.get()).length() == 0
                && ((String) flag2.get()).length() == 0);
    }

    /**
     * Sends events for the route codes of the global route and of the profile's phone.
     */
    public final void handleAction(UserProfile currentAction) {
        int eventCode;

        // Global event mapping
        eventCode = CounterTable.Companion.getInstance().routeFor(null);
        switch (eventCode) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 20:
                 {
                    String eventNameStr = LogMessageBuilder.appendInt(
                        "",
                        new StringBuilder(),
                        eventCode
                    );
                    // Each matching code is reported twice: once as an AnalyticsEvent with default
                    // app and device info and no extra data, and once by name to Firebase.
                    sendEvent(eventNameStr, AppInfo.DEFAULT, DeviceInfo.DEFAULT, null);
                    logEvent(eventNameStr);
                    break;
                }
        }
        
        // Phone-specific event mapping
        int phoneEvent = CounterTable.Companion.getInstance().routeFor(currentAction.phone);
        String phone = currentAction.phone;
        
        // Intrinsics.areEqual compares with null tolerance, so a null phone matches a key only if
        // that key is also null. FIRST accepts codes 1 to 5.
        if (Intrinsics.areEqual(phone, BindTargetContinuation.FIRST.key)) {
            switch (phoneEvent) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                     {
                        String eventNameStr = LogMessageBuilder.appendInt(
                            "",
                            new StringBuilder(),
                            phoneEvent
                        );
                        sendEvent(eventNameStr, AppInfo.DEFAULT, DeviceInfo.DEFAULT, null);
                        logEvent(eventNameStr);
                        break;
                    }
            }
        } else if (Intrinsics.areEqual(phone, BindTargetContinuation.SECOND.key)) {
            // SECOND accepts codes 1 to 8.
            switch (phoneEvent) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                     {
                        String eventNameStr = LogMessageBuilder.appendInt(
                            "",
                            new StringBuilder(),
                            phoneEvent
                        );
                        sendEvent(eventNameStr, AppInfo.DEFAULT, DeviceInfo.DEFAULT, null);
                        logEvent(eventNameStr);
                        break;
                    }
            }
        } else if (Intrinsics.areEqual(phone, BindTargetContinuation.THIRD.key)) {
            // THIRD accepts 3, 5 to 10, 12 and 15. For example, code 4 sends nothing here, though
            // FIRST and SECOND would report it.
            switch (phoneEvent) {
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 12:
                case 15:
                     {
                        String eventNameStr = LogMessageBuilder.appendInt(
                            "",
                            new StringBuilder(),
                            phoneEvent
                        );
                        sendEvent(eventNameStr, AppInfo.DEFAULT, DeviceInfo.DEFAULT, null);
                        logEvent(eventNameStr);
                        break;
                    }
            }
        }
    }

    /**
     * Queues a VideoResetTask on the single-thread executor.
     */
    public final void postTask() {
        executor.execute(new VideoResetTask(this));
    }

    /**
     * Builds an event, fills its free slots with "key:value" entries from data
     * and launches its delivery on the dispatcher scope.
     */
    public final void sendEvent(String eventName, AppInfo appInfo, DeviceInfo deviceInfo, HashMap<String, String> data) {
        // appInfo.id and deviceInfo.deviceId become the event's two ids, so both info objects must
        // be non-null, while data may be null.
        String deviceId = appInfo.id;
        String pushId = deviceInfo.deviceId;
        // The timestamp records when the event is built, not when it is delivered.
        long timestamp = System.currentTimeMillis();
        AnalyticsEvent event = new AnalyticsEvent(timestamp, eventName, deviceId, pushId);
        
        if (data != null) {
            // Each "key:value" text is never empty, so every entry fills the first still-empty
            // field in the order label, screen, page, target, status, result. Entries beyond the
            // sixth are dropped. For example, with two entries, one goes to label and the other to
            // screen. The length checks need these fields to be non-null.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                String formatted = entry.getKey() + ":" + entry.getValue();
                
                if (event.label.length() == 0) {
                    event.label = formatted;
                } else if (event.screen.length() == 0) {
                    event.screen = formatted;
                } else if (event.page.length() == 0) {
                    event.page = formatted;
                } else if (event.target.length() == 0) {
                    event.target = formatted;
                } else if (event.status.length() == 0) {
                    event.status = formatted;
                } else if (event.result.length() == 0) {
                    event.result = formatted;
                }
            }
        }
        
        // The returned job is not kept, so a caller cannot wait for or cancel a single delivery.
        BuildersKt.launch(dispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CmsLogEventContinuation(event, this, null));
    }

}
