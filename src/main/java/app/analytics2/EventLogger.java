package app.analytics2;

import app.sync2.DebugLog;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics3.AnalyticsReporter;
import app.applog.AppInfo;
import app.applog.DeviceInfo;
import app.core2.AppContext;
import app.core3.AppTracker;
import app.core3.LogEventTask;
import app.ads4.ParseFailure;
import app.launcher.ServiceLauncher;
import core.util.Lazy;

final public class EventLogger {
    final static public String sourceKey;
    final static public String targetKey;
    final static public String extraKey;
     static final public EventLogger instance;


    static {
        sourceKey = DebugLog.decodeString("");
        targetKey = DebugLog.decodeString("");
        extraKey = DebugLog.decodeString("");
        DebugLog.decodeString("");
        instance  =  new EventLogger();
    }




    // 發送業務事件


    static public void logSourceEvent(String str , EventCategory eventCategory , EventAction eventAction , AdRecord bindSourceContinuation ,  BindTargetContinuation bindTargetContinuation) {

        Bundle bundle = new Bundle();
        bundle.putString(sourceKey, bindSourceContinuation.value);
        bundle.putString(targetKey, bindTargetContinuation.value);

        sendEvent( bundle, eventCategory, eventAction, str);

    }

    static public void logCacheEvent(String str , EventCategory eventCategory , EventAction eventAction , AdRecord bindSourceContinuation) {
        Bundle bundle = new Bundle();
        bundle.putString(sourceKey, bindSourceContinuation.value);
        sendEvent(bundle, eventCategory, eventAction, str);

    }

    static public void logDeleteEvent(String str, EventCategory eventCategory, EventAction eventAction, BindTargetContinuation bindTargetContinuation) {
        Bundle bundle = new Bundle();
        bundle.putString(targetKey, bindTargetContinuation.value);
        sendEvent(bundle , eventCategory  , eventAction   , str);
    }



    // 發送 Firebase 事件並上報
    static public void  sendEvent(Bundle bundle, EventCategory eventCategory, EventAction eventAction, String eventName) {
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

            AppTracker tracker = FirebaseAnalytics.getInstance(AppContext.requireContext()).FNpy;
            tracker.execute(new LogEventTask(tracker, null, eventName, bundle, false));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 將 Bundle 轉為 Map 後上報
        HashMap hashMap = new HashMap();

        if (bundle != null) {
            for (String key : bundle.keySet()) {
                String string = bundle.getString(key);

                if (string != null) {
                    hashMap.put(key, string);
                }
            }
        }

        Lazy<ServiceLauncher> lazyInstance = ServiceLauncher.lazyInstance;
        AnalyticsReporter reporter= ServiceLauncher.Holder.getInstance().tracker;

        AppInfo applogType;

        switch (eventAction.ordinal()) {
            case 0:

                applogType = AppInfo.Load;
                break;
            case 1:
                applogType = AppInfo.Change;
                break;
            case 2:
                applogType = AppInfo.Show;
                break;
            case 3:
                applogType = AppInfo.Cache;
                break;
            case 4:
                applogType = AppInfo.OpenFile;
                break;
            default:
                throw new ParseFailure();
        }
        DeviceInfo ringtoneType = null;

        switch (eventCategory.ordinal()) {
            case 0:

               ringtoneType = DeviceInfo.Op;
                break;
            case 1:
                ringtoneType = DeviceInfo.ScreenOn;

                break;
            case 2:
                ringtoneType = DeviceInfo.Click;

                break;
            case 3:
                ringtoneType =  DeviceInfo.Show;
                break;
            case 4:
                ringtoneType = DeviceInfo.Login;
                break;
            case 5:
                ringtoneType = DeviceInfo.Load;
                break;
            case 6:
                ringtoneType =  DeviceInfo.ImageCache;
                break;
            case 7:
                ringtoneType = DeviceInfo.RecordLat;
                break;
            case 8:
                ringtoneType = DeviceInfo.Style;
                break;
            case 9:
                ringtoneType = DeviceInfo.Setting;
                break;
            default:
                throw new ParseFailure();
        }

        reporter.sendEvent(eventName , applogType, ringtoneType, hashMap);

    }

}
