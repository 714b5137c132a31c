/*
 * Builds a nested JSONObject from the stored session id and configuration text and returns it
 * already wrapped in a future, whatever the input string is. The root holds three objects. The
 * first holds an empty-string entry and the parsed configuration. The second holds an empty object
 * and the session id. The third is empty.
 */
package app.ads4;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync2.StringDecoder;

public final class JsonRequestFunction implements AsyncStep {
    public final String sessionId;
    public final String configJson;

    public JsonRequestFunction(String str, String str2) {
        this.sessionId = str;
        this.configJson = str2;
    }

    @Override
    public final ExecutableFuture buildJsonRequest(Object obj) throws JSONException {
        String str = this.sessionId;
        String str2 = this.configJson;
        String str3 = (String) obj;
        final JSONObject jSONObject = new JSONObject();
        final JSONObject jSONObject2 = new JSONObject();
        final JSONObject jSONObject3 = new JSONObject();
        try {
            JSONObject jSONObject4 = new JSONObject();
            jSONObject3.put(StringDecoder.DebugLog.decodeString(""), jSONObject4);
            jSONObject3.put(StringDecoder.DebugLog.decodeString(""), str);
            jSONObject2.put(StringDecoder.DebugLog.decodeString(""), "");
            // configJson must be the text of a JSON object; otherwise parsing throws here.
            JSONObject configObject = new JSONObject(str2);
            jSONObject2.put(StringDecoder.DebugLog.decodeString(""), configObject);
            jSONObject.put(StringDecoder.DebugLog.decodeString(""), jSONObject2);
            jSONObject.put(StringDecoder.DebugLog.decodeString(""), jSONObject3);
            jSONObject.put(StringDecoder.DebugLog.decodeString(""), new JSONObject());
        } catch (JSONException e10) {
            // The rethrown exception carries only the text of the original cause in its message,
            // not the original exception itself.
            throw new JSONException(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(e10.getCause())));
        }
        // The future is produced from the finished object, so callers receive a result that needs
        // no further work.
        return EventDispatcher4.immediateFuture(jSONObject);
    }
}
