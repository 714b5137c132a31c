/*
 * Runnable that destroys the WebView taken from a holder when it was built.
 */
package app.ads4;

import android.webkit.WebView;

public final class WebViewDestroyer2 implements Runnable {
    public final WebView webView;

    public WebViewDestroyer2(WebViewHolder holder) {
        // The view is captured now, so later changes to the holder's field do not change which
        // view run destroys.
        this.webView = holder.webView;
    }

    @Override
    public final void run() {
        this.webView.destroy();
    }
}
