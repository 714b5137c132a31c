/*
 * Keeps two sets of event names read from a JSON settings string fetched for the app id, and uses
 * them to start or stop activity tracking. refresh fetches the settings and passes the string to
 * parseSettings, which adds names from two keyed arrays. When either set then has entries, refresh
 * initializes ApiKey with the events file and reapplies onActivity to the current activity.
 * onActivity starts tracking only when the enabled flag is set, ApiKey reports initialized and a
 * set is non-empty; otherwise it stops tracking. Each method returns at once after CrashReporter
 * has reported this class or instance, drops Exceptions silently and reports other Throwables.
 */
package app.events.config;

import checks.Preconditions;

import app.sync2.DebugLog;

import android.app.Activity;

import prefs.SdkConfig;

import app.nn.ops.FileStore;
import app.signature.ActivityHolder;
import app.crash.CrashReporter;

import com.facebook.internal.Locs_2;
import com.facebook.internal.Lz_2;

import java.io.File;
import java.lang.ref.Reference;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppEventsConfig {
    public static final String sensitiveKey=DebugLog.decodeString("");
    public static final String restrictedKey=DebugLog.decodeString("");
    public static final AppEventsConfig instance=new AppEventsConfig();
    /**
     * While false, onActivity always takes the stop-tracking path, whatever the event sets hold.
     */
    public static final AtomicBoolean enabled=new AtomicBoolean(false);
    /**
     * Insertion-ordered sets that parseSettings only adds to, so names from earlier refreshes
     * remain and a repeated name is stored once.
     */
    public static final LinkedHashSet sensitiveEvents=new LinkedHashSet();
    public static final LinkedHashSet restrictedEvents=new LinkedHashSet();
    
    public static final void onActivity(Activity activity){
        if(!CrashReporter.isReported(AppEventsConfig.class)){
            try{
            // If this check throws on a null activity, the outer catch reports the class, and
            // every later call then returns immediately.
            Preconditions.checkParameterNotNull(activity,DebugLog.decodeString(""));
            try{
                if(enabled.get()){
                    // A class that has already been reported counts as not initialized
                    boolean initialized=false;
                    if(!CrashReporter.isReported(ApiKey.class)){
                        try{
                            initialized=ApiKey.initialized;
                        }catch(Throwable t){
                            CrashReporter.report(t,ApiKey.class);
                        }
                    }
                    // Example: enabled true, ApiKey initialized, sensitive set empty and
                    // restricted set holding one name: tracking starts and the method returns
                    // before the stop call.
                    if(initialized&&((!sensitiveEvents.isEmpty())||(!restrictedEvents.isEmpty()))){
                        ActivityHandler.DirectionHelper.startTracking(activity);
                        return;
                    }
                }
                ActivityHandler.DirectionHelper.stopTracking(activity);
            }catch(Exception e){}
        }catch(Throwable t){
            CrashReporter.report(t,AppEventsConfig.class);
        }}
        else{
            return;
        }
    }
    
    public final void refresh(){
        if(!CrashReporter.isReported(this)){
            try{
                Lz_2 manager=Lz_2.FNpy;
                // A null settings object, or a null JSON field below, ends the refresh with both
                // sets unchanged.
                Locs_2 settings =Lz_2.MYTYb1x(SdkConfig.getAppId(),false);
                if(settings==null){
                    return;
                }
                String json=settings.s9CVfn;
                if(json==null){
                    return;
                }
                parseSettings(json);
                // Checked after parsing, so names kept from an earlier refresh also count even
                // when this payload had none.
                if((!sensitiveEvents.isEmpty())||(!restrictedEvents.isEmpty())){
                    
                     FileStore fileStore=FileStore.instance;
                     File file=FileStore.getFile(FileStore.FileKind.EVENTS);
                     
                     // Without an events file ApiKey is not initialized and onActivity is not
                     // reapplied.
                     if(file==null){
                         return;
                     }
                     ApiKey.initialize(file);
                        // The reference may be null or cleared, so both it and its referent are
                        // checked before tracking is reapplied.
                        Reference ref = ActivityHolder.currentActivity;
                        Activity activity = null;
                        if(ref!=null){
                            activity=(Activity) ref.get();
                        }
                        if(activity!=null){
                        onActivity(activity);
                        }
                    }
                   
                }catch(Exception e){}
              catch (Throwable t){
                CrashReporter.report(t,this);}
    }}
    
    public final void parseSettings(String json){
        if(!CrashReporter.isReported(this)){
            try{
                JSONObject settings=new JSONObject(json);
                if(settings.has(sensitiveKey)){
                    JSONArray eventsArray=settings.getJSONArray(sensitiveKey);
                    int length=eventsArray.length();
                    // The length check guards the do-while, which would otherwise read index 0 of
                    // an empty array and throw.
                    if(length>0){
                        int i=0;
                        // Example: a two-name array adds index 0, then index 1, and stops once i
                        // reaches 2.
                        do{
                            sensitiveEvents.add(eventsArray.getString(i));
                            i++;
                        }
                        while(i<length);
                    }
                }
                // If this key's value is not an array, getJSONArray throws, the exception is
                // dropped, and the sensitive names already added stay in place.
                if(settings.has(restrictedKey)){
                    JSONArray eventsArray=settings.getJSONArray(restrictedKey);
                    int length=eventsArray.length();
                    if(length>0){
                        int i=0;
                        do{
                            restrictedEvents.add(eventsArray.getString(i));
                            i++;
                        }
                        while(i<length);
                    }
                }
            }
            catch(Exception e){}
            catch (Throwable t){
                CrashReporter.report(t,this);}
            
        }
}}
