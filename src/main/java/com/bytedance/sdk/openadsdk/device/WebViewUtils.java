/*
 * Two WebView helpers: one passes a URI to an AdJsBridge when the bridge accepts it, the other
 * appends a suffix and a given integer to the WebView's own user agent.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdJsBridge;

public class WebViewUtils {
    public static void dispatchUri(Uri uri, AdJsBridge adJsBridge) {
        if (adJsBridge == null) {
            return;
        }
        // A null bridge or a URI the bridge declines does nothing; exceptions thrown by handle are
        // logged at debug level and dropped.
        if (adJsBridge.canHandle(uri)) {
            try {
                adJsBridge.handle(uri);
            } catch (Exception e) {
                Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString("") + e);
            }
        }
    }

    public static String buildUserAgent(WebView webView, int i) {
        if (webView == null) {
            // Returns an empty string, never null, when there is no WebView or no base user agent,
            // so callers get a usable string either way.
            return "";
        }
        String baseUa = webView.getSettings().getUserAgentString();
        if (TextUtils.isEmpty(baseUa)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(baseUa);
        sb.append(DebugLog.decodeString(""));
        sb.append(DebugLog.decodeString(""));
        sb.append(i);
        return sb.toString();
    }
}
