/*
 * Copies the 66-key list from a into a mutable list and passes it to r.a. It checks a required key
 * on the JSONObject that comes back. When that object holds a nested object, its List values are
 * rewritten as joined strings through environment.c.b.
 */
package com.ironsource.environment.a;

import checks.Preconditions;

import app.sync2.DebugLog;

import com.ironsource.mediationsdk.r;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

// Reads the signals of the full key list and joins the list values of one nested object
public final class b {

    public final ArrayList<String> FNpy;
    public final r ufoLg;

    public b() {
        this.FNpy = new ArrayList<>(new a().FNpy);
        this.ufoLg = new r();
    }

    public final JSONObject a() throws JSONException {
        JSONObject raw = ufoLg.a(this.FNpy);
        Preconditions.ensureKey(raw, DebugLog.decodeString(""));

        JSONObject nested = raw.optJSONObject(DebugLog.decodeString(""));
        // c.b.a returns null only for a null input, so a missing nested object leaves raw
        // untouched. Otherwise the same object, already edited in place, is stored back under its
        // key.
        JSONObject processed = com.ironsource.environment.c.b.a(nested);
        if (processed != null) {
            raw.put(DebugLog.decodeString(""), processed);
        }

        return raw;
    }
}
