/*
 * Caches the video creative, the companion resource and the HTML template of the ad held in c, in
 * j(), k() and l(). Each helper stores what the cache returns back on the ad, and each does
 * nothing once b() is true. run() orders the three helpers around i() according to c.f(), c.m()
 * and c.l(). It then records delivery latency and calls a(c), c.b() and a(). h() and i() are
 * overridden so that c.g() is notified before the base class runs.
 */
package com.applovin.impl.sdk.f;

import app.sync2.DebugLog;

import android.net.Uri;
import android.webkit.URLUtil;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.Collections;

/**
 * Caches the media, companion and HTML resources of an ad.
 */
class e extends c {
    /**
     * This is the same object passed to the base constructor, kept with its concrete type so its
     * specific accessors can be reached.
     */
    private final com.applovin.impl.a.a c;

    public e(com.applovin.impl.a.a vastAd, com.applovin.impl.sdk.n sdk, AppLovinAdLoadListener listener) {
        super(DebugLog.decodeString(""), vastAd, sdk, listener);
        this.c = vastAd;
    }

    private void j() {
        if (b()) return;

        // When c.aU() is false nothing is cached and only a log line is written.
        if (c.aU()) {
            com.applovin.impl.a.d videoCreative = c.aO();
            if (videoCreative == null) {
                if (com.applovin.impl.sdk.w.a()) {
                    a(DebugLog.decodeString(""));
                }
                return;
            }
            com.applovin.impl.a.i video = videoCreative.b();
            if (video == null) {
                if (com.applovin.impl.sdk.w.a()) {
                    d(DebugLog.decodeString(""));
                }
                return;
            }
            Uri videoUri = video.b();
            // A null URI becomes an empty string, which fails URLUtil.isValidUrl, so only a valid
            // htmlContent can stop the check below from returning.
            String videoUriStr = videoUri != null ? videoUri.toString() : "";
            String htmlContent = video.c();
            if (!URLUtil.isValidUrl(videoUriStr) && !StringUtils.isValidString(htmlContent)) {
                if (com.applovin.impl.sdk.w.a()) {
                    c(DebugLog.decodeString(""));
                }
                return;
            }
            // For type b, c(...) maps the URL to another URI. On success the video is repointed
            // and c.a(true) is set; on null the remote URI stays.
            if (video.a() == com.applovin.impl.a.i.a.b) {
                if (com.applovin.impl.sdk.w.a()) {
                    a(DebugLog.decodeString("") + videoUriStr + DebugLog.decodeString(""));
                }
                Uri localVideoUri = c(videoUriStr, Collections.emptyList(), false);
                if (localVideoUri != null) {
                    video.a(localVideoUri);
                    c.a(true);
                } else {
                    if (com.applovin.impl.sdk.w.a()) {
                        d(DebugLog.decodeString(""));
                    }
                }
            } else if (video.a() == com.applovin.impl.a.i.a.d) {
                // For type d with no URL, the inline htmlContent is rewritten by a(...) and
                // stored. With a URL, f(...) fetches the HTML first, and nothing changes if it
                // returns no valid string.
                if (!StringUtils.isValidString(videoUriStr)) {
                    if (com.applovin.impl.sdk.w.a()) {
                        a(DebugLog.decodeString("") + htmlContent);
                    }
                    String cachedHtml = a(htmlContent, Collections.emptyList(), c);
                    video.a(cachedHtml);
                    c.a(true);
                } else {
                    if (com.applovin.impl.sdk.w.a()) {
                        a(DebugLog.decodeString("") + videoUriStr + DebugLog.decodeString(""));
                    }
                    String cachedHtml;
                    String fetchedHtml = f(videoUriStr);
                    if (StringUtils.isValidString(fetchedHtml)) {
                        if (com.applovin.impl.sdk.w.a()) {
                            cachedHtml = DebugLog.decodeString("");
                            a(cachedHtml);
                        }
                        cachedHtml = a(fetchedHtml, Collections.emptyList(), c);
                        video.a(cachedHtml);
                        c.a(true);
                    } else {
                        if (com.applovin.impl.sdk.w.a()) {
                            d(DebugLog.decodeString("") + videoUriStr);
                        }
                    }
                }
            } else if (video.a() == com.applovin.impl.a.i.a.c) {
                if (com.applovin.impl.sdk.w.a()) {
                    a(DebugLog.decodeString(""));
                }
            }
        } else {
            if (com.applovin.impl.sdk.w.a()) {
                a(DebugLog.decodeString(""));
            }
        }
    }

    private void k() {
        if (b()) return;

        if (c.aV()) {
            // If c.aM() or c.aN() is null, or the companion has no URI, caching is skipped without
            // a log line.
            if (c.aM() == null) return;
            com.applovin.impl.a.o companionAd = c.aN();
            if (companionAd == null) return;
            final Uri resourceUri = companionAd.b();


            if (resourceUri == null) return;

            // Unlike j(), which uses c(...), companion resources go through a(...); a null result
            // keeps the original URI and is only logged.
            Uri localResourceUri = a(resourceUri.toString(), Collections.emptyList(), false);
            if (localResourceUri != null) {
                if (com.applovin.impl.sdk.w.a()) {
                    a(DebugLog.decodeString("") + localResourceUri);
                }
                companionAd.a(localResourceUri);
            } else {
                if (com.applovin.impl.sdk.w.a()) {
                    d(DebugLog.decodeString("") + companionAd);
                }
            }
        } else {
            if (com.applovin.impl.sdk.w.a()) {
                a(DebugLog.decodeString(""));
            }
        }
    }

    private void l() {
        if (b()) return;

        String template;
        // A template URI from c.aT() takes precedence over the inline template in c.aS(); the URI
        // is resolved by a(url, c.I()).
        if (c.aT() != null) {
            if (com.applovin.impl.sdk.w.a()) {
                a(DebugLog.decodeString("") + c.aT() + DebugLog.decodeString(""));
            }
            template = a(c.aT().toString(), c.I());
        } else {
            template = c.aS();
        }

        // An invalid template leaves the stored HTML untouched.
        if (StringUtils.isValidString(template)) {
            String cachedHtml = a(template, c.I(), a_5);
            // Open Measurement wrapping by b_3.an() happens only after resource rewriting, and
            // only when both c.q() and isOpenMeasurementEnabled() hold.
            if (c.q() && c.isOpenMeasurementEnabled()) {
                cachedHtml = b_3.an().a(cachedHtml);
            }
            c.a(cachedHtml);
            if (com.applovin.impl.sdk.w.a())
                a(DebugLog.decodeString("") + c.aS() + DebugLog.decodeString("") + c.getAdIdNumber());
        } else {
            if (com.applovin.impl.sdk.w.a())
                a(DebugLog.decodeString(""));
        }
    }

    @Override
    public void h() {
        c.g().e();
        super.h();
    }

    @Override
    public void i() {
        c.g().c();
        super.i();
    }

    @Override
    public void run() {
        super.run();

        if (c.f()) {
            if (com.applovin.impl.sdk.w.a()) {
                a(DebugLog.decodeString("") + a_5.getAdIdNumber() + DebugLog.decodeString(""));
            }

            c();

            // When c.f() is true, c.m() decides whether i() runs before both groups or between
            // them. c.l() == b.a puts the j()+l() group first; otherwise k() goes first. Example:
            // c.m() false and c.l() == b.a gives j, l, i, k.
            if (c.m()) {
                i();
            }
            if (c.l() == com.applovin.impl.a.a.b.a) {
                j();
                l();
            } else {
                k();
            }
            if (!c.m()) {
                i();
            }
            if (c.l() == com.applovin.impl.a.a.b.a) {
                k();
            } else {
                j();
                l();
            }
        } else {
            if (com.applovin.impl.sdk.w.a()) {
                a(DebugLog.decodeString("") + a_5.getAdIdNumber() + DebugLog.decodeString(""));
            }
            c();
            // Otherwise the order is fixed: j, k, l, then i last.
            j();
            k();
            l();
            i();
        }

        if (com.applovin.impl.sdk.w.a()) {
            a(DebugLog.decodeString("") + c.getAdIdNumber());
        }
        // Latency is wall-clock time since the ad was created: 3,000 ms at creation and 3,400 ms
        // now gives 400 ms.
        long adDeliveryLatency = System.currentTimeMillis() - c.getCreatedAtMillis();
        com.applovin.impl.sdk.e.d.a(c, b_3);
        com.applovin.impl.sdk.e.d.a(adDeliveryLatency, c, b_3);
        a(c);

        c.b();
        a();
    }


}
