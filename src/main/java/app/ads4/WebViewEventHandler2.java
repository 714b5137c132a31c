/*
 * Handles a web view event for an AdOverlayHolder by testing the params keys in a fixed order:
 * raise or lower the client's load count, or close.
 */
package app.ads4;

import java.util.Map;

public final class WebViewEventHandler2 implements EventHandler {
    @Override
    public final void handleEvent(Object instance, Map params) {
        AdOverlayHolder adOverlayHolder = (AdOverlayHolder) instance;
        // Only the first matching key is handled, even when several are present.
        if (params.keySet().contains(StringTable.StringLookup.decodeString(""))) {
            AdWebViewClient adWebViewClient = adOverlayHolder.getWebViewClient();
            synchronized (adWebViewClient.lock) {
            }
            adWebViewClient.loadCount++;
            adWebViewClient.fireLoadCallback();
        } else if (params.keySet().contains(StringTable.StringLookup.decodeString(""))) {
            AdWebViewClient adWebViewClient2 = adOverlayHolder.getWebViewClient();
            adWebViewClient2.loadCount--;
            adWebViewClient2.fireLoadCallback();
        } else if (params.keySet().contains(StringTable.StringLookup.decodeString(""))) {
            AdWebViewClient adWebViewClient3 = adOverlayHolder.getWebViewClient();
            AdSession2 adSession2 = adWebViewClient3.session;
            if (adSession2 != null) {
                // Reported only when a session is attached; closeRequested and the callback happen
                // either way.
                adSession2.reportError(10005);
            }
            adWebViewClient3.closeRequested = true;
            adWebViewClient3.fireLoadCallback();
            // The callback fires before the host is destroyed.
            adWebViewClient3.webViewHost.destroy();
        }
    }
}
