/*
 * Routes WebView resource loads and navigations through an H5AdsRequestHandler before default
 * handling. The constructor records the WebView's JavaScript setting in StateLog, keeps the
 * WebView, and builds the handler around an H5EventListener for that view. The callbacks call
 * checkWebView against the bound view, then offer the URL to the handler, and pass it to the
 * superclass only when the handler does not take it.
 */
package app.ads4;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.h5.H5AdsRequestHandler;

import java.util.Objects;

public final class H5WebViewClient extends BaseWebViewClient {
    public static final int CODE = 0;

    /**
     * Returned by getWebViewClient. It is public and the constructor does not set it, so it stays
     * null until something outside assigns it.
     */
    public WebViewClient delegate;
    public final H5AdsRequestHandler h5Handler;
    public final WebView webView;

    public H5WebViewClient(Context context, WebView webView) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(webView);
        boolean javaScriptEnabled = webView.getSettings().getJavaScriptEnabled();
        String str = StringDecoder.DebugLog.decodeString("");
        StateLog.record(str, javaScriptEnabled);
        this.webView = webView;
        H5EventListener listener = new H5EventListener(webView, 2);
        this.h5Handler = new H5AdsRequestHandler(context, listener);
    }


    /**
     * Compares with equals against the view given to the constructor. On a mismatch it logs an
     * error and returns false, and the callers then return without calling the handler or the
     * superclass.
     */
    public final boolean checkWebView(WebView webView) {
        if (this.webView.equals(webView)) {
            return true;
        } else {
            AdLog.logError(StringDecoder.DebugLog.decodeString(""));
            return false;
        }
    }


    @Override
    public final WebViewClient getWebViewClient() {
        return this.delegate;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        // A load from a different WebView is dropped. Neither the handler nor the superclass sees
        // it.
        if (!this.checkWebView(webView)) {
            return;
        }
        // The superclass sees only the resources the handler did not claim.
        if (!this.h5Handler.handleH5AdsRequest(url)) {
            super.onLoadResource(webView, url);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        if (!this.checkWebView(this.webView)) {
            return false;
        }
        String url = webResourceRequest.getUrl().toString();
        // Returning true tells the WebView to cancel its own navigation, because the handler has
        // consumed the URL.
        if (this.h5Handler.handleH5AdsRequest(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    /**
     * This string-URL overload keeps the same order: view check first, then the handler, then the
     * superclass.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!this.checkWebView(webView)) {
            return false;
        }
        if (this.h5Handler.handleH5AdsRequest(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
