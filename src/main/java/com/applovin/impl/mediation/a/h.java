/*
 * Parameter set built on f that adds two boolean flags read from the remote JSON and a toString
 * showing that JSON.
 */
package com.applovin.impl.mediation.a;

import app.sync2.StringDecoder2;

import com.applovin.impl.sdk.n;

import java.util.Map;

import org.json.JSONObject;

public class h extends f {
    public h(Map<String, Object> map, JSONObject remoteJson, JSONObject localJson, n sdk) {
        super(map, remoteJson, localJson, sdk);
    }

    /**
     * Remote flag defaulting to false, whereas b() defaults to true when its key is absent.
     */
    public boolean a() {
        return b(StringDecoder2.decodeString(""), Boolean.FALSE);
    }

    public boolean b() {
        return b(StringDecoder2.decodeString(""), Boolean.TRUE);
    }

    @Override
    public String toString() {
        return StringDecoder2.decodeString("") + M() + '}';
    }
}
