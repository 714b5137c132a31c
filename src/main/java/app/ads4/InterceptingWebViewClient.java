/*
 * On API 21 and above, routes WebView resource requests to the inherited interceptUrl, passing the
 * URL as a string together with the request headers.
 */
package app.ads4;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

@TargetApi(21)
public final class InterceptingWebViewClient extends AdWebViewClient {
    public InterceptingWebViewClient(AdOverlayHolder adOverlayHolder, AdSession2 adSession2, boolean z) {
        super(adOverlayHolder, adSession2, z);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning null for a missing request or URL leaves the WebView to load the resource
        // itself.
        if (webResourceRequest == null || webResourceRequest.getUrl() == null) {
            return null;
        }
        return interceptUrl(webView, webResourceRequest.getUrl().toString(), webResourceRequest.getRequestHeaders());
    }
}
