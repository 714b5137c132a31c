/*
 * Watches the preload WebView started by a$2 and turns its outcome into a single result for the
 * owning loader a. Each handler first checks the owner's finished flag, so nothing is reported
 * after a timeout or an earlier failure. Failures go through a.a(owner, error), which sets that
 * flag, calls the listener and cancels the timeout; a successful finish caches the view before it
 * signals success.
 */
package com.anythink.basead.preload;

import app.sync2.DebugLog;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.anythink.basead.mraid.MraidWebView;

final class a$2$1 extends com.anythink.expressad.atsignalcommon.a.b {

    public final a$2 this$1;
    public final MraidWebView val$a;

    public a$2$1(a$2 loader, MraidWebView webView) {
        super();
        this.this$1 = loader;
        this.val$a = webView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // A finish whose URL equals the decoded marker string counts as a failure, not as a loaded
        // page.
        if (DebugLog.decodeString("").equals(url)) {
            if (!a.a(this$1.this$0).get()) {
                a.a(this$1.this$0, com.anythink.basead.c.f.a(DebugLog.decodeString(""), DebugLog.decodeString("")));
            }
            return;
        }

        com.anythink.expressad.mbbanner.a.a.a.a(view);

        // Successful page load → cache the ready WebView.
        if (!a.a(this$1.this$0).get()) {
            a owner = this$1.this$0;
            // The view is stored under the key that b.a builds from d_3 and b_3 before success is
            // signalled, so readiness checks already find it.
            b.a(b.a(owner.d_3, owner.b_3), val$a);
            a.b(this$1.this$0);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Report the load error to the caller.
        if (!a.a(this$1.this$0).get()) {
            // The message joins the numeric error code, a decoded separator and the description.
            a.a(this$1.this$0, com.anythink.basead.c.f.a(DebugLog.decodeString(""), FNpy_2.MYTYb1x(errorCode).append(DebugLog.decodeString("")).append(description).toString()));
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        // Report the SSL error as a load failure.
        if (!a.a(this$1.this$0).get()) {
            a.a(this$1.this$0, com.anythink.basead.c.f.a(DebugLog.decodeString(""), error != null ? error.toString() : DebugLog.decodeString("")));
        }
    }

}
