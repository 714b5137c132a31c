/*
 * Sends one postback request and reports the outcome to an optional listener. run() rejects a
 * request without a valid URL with code -900. Otherwise it either tries
 * com.applovin.impl.adview.d.a first and falls back to an HTTP task on failure, or goes straight
 * to the HTTP task built in a(). That task forwards matching JSON responses to the sdk, then
 * notifies the listener and, when the request asks for it, b_3.ai().
 */
package com.applovin.impl.sdk.f;

import app.sync2.DebugLog;

import android.text.TextUtils;

import androidx.recyclerview.widget.s9CVfn_2;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinPostbackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class g extends a {

    private final com.applovin.impl.sdk.network.i a;
    private final AppLovinPostbackListener c;
    private final o.a d_4;

    public g(com.applovin.impl.sdk.network.i request, o.a endpointType, com.applovin.impl.sdk.n sdk, AppLovinPostbackListener listener) {
        super(DebugLog.decodeString(""), sdk);

        // A null request is rejected at construction, so later code calls a.a() without a null
        // check.
        if (request == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        this.a = request;
        this.c = listener;
        this.d_4 = endpointType;
    }

    private void a() {
        u<Object> httpRequestTask = new u<Object>(a, d()) {

            // The URL is captured once, when the task is built.
            public final String a = g.this.a.a();

            @Override
            public void a(Object parsedResponse, int statusCode) {

                // a JSON response from a URL under one of the configured prefixes is handed to the sdk
                if (parsedResponse instanceof String) {
                    for (String urlTemplate : b_3.b(com.applovin.impl.sdk.d.b.aT)) {
                        if (a.startsWith(urlTemplate)) {
                            String responseStr = (String) parsedResponse;
                            // An empty response skips parsing. A JSONException also skips it and
                            // the loop tries the next prefix, while a successful parse stops the
                            // loop.
                            if (!TextUtils.isEmpty(responseStr)) {
                                try {
                                    JSONObject obj = new JSONObject(responseStr);
                                    com.applovin.impl.sdk.utils.i.d(obj, b_3);
                                    com.applovin.impl.sdk.utils.i.c(obj, b_3);
                                    com.applovin.impl.sdk.utils.i.e(obj, b_3);
                                    break;
                                } catch (JSONException ignored) {
                                }
                            }
                        }
                    }
                }

                // The listener is told of success whether or not the response was parsed.
                if (g.this.c != null) g.this.c.onPostbackSuccess(a);

                // The outcome is passed to b_3.ai() only when a.p() holds, with true here and
                // false in the failure path.
                if (g.this.a.p()) {
                    b_3.ai().a(g.this.a.q(), a, statusCode, parsedResponse, null, true);
                }
            }

            @Override
            public void a(int errorCode, String error, Object response) {
                if (com.applovin.impl.sdk.w.a()) {
                    StringBuilder builder = new StringBuilder();
                    s9CVfn_2.ufoLg("", builder, errorCode, "");
                    d(builder.append(a).toString());
                }

                if (g.this.c != null) g.this.c.onPostbackFailure(a, errorCode);

                if (g.this.a.p()) {
                    b_3.ai().a(g.this.a.q(), a, errorCode, response, error, false);
                }
            }
        };
        // The endpoint type is applied before the task is handed to d().U().
        httpRequestTask.a(d_4);
        d().U().a(httpRequestTask);
    }

    @Override
    public void run() {

        if (!StringUtils.isValidString(a.a())) {
            if (com.applovin.impl.sdk.w.a())
                b(DebugLog.decodeString(""));

            // The listener receives -900 and the URL even though no request was sent.
            if (c != null)
                c.onPostbackFailure(a.a(), -900);

            return;
        }

        if (a.r()) {
            com.applovin.impl.adview.d.a(a, d(), new AppLovinPostbackListener() {
                @Override
                public void onPostbackSuccess(String s) {
                    // Success is reported with the request's own URL, not with the string passed
                    // back.
                    if (c != null) c.onPostbackSuccess(a.a());
                }

                @Override
                public void onPostbackFailure(String s, int i) {
                    // This failure is not reported; the HTTP task in a() is tried instead and
                    // reports its own outcome.
                    a();
                }
            });
        } else {
            a();
        }

    }
}
