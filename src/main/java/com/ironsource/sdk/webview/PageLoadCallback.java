/*
 * Callback given to the WebViewClient wrapper in createWebView: a logs the error and forwards it
 * to failCallback, while b logs, detaches the WebView from its parent and runs the controller's
 * teardown.
 */
package com.ironsource.sdk.webview;

import android.view.ViewGroup;

import app.sync2.DebugLog;

import com.ironsource.sdk.utils.Logger;

public final class PageLoadCallback implements e.a {
    public WebViewController controller;
    public String failCallback;

    public PageLoadCallback(WebViewController controller, String failCallback) {
        this.controller = controller;
        this.failCallback = failCallback;
    }

    @Override
    public final void a(String error) {
        Logger.i("", DebugLog.decodeString("") + error);
        this.controller.reportError(this.failCallback, error);
    }

    @Override
    public final void b(String detail) {
        Logger.i("", DebugLog.decodeString("") + detail);
        try {
            ((ViewGroup) this.controller.webView.getParent()).removeView(this.controller.webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebViewController webViewController = this.controller;
        synchronized (webViewController) {
            webViewController.a("", "");
        }
    }
}
