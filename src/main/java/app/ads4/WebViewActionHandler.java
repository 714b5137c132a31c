/*
 * Casts the target to AdWebView, reads an action from the params, and calls zzbn or zzbo when it
 * matches one of two fixed strings; any other action, including null, is ignored.
 */
package app.ads4;

import com.google.android.gms.ads.internal.zzl;

import java.util.Map;

public final class WebViewActionHandler implements CommandHandler {
    @Override
    public void handle(Object app, Map params) {
        zzl controller = (AdWebView) app;
        String action = (String) params.get(StringTable.StringLookup.decodeString(""));
        if (StringTable.StringLookup.decodeString("").equals(action)) {
            controller.zzbn();
        } else if (StringTable.StringLookup.decodeString("").equals(action)) {
            controller.zzbo();
        }
    }
}
