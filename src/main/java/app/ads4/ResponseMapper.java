/*
 * Turns a list of items and a JSON object into a ThemedItemList, taking display values from the
 * JSON and the accent colour from the config.
 */
package app.ads4;

import java.util.List;

import org.json.JSONObject;

public final class ResponseMapper implements ResultFunction {
    public final ResponseConfig config;
    public final JSONObject json;

    public ResponseMapper(ResponseConfig responseConfig, JSONObject jSONObject) {
        this.config = responseConfig;
        this.json = jSONObject;
    }

    @Override
    public final Object apply(Object obj) {
        ResponseConfig responseConfig = this.config;
        JSONObject jSONObject = this.json;
        List list = (List) obj;
        // A null or empty list yields null rather than an empty themed list.
        if (list == null || list.isEmpty()) {
            return null;
        }
        String optString = jSONObject.optString(StringTable.StringLookup.decodeString(""));
        Integer integer2 = ResponseConfig.parseInteger(StringTable.StringLookup.decodeString(""), jSONObject);
        Integer integer3 = ResponseConfig.parseInteger(StringTable.StringLookup.decodeString(""), jSONObject);
        // Defaults to -1, and any value that is not positive, 0 included, becomes a null entry
        // below.
        int optInt = jSONObject.optInt(StringTable.StringLookup.decodeString(""), -1);
        jSONObject.optBoolean(StringTable.StringLookup.decodeString(""));
        // The two values are summed: with both missing 1000 + 4000 gives 5000; 1500 and 4000 give
        // 5500.
        int optInt2 = jSONObject.optInt(StringTable.StringLookup.decodeString(""), 1000);
        int optInt3 = jSONObject.optInt(StringTable.StringLookup.decodeString(""), 4000);
        Integer valueOf = optInt > 0 ? Integer.valueOf(optInt) : null;
        int i = responseConfig.settings.accentColor;
        return new ThemedItemList(optString, list, integer2, integer3, valueOf, optInt2 + optInt3, i);
    }
}
