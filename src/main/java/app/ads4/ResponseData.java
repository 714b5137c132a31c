/*
 * Immutable holder for a response's type, JSON body and error, plus one shared empty SignalBuffer.
 */
package app.ads4;

import org.json.JSONObject;

public final class ResponseData {
    public static final SignalBuffer EMPTY = new SignalBuffer();
    public final StatsRecord responseType;
    public final JSONObject json;
    public final ErrorInfo error;

    public ResponseData(StatsRecord responseType, JSONObject json, ErrorInfo error) {
        this.responseType = responseType;
        this.json = json;
        this.error = error;
    }
}
