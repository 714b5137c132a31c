/*
 * Prepares a WebView for bridge content in one call. It first removes three named JavaScript
 * interfaces, then lets media play without a user gesture, enables JavaScript and DOM storage,
 * fits pages to the view width, and turns off zoom, file access and password saving. It then
 * chooses a layer type by API level and sets the mixed-content mode. Several steps are wrapped so
 * that a failure there is logged and the remaining settings are still applied.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import Rq.lTqGMF_2;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSettings {

    /**
     * Lets media start without a user tap; a failure here is only logged.
     */
    private static void applyMediaPlaybackPolicy(WebSettings settings) {
        try {
            settings.setMediaPlaybackRequiresUserGesture(false);
        } catch (Throwable e) {
            Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
        }
    }

    /**
     * All three removals share one try, so a failure on one skips the ones after it.
     */
    private static void removeJavascriptInterfaces(WebView webView) {
        try {
            webView.removeJavascriptInterface(lTqGMF_2.MYTYb1x(""));
            webView.removeJavascriptInterface(lTqGMF_2.MYTYb1x(""));
            webView.removeJavascriptInterface(lTqGMF_2.MYTYb1x(""));
        } catch (Throwable e) {
            Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
        }
    }

    /**
     * Interface removal runs before any setting is changed. Returning early on null settings skips
     * every later step, including the layer type.
     */
    public static void configureWebView(WebView webView) {
        removeJavascriptInterfaces(webView);

        WebSettings webSettings = webView.getSettings();
        applyMediaPlaybackPolicy(webSettings);
        if (webSettings == null) {
            return;
        }

        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Throwable e) {
            Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
        }
        try {
            webSettings.setSupportZoom(false);
        } catch (Throwable e) {
            Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
        }

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDisplayZoomControls(false);
        int sdkVersion = Build.VERSION.SDK_INT;
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSavePassword(false);
        // API 28 and above get a hardware layer; below that, for example on API 26, the view uses
        // no layer.
        boolean accetableSdk = sdkVersion >= 28;

        try {
            if (!accetableSdk) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            } else if (accetableSdk) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } catch (Throwable e) {
            Logger2.error(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
        }

        // Compatibility mode is the WebSettings middle setting between always allowing and never
        // allowing insecure content on a secure page.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

}
