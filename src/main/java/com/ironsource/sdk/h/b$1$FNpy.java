/*
 * JSONObject filled at construction with a single entry holding the current time in milliseconds.
 */
package com.ironsource.sdk.h;

import app.sync2.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class b$1$FNpy extends JSONObject {

    public b$1$FNpy() throws JSONException {

        put(DebugLog.decodeString(""), System.currentTimeMillis());
    }
}
