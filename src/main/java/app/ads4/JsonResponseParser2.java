/*
 * An AsyncStep that pushes the signals manager onto the front of the loader's request queue and
 * then reads a boolean from the JSON response. When the boolean is true, it returns a completed
 * future holding an array taken from a nested object. Otherwise it throws ClientException.
 */
package app.ads4;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseParser2 implements AsyncStep {

    public final AdJsonLoader bridge;

    public final AdSignalsManager callback;

    public JsonResponseParser2(AdJsonLoader signalIntegrationManager, AdSignalsManager signalReadyCallback) {
        this.bridge = signalIntegrationManager;
        this.callback = signalReadyCallback;
    }

    @Override
    public final ExecutableFuture parseResponse(Object parseTarget) throws JSONException, ClientException {
        AdJsonLoader loader = this.bridge;
        AdSignalsManager signalsManager = this.callback;
        JSONObject response = (JSONObject) parseTarget;
        RequestQueue queue = loader.requestFactory;
        PendingRequest pending = SetUtil.immediate(signalsManager);
        // The push happens before the response is checked, so the manager stays queued even when
        // this step then throws.
        synchronized (queue) {
            queue.pending.addFirst(pending);
        }
        // optBoolean gives false for a missing key, which leads to the ClientException path.
        // getJSONObject and getJSONArray throw JSONException if the nested values are absent.
        boolean success = response.optBoolean(StringDecoder.DebugLog.decodeString(""));
        if (success) {
            return SetUtil.immediate(response.
                    getJSONObject(StringDecoder.DebugLog.decodeString("")).
                    getJSONArray(StringDecoder.DebugLog.decodeString("")));
        }
        throw new ClientException(StringDecoder.DebugLog.decodeString(""));
    }
}
