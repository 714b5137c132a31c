/*
 * A WebChromeClient that treats console messages as possible command URIs. A message whose scheme
 * matches a decoded value is passed to WebViewUtils.dispatchUri with the bridge. For the
 * ConsoleMessage overload, such a message also suppresses default handling. Page progress goes to
 * the optional reporter after the superclass runs.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview;

import strings.StringDecoder2;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.AdJsBridge;
import com.bytedance.sdk.openadsdk.device.WebViewUtils;
import com.bytedance.sdk.openadsdk.report.WebViewReporter;

public class WebChromeClientImpl extends WebChromeClient {
    private static final String TAG = WebChromeClient.class.getSimpleName();

    private final AdJsBridge webContext;
    private WebViewReporter progressListener;

    public WebChromeClientImpl(AdJsBridge webContext, WebViewReporter progressListener) {
        this.webContext = webContext;
        this.progressListener = progressListener;
    }

    /**
     * Any failure, including the exception thrown when the text has no scheme, is caught and
     * yields false, so ordinary console text simply passes through.
     */
    private boolean handleCustomScheme(String str) {
        try {
            Uri uri = Uri.parse(str);
            String scheme = uri.getScheme().toLowerCase();
            if (StringDecoder2.decodeString("").equals(scheme)) {
                WebViewUtils.dispatchUri(uri, webContext);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (!TextUtils.isEmpty(message)) {
            // The legacy overload ignores the result and always calls super.
            handleCustomScheme(message);
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (progressListener != null) {
            progressListener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            if (!TextUtils.isEmpty(consoleMessage.message())) {
                // Returning true marks the message as handled, which skips the default logging.
                if (handleCustomScheme(consoleMessage.message())) {
                    return true;
                }
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }
}
