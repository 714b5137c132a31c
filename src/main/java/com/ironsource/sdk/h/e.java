/*
 * Wraps a JSON object, using an empty one in place of null, and reads one boolean flag from it
 * that defaults to false when absent.
 */
package com.ironsource.sdk.h;

import decoder.StringDecoder2;

import org.json.JSONObject;

public final class e {
    public final JSONObject a;

    public e(JSONObject json) {
        this.a = json == null ? new JSONObject() : json;
    }

    public final boolean a() {
        return this.a.optBoolean(StringDecoder2.decodeString(""), false);
    }
}
