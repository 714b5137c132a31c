package app.bridge;

import android.webkit.JavascriptInterface;

/**
 * Hands the log handler's tag to JavaScript as a messaging token, only once.
 */
public final class TokenBridge {
    public boolean tokenIssued = false;

    public AndroidLogHandler logSource;

    public TokenBridge(AndroidLogHandler handler) {
        logSource = handler;
    }

    @JavascriptInterface
    public final String getTokenForMessaging() {
        if (tokenIssued) {
            return "";
        }

        tokenIssued = true;
        return logSource.tag;
    }
}
