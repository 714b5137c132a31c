/*
 * Drives a video ad's playback screen and reports its progress, building on the base screen class
 * f by adding event reporting to most of its lifecycle hooks. The constructor seeds pendingEvents
 * from ad3 and may build a hidden clickable companion image. a(ViewGroup) starts a one-second
 * timer that sends each pending entry once its time or percent offset is reached and makes
 * progress calls on ad3.g(). Every report goes through the trackEvent overloads into
 * dispatchEvents, which stamps them with the current playhead.
 */
package com.applovin.impl.adview.activity.b;

import strings.StringDecoder2;

import android.app.Activity;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class d extends f {

    /**
     * The same ad object passed to the constructor, kept under its more specific type so its extra
     * accessors can be reached.
     */
    private final com.applovin.impl.a.a ad3;

    /**
     * Filled once in the constructor; the playback timer removes each entry when it fires, so an
     * entry is sent at most once by that path.
     */
    private final Set<k> pendingEvents = new HashSet<>();

    public d(com.applovin.impl.sdk.ad.e ad, Activity activity, n sdk, AppLovinAdClickListener clickListener, AppLovinAdDisplayListener displayListener, AppLovinAdVideoPlaybackListener videoPlaybackListener) {
        super(ad, activity, sdk, clickListener, displayListener, videoPlaybackListener);

        this.ad3 = (com.applovin.impl.a.a) ad;

        // The companion view exists only when aQ() holds, and it stays GONE until a(ViewGroup)
        // makes it visible.
        if (ad3.aQ()) {
            A = new ImageView(activity);
            A.setScaleType(ImageView.ScaleType.FIT_XY);
            A.setClickable(true);
            A.setVisibility(View.GONE);
            A.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final Uri clickDestination = ad3.aP().b();
                    // A click with no destination does nothing: no event is recorded and no URI is
                    // opened.
                    if (clickDestination != null) {
                        if (w.a())
                            c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + clickDestination);

                        trackEvent(com.applovin.impl.a.a.c.g);
                        Utils.openUri(activity, clickDestination, sdk);
                    }
                }
            });
        }

        // Seeded before any tracking so that the first timer tick already has entries to check.
        pendingEvents.addAll(ad3.a(com.applovin.impl.a.a.c.d, l.a));

        trackEvent(com.applovin.impl.a.a.c.a);
        trackEvent(com.applovin.impl.a.a.c.d, StringDecoder2.decodeString(""));
        ad3.g().d();
    }

    @Override
    public void A() {
        showSkipButton();

        // When m.c(ad3) is true but E is already set, the method returns before super.A(). When
        // m.c(ad3) is false, the work goes to h() instead.
        if (m.c(ad3)) {
            if (E) return;

            trackEvent(com.applovin.impl.a.a.c.e, StringDecoder2.decodeString(""));
            ad3.g().i();
            ad3.g().a(f_3, Collections.singletonList(
                new com.applovin.impl.sdk.b.d(f_3, FriendlyObstructionPurpose.CLOSE_AD, StringDecoder2.decodeString("")))
            );
            super.A();
        } else {
            if (w.a())
                c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));

            h();
        }
    }

    @Override
    public void a(PointF fingerPositionOnScreen) {
        trackEvent(com.applovin.impl.a.a.c.b);
        ad3.g().o();
        super.a(fingerPositionOnScreen);
    }

    @Override
    public void a(ViewGroup adViewContainer) {
        super.a(adViewContainer);

        if (toggleCompanionVisibility()) {
            trackEvent(com.applovin.impl.a.a.c.f);

            Utils.setImageUrl(ad3.aP().a().toString(), A, b_3);
            A.setVisibility(View.VISIBLE);
        }

        B.a(StringDecoder2.decodeString(""), TimeUnit.SECONDS.toMillis(1), new j.a() {
            @Override
            public void a() {
                // Duration minus position gives the time still left. For example, with a 30000 ms
                // duration and position 12000, 18000 ms remain, and if D is 30000 then D - 18000 =
                // 12000 ms, which truncates to 12 seconds.
                final long itemDurationMillis = u.getDuration();
                final long playedDurationMillis = itemDurationMillis - u.getCurrentPosition();
                final long playedDurationSeconds = TimeUnit.MILLISECONDS.toSeconds(D - playedDurationMillis);

                // Fire the trackers whose time or percentage offset has been reached
                final int currentPercent = B();
                // The loop walks a copy so that removing from pendingEvents while iterating does
                // not throw ConcurrentModificationException.
                final Set<k> pending = new HashSet<>(pendingEvents);
                final Set<k> firstExpired = new HashSet<>();
                for (final k tracker : pending) {
                    if (tracker.a(playedDurationSeconds, currentPercent)) {
                        firstExpired.add(tracker);
                        pendingEvents.remove(tracker);
                    }
                }
                if (!firstExpired.isEmpty()) {
                    trackEvents(firstExpired);
                }

                // Percentage
                if (currentPercent >= 25 && currentPercent < 50) {
                    ad3.g().f();
                } else if (currentPercent >= 50 && currentPercent < 75) {
                    ad3.g().g();
                } else if (currentPercent >= 75) {
                    ad3.g().h();
                }
            }

            @Override
            public boolean b() {
                return !E;
            }
        });

        // Only views that exist are registered, each tagged with a purpose; the list may be empty
        // when none of them were created.
        final List<com.applovin.impl.sdk.b.d> friendlyObstructions = new ArrayList<>();
        if (v != null) {
            friendlyObstructions.add(
                new com.applovin.impl.sdk.b.d(v, FriendlyObstructionPurpose.OTHER, StringDecoder2.decodeString("")));
        }

        if (w_3 != null) {
            friendlyObstructions.add(
                new com.applovin.impl.sdk.b.d(w_3, FriendlyObstructionPurpose.CLOSE_AD, StringDecoder2.decodeString("")));
        }

        if (z != null) {
            friendlyObstructions.add(
                new com.applovin.impl.sdk.b.d(z, FriendlyObstructionPurpose.OTHER, StringDecoder2.decodeString("")));
        }

        if (x != null) {
            friendlyObstructions.add(
                new com.applovin.impl.sdk.b.d(x, FriendlyObstructionPurpose.VIDEO_CONTROLS, StringDecoder2.decodeString("")));
        }

        if (y != null) {
            friendlyObstructions.add(
                new com.applovin.impl.sdk.b.d(y, FriendlyObstructionPurpose.VIDEO_CONTROLS, StringDecoder2.decodeString("")));
        }
        ad3.g().a(u, friendlyObstructions);
    }

    /**
     * True only when the image view was built and aQ() still holds; it shows the companion and
     * does not toggle it.
     */
    private boolean toggleCompanionVisibility() {
        return A != null && ad3.aQ();
    }

    @Override
    public void c() {
        trackEvent(com.applovin.impl.a.a.c.d, StringDecoder2.decodeString(""));
        ad3.g().n();

        super.c();
    }

    @Override
    public void c(final long durationMillis) {
        super.c(durationMillis);

        // The duration is truncated to whole seconds, e.g. 15900 ms becomes 15.
        ad3.g().a(
            TimeUnit.MILLISECONDS.toSeconds(durationMillis),
            Utils.isVideoMutedInitially(b_3)
        );
    }

    @Override
    public void c(final String description) {
        // Unlike the other hooks, this one reports with error code f.m rather than the default
        // f.a.
        trackEvent(com.applovin.impl.a.a.c.h, com.applovin.impl.a.f.m);

        ad3.g().a(description);
        super.c(description);
    }

    @Override
    public void d() {
        // Runs the same setup as a(ViewGroup) but with a null container.
        a((ViewGroup) null);
    }

    @Override
    public void e() {
        // The timer is stopped before super.e() so no tick runs during teardown.
        B.c();
        super.e();
    }

    @Override
    public void f() {
        super.f();
        // Reports event e if E is set, otherwise event d.
        trackEvent(E ? com.applovin.impl.a.a.c.e : com.applovin.impl.a.a.c.d, StringDecoder2.decodeString(""));
        ad3.g().k();
    }

    @Override
    public void g() {
        super.g();
        trackEvent(E ? com.applovin.impl.a.a.c.e : com.applovin.impl.a.a.c.d, StringDecoder2.decodeString(""));
        ad3.g().j();
    }

    @Override
    public void h() {
        if (ad3 != null) {
            trackEvent(com.applovin.impl.a.a.c.d, StringDecoder2.decodeString(""));
            trackEvent(com.applovin.impl.a.a.c.e, StringDecoder2.decodeString(""));
        }

        super.h();
    }

    private void showSkipButton() {
        // Sends every entry still pending at once, but only when r() is true and something is
        // left.
        if (r() && !pendingEvents.isEmpty()) {
            if (w.a())
                c_3.d(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + pendingEvents.size() + StringDecoder2.decodeString(""));

            trackEvents(pendingEvents);
        }
    }

    @Override
    public void u() {
        long skipDelayMillis = 0;
        // If both ad() and ae() are negative, no delay is set and b() is not called. Reaching the
        // else branch means ad() < 0, so ae() must be non-negative there.
        if (ad3.ad() >= 0 || ad3.ae() >= 0) {
            final long timeoutMillis;

            if (ad3.ad() >= 0) {
                // Use the fixed delay if configured
                timeoutMillis = ad3.ad();
            } else {
                // Otherwise fallback to using percentage
                final com.applovin.impl.a.n offset = ad3.aM();
                // The base is the offset in seconds when it is positive, otherwise D when
                // positive, otherwise 0.
                if (offset != null && offset.b() > 0) {
                    skipDelayMillis += TimeUnit.SECONDS.toMillis(offset.b());
                } else {
                    if (D > 0) {
                        skipDelayMillis += D;
                    }
                }

                if (ad3.af()) {
                    final int d = (int) ad3.t();
                    if (d > 0) {
                        skipDelayMillis += TimeUnit.SECONDS.toMillis(d);
                    }
                }
                // ae() is a percent of the summed base. For example, ae() = 50, no offset, D =
                // 30000 and af() true with t() = 10 give (30000 + 10000) × 0.5 = 20000 ms.
                timeoutMillis = (long) ((ad3.ae() / 100.0) * skipDelayMillis);
            }

            b(timeoutMillis);
        }
    }

    @Override
    public void x() {
        super.x();
        if (ad3 != null) {
            ad3.g().l();
        }
    }

    @Override
    public void y() {
        super.y();
        if (ad3 != null) {
            ad3.g().m();
        }
    }

    @Override
    public void z() {
        super.z();
        // Reports event d with a name chosen by C, then passes C on to ad3.g().
        trackEvent(com.applovin.impl.a.a.c.d, StringDecoder2.decodeString(C ? "" : ""));
        ad3.g().a(C);
    }

    //
    // Events
    //

    private void trackEvent(final com.applovin.impl.a.a.c event) {
        // These overloads default the name to "" and the error code to f.a, then all reach
        // dispatchEvents through ad3.a(event, name).
        trackEvent(event, com.applovin.impl.a.f.a);
    }

    private void trackEvent(final com.applovin.impl.a.a.c event, final com.applovin.impl.a.f errorCode) {
        trackEvent(event, "", errorCode);
    }

    private void trackEvent(final com.applovin.impl.a.a.c event, final String eventName) {
        trackEvent(event, eventName, com.applovin.impl.a.f.a);
    }

    private void trackEvent(final com.applovin.impl.a.a.c event, final String eventName, final com.applovin.impl.a.f errorCode) {
        dispatchEvents(ad3.a(event, eventName), errorCode);
    }

    private void trackEvents(final Set<k> trackers) {
        dispatchEvents(trackers, com.applovin.impl.a.f.a);
    }

    private void dispatchEvents(final Set<k> trackers, final com.applovin.impl.a.f errorCode) {
        // Null or empty sets are ignored, so callers need not check before calling.
        if (trackers != null && !trackers.isEmpty()) {
            final long playheadMillis = u.getCurrentPosition();
            // Truncation to whole seconds means 12999 ms is reported as 12.
            final long playheadSecond = TimeUnit.MILLISECONDS.toSeconds(playheadMillis);

            final o companionAd = ad3.aN();
            // Stays null when the ad has no companion, and is passed on that way.
            Uri companionPageUrl = null;
            if (companionAd != null) {
                companionPageUrl = companionAd.a();
            }

            if (w.a())
                c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + trackers.size() + StringDecoder2.decodeString("") + trackers);

            m.a(trackers, playheadSecond, companionPageUrl, errorCode, b_3);
        }
    }
}
