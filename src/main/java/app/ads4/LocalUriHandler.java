/*
 * Accepts a URL outright when its parsed scheme equals a fixed decoded string; otherwise it logs
 * and defers to UrlPinger's accept.
 */
package app.ads4;

import android.net.Uri;

import app.sync2.StringDecoder;

public final class LocalUriHandler extends UrlPinger {
    public LocalUriHandler(String str) {
        super(str);
    }

    @Override // app.ads4.UrlPinger
    public final boolean accept(String str) {
        AdLog.logDebug(StringDecoder.decodeString("").concat(String.valueOf(str)));
        // A URL with no scheme gives a null scheme, which never matches here, so it goes to super.
        if (!StringDecoder.decodeString("").equals(Uri.parse(str).getScheme())) {
            AdLog.logDebug(StringDecoder.decodeString(""));
            return super.accept(str);
        }
        return true;
    }
}
