/*
 * Runnable that builds a fresh WebView for the controller, loads a URL read from params and passed
 * through rewriteUrl, then sends a JSON object holding the controller id to successCallback. Any
 * exception goes to failCallback and is recorded as an event.
 */
package com.ironsource.sdk.webview;

import app.sync2.DebugLog;

import com.ironsource.sdk.report.f;

import org.json.JSONObject;

public final class LoadPageTask implements Runnable {
    public JSONObject params;
    public String successCallback;
    public String failCallback;
    public WebViewController controller;

    public LoadPageTask(WebViewController controller, String failCallback, JSONObject params, String successCallback) {
        this.controller = controller;
        this.failCallback = failCallback;
        this.params = params;
        this.successCallback = successCallback;
    }

    @Override
    public final void run() {
        // An existing WebView only triggers an event here; createWebView then overwrites the
        // field.
        if (this.controller.webView != null) {
            com.ironsource.sdk.a.d.a(f.n, new com.ironsource.sdk.a.a().a(DebugLog.decodeString(""), DebugLog.decodeString("")).a);
        }
        try {
            // createWebView must run first because it assigns controller.webView, which loadUrl
            // uses.
            WebViewController.createWebView(this.controller, this.failCallback);
            String url = WebViewController.rewriteUrl(this.controller, this.params.getString(DebugLog.decodeString("")));
            this.controller.webView.loadUrl(url);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(DebugLog.decodeString(""), this.controller.id);
            this.controller.bridge.a(this.successCallback, jSONObject);
        } catch (Exception e2) {
            this.controller.reportError(this.failCallback, e2.getMessage());
            com.ironsource.sdk.a.d.a(f.n, new com.ironsource.sdk.a.a().a(DebugLog.decodeString(""), e2.getMessage()).a);
        }
    }
}
