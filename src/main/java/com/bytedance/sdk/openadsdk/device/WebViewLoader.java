/*
 * Loads a URL into an SSWebView and adds one extra request header whose name and value both come
 * from DebugLog.decodeString.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.widget.SSWebView;

import java.util.HashMap;

public class WebViewLoader {
    public static void loadUrlWithHeaders(SSWebView webView, String url) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
        webView.loadUrl(url, headers);
    }
}
