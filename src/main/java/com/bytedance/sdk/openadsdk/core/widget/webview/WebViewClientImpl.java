/*
 * A WebViewClient that forwards page lifecycle and load errors to an optional WebViewReporter,
 * routes navigation by scheme and host, and reapplies WebView settings at each page start.
 * shouldOverrideUrlLoading tries the bridge scheme first, then a host-based app link, then hands
 * any non-HTTP URL to an external activity, and otherwise falls back to default loading. The
 * legacy, HTTP, resource and SSL error callbacks all end in listener.onPageInfo. The last argument
 * is either a decorated file suffix or a request header value.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview;

import strings.StringDecoder2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.SettingsManager;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdJsBridge;
import com.bytedance.sdk.openadsdk.device.WebViewUtils;
import com.bytedance.sdk.openadsdk.report.WebViewReporter;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewClientImpl extends SSWebView.BaseWebViewClient {
    /**
     * Suffixes recognised by extractFileSuffix, filled once in the static block. The candidate is
     * lower-cased with the default locale before lookup, so entries must be stored in that form.
     */
    private static final HashSet<String> fileExtensions = new HashSet<>();
    public final Context context;
    public final AdJsBridge webContext;
    public final String url;
    public boolean allowZoom = true;
    public WebViewReporter listener;
    private boolean isLocalPage = false;

    public boolean configureSettings = true;// 是否让自己分配webView的配置

    private AtomicBoolean errorReported = new AtomicBoolean(false);

    static {
        fileExtensions.add(StringDecoder2.decodeString(""));
        fileExtensions.add(StringDecoder2.decodeString(""));
        fileExtensions.add(StringDecoder2.decodeString(""));

        fileExtensions.add(StringDecoder2.decodeString(""));
        fileExtensions.add(StringDecoder2.decodeString(""));
        fileExtensions.add(StringDecoder2.decodeString(""));
    }

    public WebViewClientImpl(Context context, AdJsBridge webContext, String url, WebViewReporter listener, boolean localResource) {
        this.context = context;
        this.webContext = webContext;
        this.url = url;
        this.listener = listener;
        this.isLocalPage = localResource;
    }

    /**
     * Takes the text from the last dot to the end, ignoring a dot in the final position. It
     * returns that text behind a decoded prefix only when its lower-cased form is in
     * fileExtensions, otherwise null. For example, "a/b.txt" gives the candidate ".txt", while
     * "a/b." or text with no dot gives null. A dot in a host name also counts.
     */
    public static String extractFileSuffix(String url) {
        if (url == null) {
            return null;
        }

        int indx = url.lastIndexOf('.');
        if (indx >= 0 && indx != url.length() - 1) {
            String suffix = url.substring(indx);
            if (suffix == null) {
                return null;
            } else {
                if (fileExtensions.contains(suffix.toLowerCase(Locale.getDefault())))
                    return new StringBuilder(StringDecoder2.decodeString("")).append(suffix).toString();
            }
        }
        return null;
    }

    /**
     * Launches only URLs whose host equals a decoded value, as an Intent with a decoded action
     * restricted to a decoded package. Any throwable from parsing or startActivity, such as having
     * no matching activity, is swallowed and gives false.
     */
    public boolean handleAppLink(String urlStr){
        if(TextUtils.isEmpty(urlStr)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(urlStr);
            String host = uri.getHost();
            if(StringDecoder2.decodeString("").equals(host)) {
                Intent intent = new Intent(StringDecoder2.decodeString(""));
                intent.setData(uri);
                intent.setPackage(StringDecoder2.decodeString(""));
                context.startActivity(intent);
                return true;
            }
        }catch (Throwable t){

        }
        return false;

    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (Logger2.isEnabled()) {
            Logger2.logInfo(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + url);
        }


        // Passes the constructor's localResource flag along with the finish event.
        if (listener != null) {
            listener.onPageFinished(webView, url, isLocalPage);
        }

        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);

        if (listener != null) {
            listener.onPageStarted(webView, url, bitmap);
        }

        // 最终配置webSettings

        if (configureSettings) {
            // Reapplies settings at every page start while configureSettings is true. Zoom support
            // is read from the view's current built-in zoom control setting, so that state is
            // carried forward.
            WebViewConfigurator.create(context)
                    .setHardwareAccelerated(true)
                    .setSupportZoom(webView.getSettings().getBuiltInZoomControls())
                    .applyTo(webView);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        if (listener != null) {
            // In this legacy callback, s1 is the failing URL, and its suffix is reported as the
            // last argument.
            listener.onPageInfo(webView, i, s, s1, extractFileSuffix(s1));
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(webView, request, response);
        // Reports only when a response exists. The header lookup falls back to an empty string
        // when the key is absent.
        if (listener != null && response != null) {
            Uri uri = request.getUrl();
            String failUrl = uri != null ? uri.toString() : "";
            Map<String, String> headerMap = request.getRequestHeaders();
            String referer = headerMap.containsKey(StringDecoder2.decodeString("")) ? headerMap.get(StringDecoder2.decodeString("")) : "";
            listener.onPageInfo(webView, response.getStatusCode(), String.valueOf(response.getReasonPhrase()), failUrl, referer);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling the handler stops the load instead of proceeding past the certificate error.
        // A throw from cancel is ignored, so reporting still happens.
        if (sslErrorHandler != null) {
            try {
                sslErrorHandler.cancel();
            } catch (java.lang.Throwable throwable) {
            }
        }

        if (listener != null) {
            // Code 0, a decoded description and a null URL are reported if sslError is null or one
            // of its getters throws.
            int code = 0;
            String des = StringDecoder2.decodeString("");
            String failingURL = null;
            try {
                if (sslError != null) {
                    code = sslError.getPrimaryError();
                    des = StringDecoder2.decodeString("") + sslError;
                    failingURL = sslError.getUrl();
                }
            } catch (java.lang.Throwable ignored) {
            }

            listener.onPageInfo(webView, code, des, failingURL, extractFileSuffix(failingURL));
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        // Every resource request is observed, while the superclass still decides the response.
        if (listener != null) {
            listener.onResourceRequest(webView, request);
        }
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        Logger2.logDebug(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + str);
        // Returns true whenever the URL was consumed here.
        try {
            Uri uri = Uri.parse(str);
            // getScheme can return null, and the resulting NullPointerException from toLowerCase
            // falls into the catch below.
            String scheme = uri.getScheme().toLowerCase();
            if (StringDecoder2.decodeString("").equals(scheme)) {
                WebViewUtils.dispatchUri(uri, webContext);
                return true;
            } else if(handleAppLink(str)){
                return true;
            } else if (!SettingsManager.isHttpUrl(str)) {
                Intent intent2 = new Intent(StringDecoder2.decodeString(""));
                intent2.setData(uri);
                intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                intent2.setComponent(null);
                intent2.setSelector(null);
                intent2.addFlags(268435456);
                context.startActivity(intent2);
                return true;
            }
        } catch (java.lang.Throwable th) {
            // Any throwable, including startActivity finding no handler, consumes the URL only if
            // the bridge requests interception. Otherwise default loading proceeds.
            Logger2.logDebug(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""), th);
            //有报错需要拦截
            if (webContext != null && webContext.shouldIntercept()) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Reports the error code and description with the same header fallback as
        // onReceivedHttpError.
        if (listener != null && webResourceError != null) {
            Uri uri = webResourceRequest.getUrl();
            String failUrl = uri != null ? uri.toString() : "";
            Map<String, String> headerMap = webResourceRequest.getRequestHeaders();
            String referer = headerMap.containsKey(StringDecoder2.decodeString("")) ? headerMap.get(StringDecoder2.decodeString("")) : "";
            listener.onPageInfo(webView, webResourceError.getErrorCode(),
                    String.valueOf(webResourceError.getDescription()), failUrl, referer);
        }

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        return super.shouldInterceptRequest(webView, str);
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
    }

}
