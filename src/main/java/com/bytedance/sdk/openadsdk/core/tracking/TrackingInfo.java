/*
 * Groups the tracking for one ad: a registry of per-event trackers, an optional timed and an
 * optional basic tracking event, and reporting fields such as send url, ratio, sequence and watch
 * duration. The two tracking setters copy the current send url into the tracking as its context,
 * and setExtraJson also gives its value to the registry as slot id, so setSendUrl should be called
 * before the tracking setters. attachModel pushes one model into the registry and both trackings.
 * fromJson assigns fields directly, so none of that copying happens on load.
 */
package com.bytedance.sdk.openadsdk.core.tracking;

import app.sync2.DebugLog;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingInfo {

    public TimedTracking timedTracking;
    public TrackingEvent basicTracking;
    private String sourceId;
    private String eventTag;
    private String label;
    private String sendUrl;
    private double ratio;
    private String extraJson;
    private int sequence;
    private int watchDuration;
    /**
     * The registry is built with this object as its owner, so its dispatches read getSendUrl at
     * send time rather than a stored copy.
     */
    public TrackingRegistry trackers = new TrackingRegistry(this);
    private String pendingFrom = DebugLog.decodeString("");
    private boolean finished = false;

    public TrackingRegistry getTrackers() {
        return trackers;
    }

    public TimedTracking getTimedTracking() {
        return timedTracking;
    }

    public TrackingEvent getBasicTracking() {
        return basicTracking;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getEventTag() {
        return eventTag;
    }

    public String getLabel() {
        return label;
    }

    // Returns the tag of the tracking selected by pendingFrom (or the label), then clears the selection.
    public String resolveLabel() {
        // pendingFrom must be non-null, because hashCode is called on it. A hash match is
        // confirmed with equals before choosing 0 (timed) or 1 (basic). Any other value keeps
        // label, and a chosen tracking that is null also falls back to label.
        String result = label;
        String mode = pendingFrom;
        int hash = mode.hashCode();
        int picked = -1;
        if (hash != -360520052) {
            if (hash == 519982247 && mode.equals(DebugLog.decodeString(""))) {
                picked = 1;
            }
        } else if (mode.equals(DebugLog.decodeString(""))) {
            picked = 0;
        }
        switch (picked) {
            case 0:
                if (timedTracking != null) {
                    result = timedTracking.tag;
                }
                break;
            case 1:
                if (basicTracking != null) {
                    result = basicTracking.tag;
                }
                break;
        }
        // The reset makes the choice one-shot: the next call returns label unless setPendingFrom
        // is called again.
        pendingFrom = DebugLog.decodeString("");
        return result;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject root = new JSONObject();
        root.put(DebugLog.decodeString(""), trackers.toJson());
        // Absent trackings are left out rather than written as null; on load, parseTimed and
        // parseEvent turn a missing object back into null.
        if (timedTracking != null) {
            root.put(DebugLog.decodeString(""), timedTracking.toJson());
        }
        if (basicTracking != null) {
            root.put(DebugLog.decodeString(""), basicTracking.toJson());
        }
        root.put(DebugLog.decodeString(""), sourceId);
        root.put(DebugLog.decodeString(""), eventTag);
        root.put(DebugLog.decodeString(""), label);
        root.put(DebugLog.decodeString(""), sendUrl);
        root.put(DebugLog.decodeString(""), ratio);
        root.put(DebugLog.decodeString(""), extraJson);
        root.put(DebugLog.decodeString(""), sequence);
        root.put(DebugLog.decodeString(""), watchDuration);
        return root;
    }

    /**
     * The context is copied at call time, so a later setSendUrl does not reach a tracking that is
     * already set.
     */
    public void setTimedTracking(TimedTracking tracking) {
        if (tracking != null) {
            tracking.setContext(sendUrl);
        }
        timedTracking = tracking;
    }

    public void setEventTag(String tag) {
        eventTag = tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSendUrl(String url) {
        sendUrl = url;
    }

    public void setPendingFrom(String mode) {
        pendingFrom = mode;
    }

    public void setExtraJson(String extra) {
        extraJson = extra;
        // This slot id is the one the registry's sendEvent reports with.
        trackers.setSlotId(extra);
    }

    public void setWatchDuration(int duration) {
        watchDuration = duration;
    }

    public void setBasicTracking(TrackingEvent tracking) {
        if (tracking != null) {
            tracking.setContext(sendUrl);
        }
        basicTracking = tracking;
    }

    public void setSourceId(String id) {
        sourceId = id;
    }

    public void setRatio(double value) {
        ratio = value;
    }

    public static TrackingInfo fromJson(JSONObject root) {
        if (root == null) {
            return null;
        }
        TrackingInfo info = new TrackingInfo();
        // loadFromJson appends to the registry's lists, which are still empty on a fresh
        // TrackingInfo.
        info.trackers.loadFromJson(root.optJSONObject(DebugLog.decodeString("")));
        info.timedTracking = TimedTracking.parseTimed(root.optJSONObject(DebugLog.decodeString("")));
        info.basicTracking = TrackingEvent.parseEvent(root.optJSONObject(DebugLog.decodeString("")));
        info.sourceId = root.optString(DebugLog.decodeString(""));
        info.eventTag = root.optString(DebugLog.decodeString(""));
        info.label = root.optString(DebugLog.decodeString(""));
        info.sendUrl = root.optString(DebugLog.decodeString(""));
        // optDouble yields NaN when the key is missing; the optInt reads default to 0.
        info.ratio = root.optDouble(DebugLog.decodeString(""));
        info.extraJson = root.optString(DebugLog.decodeString(""));
        info.sequence = root.optInt(DebugLog.decodeString(""));
        info.watchDuration = root.optInt(DebugLog.decodeString(""));
        return info;
    }

    /**
     * Trackings set after this call do not receive the model.
     */
    public void attachModel(AdModel model) {
        trackers.setModel(model);
        if (timedTracking != null) {
            timedTracking.setModel(model);
        }
        if (basicTracking != null) {
            basicTracking.setModel(model);
        }
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getSendUrl() {
        return sendUrl;
    }

    public double getRatio() {
        return ratio;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public int getSequence() {
        return sequence;
    }

    public int getWatchDuration() {
        return watchDuration;
    }

    public void markFinished() {
        finished = true;
    }
}
