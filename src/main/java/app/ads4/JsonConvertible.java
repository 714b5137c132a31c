/*
 * Converts a given value into a JSONObject and may throw JSONException.
 */
package app.ads4;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject toJson(Object value) throws JSONException;
}
