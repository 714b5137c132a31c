/*
 * Pipeline step that builds a web view for a given ad size and loads the stored HTML into it,
 * returning a ValueDispatcher that wraps the view. create builds the view with the environment's
 * factory, sets its client's listeners from the config's placeholders and limits, and adds
 * interfaces at HEAD (only when webViewFlag is on) and at BODY. It then gives the client a
 * ReadyCallback bound to the dispatcher. All of this is set up before loadHtml starts the load.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.zzb;

public final class WebViewLoader implements AsyncStep {
    public final ResponseConfig environment;
    public final zzq adSize;
    public final AdConfig3 adListener;
    public final AdMetadata htmlFlagMetadata;
    public final String baseUrl;
    public final String htmlContent;

    public WebViewLoader(ResponseConfig environment, zzq adSize, AdConfig3 adListener, AdMetadata htmlFlagMetadata, String baseUrl, String htmlContent) {
        this.environment = environment;
        this.adSize = adSize;
        this.adListener = adListener;
        this.htmlFlagMetadata = htmlFlagMetadata;
        this.baseUrl = baseUrl;
        this.htmlContent = htmlContent;
    }

    @Override
    public final ExecutableFuture create(Object previousResult) throws ClientException2 {
        final ResponseConfig config = this.environment;
        final zzq size = this.adSize;
        AdConfig3 adConfig3 = this.adListener;
        AdMetadata metadata = this.htmlFlagMetadata;
        final String baseUrl = this.baseUrl;
        final String htmlContent = this.htmlContent;
        final WebViewHost webView = config.webViewFactory.createWebView(size, adConfig3, metadata);
        ValueDispatcher valueDispatcher = new ValueDispatcher(webView);
        // The same placeholder value fills several listener slots, and the retry, timeout, size
        // and poll limits come from the config.
        webView.getWebViewClient().setEventListeners(config.placeholders.value, config.placeholders.value, config.placeholders.value, config.placeholders.value, config.placeholders.value, false, null, new zzb(config.environment, null, null), null, null, config.retryLimit, config.timeoutMs, config.maxSizeBytes, config.pollIntervalMs, null, config.placeholders.value, null, null);
        if (((Boolean) zzba.zzc().getValue(FeatureFlags.webViewFlag)).booleanValue()) {
            webView.addInterface(StringTable.StringLookup.decodeString(""), InjectionPoint.HEAD);
        }
        webView.addInterface(StringTable.StringLookup.decodeString(""), InjectionPoint.BODY);
        webView.getWebViewClient().readyCallback = new ReadyCallback(valueDispatcher, 6);
        webView.loadHtml(baseUrl, htmlContent);
        return valueDispatcher;
    }
}
