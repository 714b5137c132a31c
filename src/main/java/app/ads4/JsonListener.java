/*
 * Callback pair receiving either an error message or a parsed JSONObject.
 */
package app.ads4;

import org.json.JSONObject;

public interface JsonListener {
    void onError(String error);
    void onJson(JSONObject json);

}
