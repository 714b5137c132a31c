/*
 * Follows the same path as environment.a.b but uses the single-key list from environment.b.a. The
 * JSONObject from r.a is checked for one key and returned without any nested rewriting.
 */
package com.ironsource.environment.b;

import checks.Preconditions;

import app.sync2.DebugLog;

import com.ironsource.mediationsdk.r;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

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

        return raw;
    }
}
