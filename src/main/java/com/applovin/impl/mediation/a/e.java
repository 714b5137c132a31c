package com.applovin.impl.mediation.a;

import app.sync2.StringDecoder2;

import com.applovin.impl.sdk.n;
import com.applovin.mediation.MaxAdFormat;

import java.util.Map;

import org.json.JSONObject;

public abstract class e extends a {
    public e(Map<String, Object> map, JSONObject remoteJson, JSONObject localJson, com.applovin.impl.mediation.g adapter, n sdk) {
        super(map, remoteJson, localJson, adapter, sdk);
    }

    /**
     * Each of the four formats maps to its own default setting, and a remote int under a decoded
     * key overrides it; any other format returns 0 without a lookup.
     */
    public int D() {
        com.applovin.impl.sdk.d.b<Integer> setting;
        MaxAdFormat format = getFormat();
        if (format == MaxAdFormat.BANNER) {
            setting = com.applovin.impl.sdk.d.b.bN;
        } else if (format == MaxAdFormat.MREC) {
            setting = com.applovin.impl.sdk.d.b.bP;
        } else if (format == MaxAdFormat.LEADER) {
            setting = com.applovin.impl.sdk.d.b.bR;
        } else {
            setting = format == MaxAdFormat.NATIVE ? com.applovin.impl.sdk.d.b.bT : null;
        }
        if (setting != null) {
            return b(StringDecoder2.decodeString(""), b_3.a(setting).intValue());
        }
        return 0;
    }

    /**
     * Same format dispatch as D but with a second group of settings; formats outside the four also
     * return 0 here.
     */
    public int E() {
        com.applovin.impl.sdk.d.b<Integer> setting;
        MaxAdFormat format = getFormat();
        if (format == MaxAdFormat.BANNER) {
            setting = com.applovin.impl.sdk.d.b.bO;
        } else if (format == MaxAdFormat.MREC) {
            setting = com.applovin.impl.sdk.d.b.bQ;
        } else if (format == MaxAdFormat.LEADER) {
            setting = com.applovin.impl.sdk.d.b.bS;
        } else {
            setting = format == MaxAdFormat.NATIVE ? com.applovin.impl.sdk.d.b.bU : null;
        }
        if (setting != null) {
            return b(StringDecoder2.decodeString(""), b_3.a(setting).intValue());
        }
        return 0;
    }

    /**
     * The fallback setting is divided by 100, so a setting of 50 yields 0.5 unless the remote JSON
     * supplies its own float.
     */
    public float F() {
        return a(StringDecoder2.decodeString(""), b_3.a(com.applovin.impl.sdk.d.b.bV).floatValue() / 100.0f);
    }

    public int G() {
        return b(StringDecoder2.decodeString(""), -1);
    }

    public float H() {
        return a(StringDecoder2.decodeString(""), -1.0f);
    }

    public float I() {
        return a(StringDecoder2.decodeString(""), -1.0f);
    }

    public boolean J() {
        return G() >= 0 || H() >= 0.0f || I() >= 0.0f;
    }

    public long K() {
        return b(StringDecoder2.decodeString(""), b_3.a(com.applovin.impl.sdk.d.b.bW).longValue());
    }
}
