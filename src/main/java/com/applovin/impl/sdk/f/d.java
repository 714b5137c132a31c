/*
 * Caches an ad's HTML resources and a separate video source, then rewrites the ad to point at what
 * the cache returns. run() picks one of three orders for the HTML step j(), the video step k() and
 * i(), based on c.f(), d_5 and e. It then records delivery latency and finishes with a(c) and a().
 */
package com.applovin.impl.sdk.f;

import app.sync2.DebugLog;

import android.net.Uri;

import com.applovin.sdk.AppLovinAdLoadListener;

public class d extends c {

    private final com.applovin.impl.sdk.ad.a c;
    /**
     * Read only in the branch taken when c.f() is true: when set, i() runs before j() instead of
     * after it.
     */
    private boolean d_5;

    /**
     * When this is true and c.f() is false, run() takes the last branch, which never calls k().
     */
    private boolean e;

    public d(com.applovin.impl.sdk.ad.a ad, com.applovin.impl.sdk.n sdk, AppLovinAdLoadListener listener) {
        super(DebugLog.decodeString(""), ad, sdk, listener);
        this.c = ad;
    }

    private void j() {

        if (com.applovin.impl.sdk.w.a())
            a(DebugLog.decodeString(""));

        String html = a(c.b(), c.I(), c);

        if (c.q() && c.isOpenMeasurementEnabled()) {
            html = b_3.an().a(html);
        }

        c.a(html);
        c.a(true);

        if (com.applovin.impl.sdk.w.a()) {
            a(DebugLog.decodeString("") + c.getAdIdNumber());
            b_3.B().a(e(), DebugLog.decodeString("") + c.b());
        }
    }

    private void k() {
        if (b()) return;

        String originalSrc = c.i();
        final Uri cachedUri = e(originalSrc);
        // A null URI leaves both the HTML and the ad's video URI unchanged.
        if (cachedUri == null) return;
        String html;
        if (c.aK()) {
            // replaceFirst treats c.e() as a regular expression and rewrites only its first match
            // in the HTML.
            html = c.b().replaceFirst(c.e(), cachedUri.toString());
            c.a(html);
            if (com.applovin.impl.sdk.w.a())
                a(DebugLog.decodeString(""));
        }
        c.g();
        c.a(cachedUri);
    }

    public void a(boolean renderFirst) {
        this.d_5 = renderFirst;
    }

    public void b(boolean skipLoad) {
        this.e = skipLoad;
    }

    @Override
    public void run() {
        super.run();

        boolean adResourceCacheFailed = c.f();
        boolean cacheFailed = adResourceCacheFailed || e;

        if (!cacheFailed) {

            if (com.applovin.impl.sdk.w.a())
                a(DebugLog.decodeString("") + c.getAdIdNumber() + DebugLog.decodeString(""));

            c();

            j();
            k();

            i();
        } else if (adResourceCacheFailed) {

            if (com.applovin.impl.sdk.w.a())
                a(DebugLog.decodeString("") + c.getAdIdNumber() + DebugLog.decodeString(""));

            c();

            if (d_5) {
                i();
            }

            j();

            if (!d_5) {
                i();
            }

            k();
        } else {

            if (com.applovin.impl.sdk.w.a())
                a(DebugLog.decodeString("") + c.getAdIdNumber() + DebugLog.decodeString(""));

            c();

            i();
            j();
        }


        // Example: an ad created at 1,000 ms and checked at 1,250 ms gives a latency of 250 ms.
        long adDeliveryLatency = System.currentTimeMillis() - c.getCreatedAtMillis();
        com.applovin.impl.sdk.e.d.a(c, b_3);
        com.applovin.impl.sdk.e.d.a(adDeliveryLatency, c, b_3);

        a(c);
        a();
    }
}
