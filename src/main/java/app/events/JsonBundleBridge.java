/*
 * Turns incoming event bundles into JSON text and hands it to the JsonSink supplied through
 * setSink. Each event becomes PREFIX followed by an object whose NAME_KEY holds the event name and
 * whose PARAMS_KEY holds one entry per bundle key. Events that arrive before a sink is set, or
 * that fail to serialize, are dropped.
 */
package app.events;

import app.sync2.DebugLog;

import android.os.Bundle;

import app.config2.Logger2;

import channel.JsonSink;
import channel.SinkAware;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBundleBridge implements EventReceiver, SinkAware {
    public static final String NAME_KEY = DebugLog.decodeString("");
    public static final String PARAMS_KEY = DebugLog.decodeString("");
    public static final String PREFIX = DebugLog.decodeString("");
    public JsonSink sink;

    @Override
    public final void setSink(JsonSink jsonSink) {
        this.sink = jsonSink;
        Logger2 logger = Logger2.instance;
        DebugLog.decodeString("");
        logger.isEnabled(3);
    }

    @Override
    public final void onEvent(Bundle bundle, String eventName) {
        if (sink != null) {
            try {
                sink.send(PREFIX + toJson(bundle, eventName));
            } catch (JSONException e) {
                Logger2 logger = Logger2.instance;
                DebugLog.decodeString("");
                logger.isEnabled(5);
            }
        }
    }

    /**
     * Example: a bundle with count=3 and the event name e gives an object mapping NAME_KEY to "e"
     * and PARAMS_KEY to {"count":3}.
     */
    public static String toJson(Bundle bundle, String eventName) throws JSONException {
        JSONObject params = new JSONObject();
        for (String key : bundle.keySet()) {
            params.put(key, bundle.get(key));
        }
        JSONObject message = new JSONObject();
        message.put(NAME_KEY, eventName);
        message.put(PARAMS_KEY, params);
        return message.toString();
    }
}
