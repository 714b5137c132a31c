package app.analytics3;

import app.sync2.DebugLog;
import Ckbo.GB4ZAWr_2;
import Ckbo.krYx_2;


import app.events.AnalyticsEvent;
import app.events.AppInfo;
import app.events.DeviceInfo;
import app.launcher.ServiceLauncher;
import app.model2.BindTargetContinuation;
import app.model2.UserProfile;
import app.routing.CounterTable;
import app.ui.LogMessageBuilder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.core3.JdC8_2;
import app.core3.SqnBTzr_2;

import okhttp3.OkHttpClient;

import prefs.SharedPref;

import qiQVy.uGuF64O_2;

import yKjJcOz.OySf_2;

public final class AnalyticsReporter {
    public static final OySf_2<Object>[] properties;

    public final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build();

    public ExecutorService executor;
    public Qjrikxs.z4_2 dispatcher;

    static {
        DebugLog.decodeString("");
        OySf_2[] delegates = new OySf_2[2];
        delegates[0] = new krYx_2(AnalyticsReporter.class, DebugLog.decodeString(""), DebugLog.decodeString(""));
        delegates[1] = new krYx_2(AnalyticsReporter.class, DebugLog.decodeString(""), DebugLog.decodeString(""));
        properties = delegates;
    }

    public AnalyticsReporter() {
        dispatcher = lTqGMF_2.FNpy(uGuF64O_2.ufoLg);
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Passes the event name to Firebase Analytics; failures are ignored.
     */
    public static void logEvent(String eventName) {
        try {
            SqnBTzr_2 measurement = FirebaseAnalytics.getInstance(ServiceLauncher.Holder.getInstance().getApplication()).FNpy;
            measurement.ufoLg(new JdC8_2(measurement, null, eventName, null, false));
            DebugLog.decodeString("");
        } catch (Exception e) {
            DebugLog.decodeString("");
            e.toString();
        }
    }

    /**
     * Returns true if either of the two stored values is non-empty.
     */
    public static boolean hasStoredValues() {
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
        eventCode = CounterTable.RouteTableHolder.get().routeFor(null);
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
                    sendEvent(eventNameStr, AppInfo.DEFAULT, DeviceInfo.DEFAULT, null);
                    logEvent(eventNameStr);
                    break;
                }
        }
        
        // Phone-specific event mapping
        int phoneEvent = CounterTable.RouteTableHolder.get().routeFor(currentAction.phone);
        String phone = currentAction.phone;
        
        if (GB4ZAWr_2.FNpy(phone, BindTargetContinuation.FIRST.key)) {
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
        } else if (GB4ZAWr_2.FNpy(phone, BindTargetContinuation.SECOND.key)) {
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
        } else if (GB4ZAWr_2.FNpy(phone, BindTargetContinuation.THIRD.key)) {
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
        executor.execute(new VideoResetTask(this, 0));
    }

    /**
     * Builds an event, fills its free slots with "key:value" entries from data
     * and launches its delivery on the dispatcher scope.
     */
    public final void sendEvent(String eventName, AppInfo appInfo, DeviceInfo deviceInfo, HashMap<String, String> data) {
        String deviceId = appInfo.id;
        String pushId = deviceInfo.deviceId;
        long timestamp = System.currentTimeMillis();
        AnalyticsEvent event = new AnalyticsEvent(timestamp, eventName, deviceId, pushId);
        
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                String formatted = entry.getKey() + ":" + entry.getValue();
                
                if (event.slot1.length() == 0) {
                    event.slot1 = formatted;
                } else if (event.slot2.length() == 0) {
                    event.slot2 = formatted;
                } else if (event.slot3.length() == 0) {
                    event.slot3 = formatted;
                } else if (event.slot4.length() == 0) {
                    event.slot4 = formatted;
                } else if (event.slot5.length() == 0) {
                    event.slot5 = formatted;
                } else if (event.slot6.length() == 0) {
                    event.slot6 = formatted;
                }
            }
        }
        
        MBjM_2.ufoLg(dispatcher, null, null, new CmsLogEventContinuation(event, this, null), 3);
    }

}
