/*
 * Builds an analytics event from enum-backed source and target values, logs it to Firebase
 * Analytics under the given event name, then forwards the same data to the AnalyticsReporter held
 * by ServiceLauncher's holder. The three log methods differ only in which keys they fill, and all
 * end in sendEvent. sendEvent copies the bundle's non-null string values into a HashMap and maps
 * the action and category enums, by ordinal, onto AppInfo and DeviceInfo values for the reporter.
 * Firebase failures are caught and printed, but an unmapped ordinal throws ParseFailure after
 * Firebase has already logged the event.
 */
package app.analytics2;

import app.sync2.DebugLog;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics3.AnalyticsReporter;
import app.events.AppInfo;
import app.events.DeviceInfo;
import app.core2.AppContext;
import app.ads4.ParseFailure;
import app.launcher.ServiceLauncher;
import core.util.Lazy;

final public class EventLogger {
    final static public String sourceKey;
    final static public String targetKey;
    final static public String extraKey;
     static final public EventLogger instance;


    static {
        // The keys are decoded before the instance is created, so the keys are already set when
        // the constructor runs.
        sourceKey = DebugLog.decodeString("");
        targetKey = DebugLog.decodeString("");
        extraKey = DebugLog.decodeString("");
        DebugLog.decodeString("");
        instance  =  new EventLogger();
    }




    // 發送業務事件


    static public void logSourceEvent(String str , EventCategory eventCategory , EventAction eventAction , EventSource bindSourceContinuation ,  EventTarget bindTargetContinuation) {

        // Each value comes from the enum constant's value field, so a null source or target
        // argument throws here before anything is logged.
        Bundle bundle = new Bundle();
        bundle.putString(sourceKey, bindSourceContinuation.value);
        bundle.putString(targetKey, bindTargetContinuation.value);

        sendEvent( bundle, eventCategory, eventAction, str);

    }

    /**
     * Fills only the source key; the bundle carries no target entry.
     */
    static public void logCacheEvent(String str , EventCategory eventCategory , EventAction eventAction , EventSource bindSourceContinuation) {
        Bundle bundle = new Bundle();
        bundle.putString(sourceKey, bindSourceContinuation.value);
        sendEvent(bundle, eventCategory, eventAction, str);

    }

    /**
     * Fills only the target key; the bundle carries no source entry.
     */
    static public void logDeleteEvent(String str, EventCategory eventCategory, EventAction eventAction, EventTarget bindTargetContinuation) {
        Bundle bundle = new Bundle();
        bundle.putString(targetKey, bindTargetContinuation.value);
        sendEvent(bundle , eventCategory  , eventAction   , str);
    }



    // 發送 Firebase 事件並上報
    static public void  sendEvent(Bundle bundle, EventCategory eventCategory, EventAction eventAction, String eventName) {
        // The try covers only the bundle walk and the Firebase call, so a failure there is printed
        // and the reporter path below still runs.
        try {
            if( bundle != null) {

                ArrayList arrayList =  new ArrayList(bundle.keySet());

                int size =arrayList.size();

                for (int i = 0; i < size; i++) {
                    if( i == arrayList.size() -1){
                        String key = (String) arrayList.get(i);
                        DebugLog.decodeString("");

                        bundle.getString ((String) arrayList.get(i));

                        DebugLog.decodeString("");

                    }else{
                        String key = (String) arrayList.get(i);

                        DebugLog.decodeString("");

                        bundle.getString ((String) arrayList.get(i));

                        DebugLog.decodeString("");
                    }
                }


                DebugLog.decodeString("");

            }else{
                DebugLog.decodeString("");
            }

            FirebaseAnalytics.getInstance(AppContext.requireContext()).logEvent(eventName, bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 將 Bundle 轉為 Map 後上報
        HashMap hashMap = new HashMap();

        // Only values that getString returns as non-null are copied, so a null bundle or a null
        // value leaves that entry out; a bundle with just a source value gives a one-entry map.
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                String string = bundle.getString(key);

                if (string != null) {
                    hashMap.put(key, string);
                }
            }
        }

        Lazy<ServiceLauncher> lazyInstance = ServiceLauncher.instance;
        AnalyticsReporter reporter= ServiceLauncher.Holder.getInstance().tracker;

        AppInfo applogType;

        // The mapping follows EventAction's declaration order, so reordering its constants changes
        // the result: ordinal 2 becomes LOAD, and any ordinal above 4 throws ParseFailure.
        switch (eventAction.ordinal()) {
            case 0:

                applogType = AppInfo.CLICK;
                break;
            case 1:
                applogType = AppInfo.VIEW;
                break;
            case 2:
                applogType = AppInfo.LOAD;
                break;
            case 3:
                applogType = AppInfo.CHANGE;
                break;
            case 4:
                applogType = AppInfo.PUSH;
                break;
            default:
                throw new ParseFailure();
        }
        DeviceInfo ringtoneType = null;

        // Ten category ordinals, 0 to 9, are mapped the same way; ordinal 3 gives GENERAL, and
        // anything else throws before the reporter is called.
        switch (eventCategory.ordinal()) {
            case 0:

               ringtoneType = DeviceInfo.NEWBIE;
                break;
            case 1:
                ringtoneType = DeviceInfo.RECORD;

                break;
            case 2:
                ringtoneType = DeviceInfo.ALARM;

                break;
            case 3:
                ringtoneType =  DeviceInfo.GENERAL;
                break;
            case 4:
                ringtoneType = DeviceInfo.AD;
                break;
            case 5:
                ringtoneType = DeviceInfo.FEEDBACK;
                break;
            case 6:
                ringtoneType =  DeviceInfo.INFO;
                break;
            case 7:
                ringtoneType = DeviceInfo.ALERT;
                break;
            case 8:
                ringtoneType = DeviceInfo.TIMER;
                break;
            case 9:
                ringtoneType = DeviceInfo.UI;
                break;
            default:
                throw new ParseFailure();
        }

        // The event name, both mapped types and the string map go to the tracker held by
        // ServiceLauncher's holder instance.
        reporter.sendEvent(eventName , applogType, ringtoneType, hashMap);

    }

}
