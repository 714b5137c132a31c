/*
 * Reports pause and resume through CacheDir's sendEvent. Pause sends a null map, while resume
 * sends a new map holding the duration passed in.
 */
package com.ironsource.mediationsdk.adunit.events;

import strings.StringDecoder2;

import reporting.CacheDir;

import com.ironsource.mediationsdk.adunit.events.b;
import com.ironsource.mediationsdk.adunit.events.d;

import java.util.HashMap;

public final class PauseEvents extends CacheDir {

    public PauseEvents(d sink) {
        super(sink);
    }

    public void reportPause() {
        sendEvent(b.a, null);
    }

    public void reportResume(long durationMillis) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), durationMillis);
        sendEvent(b.d, params);
    }
}
