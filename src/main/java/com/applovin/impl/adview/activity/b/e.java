/*
 * Plays a full-screen video ad and manages its controls. The constructor builds the optional close
 * button, mute button, HTML overlay, buffering spinner and progress bar, then wires a player to
 * the nested listener b, and B() prepares the media. a(ViewGroup) lays out the views and starts
 * playback. Player state changes sent to b drive the spinner, the duration D, the skip countdown
 * and completion through A(). e() and E() pause and resume through the saved position L. Failures
 * go through c(String), which reports only once, and h() stops all timers and reports final stats
 * through m().
 */
package com.applovin.impl.adview.activity.b;

import app.ui.LogMessageBuilder;

import text.TextAppender;

import app.sync2.DebugLog;

import tasks.VideoResetTask;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.s9CVfn_2;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;
import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.aw;
import com.applovin.exoplayer2.k.p;
import com.applovin.exoplayer2.l.ai;
import com.applovin.impl.adview.AppLovinTouchToClickListener;
import com.applovin.impl.adview.j;
import com.applovin.impl.adview.m;
import com.applovin.impl.adview.s;
import com.applovin.impl.adview.t;
import com.applovin.impl.adview.u;
import com.applovin.impl.sdk.adload.o;
import com.applovin.impl.sdk.adload.z;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.h;
import com.applovin.impl.sdk.utils.k;
import com.applovin.impl.sdk.utils.r;
import com.applovin.impl.sdk.w;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class e extends com.applovin.impl.adview.activity.b.a implements AppLovinCommunicatorSubscriber {

    /**
     * Auto-start flag from a_4.f(). It decides whether the spinner is built, whether communicator
     * messages are handled, and the initial value passed to a(boolean) in B().
     */
    private final boolean K;
    private final com.applovin.impl.adview.activity.a.c H;
    private final a I;
    /**
     * Set by the first failure so that c(String) notifies the listener and calls h() only once,
     * even when a player error and a communicator message both report.
     */
    private final AtomicBoolean M;
    /**
     * Guards C() so the close-button countdown is scheduled once, whichever of its two callers
     * runs first.
     */
    private final AtomicBoolean N;
    public final ImageView y;
    public final m x;
    public final t z;
    public final com.applovin.exoplayer2.ui.g u;
    public final aw v;
    public final com.applovin.impl.adview.a w_3;
    public final ProgressBar A;
    /**
     * Main-thread handler shared with the timer manager B. h() clears every callback on it.
     */
    private final Handler J;
    public final j B;
    /**
     * True once A() has shown the end view. It stops progress updates, makes E() a no-op and
     * blocks overlay toggling.
     */
    public boolean F;
    /**
     * Video duration in ms, set by c(long) when the player becomes ready. It is the divisor for
     * progress and percentage, and stays 0 until then.
     */
    public long D;
    public boolean C;
    /**
     * Position saved by e() when it pauses a playing video. -1 means there is nothing to resume,
     * so E() does nothing.
     */
    private long L;
    /**
     * Set when the player reaches the ended state. From then on F() reports 100 and communicator
     * failures are ignored.
     */
    public boolean G;
    /**
     * Starts at -2 and becomes -1 when the close button appears. c() replaces it with the ms
     * elapsed since P, and m() reports it.
     */
    private long O;
    private long P;
    /**
     * Last percentage saved by D(). F() falls back to it when the player position is not positive.
     */
    public int E;

    public e(com.applovin.impl.sdk.ad.e adImpl, Activity activity, n sdkImpl,
             AppLovinAdClickListener adClickListener,
             AppLovinAdDisplayListener displayListener,
             AppLovinAdVideoPlaybackListener videoPlaybackListener) {

        super(adImpl, activity, sdkImpl, adClickListener, displayListener, videoPlaybackListener);
        this.H = new com.applovin.impl.adview.activity.a.c(a_4, e_3, b_3);
        this.K = this.a_4.f();
        this.C = Utils.isVideoMutedInitially(b_3);
        this.I = new a();
        this.J = new Handler(Looper.getMainLooper());
        this.B = new j(J, b_3);
        this.L = -1;
        this.M = new AtomicBoolean();
        this.N = new AtomicBoolean();
        this.O = -2;
        this.P = 0;

        // A video URL is required. Without one, construction fails before any views or the player
        // exist.
        if (!adImpl.hasVideoUrl()) {
            throw new IllegalStateException(DebugLog.decodeString(""));
        }

        c viewClickListener = new c();

        // Create video close button
        if (adImpl.r() >= 0) {
            // Built only when a_4.r() is non-negative. It starts GONE and C() reveals it after
            // a_4.r() ms.
            m closeButtonView = new m(adImpl.x(), activity);
            closeButtonView.setVisibility(View.GONE);
            closeButtonView.setOnClickListener(viewClickListener);
            this.x = closeButtonView;
        } else {
            this.x = null;
        }

        // Create the mute button if the settings allow it
        if (a(C, sdkImpl)) {
            ImageView muteButtonView = new ImageView(activity);
            this.y = muteButtonView;
            muteButtonView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            muteButtonView.setClickable(true);
            muteButtonView.setOnClickListener(viewClickListener);
            // Sets the initial icon to match the starting mute state C.
            d(C);
        } else {
            this.y = null;
        }

        // If HTML video overlay
        String stringVideoData = adImpl.C();
        if (StringUtils.isValidString(stringVideoData)) {

            u webView = new u(sdkImpl);
            // The web view gets only a weak reference to the callback I, which routes overlay
            // clicks, dismissals and skips back to this presenter.
            webView.a(new WeakReference<>(I));

            t htmlWebViewWrapper = new t(webView, activity);
            htmlWebViewWrapper.a(stringVideoData);
            this.z = htmlWebViewWrapper;

        } else {
            this.z = null;
        }

        // If auto-start video, setup view to show buffering spinner while it's loading if needed
        if (K) {
            int spinnerSize = sdkImpl.a(com.applovin.impl.sdk.d.b.cF);
            com.applovin.impl.adview.a pbv = new com.applovin.impl.adview.a(activity, spinnerSize, android.R.attr.progressBarStyleLarge);
            String color = DebugLog.decodeString("");
            pbv.setColor(Color.parseColor(color));
            String bgColorString = DebugLog.decodeString("");
            int bgColor = Color.parseColor(bgColorString);
            pbv.setBackgroundColor(bgColor);
            pbv.setVisibility(View.GONE);
            this.w_3 = pbv;

            // Subscribing lets onMessageReceived fail the ad on a bad response report. k()
            // unsubscribes under the same K condition.
            AppLovinCommunicator.getInstance(activity).subscribe(this, DebugLog.decodeString(""));
        } else {
            this.w_3 = null;
        }

        // Video progress bar
        if (adImpl.O()) {
            ProgressBar pb = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            this.A = pb;
            // A maximum of 10000 gives hundredths of a percent. For example, position 15000 with D
            // = 60000 gives 15000/60000*10000 = 2500.
            pb.setMax(10000);
            pb.setPadding(0, 0, 0, 0);

            if (h.d()) {
                int primaryColor = adImpl.P();
                pb.setProgressTintList(ColorStateList.valueOf(primaryColor));
            }

            long initialDelay = sdkImpl.a(com.applovin.impl.sdk.d.b.cC);

            // Repeating task registered with B, first run after the cC delay. b() returns !F so
            // the updates stop once the end view is shown, and a() then hides the bar.
            B.a(DebugLog.decodeString(""), initialDelay, new j.a() {
                @Override
                public void a() {
                    if (F) {
                        A.setVisibility(View.GONE);
                    } else {
                        float currentProgressMills = v.I();
                        int progress = (int) (currentProgressMills / D * 10000.0f);
                        A.setProgress(progress);
                    }
                }

                @Override
                public boolean b() {
                    return !F;
                }
            });
        } else {
            this.A = null;
        }

        aw player = new aw.a(activity).a();
        b playerListener = new b();
        player.a(playerListener);
        player.c(0);
        this.v = player;

        com.applovin.exoplayer2.ui.g playerView = new com.applovin.exoplayer2.ui.g(activity);
        playerView.b();
        playerView.setControllerVisibilityListener(playerListener);
        playerView.setPlayer(player);
        // Touches pass through a touch-to-click filter using setting aR and reach b.onClick, which
        // forwards the point to a(PointF).
        playerView.setOnTouchListener(new AppLovinTouchToClickListener(sdkImpl, com.applovin.impl.sdk.d.b.aR, activity, playerListener));
        this.u = playerView;

        // Preparing media here starts buffering before the views are attached.
        B();
    }

    /**
     * Decides whether to build the mute button. It is always off when setting cu is off. When cv
     * is on, the button appears only if the video starts muted or cx is on; when cv is off, it
     * always appears. For example, cu on, cv on, unmuted and cx off gives false.
     */
    private static boolean a(boolean isVideoMuted, n sdk) {
        if (!sdk.a(com.applovin.impl.sdk.d.b.cu)) {
            return false;

        } else {
            if (sdk.a(com.applovin.impl.sdk.d.b.cv)) {
                return isVideoMuted || sdk.a(com.applovin.impl.sdk.d.b.cx);
            }
            else {
                return true;
            }
        }
    }

    /**
     * Loads the ad's video URL through a data source factory and sets volume 0 when muted,
     * otherwise 1. Playback stays off, with a(false), until a(ViewGroup) turns it on.
     */
    public void B() {
        a(!K);

        Activity activity = this.e_3;
        p dataSourceFactory = new p(activity, ai.a(activity, DebugLog.decodeString("")));
        com.applovin.exoplayer2.h.u mediaSource = new com.applovin.exoplayer2.h.u.a(dataSourceFactory).a(ab.a(a_4.h()));
        v.a((float) ((!C) ? 1 : 0));
        v.a(mediaSource);
        v.w();
        v.a(false);
    }

    /**
     * Switches to the end view, reached when the video ends or the close button is tapped while
     * skipping is not allowed. D() runs first so the percentage is kept before pausing. The log
     * includes the skip count l_3 and the click count m_3. g_3 appears after a_4.t() ms, with j
     * stamped when it shows, or at once when the delay is negative.
     */
    public void A() {
        D();

        H.a(g_3, f_3);

        StringBuilder xy = new StringBuilder();
        xy.append(DebugLog.decodeString(""));
        TextAppender.appendValue(xy, l_3, "");
        String finalValue = LogMessageBuilder.appendNumberAndText(xy, m_3, "");
        a(finalValue, a_4.S());

        // Show the button after its delay, or right away
        if (g_3 != null) {
            long delay = a_4.t();
            m skipButton = this.g_3;
            if (delay >= 0) {
                Runnable counter = new Runnable() {
                    public void run() {
                        j = SystemClock.elapsedRealtime();
                    }
                };
                a(skipButton, a_4.t(), counter);
            } else {
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        v();
        F = true;
    }

    /**
     * Entry point for playback failures from the player listener and from communicator messages.
     */
    public void c(String errorMessage) {
        if (w.a()) {
            String tag = DebugLog.decodeString("");
            StringBuilder builder = new StringBuilder();
            VideoResetTask.appendParts("", builder, errorMessage, "");
            c_3.e(tag, builder.append(a_4).toString());
        }

        // Report the failure only once
        if (M.compareAndSet(false, true)) {
            AppLovinAdDisplayListener listener = this.q;
            if (listener instanceof com.applovin.impl.sdk.ad.g) {
                ((com.applovin.impl.sdk.ad.g) listener).onAdDisplayFailed(errorMessage);
            }
            h();
        }
    }

    /**
     * Called both from the task scheduled in a(ViewGroup) and when the player becomes ready. The
     * runnable marks the button as shown by setting O to -1 and stamping P.
     */
    public void C() {
        if (N.compareAndSet(false, true)) {
            Runnable runnable2 = new Runnable() {
                public void run() {
                    O = -1;
                    P = SystemClock.elapsedRealtime();
                }
            };
            a(x, a_4.r(), runnable2);
        }
    }

    /**
     * Saves the current percentage before pausing, because F() uses E once the position is no
     * longer positive.
     */
    public void D() {
        E = F();
        v.a(false);
    }

    /**
     * Resumes playback only if e() paused it (L >= 0) and neither the end view nor an app-level
     * pause is active. After clearing L it restarts the B timers, and it shows the spinner if the
     * player still isn't playing.
     */
    public void E() {
        if (F) {
            if (w.a()) {
                this.c_3.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
            return;
        }

        if (b_3.af().isApplicationPaused()) {
            if (w.a()) {
                this.c_3.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
            return;
        }

        if (L >= 0) {
            if (w.a()) {
                this.c_3.b(DebugLog.decodeString(""), DebugLog.decodeString("") + L + DebugLog.decodeString("") + v);
            }
            v.a(true);
            B.a();
            L = -1;
            if (!v.a()) {
                x();
            }
        } else {
            if (w.a()) {
                this.c_3.b(DebugLog.decodeString(""), DebugLog.decodeString("") + v.a());
            }
        }
    }

    /**
     * Watched percentage. It is 100 after the video ended, otherwise position/D*100, otherwise E.
     * For example, 45000 of 60000 ms gives 75, and position 0 falls back to E.
     */
    public int F() {
        aw player = this.v;
        if (player == null) {
            return 0;
        }
        long current = player.I();

        if (G) {
            return 100;
        } else if (current > 0) {
            return (int) ((((float) current) / ((float) D)) * 100.0f);
        } else {
            return E;
        }
    }

    @Override
    public void a() {
        if (w.a()) {
            this.c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
    }

    @Override
    public void a(final long delayMillis) {
        Runnable resumeRunnable = new Runnable() {
            @Override
            public void run() {
                E();
            }
        };
        a(resumeRunnable, delayMillis);
    }

    /**
     * When a_4.E() holds and a click destination exists, it tracks and launches the click using
     * the overlay's context or the SDK's, notifies through k.a and d_3, and increments the click
     * count m_3. Otherwise the tap toggles the HTML overlay.
     */
    public void a(PointF point) {
        if (a_4.E()) {
            if (w.a()) {
                this.c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            Uri clickDestination = a_4.k();
            if (clickDestination != null) {
                Context context = (f_3 != null) ? f_3.getContext() : b_3.N();
                b_3.u().trackAndLaunchVideoClick(a_4, clickDestination, point, this, context);
                k.a(p_2, a_4);
                d_3.b();
                m_3++;
            }
        } else {
            G();
        }
    }

    /**
     * Animates the overlay in if it is INVISIBLE, otherwise out. This happens only when its
     * metadata enables animation, the end view isn't shown and an overlay exists, and the duration
     * comes from the metadata.
     */
    private void G() {
        final s webViewMetadata = a_4.D();
        boolean animationEnabled = webViewMetadata != null && webViewMetadata.e();

        if (animationEnabled && !F && z != null) {
            final boolean show = z.getVisibility() == View.INVISIBLE;
            long webViewAnimDuration = webViewMetadata.f();

            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (show) {
                        r.a(z, webViewAnimDuration, null);
                    } else {
                        r.b(z, webViewAnimDuration, null);
                    }
                }
            });
        }
    }

    @Override
    public void a(ViewGroup container) {
        H.a(y, x, z, w_3, A,
                u, f_3, null, container);

        v.a(true);
        if (a_4.am()) {
            s.a(a_4, new Runnable() {
                public void run() {
                    e.this.a(250L);
                }
            });
        }

        // If set to auto-start, show the loading spinner as we begin buffering
        if (K) {
            x();
        }

        // Render the ad
        f_3.renderAd(a_4);

        // Reports 1 for auto-start, otherwise 0.
        d_3.b((K) ? 1L : 0L);

        if (x != null) {
            Runnable action = new Runnable() {
                public void run() {
                    C();
                }
            };
            // Schedules C() after a_4.s() ms as a second trigger for the close countdown. N
            // ensures only the first of this task and the ready-state call takes effect.
            b_3.U().a(new z(b_3, action), o.a.a, a_4.s(), true);
        }

        super.b(C);
    }

    @Override
    public void b() {
        if (w.a()) {
            this.c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
        c();
    }

    /**
     * Handles a skip: O becomes the ms since the close button appeared and the skip count l_3
     * rises. Then the ad either dismisses through h() when a_4.y() holds, or shows the end view.
     */
    public void c() {
        long va = SystemClock.elapsedRealtime();
        O = (va - P);

        if (w.a()) {
            this.c_3.b(DebugLog.decodeString(""), DebugLog.decodeString("") + O + DebugLog.decodeString(""));
        }

        d_3.f();

        l_3++;

        if (a_4.y()) {
            h();
        } else {
            A();
        }
    }

    public void c(long duration) {
        D = duration;
    }

    @Override
    public void c(boolean isWindowFocused) {
        super.c(isWindowFocused);
        if (isWindowFocused) {
            a(0L);
        } else if (!F) {
            e();
        }
    }

    @Override
    public void d() {
        a((ViewGroup) null);
    }

    /**
     * Sets the mute button icon. When h.d() holds and the animated drawable loads, it plays that
     * and stops. Otherwise it loads the muted or unmuted image URI, allowing disk reads on this
     * thread only for that call and then restoring the prior StrictMode policy.
     */
    public void d(boolean isMuted) {
        if (h.d()) {
            int resId = isMuted ? R.drawable.applovin_ic_unmute_to_mute : R.drawable.applovin_ic_mute_to_unmute;
            AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) e_3.getDrawable(resId);
            if (drawable != null) {
                y.setScaleType(ImageView.ScaleType.FIT_XY);
                y.setImageDrawable(drawable);
                drawable.start();
                return;
            }
        }

        Uri finalUri = isMuted ? a_4.aC() : a_4.aD();
        StrictMode.ThreadPolicy previousPolicy = StrictMode.allowThreadDiskReads();
        y.setImageURI(finalUri);
        StrictMode.setThreadPolicy(previousPolicy);
    }

    /**
     * Pauses only when the player is playing. It saves the position into L so that E() knows a
     * resume is due, and stops the B timers.
     */
    @Override
    public void e() {
        if (w.a()) {
            this.c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }

        if (v.a()) {
            L = v.I();
            v.a(false);
            B.c();
            if (w.a()) {
                this.c_3.b(DebugLog.decodeString(""), DebugLog.decodeString("") + L + DebugLog.decodeString(""));
            }
        } else {
            if (w.a()) {
                this.c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
        }
    }

    @Override
    public String getCommunicatorId() {
        return DebugLog.decodeString("");
    }

    /**
     * Teardown order matters: stop the timers, drop all pending handler work, including delayed
     * resumes, and report stats through m() before the base class finishes.
     */
    @Override
    public void h() {
        B.b();
        J.removeCallbacksAndMessages(null);
        m();
        super.h();
    }

    /**
     * Releases the player, and unsubscribes when the constructor subscribed, which happens only
     * when K is set.
     */
    @Override
    public void k() {
        v.E();

        if (K) {
            AppLovinCommunicator.getInstance(e_3).unsubscribe(this, DebugLog.decodeString(""));
        }

        super.k();
    }

    @Override
    public void m() {
        super.a(F(), K, r(), O);
    }

    /**
     * Acts only on the expected topic, when check eT is on, the ad id matches this ad and K is
     * set. It succeeds on a null error with a 2xx status. A failure is still ignored if the video
     * already ended or is playing. For example, status 404 while stalled calls c(String), and 200
     * with no error does nothing.
     */
    @Override
    public void onMessageReceived(AppLovinCommunicatorMessage message) {
        String expectedTopic = DebugLog.decodeString("");
        String topic = message.getTopic();
        if (expectedTopic.equals(topic)) {
            BaseBundle data = message.getMessageData();
            long messageAdIdentifier = data.getLong(DebugLog.decodeString(""));

            // Ensure that an AppLovin Communicator message is processed only by the ad that triggered it
            boolean checkEnabled = b_3.a(com.applovin.impl.sdk.d.b.eT);
            if (checkEnabled && messageAdIdentifier == a_4.getAdIdNumber() && K) {
                int statusCode = data.getInt(DebugLog.decodeString(""));
                String errorMessage = data.getString(DebugLog.decodeString(""));

                boolean isSuccessCode = errorMessage == null && statusCode >= 200 && statusCode < 300;
                boolean didPlaybackSucceed = isSuccessCode || G || v.a();
                if (!didPlaybackSucceed) {
                    String message2 = DebugLog.decodeString("") + statusCode + DebugLog.decodeString("") + errorMessage;
                    c(message2);
                }
            }
        }
    }

    /**
     * Completion test against the ad's threshold. For example, Q() = 95 and F() = 96 gives true,
     * and a null ad gives false.
     */
    @Override
    public boolean r() {
        com.applovin.impl.sdk.ad.e adImpl = a_4;
        if (adImpl == null) {
            return false;
        } else {
            return F() >= adImpl.Q();
        }
    }

    @Override
    public boolean s() {
        return t() && !r();
    }

    @Override
    public void u() {
        // For example, with ad() = -1, ae() = 50, D = 30000, af() true and l() = 5, the offset is
        // (30000 + 5000) * 0.5 = 17500 ms. With ad() = 8000, the value 8000 is used directly and
        // ae() is ignored.
        boolean shouldHaveSkip = a_4.ad() >= 0 || a_4.ae() >= 0;
        if (shouldHaveSkip) {
            // Use the explicit offset if there is one, else a percentage of the video length plus the extra delay
            long skipParticularTimeOffset = a_4.ad();
            long fullVideoLengthMills = 0;

            if (skipParticularTimeOffset >= 0) {
                fullVideoLengthMills = a_4.ad();
            } else {
                com.applovin.impl.sdk.ad.a impl = (com.applovin.impl.sdk.ad.a) a_4;
                if (D > 0) {
                    fullVideoLengthMills += D;
                }

                if (impl.af()) {
                    int skipOffsetTimeSeconds = (int) ((com.applovin.impl.sdk.ad.a) a_4).l();
                    if (skipOffsetTimeSeconds > 0) {
                        fullVideoLengthMills += TimeUnit.SECONDS.toMillis(skipOffsetTimeSeconds);
                    } else {
                        // Reached only when l() is not positive. In that case the t() seconds are
                        // added instead.
                        int closeButtonSeconds = (int) impl.t();
                        if (closeButtonSeconds > 0) {
                            long closeButtonMills = TimeUnit.SECONDS.toMillis(closeButtonSeconds);
                            fullVideoLengthMills += closeButtonMills;
                        }
                    }
                }
                double percentViewed = (a_4.ae() / 100d);
                double skipTimeOffsetFromStart = fullVideoLengthMills * percentViewed;
                fullVideoLengthMills = (long) skipTimeOffsetFromStart;
            }
            b(fullVideoLengthMills);
        }
    }

    /**
     * After the base work, re-lays out the overlay and close button, and shows g_3 through H()
     * when t() is false or the end view is active.
     */
    @Override
    public void w() {
        super.w();

        H.a(z);
        H.a((View) x);

        if (!t() || F) {
            H();
        }
    }

    /**
     * Shows the loading spinner, if there is one.
     */
    public void x() {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.applovin.impl.adview.a spinner = w_3;
                if (spinner != null) {
                    spinner.a();
                }
            }
        });
    }

    /**
     * Hides the loading spinner, if there is one.
     */
    public void y() {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.applovin.impl.adview.a spinner = w_3;
                if (spinner != null) {
                    spinner.b();
                }
            }
        });
    }

    /**
     * Flips the mute state, then sets volume, icon and the base-class report in that order so all
     * three stay in step.
     */
    public void z() {
        C = !C;
        v.a((float) ((!C) ? 1 : 0));
        d(C);
        a(C, 0L);
    }

    /**
     * Shows h_3 through the layout helper and stamps j with the time it appeared.
     */
    private void H() {
        H.a(h_3);
        j = SystemClock.elapsedRealtime();
    }

    /**
     * Routes clicks from the close and mute buttons. Any other view is only logged as an error.
     */
    public class c implements View.OnClickListener {
        private c() {}

        @Override
        public void onClick(View v) {
            if (v == x) {
                if (s()) {
                    e();
                    p();
                    s.b();
                } else {
                    c();
                }
            } else if (v == y) {
                z();
            } else {
                if (w.a()) {
                    c_3.e(DebugLog.decodeString(""), DebugLog.decodeString("") + v);
                }
            }
        }
    }


    /**
     * Receives overlay web view events: a click goes to a(PointF) with the last touch point, a
     * dismissal goes to h(), and a skip goes to c().
     */
    public class a implements u.a {
        private a() {}

        @Override
        public void a(t webView) {
            if (w.a()) {
                c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            e.this.a(webView.getAndClearLastClickLocation());
        }

        @Override
        public void b(t webView) {
            if (w.a()) {
                c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            e.this.h();
        }

        @Override
        public void c(t webView) {
            if (w.a()) {
                c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
            e.this.c();
        }
    }

    /**
     * Player event, controller-visibility and touch-click listener for the video view.
     */
    public class b implements an.b, com.applovin.exoplayer2.ui.f.d, AppLovinTouchToClickListener.OnClickListener {
        private b() {}

        /**
         * A player error fails the ad through c(String) and then tears down through h().
         */
        @Override
        public void a(ak error) {
            String errorMessage = DebugLog.decodeString("") + error + DebugLog.decodeString("");
            e.this.c(errorMessage);
            e.this.h();
        }

        @Override
        public void b(int playbackState) {
            if (w.a()) {
                String tag = DebugLog.decodeString("");
                StringBuilder builder = new StringBuilder();
                s9CVfn_2.ufoLg("", builder, playbackState, "");
                c_3.b(tag, builder.append(v.x()).toString());
            }

            // State 2 is buffering, 3 is ready and 4 is ended, following the player library's
            // state constants.
            if (playbackState == 2) {
                // show the loading spinner if needed
                e.this.x();
                // Also notifies d_3 that buffering started.
                d_3.g();
            } else if (playbackState == 3) {
                // Immediately mute if needed
                v.a((float) ((!C) ? 1 : 0));

                // Update video duration
                e.this.c(v.H());

                // Compute the countdown offset
                e.this.u();

                if (w.a()) {
                    c_3.b(DebugLog.decodeString(""), DebugLog.decodeString("") + v);
                }

                // Readiness restarts the B timers, including the progress updater.
                B.a();

                // Start countdown only after video's loaded.
                if (x != null) {
                    e.this.C();
                }

                e.this.y();

                // When s.c() holds, the video is paused right after becoming ready.
                if (s.c()) {
                    e.this.e();
                }
            } else if (playbackState == 4) {
                if (w.a()) {
                    c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
                }
                G = true;

                // When k_3 is false, the end view is shown. Otherwise g_3 is shown through H()
                // only if t() holds.
                if (!k_3) {
                    e.this.A();
                } else if (e.this.t()) {
                    e.this.H();
                }
            }
        }

        @Override
        public void a(int visibility) {
            // Each time the controller becomes visible, the view's b() is called again, as it was
            // at construction.
            if (visibility == View.VISIBLE) {
                u.b();
            }
        }

        @Override
        public void onClick(View view, PointF touchPoint) {
            e.this.a(touchPoint);
        }
    }

}
