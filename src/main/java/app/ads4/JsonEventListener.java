/*
 * Callbacks for JSON events, plain messages and named string events.
 */
package app.ads4;

import org.json.JSONObject;

public interface JsonEventListener {
    void onJsonEvent(String name, JSONObject json);

    void onMessage(String message);

    void onStringEvent(String name, String value);
}
