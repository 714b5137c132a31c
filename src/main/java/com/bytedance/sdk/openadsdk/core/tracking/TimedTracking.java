/*
 * Adds a start delay and an end delay to a tracking event and carries both through JSON.
 * parseTimed builds the base event with TrackingEvent.parseEvent and then reads the two delays.
 * toJson writes the delays on top of the base object produced by TrackingEvent.toJson.
 */
package com.bytedance.sdk.openadsdk.core.tracking;

import app.sync2.DebugLog;

import com.bytedance.sdk.openadsdk.core.cache.MediaTypes;
import com.bytedance.sdk.openadsdk.core.timing.BaseOffset;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedTracking extends TrackingEvent {

    private long startDelay;
    private long endDelay;

    /**
     * Assigns stage after the super constructor has run, so it replaces the value TrackingEvent
     * just set.
     */
    public TimedTracking(int width, int height, long startDelay, long endDelay, MediaTypes.Material category, MediaTypes.Kind type, String url, List<BaseOffset> primaryUrls, List<BaseOffset> secondaryUrls, String tag) {
        super(width, height, category, type, url, primaryUrls, secondaryUrls, tag);
        this.startDelay = startDelay;
        this.endDelay = endDelay;
        stage = DebugLog.decodeString("");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (json != null) {
            json.put(DebugLog.decodeString(""), startDelay);
            json.put(DebugLog.decodeString(""), endDelay);
        }
        return json;
    }

    public static TimedTracking parseTimed(JSONObject json) {
        TrackingEvent event = TrackingEvent.parseEvent(json);
        // A null or unparseable base event ends parsing here, before any delay is read.
        if (event == null) {
            return null;
        }
        // Missing delays default to -1, so an object with neither key gives start = end = -1.
        long start = json.optLong(DebugLog.decodeString(""), -1L);
        long end = json.optLong(DebugLog.decodeString(""), -1L);
        return new TimedTracking(
                event.width,
                event.height,
                start,
                end,
                event.category,
                event.type,
                event.url,
                event.primaryUrls,
                event.secondaryUrls,
                event.tag);
    }
}
