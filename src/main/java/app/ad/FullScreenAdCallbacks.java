package app.ad;

import app.model2.EventType;
import app.model2.KeyValue;
import app.model2.UserProfile;

import app.sync2.DebugLog;

import app.analytics3.AnalyticsReporter;

import app.launcher.ServiceLauncher;

import ads.RouteNavigator;

import callbacks.StateCallback;

import app.events.AppInfo;
import app.events.DeviceInfo;

import app.tables.CounterTable;

import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Records each event of a full screen ad, reports it and forwards it
 * to the loader's listener.
 */
public final class FullScreenAdCallbacks extends StateCallback {

    // Loader whose state and listener these callbacks update
    private final FullScreenAdLoader outer;
    /**
     * Ad unit configuration the events are recorded for.
     */
    private final UserProfile profile;

    /**
     * Constructor to link with the outer FullScreenAdLoader.
     */
    public FullScreenAdCallbacks(FullScreenAdLoader outer, UserProfile id) {
        this.outer = outer;
        this.profile = id;
    }


    /**
     * Records and reports the loaded ad, registers it and forwards the response.
     */
    @Override
    public final void onToken(FullScreenAdLoader response) {
        DebugLog.decodeString("");
        Objects.toString(profile);
        DebugLog.decodeString("");
        // 1. Remember when the ad was loaded and report it
        this.outer.loadedAt = System.currentTimeMillis();
        CounterTable.Companion.getInstance().record(profile,EventType.RESPONSE);
        AnalyticsReporter tracker = ServiceLauncher.Holder.getInstance().tracker;
        LinkedHashMap params = new LinkedHashMap();
        params.put(DebugLog.decodeString(""), outer.describeAge());
        tracker.sendEvent(profile.buildKey(), AppInfo.CATEGORY_APP, DeviceInfo.ACTION_RESPONSE, params);

        // 2. Register the loaded ad in the navigator's store
        RouteNavigator.Companion.getInstance().viewTree.attach(profile, outer);

        // 3. Invoke the listener's onToken callback if it was provided
        StateCallback listener = this.outer.listener;
        if (listener != null) {
            listener.onToken(response);
        }
    }

    /**
     * Records and reports the begin event, then forwards it.
     */
    @Override
    public final void onCancel(UserProfile id) {
        DebugLog.decodeString("");
        Objects.toString(id);
        DebugLog.decodeString("");
        // Record the event
        CounterTable.Companion.getInstance().record(id, EventType.BEGIN);

        AnalyticsReporter tracker = ServiceLauncher.Holder.getInstance().tracker;

        // Report the event under the ad unit's key
        tracker.sendEvent(id.buildKey(), AppInfo.CATEGORY_APP, DeviceInfo.ACTION_BEGIN, null);
        StateCallback listener = this.outer.listener;
        if (listener != null) {
            listener.onCancel(id);
        }
    }


    /**
     * Records and reports that the ad was shown; only the first call is forwarded.
     */
    @Override
    public final void onPause(UserProfile id) {
        DebugLog.decodeString("");
        Objects.toString(id);
        DebugLog.decodeString("");

        // Remember when the ad was shown
        outer.shownAt = System.currentTimeMillis();
        CounterTable.Companion.getInstance().record(id,EventType.STEP);
        ServiceLauncher.Holder.getInstance().tracker.sendEvent(id.buildKey(), AppInfo.CATEGORY_APP, DeviceInfo.ACTION_STEP, null);
        // Forward the event only once
        StateCallback listener = this.outer.listener;
        if (listener != null && !listener.active) {
            listener.active = true;
            listener.onPause(id);
        }
    }

    /**
     * Reports the advance event and forwards it.
     */
    @Override
    public final void onResume(UserProfile id) {
        DebugLog.decodeString("");
        Objects.toString(id);
        DebugLog.decodeString("");
        ServiceLauncher.Holder.getInstance().tracker.sendEvent(id.buildKey(), AppInfo.CATEGORY_APP, DeviceInfo.ACTION_ADVANCE, null);
        StateCallback listener = this.outer.listener;
        if (listener != null) {
            listener.onResume(id);
        }
    }

    /**
     * Records and reports a failure together with its description, then forwards it.
     */
    @Override
    public final void onRecord(KeyValue failedUnit) {
        DebugLog.decodeString("");
        Objects.toString(failedUnit);
        DebugLog.decodeString("");
        // Record the failure for this ad unit
        CounterTable.Companion.getInstance().record(profile,EventType.UPDATE);
        AnalyticsReporter tracker= ServiceLauncher.Holder.getInstance().tracker;
        LinkedHashMap params = new LinkedHashMap();
        params.put(DebugLog.decodeString(""), failedUnit.toString());
        tracker.sendEvent(profile.buildKey(), AppInfo.CATEGORY_APP, DeviceInfo.ACTION_UPDATE, params);
        StateCallback listener = this.outer.listener;
        if (listener != null) {
            listener.onRecord(failedUnit);
        }

    }

    /**
     * Records and reports the done event, removes the ad from the navigator's store
     * and forwards the event.
     */
    @Override
    public final void onFinish(UserProfile id) {
        DebugLog.decodeString("");
        Objects.toString(id);
        DebugLog.decodeString("");
        // Record the done event
        CounterTable.Companion.getInstance().record(id,EventType.DONE);
        AnalyticsReporter tracker = ServiceLauncher.Holder.getInstance().tracker;



        LinkedHashMap params = new LinkedHashMap();
        params.put(DebugLog.decodeString(""), String.valueOf(outer.shown));
        tracker.sendEvent(id.buildKey(), AppInfo.CATEGORY_APP, DeviceInfo.ACTION_DONE, params);
        ServiceLauncher.Holder.getInstance().tracker.handleAction(id);

        // Remove the ad from the navigator's store
        RouteNavigator.Companion.getInstance().viewTree.remove(id);
        StateCallback listener = this.outer.listener;
        if (listener != null) {
            listener.onFinish(id);
        }

    }

}
