/*
 * Sends one network request built from device and app data and applies the JSON reply to the sdk
 * through four i helpers before calling the callback. On failure it logs the code and calls the
 * callback too, so the callback runs once the request finishes in either outcome.
 */
package com.applovin.impl.sdk.f;

import app.sync2.DebugLog;

import com.applovin.impl.sdk.utils.Utils;

import java.util.Map;

import org.json.JSONObject;

public class m extends com.applovin.impl.sdk.f.a {

    private final a a;

    public m(com.applovin.impl.sdk.n sdk, a callback) {
        super(DebugLog.decodeString(""), sdk);
        this.a = callback;
    }

    /**
     * Static accessor that lets the anonymous request class in run() reach the callback.
     */
    public static a a(m task) {
        return task.a;
    }

    private Map<String, String> a() {
        return Utils.stringifyObjectMap(b_3.X().a(null, false, false));
    }

    @Override
    public void run() {
        Map<String, String> params = a();
        com.applovin.impl.sdk.network.c request = ((com.applovin.impl.sdk.network.c.a) com.applovin.impl.sdk.network.c.a(b_3)
                .a(com.applovin.impl.sdk.utils.i.k(b_3))
                .c(com.applovin.impl.sdk.utils.i.l(b_3))
                .a(params)
                .b(DebugLog.decodeString("")))
                .a((Object) new JSONObject())
                .b(b_3.a(com.applovin.impl.sdk.d.b.df).intValue())
                .a();

        // The outcome arrives in this u subclass: the (int, String, JSONObject) form on failure
        // and the (JSONObject, int) form on success.
        u<JSONObject> request2 = new u<JSONObject>(request, b_3) {
            @Override
            public void a(int code, String message, JSONObject object) {
                if (com.applovin.impl.sdk.w.a()) {
                    d(DebugLog.decodeString("") + code);
                    com.applovin.impl.sdk.w.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
                }

                // The callback is notified on failure as well
                m.a(m.this).a();
            }

            @Override
            public void a(JSONObject object, int code) {
                com.applovin.impl.sdk.utils.i.d(object, b_3);
                com.applovin.impl.sdk.utils.i.c(object, b_3);
                com.applovin.impl.sdk.utils.i.f(object, b_3);
                com.applovin.impl.sdk.utils.i.e(object, b_3);

                m.a(m.this).a();
            }
        };
        // Both settings keys are set on the request before U() queues it.
        request2.a(com.applovin.impl.sdk.d.b.bc);
        request2.b(com.applovin.impl.sdk.d.b.bd);
        b_3.U().a(request2);
    }

    public interface a {
        void a();
    }
}
