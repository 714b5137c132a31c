/*
 * Builds a u from a JSON string in the static factory c, copying each value into setters inherited
 * from k and into the public field n. Most values are read with optInt, optLong or optString, so
 * they become 0 or empty when a key is absent. One group is copied only when its key exists, which
 * leaves k's own initial value otherwise. A last group falls back to fixed numbers such as
 * 3600000, 1, 2, 100, 0 and -1, and n is read back through V().
 */
package com.anythink.core.common.e;

import app.sync2.StringDecoder2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class u extends k {
    public int n;

    /**
     * 从 JSON 字符串解析配置；部分可选项缺失时使用默认值。
     * 字符串为空或解析出错时返回已填充到的对象，不会返回 null。
     */
    public static u c(String json) {
        u placementConfig = new u();
        // An empty or null string skips parsing, so every value stays at k's initial state.
        if (!TextUtils.isEmpty(json)) {
            try {
                // Only this constructor can throw JSONException here, since the opt and has calls
                // do not. Malformed text therefore yields an object on which no setter ran, and
                // the else-branch defaults below are not applied either.
                JSONObject jsonObject = new JSONObject(json);
                // optInt returns 0 for a missing key or a value it cannot read as a number, so
                // these setters cannot tell absence from an explicit 0.
                placementConfig.q(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.r(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.s(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.u(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.v(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.w(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.l(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.c(jsonObject.optLong(StringDecoder2.decodeString("")));
                placementConfig.m(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.b(jsonObject.optLong(StringDecoder2.decodeString("")));
                placementConfig.n(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.o(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.a(jsonObject.optString(StringDecoder2.decodeString("")));
                placementConfig.p(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.x(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.y(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.z(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.b(jsonObject.optString(StringDecoder2.decodeString("")));
                // n is assigned directly instead of through the private P(int), with the same
                // effect.
                placementConfig.n = jsonObject.optInt(StringDecoder2.decodeString(""));
                placementConfig.a(jsonObject.optLong(StringDecoder2.decodeString("")));
                placementConfig.e(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.f(jsonObject.optInt(StringDecoder2.decodeString("")));
                placementConfig.i(jsonObject.optInt(StringDecoder2.decodeString("")));
                // These setters run only when the key exists, so absent keys keep whatever value k
                // starts with instead of being reset to 0.
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.A(jsonObject.optInt(StringDecoder2.decodeString("")));
                }
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.B(jsonObject.optInt(StringDecoder2.decodeString("")));
                }
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.C(jsonObject.optInt(StringDecoder2.decodeString("")));
                }
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.D(jsonObject.optInt(StringDecoder2.decodeString("")));
                }
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.E(jsonObject.optInt(StringDecoder2.decodeString("")));
                }
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.c(jsonObject.optInt(StringDecoder2.decodeString("")));
                }
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.d(jsonObject.optInt(StringDecoder2.decodeString("")));
                }
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.F(jsonObject.optInt(StringDecoder2.decodeString("")));
                }
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.G(jsonObject.optInt(StringDecoder2.decodeString("")));
                }
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.H(jsonObject.optInt(StringDecoder2.decodeString("")));
                }
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.I(jsonObject.optInt(StringDecoder2.decodeString("")));
                }
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.d(jsonObject.optLong(StringDecoder2.decodeString("")));
                }

                // A present key wins even when its value is not numeric: has() is true and optInt
                // then gives 0, not the default 3600000.
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.J(jsonObject.optInt(StringDecoder2.decodeString("")));
                } else {
                    placementConfig.J(3600000);
                }

                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.K(jsonObject.optInt(StringDecoder2.decodeString("")));
                } else {
                    placementConfig.K(1);
                }

                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.g(jsonObject.optInt(StringDecoder2.decodeString("")));
                } else {
                    placementConfig.g(1);
                }
                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.h(jsonObject.optInt(StringDecoder2.decodeString("")));
                } else {
                    placementConfig.h(2);
                }

                // Uses the fallback form of optInt, so both a missing key and a non-numeric value
                // give -1.
                placementConfig.L(jsonObject.optInt(StringDecoder2.decodeString(""), -1));

                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.M(jsonObject.optInt(StringDecoder2.decodeString("")));
                } else {
                    placementConfig.M(100);
                }

                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.N(jsonObject.optInt(StringDecoder2.decodeString("")));
                } else {
                    placementConfig.N(0);
                }

                if (jsonObject.has(StringDecoder2.decodeString(""))) {
                    placementConfig.O(jsonObject.optInt(StringDecoder2.decodeString("")));
                } else {
                    placementConfig.O(2);
                }

            } catch (JSONException e) {
                // The exception is printed and swallowed, and the caller still receives the
                // object, never null.
                e.printStackTrace();
            }
        }
        return placementConfig;
    }

    /**
     * Private setter for n; c assigns the field directly instead.
     */
    private void P(int value) {
        this.n = value;
    }

    public final int V() {
        return n;
    }
}
