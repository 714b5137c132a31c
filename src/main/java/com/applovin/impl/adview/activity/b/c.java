package com.applovin.impl.adview.activity.b;

import app.sync2.DebugLog;

import android.app.Activity;
import android.graphics.PointF;
import android.net.Uri;
import android.view.ViewGroup;

import com.applovin.impl.vast.k;
import com.applovin.impl.vast.l;
import com.applovin.impl.vast.m;
import com.applovin.impl.vast.o;
import com.applovin.impl.adview.j;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.w;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class c extends e {

    /**
     * Cast once from the constructor's ad, so any ad of another type makes construction throw
     * ClassCastException.
     */
    private final com.applovin.impl.a.a H;
    /**
     * Trackers not yet sent; entries leave as the listener sends them, so the listener sends each
     * at most once.
     */
    private final Set<k> I = new HashSet<>();

    public c(com.applovin.impl.sdk.ad.e ad,
                                 Activity activity, n sdk,
                                 AppLovinAdClickListener clickListener, AppLovinAdDisplayListener displayListener, AppLovinAdVideoPlaybackListener videoListener) {
        super(ad, activity, sdk, clickListener, displayListener, videoListener);
        H = (com.applovin.impl.a.a) ad;

        I.addAll(H.a(com.applovin.impl.a.a.c.d, l.a));

        a(com.applovin.impl.a.a.c.a);
        a(com.applovin.impl.a.a.c.d, DebugLog.decodeString(""));

        H.g().d();
    }

    private void G() {
        // Sends only when r() reports finished and some trackers remain.
        if (r() && !I.isEmpty()) {
            if (w.a()) {
                c_3.d(DebugLog.decodeString(""),
                        DebugLog.decodeString("") + I.size() + DebugLog.decodeString(""));
            }

            a(I);
        }
    }

    /**
     * These overloads fill in defaults, an empty value and error code f.a, and all end in
     * a(H.a(state, value), code).
     */
    private void a(com.applovin.impl.a.a.c state) {
        a(state, com.applovin.impl.a.f.a);
    }

    private void a(com.applovin.impl.a.a.c state, com.applovin.impl.a.f errorCode) {
        a(state, "", errorCode);
    }

    private void a(com.applovin.impl.a.a.c state, String stringValue) {
        a(state, stringValue, com.applovin.impl.a.f.a);
    }

    private void a(com.applovin.impl.a.a.c state, String stringValue, com.applovin.impl.a.f errorCode) {
        a(H.a(state, stringValue), errorCode);
    }

    private void a(Set<k> trackers) {
        a(trackers, com.applovin.impl.a.f.a);
    }

    private void a(Set<k> trackers, com.applovin.impl.a.f errorCode) {
        // Null or empty sets return before any lookup. Otherwise the time is v.I() ms truncated to
        // whole seconds, so 12999 ms gives 12, and the URI is null without a companion.
        if (trackers == null || trackers.isEmpty()) {
            return;
        }

        long secondsFromStart = TimeUnit.MILLISECONDS.toSeconds(v.I());
        o companionAd = H.aN();
        Uri companionClickUrl = companionAd != null ? companionAd.a() : null;

        if (w.a()) {
            c_3.b(DebugLog.decodeString(""),
                    DebugLog.decodeString("") + trackers.size() + DebugLog.decodeString("") + trackers);
        }

        m.a(trackers, secondsFromStart, companionClickUrl, errorCode, b_3);
    }

    @Override
    public void d() {
        a((ViewGroup) null);
    }

    @Override
    public void a(ViewGroup relativeLayout) {
        super.a(relativeLayout);

        // b() returns true only while F is false.
        B.a(DebugLog.decodeString(""), TimeUnit.SECONDS.toMillis(1), new j.a() {
            @Override
            public boolean b() {
                return !c.this.F;
            }

            @Override
            public void a() {
                // Seconds left is D minus elapsed, where elapsed is v.H() minus v.I(). For
                // example, D=30000, H()=20000 and I()=5000 give 15000 elapsed and 15 s.
                long elapsedMillis = c.this.v.H() - c.this.v.I();
                long secDiffUntilVideoEnd = TimeUnit.MILLISECONDS.toSeconds(c.this.D - elapsedMillis);
                int percentViewed = c.this.F();

                Set<k> trackersForMacros = new HashSet<>();
                Set<k> currentTrackers = new HashSet<>(c.a(c.this));

                for (k tracker : currentTrackers) {
                    // check for tracker to be fired
                    if (tracker.a(secDiffUntilVideoEnd, percentViewed)) {
                        trackersForMacros.add(tracker);

                        // remove fired tracker
                        c.a(c.this).remove(tracker);
                    }
                }

                c.a(c.this, trackersForMacros);
                // At most one call per run, by band: f() for 25 to 49 percent, g() for 50 to 74,
                // h() from 75 up, none below 25. The call repeats on every run inside a band.
                if (percentViewed >= 25 && percentViewed < 50) {
                    c.b(c.this).g().f();
                } else if (percentViewed >= 50 && percentViewed < 75) {
                    c.b(c.this).g().g();
                } else if (percentViewed >= 75) {
                    c.b(c.this).g().h();
                }
            }
        });

        // Each present view is listed with a purpose: x as close control, y and z as video
        // controls, w_3 and A as other. All are passed with u to H.g().a.
        ArrayList<com.applovin.impl.sdk.b.d> obstructions = new ArrayList<>();
        if (w_3 != null) {
            obstructions.add(new com.applovin.impl.sdk.b.d(w_3, FriendlyObstructionPurpose.OTHER, DebugLog.decodeString("")));
        }
        if (x != null) {
            obstructions.add(new com.applovin.impl.sdk.b.d(x, FriendlyObstructionPurpose.CLOSE_AD, DebugLog.decodeString("")));
        }
        if (A != null) {
            obstructions.add(new com.applovin.impl.sdk.b.d(A, FriendlyObstructionPurpose.OTHER, DebugLog.decodeString("")));
        }
        if (y != null) {
            obstructions.add(new com.applovin.impl.sdk.b.d(y, FriendlyObstructionPurpose.VIDEO_CONTROLS, DebugLog.decodeString("")));
        }
        if (z != null) {
            obstructions.add(new com.applovin.impl.sdk.b.d(z, FriendlyObstructionPurpose.VIDEO_CONTROLS, DebugLog.decodeString("")));
        }
        H.g().a(u, obstructions);
    }

    @Override
    public void A() {
        // G() runs first to send any remaining trackers. When m.c(H) is false, it calls h() and
        // returns. When F is already set, nothing more happens.
        G();

        if (!m.c(H)) {
            if (w.a()) {
                c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            h();
            return;
        }

        if (F) {
            return;
        }

        a(com.applovin.impl.a.a.c.e, DebugLog.decodeString(""));
        H.g().i();
        H.g().a(f_3, Collections.singletonList(new com.applovin.impl.sdk.b.d(f_3, FriendlyObstructionPurpose.CLOSE_AD, DebugLog.decodeString(""))));
        super.A();
    }

    @Override
    public void a(PointF touchPoint) {
        // State b is reported before the superclass handles the touch.
        a(com.applovin.impl.a.a.c.b);
        H.g().o();
        super.a(touchPoint);
    }

    @Override
    public void c(String error) {
        // Reports state h with code f.m, then passes the message to H.g().a and the superclass.
        a(com.applovin.impl.a.a.c.h, com.applovin.impl.a.f.m);
        H.g().a(error);
        super.c(error);
    }

    @Override
    public void c() {
        a(com.applovin.impl.a.a.c.d, DebugLog.decodeString(""));
        H.g().n();
        super.c();
    }

    @Override
    public void c(long durationMillis) {
        // super runs first. H.g().a gets the duration in whole seconds, so 15500 ms gives 15, plus
        // the initial mute setting.
        super.c(durationMillis);
        H.g().a(TimeUnit.MILLISECONDS.toSeconds(durationMillis), Utils.isVideoMutedInitially(b_3));
    }

    @Override
    public void e() {
        // B.c() runs before super.e().
        B.c();
        super.e();
    }

    @Override
    public void f() {
        super.f();
        // Reports state e once F is set, and state d before that.
        a(F ? com.applovin.impl.a.a.c.e : com.applovin.impl.a.a.c.d, DebugLog.decodeString(""));
        H.g().k();
    }

    @Override
    public void g() {
        super.g();
        a(F ? com.applovin.impl.a.a.c.e : com.applovin.impl.a.a.c.d, DebugLog.decodeString(""));
        H.g().j();
    }

    @Override
    public void x() {
        super.x();
        if (H != null) {
            H.g().l();
        }
    }

    @Override
    public void y() {
        super.y();
        if (H != null) {
            H.g().m();
        }
    }

    @Override
    public void z() {
        super.z();
        // The value passed depends on C, and H.g().a(C) gets the same flag.
        a(com.applovin.impl.a.a.c.d, DebugLog.decodeString(C ? "" : ""));
        H.g().a(C);
    }

    @Override
    public void h() {
        if (H != null) {
            // Reports states d and e before the superclass runs.
            a(com.applovin.impl.a.a.c.d, DebugLog.decodeString(""));
            a(com.applovin.impl.a.a.c.e, DebugLog.decodeString(""));
        }
        super.h();
    }

    @Override
    public void u() {
        // A non-negative ad() wins outright. Otherwise the base is aM().b() seconds when positive,
        // or D ms, plus t() seconds when af() holds, then scaled by ae() percent. For example,
        // b()=20, t()=5 with af() set, and ae()=50 give 25000*0.5 = 12500 ms.
        if (H.ad() >= 0 || H.ae() >= 0) {
            long offsetInMillis = 0;

            if (H.ad() >= 0) {
                offsetInMillis = H.ad();
            } else {
                com.applovin.impl.a.n vastDuration = H.aM();
                if (vastDuration != null && vastDuration.b() > 0) {
                    offsetInMillis += TimeUnit.SECONDS.toMillis(vastDuration.b());
                } else if (D > 0) {
                    offsetInMillis += D;
                }

                if (H.af()) {
                    int seconds = (int) H.t();
                    if (seconds > 0) {
                        offsetInMillis += TimeUnit.SECONDS.toMillis(seconds);
                    }
                }

                offsetInMillis *= (H.ae() / 100.0);
            }
            b(offsetInMillis);
        }

    }

    /**
     * Static accessors through which the anonymous listener reaches I, a(Set) and H.
     */
    public static Set a(c presenter) {
        return presenter.I;
    }

    public static void a(c presenter, Set trackers) {
        presenter.a(trackers);
    }

    public static com.applovin.impl.a.a b(c presenter) {
        return presenter.H;
    }

}
