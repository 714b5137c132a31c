/*
 * Holds a count and a last time and round-trips them as JSON through parseJson and toString.
 */
package com.anythink.core.common.bidding;

import decoding.StringDecoder2;

import org.json.JSONObject;

public final class CounterState {
    public int count;

    public long lastTime;

    /**
     * Missing keys become 0 through optInt and optLong. Input that is not valid JSON is ignored,
     * and the fields keep their previous values.
     */
    public final void parseJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            count = jsonObject.optInt(StringDecoder2.decodeString(""));
            lastTime = jsonObject.optLong(StringDecoder2.decodeString(""));
        } catch (Exception e) {
        }
    }

    @Override
    public final String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder2.decodeString(""), count);
            jsonObject.put(StringDecoder2.decodeString(""), lastTime);
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }
}
