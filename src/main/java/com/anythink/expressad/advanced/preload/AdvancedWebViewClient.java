/*
 * Reacts to the ad web view's page events on behalf of a NativeAdvancedLoader. A finished page, or
 * a readyState of 1, marks the view's H5 content ready, reports the campaign and asks the loader
 * to announce success once all resources are in. A page error, an SSL error or any other
 * readyState makes the loader report a failure with the stored code. When the campaign's
 * wait-for-ready-state flag is set, the page-finished event alone does not mark it ready;
 * readiness then comes only from readyState.
 */
package com.anythink.expressad.advanced.preload;

import app.sync2.StringDecoder.DebugLog;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.anythink.expressad.advanced.js.NativeAdvancedJsUtils;
import com.anythink.expressad.advanced.report.NativeAdvancedReporter;
import com.anythink.expressad.atsignalcommon.base.BaseWebViewListener;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;

class AdvancedWebViewClient extends BaseWebViewListener {
    private final NativeAdvancedLoader loader;
    private final Campaign campaign;
    /**
     * Result code passed through to the loader's success or failure callback; the loader builds
     * this client with the code it was given.
     */
    private final int code;

    AdvancedWebViewClient(NativeAdvancedLoader loader, Campaign campaign, int code) {
        this.loader = loader;
        this.campaign = campaign;
        this.code = code;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        DebugLogger.logError(DebugLog.decodeString(""), DebugLog.decodeString(""));
        // Campaigns that wait for ready state skip this branch, so their H5 flag is set only in
        // readyState.
        if (!this.campaign.isWaitForReadyState()) {
            NativeAdvancedLoader.getAdvancedView(this.loader).setH5Ready(true);
            DebugLogger.logError(DebugLog.decodeString(""), DebugLog.decodeString(""));
            NativeAdvancedReporter.report(this.campaign.getReportData());
            NativeAdvancedLoader.showWhenReady(this.loader, this.campaign, this.code);
        }
        // The bridge-connected event fires on every page finish, whether or not the campaign waits
        // for ready state.
        NativeAdvancedJsUtils.fireOnJSBridgeConnected(view);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        DebugLogger.logError(DebugLog.decodeString(""), DebugLog.decodeString("") + errorCode + "  " + description + "  " + failingUrl);
        // failLoad reaches the listener only if no success or failure was sent yet for the current
        // load.
        NativeAdvancedLoader.failLoad(this.loader, description, this.code);
    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        DebugLogger.logError(DebugLog.decodeString(""), DebugLog.decodeString("") + error.getPrimaryError());
        // The failure message is the SSL error's URL appended to a fixed prefix.
        String msg = DebugLog.decodeString("") + error.getUrl();
        NativeAdvancedLoader.failLoad(this.loader, msg, this.code);
    }


    @Override
    public void readyState(WebView webView, int readyState) {
        super.readyState(webView, readyState);
        DebugLogger.logError(DebugLog.decodeString(""), DebugLog.decodeString("") + readyState);
        // Only the value 1 counts as ready; every other value falls through to a failure.
        if (readyState == 1) {
            NativeAdvancedLoader.getAdvancedView(this.loader).setH5Ready(true);
            NativeAdvancedReporter.report(this.campaign.getReportData());
            NativeAdvancedLoader.showWhenReady(this.loader, this.campaign, this.code);
            return;
        }
        String msg = DebugLog.decodeString("");
        NativeAdvancedLoader.failLoad(this.loader, msg, this.code);
    }
}
