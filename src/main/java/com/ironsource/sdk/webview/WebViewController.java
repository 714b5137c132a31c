/*
 * Owns one WebView and forwards calls to a bridge object that takes callback names and JSON
 * payloads. createWebView builds the view with a JavaScript interface and a client wrapping
 * PageLoadCallback, LoadPageTask loads the rewritten URL, and the overridden methods route params,
 * pause or resume state and teardown through the bridge. Teardown destroys the view and sets
 * bridge and activity to null, so later calls can meet null fields.
 */
package com.ironsource.sdk.webview;

import app.sync2.DebugLog;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ironsource.sdk.report.f;
import com.ironsource.sdk.a_2;
import com.ironsource.sdk.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewController implements e {
    public String urlBase;
    public com.ironsource.sdk.b.b bridge;
    public Activity activity;
    /**
     * Null until createWebView runs; teardown destroys the view but leaves this reference set.
     */
    public WebView webView;
    public final String id;
    public a_2 adResult;

    /**
     * The id is stored both here and in the bridge, and webConfig goes into the bridge, before any
     * WebView exists.
     */
    public WebViewController(com.ironsource.sdk.b.a webConfig, Activity activity, String id, a_2 adResult) {
        this.activity = activity;
        this.bridge = new com.ironsource.sdk.b.b();
        this.bridge.d = id;
        this.id = id;
        this.bridge.a_4 = webConfig;
        this.adResult = adResult;
    }

    // Creates the WebView and hands it to the bridge.
    public static void createWebView(WebViewController controller, String failCallback) {
        Logger.i("", DebugLog.decodeString(""));
        controller.webView = new WebView(controller.activity);
        controller.webView.addJavascriptInterface(new b(controller), DebugLog.decodeString(""));
        controller.webView.setWebViewClient(new com.ironsource.sdk.b.c(new PageLoadCallback(controller, failCallback)));
        com.ironsource.sdk.utils.d.a(controller.webView);
        controller.bridge.c = controller.webView;
    }

    // Rebuilds matching URLs around urlBase; other URLs are returned unchanged.
    public static String rewriteUrl(WebViewController controller, String url) {
        if (url.startsWith(DebugLog.decodeString(""))) {
            StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
            sb.append(controller.urlBase);
            // Drops everything up to and including the first marker, then keeps the rest from the
            // next marker on, so only the part between them becomes urlBase; if the second marker
            // is absent, indexOf gives -1 and substring throws, which LoadPageTask catches.
            String substring = url.substring(url.indexOf(DebugLog.decodeString("")) + 1);
            sb.append(substring.substring(substring.indexOf(DebugLog.decodeString(""))));
            url = sb.toString();
        }
        return url;
    }

    public final void reportError(String callback, String message) {
        com.ironsource.sdk.b.b bridge = this.bridge;
        if (bridge != null) {
            bridge.a(callback, message);
        }
    }

    @Override
    public final void b(JSONObject params, String successCallback, final String failCallback) throws JSONException {
        try {
            // A missing field raises JSONException, which is logged and rethrown.
            this.bridge.a(params.getString(DebugLog.decodeString("")), successCallback, failCallback);
        } catch (Exception e2) {
            Logger.i("", DebugLog.decodeString("") + e2.getMessage());
            throw e2;
        }
    }

    @Override
    public final synchronized void a(final String successCallback, final String failCallback) {
        if (this.activity != null) {
            Logger.i("", DebugLog.decodeString(""));
            com.ironsource.environment.e.a.a.a(new Runnable() {
                public void run() {
                    try {
                        if (WebViewController.this.webView != null) {
                            WebViewController.this.webView.destroy();
                        }
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put(DebugLog.decodeString(""), WebViewController.this.id);
                        if (WebViewController.this.bridge != null) {
                            WebViewController.this.bridge.a(successCallback, jSONObject);
                            // The bridge's own fields are cleared before the reference is dropped,
                            // so it no longer refers to webConfig.
                            WebViewController.this.bridge.a_4 = null;
                            WebViewController.this.bridge.b = null;
                        }
                        WebViewController.this.bridge = null;
                        WebViewController.this.activity = null;
                    } catch (Exception e) {
                        com.ironsource.sdk.a.d.a(f.o,
                                new com.ironsource.sdk.a.a().a(DebugLog.decodeString(""), e.getMessage()).a);
                        WebViewController.this.reportError(failCallback, e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public final void a(JSONObject params, String callback, String failCallback) {
        try {
            // Only the callback name reaches the bridge; exceptions, such as a null bridge after
            // teardown, are just logged.
            this.bridge.b(callback);
        } catch (Exception e2) {
            Logger.i("", DebugLog.decodeString("") + e2.getMessage());
        }
    }

    @Override
    public final WebView b() {
        return this.webView;
    }

    @Override
    public final void a(String state, String successCallback, String failCallback) {
        // Two state values are accepted, pausing or resuming the view; an empty or other value, or
        // an exception such as a null webView, reports an error to failCallback, and
        // successCallback is sent only after the switch succeeds.
        if (TextUtils.isEmpty(state)) {
            reportError(failCallback, DebugLog.decodeString(""));
            return;
        }
        Logger.i("", DebugLog.decodeString("") + state);
        try {
            if (state.equals(DebugLog.decodeString(""))) {
                this.webView.onPause();
            } else if (state.equals(DebugLog.decodeString(""))) {
                this.webView.onResume();
            } else {
                reportError(failCallback, DebugLog.decodeString(""));
                return;
            }
            this.bridge.a(successCallback);
        } catch (Exception ex) {
            reportError(failCallback, DebugLog.decodeString(""));
        }
    }

    @JavascriptInterface
    public void handleMessageFromAd(String message) {
        com.ironsource.sdk.b.b bridge = this.bridge;
        try {
            JSONObject jSONObject = new JSONObject(message);
            String type = jSONObject.optString(DebugLog.decodeString(""));
            // A non-empty type that bridge.c accepts is forwarded only when it equals one fixed
            // value, and is otherwise ignored; an empty or rejected type sends the whole message.
            // Only JSONException is caught, so a null bridge throws out of this method.
            if (!TextUtils.isEmpty(type) && bridge.c(type)) {
                if (type.equalsIgnoreCase(DebugLog.decodeString(""))) {
                    bridge.a(bridge.a(jSONObject).toString(), null, null);
                    return;
                }
            } else {
                bridge.a(DebugLog.decodeString(""), jSONObject);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
