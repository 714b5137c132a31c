/*
 * Displays an ad through the layout helper u and tracks whether, and how far, the user stayed
 * through a computed delay. a(ViewGroup) lays out and renders the ad and, when t() holds, computes
 * the delay w_3 with c(). It hands w_3 to f.a with a runnable that sets flag x. r() reports x as
 * fully watched, or true whenever t() is false. m() turns w_3 and v.b() into a percent viewed for
 * the superclass, and h() calls m() before releasing v, so v is read while it still exists. w()
 * sets x directly.
 */
package com.applovin.impl.adview.activity.b;

import app.sync2.DebugLog;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.impl.sdk.adload.o;
import com.applovin.impl.sdk.adload.z;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.w;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class b extends a {

    /**
     * Built once in the constructor; both a(ViewGroup) and w() go through it.
     */
    private final com.applovin.impl.adview.activity.a.b u;

    /**
     * Kept from f.a; null when no delay was started, or after h() released it.
     */
    private com.applovin.impl.sdk.utils.f v;
    /**
     * Set true by the delayed runnable or by w(); r() returns it while t() holds.
     */
    private AtomicBoolean x = new AtomicBoolean();
    /**
     * Delay in ms from c(), kept so m() can measure percent viewed against it.
     */
    private long w_3;

    public b(com.applovin.impl.sdk.ad.e ad,
                           Activity activity, n sdk,
                           AppLovinAdClickListener clickListener, AppLovinAdDisplayListener displayListener, AppLovinAdVideoPlaybackListener videoListener) {
        super(ad, activity, sdk, clickListener, displayListener, videoListener);
        u = new com.applovin.impl.adview.activity.a.b(a_4, e_3, b_3);
    }

    /**
     * Static accessor that exposes x outside the class.
     */
    public static AtomicBoolean a(b presenter) {
        return presenter.x;
    }

    @Override
    public void a(ViewGroup relativeLayout) {
        u.a(g_3, f_3, relativeLayout);

        a(false);

        f_3.renderAd(a_4);
        a(DebugLog.decodeString(""), a_4.S());

        if (t()) {
            w_3 = c();
            // A zero delay creates nothing and leaves v null, so m() later reports 100 percent,
            // while r() stays false until w() runs.
            if (w_3 > 0) {
                if (w.a()) {
                    c_3.b(DebugLog.decodeString(""),
                            DebugLog.decodeString("") + w_3 + DebugLog.decodeString(""));
                }

                v = com.applovin.impl.sdk.utils.f.a(w_3, b_3, new Runnable() {
                    @Override
                    public void run() {
                        if (w.a()) {
                            c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                        }

                        x.set(true);
                    }
                });
            }
        }

        if (g_3 != null) {
            // A non-negative t() passes g_3 and t() to the inherited a(...), and its runnable
            // stores the elapsed-realtime stamp in j. A negative t() shows g_3 at once.
            if (a_4.t() >= 0) {
                a(g_3, a_4.t(), new Runnable() {
                    @Override
                    public void run() {
                        j = SystemClock.elapsedRealtime();
                    }
                });
            } else {
                g_3.setVisibility(View.VISIBLE);
            }
        }

        u();

        // Queues a task on b_3.U() with a 1000 ms argument; the task registers f_3 with the
        // session tracker from a_4.o(), listing g_3, when present, as a close-ad obstruction.
        b_3.U().a(new z(b_3, new Runnable() {
            @Override
            public void run() {
                com.applovin.impl.sdk.b.b adSessionTracker = a_4.o();
                if (g_3 != null) {
                    adSessionTracker.a(f_3, Collections.singletonList(new com.applovin.impl.sdk.b.d(g_3, FriendlyObstructionPurpose.CLOSE_AD, DebugLog.decodeString(""))));
                } else {
                    adSessionTracker.a(f_3);
                }
            }
        }), o.a.a, TimeUnit.SECONDS.toMillis(1));

        v();

        super.b(Utils.isVideoMutedInitially(b_3));
    }

    /**
     * Example: l()=0 and t()=5 fall back to 5 s, or 5000 ms, and R()=80 then gives 4000 ms. Ads
     * not of type com.applovin.impl.sdk.ad.a return 0.
     */
    private long c() {
        if (a_4 instanceof com.applovin.impl.sdk.ad.a) {
            float skipSeconds = ((com.applovin.impl.sdk.ad.a) a_4).l();
            skipSeconds = skipSeconds > 0 ? skipSeconds : a_4.t();

            long delayMillis = Utils.secondsToMillisLong(skipSeconds);
            long delay = (long) ((a_4.R() / 100.0) * delayMillis);

            return delay;
        }

        return 0;
    }

    @Override
    public void d() {
        a((ViewGroup) null);
    }

    @Override
    public void e() {
        // Nothing yet
    }

    @Override
    public void b() {
        // Nothing yet
    }

    @Override
    public void h() {
        m();

        // m() runs first because it reads v. v then gets a() and is cleared before super.h().
        if (v != null) {
            v.a();
            v = null;
        }

        super.h();
    }

    @Override
    public void m() {
        final boolean fullyWatched = r();
        // Starts at 100 and is lowered only when t() holds, x is still false and v exists. For
        // example, w_3=4000 and v.b()=1000 give 3000/4000*100 = 75; Math.min caps the result at
        // 100.
        int percentViewed = 100;

        if (t()) {
            if (!fullyWatched) {
                if (v != null) {
                    long delta = w_3 - v.b();
                    percentViewed = (int) Math.min(100.0, (double) delta / w_3 * 100.0);
                }
            }

            if (w.a()) {
                c_3.b(DebugLog.decodeString(""),
                        DebugLog.decodeString("") + percentViewed + DebugLog.decodeString(""));
            }
        }

        super.a(percentViewed, false, fullyWatched, -2L);
    }

    @Override
    public boolean r() {
        if (t()) {
            return x.get();
        } else {
            return true;
        }
    }

    @Override
    public boolean s() {
        return false;
    }

    @Override
    public void a(long progress) {
        // Nothing yet
    }

    @Override
    public void a() {
        // Nothing yet
    }

    @Override
    public void u() {
        // A non-negative ad() is used directly as ms. Otherwise the base is l() seconds, truncated
        // to int, or t() seconds when l() is not positive, counted only when af() is set, then
        // scaled by ae() percent. For example, l()=10 and ae()=50 give 5000 ms; with af() false
        // the result is 0.
        if (a_4.ad() >= 0 || a_4.ae() >= 0) {
            long offsetInMillis = 0;

            if (a_4.ad() >= 0) {
                offsetInMillis = a_4.ad();
            } else {
                if (a_4.af()) {
                    int seconds = (int) ((com.applovin.impl.sdk.ad.a) a_4).l();
                    if (seconds > 0) {
                        offsetInMillis += TimeUnit.SECONDS.toMillis(seconds);
                    } else {
                        seconds = (int) a_4.t();
                        if (seconds > 0) {
                            offsetInMillis += TimeUnit.SECONDS.toMillis(seconds);
                        }
                    }
                }

                offsetInMillis *= (a_4.ae() / 100.0);
            }

            b(offsetInMillis);
        }
    }

    @Override
    public void w() {
        // Forces completion: after super.w() it passes h_3 to u, stamps j with the current elapsed
        // time and sets x, so r() returns true.
        super.w();
        u.a(h_3);
        j = SystemClock.elapsedRealtime();
        x.set(true);
    }
}
