/*
 * Emits timer and state events through CacheDir's sendEvent, building a new map on each call.
 * Boolean fields are put only when true, so a false value shows up as a missing key rather than a
 * false entry. reportLifecycle picks one of two event constants from its flag. When reachZero is
 * set, it also adds an entry whose key comes from TextAppender.appendEntry.
 */
package com.ironsource.mediationsdk.adunit.events;

import text.TextAppender;

import strings.StringDecoder2;

import reporting.CacheDir;

import android.text.TextUtils;

import com.ironsource.mediationsdk.adunit.events.b;
import com.ironsource.mediationsdk.adunit.events.d;

import java.util.HashMap;

public final class TimerEvents extends CacheDir {

    public TimerEvents(d sink) {
        super(sink);
    }

    public void reportToggle(boolean isEnabled) {
        HashMap<String, Object> params = new HashMap<>();
        // When isEnabled is false the map stays empty, but it is still sent as an empty map, not
        // null.
        if (isEnabled) {
            params.put(StringDecoder2.decodeString(""), isEnabled);
        }
        sendEvent(b.e, params);
    }

    public void reportFlag(long timestamp, boolean reachZero) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), timestamp);

        // Same rule as reportToggle: true adds the key, false leaves it out; the timestamp above
        // is always stored.
        if (reachZero) {
            params.put(StringDecoder2.decodeString(""), reachZero);
        }

        sendEvent(b.f, params);
    }

    public void reportCount(long timestamp, int value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), timestamp);
        params.put(StringDecoder2.decodeString(""), value);
        sendEvent(b.g, params);
    }

    public void reportCountWithReason(long timestamp, int value, String reason) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), timestamp);
        params.put(StringDecoder2.decodeString(""), value);
        // Null or empty reason adds no key; timestamp and value are always present.
        if (!TextUtils.isEmpty(reason)) {
            params.put(StringDecoder2.decodeString(""), reason);
        }
        sendEvent(b.h, params);
    }

    public void reportTiming(long timestamp, int refreshRate) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), timestamp);
        params.put(StringDecoder2.decodeString(""), refreshRate);
        sendEvent(b.i, params);
    }

    public void reportLifecycle(boolean isEnabled, long timestamp, boolean reachZero) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), timestamp);

        if (reachZero) {
            // Java evaluates the key argument before put runs, so appendEntry sees params holding
            // only the timestamp.
            params.put(TextAppender.appendEntry(1057, params, StringDecoder2.decodeString(""), ""),
                    StringDecoder2.decodeString(""));
        }

        // isEnabled only chooses between b.u and b.v and is not itself stored in the map.
        sendEvent(isEnabled ? b.u : b.v, params);
    }

}
