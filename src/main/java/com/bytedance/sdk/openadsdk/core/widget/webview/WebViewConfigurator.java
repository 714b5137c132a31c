/*
 * A small builder that collects WebView settings and applies them in a single applyTo call. create
 * keeps only a weak reference to the context, and applyTo does nothing once that context is gone
 * or the view is null. Zoom and hardware acceleration are the only options with setters, so the
 * other flags always keep their field defaults.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview;

import strings.StringDecoder2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.sdk.component.utils.Logger2;

import java.lang.ref.WeakReference;

public class WebViewConfigurator {
    private boolean javaScriptEnabled = true;
    private boolean supportZoom = true;
    private boolean useWideViewPort = true;
    private boolean domStorageEnabled = true;
    private boolean allowFileAccess = false;
    private boolean blockNetworkImages = true;
    private boolean hardwareAccelerated = true;
    private WeakReference<Context> contextRef;

    private WebViewConfigurator(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static WebViewConfigurator create(Context context) {
        return new WebViewConfigurator(context);
    }

    public WebViewConfigurator setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
        return this;
    }

    /**
     * Removes three interfaces by decoded names before any settings change. Failures are logged
     * and ignored.
     */
    private void clearJavascriptInterfaces(WebView webView) {
        try {
            webView.removeJavascriptInterface(StringDecoder2.decodeString(""));
            webView.removeJavascriptInterface(StringDecoder2.decodeString(""));
            webView.removeJavascriptInterface(StringDecoder2.decodeString(""));
        } catch (Throwable e) {
            Logger2.logDebug(e.toString());
        }
    }

    public WebViewConfigurator setHardwareAccelerated(boolean hardwareAccelerated) {
        this.hardwareAccelerated = hardwareAccelerated;
        return this;
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void applyTo(WebView webView) {
        // Without a live context, the view is left untouched.
        if (webView == null || contextRef.get() == null) return;
        // 清除 JavascriptInterface
        clearJavascriptInterfaces(webView);
        WebSettings webSettings = webView.getSettings();
        // Runs before the null check on webSettings. It catches Throwable, so a null settings
        // object only logs.
        configureMediaPlayback(webSettings);
        if (webSettings == null) {
            return;
        }
        try {
            webSettings.setJavaScriptEnabled(javaScriptEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 开启webView缩放功能
            if (supportZoom) {
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
            } else {
                // Built-in controls are only ever switched on here, so a false supportZoom leaves
                // their existing state in place.
                webSettings.setSupportZoom(false);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        webSettings.setLoadWithOverviewMode(true);  // 缩放到全宽
        webSettings.setUseWideViewPort(useWideViewPort); // 开启便签，用于展示<meta>标签
        webSettings.setDomStorageEnabled(domStorageEnabled); // 是否开启DOM Storage API 功能
        // allowFileAccess has no setter, so file access is always disabled.
        webSettings.setAllowFileAccess(allowFileAccess);
        webSettings.setBlockNetworkImage(!blockNetworkImages);
        webSettings.setSavePassword(false); // 系统不存储密码

        try {
            // Chooses a hardware layer or none, and any throwable from setLayerType is printed and
            // ignored.
            if (!hardwareAccelerated) {
                webView.setLayerType(View.LAYER_TYPE_NONE, null);
            } else if (hardwareAccelerated) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Allows media to play without a user gesture. A throwable is logged, which also covers a null
     * settings object.
     */
    private void configureMediaPlayback(WebSettings webSettings) {
        try {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        } catch (java.lang.Throwable e) {
            Logger2.logDebug(e.toString());
        }
    }
}
