/*
 * Immutable pair of a JSON body and its ResponseMeta, both set at construction.
 */
package app.ads4;

import org.json.JSONObject;

public final class JsonResponse {
    public final JSONObject json;
    public final ResponseMeta meta;

    public JsonResponse(JSONObject json, ResponseMeta meta) {
        this.json = json;
        this.meta = meta;
    }
}
