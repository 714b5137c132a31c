package com.applovin.impl.a;

import app.sync2.DebugLog;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.s;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class e {
    public List<s> a;
    private final com.applovin.impl.sdk.n b;
    private final com.applovin.impl.sdk.ad.b f;
    private final JSONObject d;
    private final long g;
    private final JSONObject e;
    private final static List<String> c = Arrays.asList(new String[]{DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")});

    public e(JSONObject responseJson, JSONObject extraJson, com.applovin.impl.sdk.ad.b ad, com.applovin.impl.sdk.n sdk) {
        this.b = sdk;
        this.d = responseJson;
        this.e = extraJson;
        this.f = ad;
        this.a = new ArrayList<>();
        this.g = System.currentTimeMillis();
    }

    public int a() {
        return this.a.size();
    }


    public List<s> b() {

        return this.a;
    }

    public JSONObject c() {
        return this.d;
    }

    public JSONObject d() {
        return this.e;
    }

    public com.applovin.impl.sdk.ad.b e() {
        return this.f;
    }

    public long f() {
        return this.g;
    }

    // Falls back to the default list when the configured one is empty
    public List<String> g() {
        List<String> keys = CollectionUtils.explode(JsonUtils.getString(this.d, DebugLog.decodeString(""), null));

        return (keys.isEmpty()) ? c : keys;
    }

    public int h() {
        return Utils.getVideoCompletionPercent(this.d);
    }
}
