/*
 * Async pipeline step that shows an HTML string in a newly created web view host and returns a
 * future tied to that host. zza ignores its input. It builds the host from the stored config's
 * context, options, version info, event tracker and session. It then wires a ValueDispatcher in as
 * the load listener and loads the markup, either Base64-encoded or as plain text depending on a
 * feature flag.
 */
package app.ads4;

import android.util.Base64;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

public final class AdPageLoader implements AsyncStep {
    public final ResponseConfig loadRequest;
    public final String htmlContent;

    public AdPageLoader(ResponseConfig request, String content) {
        super();
        this.loadRequest = request;
        this.htmlContent = content;
    }

    @Override
    public final ExecutableFuture zza(Object data) throws StepException {
        ResponseConfig loadRequest = this.loadRequest;
        String htmlContent = this.htmlContent;
        zzt.zzz();
        // The host is created with a zero-sized AdSize2 and both boolean arguments false, with
        // null in the remaining optional slots.
        WebViewHost webViewHost = StrictModeWebViewFactory.createWebView(loadRequest.context, new AdSize2(0, 0, 0), StringDecoder.DebugLog.decodeString(""), false, false, loadRequest.options, null, loadRequest.versionInfo, null, loadRequest.eventTracker, loadRequest.session, null, null);
        ValueDispatcher valueDispatcher = new ValueDispatcher(webViewHost);
        // The listener is attached before either loadData call, so the dispatcher returned below
        // is registered for this load's callback.
        webViewHost.zzP().loadListener = new ListenerAdapter(valueDispatcher, 4);
        BooleanFlag base64Flag = Flags.BASE64_PAGE_DATA;
        boolean base64Enabled = (Boolean) zzba.zzc().get(base64Flag);
        if(base64Enabled) {
            // Flag 1 is Base64.NO_PADDING; getBytes() uses the platform default charset.
            String encString = Base64.encodeToString(htmlContent.getBytes(), 1);
            StringDecoder.DebugLog.decodeString("");
            String encoding = StringDecoder.DebugLog.decodeString("");
            webViewHost.webView.loadData(encString, StringDecoder.DebugLog.decodeString(""), encoding);
        }
        else {
            StringDecoder.DebugLog.decodeString("");
            String encoding = StringDecoder.DebugLog.decodeString("");
            webViewHost.webView.loadData(htmlContent, StringDecoder.DebugLog.decodeString(""), encoding);
        }
        return valueDispatcher;
    }
}
