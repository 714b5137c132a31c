/*
 * Plays an ad's video inside an activity and runs the controls around it: an optional skip button,
 * a mute button, an HTML companion view, a progress bar and the view v. The constructor builds the
 * views, a(ViewGroup) lays them out and starts playback, and the listener class b drives later
 * steps from MediaPlayer callbacks. onPrepared stores the player and the duration, onInfo reacts
 * to buffering and first-frame events, and onCompletion moves to the post-video state through A().
 * e() saves the position in M so that E() can resume from it, while c() and the skip button end
 * the video early. The flags E and N and the atomic booleans O and P stop end-of-video handling,
 * failure reporting and the skip-button reveal from running twice.
 */
package com.applovin.impl.adview.activity.b;

import app.ui.LogMessageBuilder;

import appending.TextAppender;

import decoding.StringDecoder2;

import formatting.VideoResetTask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.media.MediaPlayer;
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

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;
import com.applovin.impl.adview.AppLovinTouchToClickListener;
import com.applovin.impl.adview.AppLovinVideoView;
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

/**
 * Also acts as a communicator subscriber, but it subscribes only when K is true and unsubscribes
 * under the same condition in k().
 */
public class f
        extends com.applovin.impl.adview.activity.b.a
        implements AppLovinCommunicatorSubscriber {

    /**
     * Set from ad.f(). When true, v is built, the communicator subscription is made, x() runs as
     * playback starts, and onMessageReceived acts on messages.
     */
    private final boolean K;

    // Other objects
    private final com.applovin.impl.adview.activity.a.c F;
    /**
     * Skip button. It is null when ad.r() is negative, so every use checks for null first.
     */
    public final m w_3;
    /**
     * Mute button. It is null when a(boolean, n) returns false.
     */
    public final ImageView x;
    public ImageView A = null;
    /**
     * The player handed over in onPrepared. It is null before that, so z() returns early until the
     * video is prepared.
     */
    private MediaPlayer G;
    public final com.applovin.impl.adview.a v;
    public final AppLovinVideoView u;
    public final t y;
    public final ProgressBar z;

    /**
     * One listener object serves every video view callback, and onPrepared also attaches it as the
     * player's info and error listener.
     */
    private final b H = new b();
    private final a I = new a();

    // Runnables and Handlers
    private final Handler J = new Handler(Looper.getMainLooper());
    /**
     * Built with the main-thread handler J. The progress bar registers its callback on it, onInfo
     * and E() call B.a(), e() calls B.c() and h() calls B.b().
     */
    public final j B = new j(J, b_3);
    /**
     * Video duration in milliseconds, set by c(long) from onPrepared and zero until then.
     */
    public long D;

    /**
     * Playback position saved by e() when pausing. The value -1 means there is nothing to resume,
     * and E() sets it back to -1 after seeking.
     */
    private int M;
    /**
     * Current mute state. onPrepared sets the volume to 0 when it is true, and z() flips it.
     */
    public boolean C = Utils.isVideoMutedInitially(b_3);

    // Progress
    private int L;
    /**
     * Set when onCompletion fires. It makes B() report 100 and stops onMessageReceived from
     * failing the display.
     */
    private boolean N;
    /**
     * Set at the end of A(). After that the progress bar hides itself, D() and E() do nothing, and
     * losing window focus no longer pauses.
     */
    public boolean E;
    /**
     * Guards c(String), so the display failure is reported and h() runs only once.
     */
    private final AtomicBoolean O = new AtomicBoolean();

    /**
     * Guards C(), so the skip-button reveal is scheduled only once even though both a(ViewGroup)
     * and onInfo call it.
     */
    private final AtomicBoolean P = new AtomicBoolean();

    /**
     * Holds -2 until the skip button is shown and -1 once it is shown. After c() runs it holds the
     * milliseconds from the reveal to c(). m() passes it to super.a.
     */
    private long Q = -2;
    /**
     * elapsedRealtime at the moment the skip-button reveal callback ran; c() subtracts it to
     * compute Q.
     */
    private long R_2 = 0;

    /**
     * Throws IllegalStateException when the ad has no video URL, before any view is built. Each
     * optional view is created only when its condition holds and is otherwise left null.
     */
    public f(com.applovin.impl.sdk.ad.e ad, Activity activity, n sdk, AppLovinAdClickListener clickListener,
            AppLovinAdDisplayListener adDisplayListener, AppLovinAdVideoPlaybackListener videoPlaybackListener) {
        super(ad, activity, sdk, clickListener, adDisplayListener, videoPlaybackListener);
        this.K = ad.f();
        this.M = -1;

        this.F = new com.applovin.impl.adview.activity.a.c(ad, activity, sdk);

        if (!ad.hasVideoUrl()) {
            throw new IllegalStateException(StringDecoder2.decodeString(""));
        }
        // Setup Views
        u = new AppLovinVideoView(activity);
        u.setOnPreparedListener(H);
        u.setOnCompletionListener(H);
        u.setOnErrorListener(H);
        // Touches on the video are turned into clicks that reach b.onClick and then a(PointF).
        u.setOnTouchListener(new AppLovinTouchToClickListener(sdk, com.applovin.impl.sdk.d.b.aR, activity, H));

        // Click listener for the skip and mute buttons
        final c controlClickListener = new c();

        // Skip button
        if (ad.r() >= 0) {
            // Built hidden. C() later passes it with a_4.r() to the inherited a(View, long,
            // Runnable).
            w_3 = new m(ad.x(), activity);
            w_3.setVisibility(View.GONE);
            w_3.setOnClickListener(controlClickListener);
        } else {
            w_3 = null;
        }

        // Set correct initial mute image
        if (a(C, sdk)) {
            x = new ImageView(activity);
            x.setScaleType(ImageView.ScaleType.FIT_CENTER);
            x.setClickable(true);
            x.setOnClickListener(controlClickListener);
            // Sets the starting icon to match the initial mute state C.
            e(C);
        } else {
            x = null;
        }

        // Webview for HTML
        String htmlString = ad.C();
        if (StringUtils.isValidString(htmlString)) {
            u cwv = new u(sdk);
            // The companion view gets listener a wrapped in a WeakReference, and reports clicks,
            // closes and finishes to it.
            cwv.a(new WeakReference<>(I));

            y = new t(cwv, activity);
            y.a(htmlString);
        } else {
            y = null;
        }

        // Spinner for video loading
        if (K) {
            // Its size comes from setting cF, and it starts hidden.
            v = new com.applovin.impl.adview.a(activity, sdk.a(com.applovin.impl.sdk.d.b.cF).intValue(),
                    android.R.attr.progressBarStyleLarge);
            v.setColor(Color.parseColor(StringDecoder2.decodeString("")));
            v.setBackgroundColor(Color.parseColor(StringDecoder2.decodeString("")));
            v.setVisibility(View.GONE);

            AppLovinCommunicator.getInstance(activity).subscribe(this, StringDecoder2.decodeString(""));

        } else {
            v = null;
        }

        if (ad.O()) {
            z = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            // A maximum of 10000 lets the progress be set in hundredths of a percent.
            z.setMax(10000);

            z.setPadding(0, 0, 0, 0);
            // setProgressTintList is called only when h.d() returns true.
            if (h.d()) {
                z.setProgressTintList(ColorStateList.valueOf(ad.P()));
            }

            final long aminationTimeMillis = sdk.a(com.applovin.impl.sdk.d.b.cC).longValue();
            // Registers this callback on B with the value of setting cC. a() updates the bar and
            // hides it once E is set, and b() returns false from that point on.
            B.a(StringDecoder2.decodeString(""), aminationTimeMillis, new j.a() {
                @Override
                public void a() {
                    if (E) {
                        z.setVisibility(View.GONE);
                        return;
                    }

                    float currentMs = u.getCurrentPosition();
                    // Position over duration, scaled to 10000. At 15000 ms into a 30000 ms video
                    // the bar is set to 5000, which is half full.
                    int percent = (int) (currentMs / D * 10000f);

                    z.setProgress(percent);
                }

                @Override
                public boolean b() {
                    return !E;
                }
            });
        } else {
            z = null;
        }
    }

    /**
     * Decides whether to build the mute button. It returns false when setting cu is off and true
     * when cv is off. With cv on, it returns true if the video starts muted and otherwise the
     * value of cx.
     */
    private static boolean a(boolean muted, n sdk) {
        if (!sdk.a(com.applovin.impl.sdk.d.b.cu).booleanValue()) {
            return false;
        }

        if (sdk.a(com.applovin.impl.sdk.d.b.cv).booleanValue()) {
            if (muted) {
                return true;
            } else {
                return sdk.a(com.applovin.impl.sdk.d.b.cx).booleanValue();
            }
        } else {
            return true;
        }
    }

    /**
     * Returns the percentage watched: 100 after completion, otherwise position over D, so 7500 ms
     * of 30000 ms gives 25. The float cast avoids integer division. When the position is 0 or
     * less, as after stopPlayback, it returns the last value saved in L.
     */
    public int B() {

        long currentMs = u.getCurrentPosition();
        if (N) {
            return 100;
        } else if (currentMs > 0) {
            return (int) ((currentMs / (float) D) * 100.0f);
        }

        // Return last tracked percentage
        return L;
    }

    /**
     * Schedules the skip-button reveal once. The callback records the time in R_2 and sets Q to
     * -1, so that c() can measure the time from reveal to skip.
     */
    private void C() {

        if (P.compareAndSet(false, true)) {
            a(w_3, a_4.r(), new Runnable() {
                @Override
                public void run() {
                    Q = -1;
                    R_2 = SystemClock.elapsedRealtime();
                }
            });
        }
    }

    /**
     * Saves L first, because B() falls back to L once the view stops reporting a position. When
     * end is true the video is paused; otherwise playback is stopped.
     */
    private void d(final boolean end) {

        // Save percentage progress
        L = B();

        if (end) {
            u.pause();
        } else {
            u.stopPlayback();
        }
    }

    /*
     * Helper Methods
     */

    private void D() {
        // Acts only when a companion exists, companionAd.e() holds, the video has not finished and
        // y exists. On the UI thread it calls r.a when y is invisible and r.b otherwise, passing
        // companionAd.f().
        s companionAd = a_4.D();
        if (companionAd != null && companionAd.e() && !E && y != null) {
            final boolean isHidden = (y.getVisibility() == View.INVISIBLE);

            final long duration = companionAd.f();
            AppLovinSdkUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isHidden) {
                        r.a(y, duration, null);
                    } else {
                        r.b(y, duration, null);
                    }
                }
            });
        }
    }

    /**
     * Calls F.a(h_3), then stamps j with the current elapsed time.
     */
    private void F() {
        F.a(h_3);
        j = SystemClock.elapsedRealtime();
    }

    /**
     * Resumes playback from M. It does nothing after the video has finished, while the application
     * is paused, or when no position was saved.
     */
    private void E() {
        if (E) {
            if (w.a()) {
                c_3.d(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            }
            return;
        }
        if (b_3.af().isApplicationPaused()) {
            if (w.a()) {
                c_3.d(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            }
            return;
        }

        if (M >= 0) {
            if (w.a()) {
                String tag = StringDecoder2.decodeString("");
                StringBuilder message = new StringBuilder();
                message.append(StringDecoder2.decodeString(""));
                TextAppender.appendValue(message, M, "");
                c_3.b(tag, message.append(G).toString());
            }
            // Seeks before starting, so playback continues from the saved point. M is then reset,
            // so a repeated call does not seek again.
            u.seekTo(M);
            u.start();
            B.a();
            M = -1;

            // After 250 ms it calls v.a(), and 2000 ms after that v.b(). This is the same pair
            // that x() and y() use around buffering.
            a(new Runnable() {
                @Override
                public void run() {
                    if (v != null) {
                        v.a();
                        a(new Runnable() {
                            @Override
                            public void run() {
                                v.b();
                            }
                        }, 2000);
                    }
                }
            }, 250);

        } else if (w.a()) {
            c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        }
    }

    /*
     * End Helper Methods
     */

    @Override
    public void a(final ViewGroup container) {

        // Places all views into the container. The container is null when d() calls this method.
        F.a(x, w_3, y, v, z, u, f_3, A, container);

        // When h.g() returns true and the SDK extra parameter is present, its value is parsed with
        // Integer.parseInt, which throws NumberFormatException on a non-numeric string.
        if (h.g()) {
            final String audioFocusRequest = (String) b_3.p().getExtraParameters().get(StringDecoder2.decodeString(""));
            if (audioFocusRequest != null) {
                u.setAudioFocusRequest(Integer.parseInt(audioFocusRequest));
            }
        }

        // Disk reads are permitted on this thread only while a(!K) runs and the video URI is set,
        // and the old policy is restored right after.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        a(!K);
        u.setVideoURI(a_4.h());
        StrictMode.setThreadPolicy(oldPolicy);

        // When a_4.am() holds, s.a receives a callback that schedules a resume through a(long)
        // with 250.
        if (a_4.am()) {
            s.a(a_4, new Runnable() {
                @Override
                public void run() {
                    a(250);
                }
            });
        }
        u.start();
        // When K is true, x() calls v.a() as playback starts, before any buffering event arrives.
        if (K) {
            x();
        }
        f_3.renderAd(a_4);
        d_3.b(K ? 1L : 0L);

        // With a skip button, a task that calls C() is queued on b_3.U() with a_4.s(). onInfo may
        // also call C() at the first frame; P lets only the first call through.
        if (w_3 != null) {
            b_3.U().a(new z(b_3, new Runnable() {
                @Override
                public void run() {
                    C();
                }
            }), o.a.a, a_4.s(), true);
        }

        super.b(C);
    }

    /**
     * Stores the duration in milliseconds. It must run before u(), because the percentage-based
     * delay reads D.
     */
    public void c(long duration) {
        this.D = duration;
    }

    /**
     * Logs every call, but through O only the first call reports the failure to a listener of type
     * com.applovin.impl.sdk.ad.g and calls h().
     */
    public void c(String error) {
        if (w.a()) {
            String tag = StringDecoder2.decodeString("");
            StringBuilder message = new StringBuilder();
            VideoResetTask.appendAll("", message, error, "");
            c_3.e(tag, message.append(a_4).toString());
        }

        // Report the display failure only once
        if (O.compareAndSet(false, true)) {
            AppLovinAdDisplayListener listener = q;
            if (listener instanceof com.applovin.impl.sdk.ad.g) {
                ((com.applovin.impl.sdk.ad.g) listener).onAdDisplayFailed(error);
            }
            h();
        }
    }

    @Override
    public void a() {
        if (w.a()) {
            c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        }
    }

    @Override
    public void b() {
        if (w.a()) {
            c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        }
        c();
    }

    /**
     * Measures Q as the milliseconds since the skip reveal: a reveal at 12000 and a call at 15000
     * gives 3000. It then increments l_3 and calls h() or A(), depending on a_4.y().
     */
    public void c() {

        final long end = SystemClock.elapsedRealtime();
        Q = end - R_2;

        if (w.a()) {
            c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + Q + StringDecoder2.decodeString(""));
        }

        d_3.f();
        l_3++;

        if (a_4.y()) {
            h();
        } else {
            A();
        }
    }

    /**
     * Schedules E() after the given milliseconds. c(boolean) passes 0 and the callback in
     * a(ViewGroup) passes 250.
     */
    @Override
    public void a(long time) {
        a(new Runnable() {
            @Override
            public void run() {
                E();
            }
        }, time);
    }

    /**
     * Gaining focus schedules a resume at once. Losing focus pauses only while the video has not
     * finished.
     */
    @Override
    public void c(boolean hasWindowFocus) {
        super.c(hasWindowFocus);
        if (hasWindowFocus) {
            a(0);
        } else if (!E) {
            e();
        }
    }

    /**
     * Runs the full setup again, with no container.
     */
    @Override
    public void d() {
        a((ViewGroup) null);
    }

    /**
     * Saves the position into M before pausing, so that E() can resume there, then calls B.c().
     */
    @Override
    public void e() {
        if (w.a()) {
            c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        }

        M = u.getCurrentPosition();
        u.pause();
        B.c();

        if (w.a()) {
            c_3.b(StringDecoder2.decodeString(""),
                    StringDecoder2.decodeString("") + M + StringDecoder2.decodeString(""));
        }
    }

    /**
     * Computes a delay in milliseconds and passes it to b(long). It uses ad() when that is
     * non-negative; otherwise ae() percent of D plus optional extra seconds. With D at 30000, ae
     * 50, af true, l() at 0 and t() at 5, the total is 35000 and the delay 17500. When both values
     * are negative, nothing happens.
     */
    @Override
    public void u() {
        // The delay is either fixed or a percentage of the total duration
        if (this.a_4.ad() >= 0 || this.a_4.ae() >= 0) {
            long delayMillis;
            if (this.a_4.ad() >= 0) {
                delayMillis = this.a_4.ad();
            } else {
                com.applovin.impl.sdk.ad.a adImpl = (com.applovin.impl.sdk.ad.a) this.a_4;
                long totalMillis = this.D > 0 ? (0 + this.D) : 0;
                // Extra seconds come from l(), or from t() when l() is zero or less. When both are
                // non-positive, nothing is added.
                if (adImpl.af()) {
                    int durationSeconds = (int) adImpl.l();
                    if (durationSeconds <= 0) {
                        durationSeconds = (int) adImpl.t();
                        if (durationSeconds > 0) {
                            totalMillis += TimeUnit.SECONDS.toMillis(durationSeconds);
                        }
                    } else {
                        totalMillis += TimeUnit.SECONDS.toMillis(durationSeconds);
                    }
                }
                delayMillis = (long) (this.a_4.ae() / 100.0D * (double) totalMillis);
            }
            b(delayMillis);
        }
    }


    /**
     * Enters the post-video state. It saves progress and pauses or stops depending on a_4.aJ(),
     * passes g_3 and f_3 to F.a, and logs l_3 and m_3. It then shows g_3 after a_4.t(), or at once
     * when t() is negative, calls v() and finally sets E.
     */
    public void A() {
        if (w.a()) {
            c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        }

        d(a_4.aJ());

        F.a(g_3, f_3);

        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder2.decodeString(""));
        TextAppender.appendValue(builder, l_3, "");
        a(LogMessageBuilder.appendAndBuild(builder, m_3, ""), a_4.S());

        if (g_3 != null) {
            long skipDelay = a_4.t();
            if (skipDelay >= 0) {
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

        v();

        E = true;
    }

    /**
     * True once the percentage from B() reaches the threshold a_4.Q().
     */
    @Override
    public boolean r() {
        return B() >= a_4.Q();
    }

    /**
     * True while t() holds and the threshold is not yet reached; in that case the skip button
     * pauses instead of ending the video.
     */
    @Override
    public boolean s() {
        return t() && !this.r();
    }

    /*
     * Lifecycle Methods
     */
    @Override
    public void h() {
        // Stops B and removes every pending callback and message on J, so nothing posted to J runs
        // after teardown. m() then reports progress before super.h().
        B.b();
        J.removeCallbacksAndMessages(null);

        m();

        super.h();
    }

    /**
     * Unsubscribes only when K is true, matching the constructor. It then stops playback and
     * releases the player. Any Throwable is caught, so super.k() still runs.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void k() {
        if (w.a()) {
            c_3.c(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
        }

        try {
            if (K) {
                AppLovinCommunicator.getInstance(e_3).unsubscribe(this, StringDecoder2.decodeString(""));
            }
            // Media Player
            if (u != null) {
                u.pause();
                u.stopPlayback();
            }
            if (G != null) {
                G.release();
            }
        } catch (Throwable th) {
            StringDecoder2.decodeString("");
            StringDecoder2.decodeString("");
        }

        super.k();
    }

    @Override
    public void m() {
        // Reports the watched percentage, K, whether the threshold was reached, and Q.
        super.a(B(), K, r(), Q);
    }

    @Override
    public void w() {
        // After super.w(), passes y and w_3 to F.a. F() runs when t() is false or the video has
        // finished.
        super.w();
        F.a(y);
        F.a((View) w_3);

        if (!t() || E) {
            F();
        }
    }

    @Override
    public String getCommunicatorId() {
        return StringDecoder2.decodeString("");
    }

    @Override
    public void onMessageReceived(AppLovinCommunicatorMessage message) {
        // Acts only on the matching topic, with setting eT on, a matching ad id and K true. A
        // non-null error or a status outside 200 to 299 counts as a failure, so 404 fails the
        // display through c(String) while 204 with no error is ignored.
        if (StringDecoder2.decodeString("").equals(message.getTopic())) {
            BaseBundle messageData = message.getMessageData();
            long adId = messageData.getLong(StringDecoder2.decodeString(""));
            if (b_3.a(com.applovin.impl.sdk.d.b.eT).booleanValue() && adId == a_4.getAdIdNumber() && K) {
                int statusCode = messageData.getInt(StringDecoder2.decodeString(""));
                String error = messageData.getString(StringDecoder2.decodeString(""));
                // Fail the display on an error response unless the video has finished or is playing
                if ((error != null || statusCode < 200 || statusCode >= 300) && !N && !u.isPlaying()) {
                    c(StringDecoder2.decodeString("") + statusCode
                            + StringDecoder2.decodeString("") + error);
                }
            }
        }
    }

    /**
     * Posts v.a() to the UI thread, and does nothing when v is null.
     */
    public void x() {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (v != null) {
                    v.a();
                }
            }
        });

    }

    /**
     * Posts v.b() to the UI thread, and does nothing when v is null.
     */
    public void y() {
        AppLovinSdkUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (v != null) {
                    v.b();
                }
            }
        });
    }

    /**
     * Does nothing until onPrepared has stored G. The volume is chosen from the state before the
     * flip: when muted, the volume goes to 1 and C becomes false. If setVolume throws, C stays
     * unchanged.
     */
    public void z() {
        if (G == null) {
            return;
        }
        try {
            final float volume = C ? 1 : 0;
            G.setVolume(volume, volume);

            C = !C;
            e(C);

            a(C, 0);
        } catch (Throwable th) {
            // Ignore
        }
    }

    /**
     * Uses the animated drawable when h.d() is true and the drawable loads, choosing
     * unmute-to-mute when muted. Otherwise it falls back to the URIs aC() or aD().
     */
    private void e(boolean mutedImage) {
        if (h.d()) {
            AnimatedVectorDrawable animation2 = (AnimatedVectorDrawable) e_3.getDrawable(mutedImage ? R.drawable.applovin_ic_unmute_to_mute : R.drawable.applovin_ic_mute_to_unmute);
            if (animation2 != null) {
                // FIT_XY applies to the animated drawable; the constructor set FIT_CENTER, which
                // the URI images keep.
                x.setScaleType(ImageView.ScaleType.FIT_XY);
                x.setImageDrawable(animation2);

                animation2.start();
                return;
            }

        }

        Uri uri = mutedImage ? a_4.aC() : a_4.aD();

        // setImageURI may read from disk, so disk reads are permitted only around it and the old
        // policy is then restored.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();

        x.setImageURI(uri);

        StrictMode.setThreadPolicy(oldPolicy);
    }

    /*
     * Web view listener
     */
    public class a
            implements u.a {
        private a() {
        }

        @Override
        public void a(final t webView) {
            if (w.a()) {
                c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            }

            // Companion clicks take the same path as video touches, using the location from
            // getAndClearLastClickLocation().
            f.this.a(webView.getAndClearLastClickLocation());
        }

        @Override
        public void b(t webView) {
            if (w.a()) {
                c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            }
            // A close from the companion view tears everything down through h().
            f.this.h();
        }

        @Override
        public void c(t webView) {

            if (w.a()) {
                c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            }
            // A finish from the companion view ends the video the same way the skip button does.
            f.this.c();

        }
    }

    /*
     * Click listener for the skip and mute buttons
     */
    public class c
            implements View.OnClickListener {
        private c() {
        }

        @Override
        public void onClick(View view) {
            // While s() holds, the skip button pauses, then calls p() and s.b(). Otherwise it ends
            // the video through c(). The mute button toggles through z(), and any other view is
            // only logged.
            if (view == w_3) {
                if (s()) {
                    e();
                    p();
                    s.b();
                } else {
                    f.this.c();
                }
            } else if (view == x) {
                z();
            } else {
                if (w.a()) {
                    c_3.e(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + view);
                }
            }
        }
    }

    /*
     * MediaPlayer Listeners
     */
    public class b
            implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, AppLovinTouchToClickListener.OnClickListener {

        private b() {
        }

        @Override
        public void onClick(View view, PointF touchCoordinates) {
            f.this.a(touchCoordinates);
        }

        @Override
        public void onCompletion(final MediaPlayer mp) {
            if (w.a()) {
                c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            }

            // N is set first so that B() reports 100 before A() saves L. When k_3 is false A()
            // runs; otherwise F() runs only if t() holds.
            N = true;
            if (!k_3) {
                A();
            } else {
                if (t()) {
                    F();
                }
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // The failure is reported through c(String), which acts only once, and then u.start()
            // is called.
            f.this.c(StringDecoder2.decodeString("") + what + StringDecoder2.decodeString("") + extra + StringDecoder2.decodeString(""));

            u.start();

            // Returning true keeps OnCompletionListener from being called
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (w.a()) {
                c_3.b(StringDecoder2.decodeString(""),
                        StringDecoder2.decodeString("") + what + StringDecoder2.decodeString("") + extra + StringDecoder2.decodeString(""));
            }

            // Buffering start calls x() and d_3.g(), and buffering end calls y(). The first
            // rendered frame calls B.a(), C() when there is a skip button, y(), and e() when s.c()
            // is true. The method always returns false.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                x();

                d_3.g();

            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                B.a();
                if (w_3 != null) {
                    C();
                }

                y();

                if (s.c()) {
                    e();
                }

            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                y();
            }

            return false;

        }

        @Override
        public void onPrepared(final MediaPlayer mp) {
            // Order matters here: the player is stored and its listeners attached, the volume is
            // set from C (0 when muted), the duration is stored, and only then does u() read D.
            G = mp;
            G.setOnInfoListener(H);
            G.setOnErrorListener(H);
            final float volume = C ? 0 : 1;
            G.setVolume(volume, volume);

            f.this.c(mp.getDuration());

            u();

            if (w.a()) {
                c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + G);
            }
        }
    }

    public void a(PointF touchCoordinates) {
        // When a_4.E() holds and a_4.k() is non-null, launches the click with f_3's context, or
        // b_3.N() when f_3 is null. It then calls k.a and d_3.b and increments m_3, which A()
        // later logs. Otherwise it toggles the companion through D().
        if (a_4.E()) {

            if (w.a()) {
                c_3.b(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            }
            Uri target = a_4.k();

            if (target != null) {
                final View view = f_3;
                // Fall back to the SDK's context when there is no ad view
                final Context context = view != null ? view.getContext() : b_3.N();

                b_3.u().trackAndLaunchVideoClick(a_4, target, touchCoordinates, this, context);

                k.a(p_2, a_4);
                d_3.b();
                m_3++;
            }

        } else {
            // Toggle the companion view instead
            D();
        }
    }

}
