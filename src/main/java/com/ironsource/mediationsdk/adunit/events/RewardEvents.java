/*
 * Reports playback milestones through CacheDir's sendEvent. Start sends a null map. The other
 * methods each send a new map holding a string, a position with a percentage, or a duration,
 * tagged with a b constant of their own.
 */
package com.ironsource.mediationsdk.adunit.events;

import strings.StringDecoder2;

import reporting.CacheDir;

import android.text.TextUtils;

import com.ironsource.mediationsdk.adunit.events.b;
import com.ironsource.mediationsdk.adunit.events.d;

import java.util.HashMap;

/**
 * Reward Events
 */
public final class RewardEvents extends CacheDir {

    public RewardEvents(d sink) {
        super(sink);
    }

    public void reportStart() {
        // A null map is sent, so this event carries no parameters.
        sendEvent(b.w, null);
    }

    public void reportError(String dynamicData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicData);
        sendEvent(b.z, params);
    }

    public void reportProgress(long currentPositionMillis, int progressPercents, String dynamicData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), currentPositionMillis);
        params.put(StringDecoder2.decodeString(""), progressPercents);
        // Only the trailing string is optional: null or empty skips its key. The position and
        // percentage are always stored, boxed to Long and Integer.
        if (!TextUtils.isEmpty(dynamicData)) {
            params.put(StringDecoder2.decodeString(""), dynamicData);
        }
        sendEvent(b.x, params);
    }

    public void reportLoaded(String dynamicData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicData);
        sendEvent(b.A, params);
    }

    public void reportDismiss(String dynamicData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicData);
        sendEvent(b.D, params);
    }

    public void reportDuration(long videoDuration) {
        HashMap<String, Object> params = new HashMap<>();
        // The duration is stored as a boxed Long with no range check, so zero or negative values
        // are sent as given.
        params.put(StringDecoder2.decodeString(""), videoDuration);
        sendEvent(b.y, params);
    }
}
