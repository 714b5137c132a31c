/*
 * Abstract base for showing a fullscreen ad inside an Activity, with subclasses supplying the
 * media-specific parts. The static factory picks a subclass from the ad's kind and cached-video
 * flags, then calls c() to register the optional listeners the constructor built, and hands the
 * presenter to the caller. Lifecycle hooks such as f(), g(), l() and c(boolean) push scripts to
 * the ad's web view and stop or restart the postback timer t. Dismissal goes through h(), which
 * undoes c()'s registrations, runs the one-time n(), and either finishes the Activity or tears
 * down the views via k(). Completion tracking runs once, guarded by y.
 */
package com.applovin.impl.adview.activity.b;

import app.sync2.DebugLog;

import text.TextAppender;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.adview.activity.b_2;
import com.applovin.impl.adview.m;
import com.applovin.impl.sdk.AppLovinBroadcastManager;
import com.applovin.impl.sdk.adload.o;
import com.applovin.impl.sdk.adload.v;
import com.applovin.impl.sdk.adload.z;
import com.applovin.impl.sdk.h;
import com.applovin.impl.sdk.i;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.w;
import com.applovin.impl.sdk.utils.AppKilledService;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.k;
import com.applovin.impl.sdk.utils.p;
import com.applovin.impl.sdk.utils.r;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This abstract class represents a fullscreen ad presenter.
 */
public abstract class a implements AppLovinBroadcastManager.Receiver, com.applovin.impl.sdk.c.b.a
{
    public final n b_3;
    public final w c_3;
    public final com.applovin.impl.sdk.ad.e a_4;

    /**
     * Hosting activity; k() sets it to null, so after teardown o() returns false and code that
     * captured it earlier must use its own copy.
     */
    public Activity e_3;
    /**
     * Ad view created in the constructor; k() destroys it and sets it to null, which is why
     * delayed script runnables read it again and check for null when they run.
     */
    public AppLovinAdView f_3;
    public AppLovinAdClickListener p_2;
    public AppLovinAdDisplayListener q;
    public AppLovinAdVideoPlaybackListener r_2;
    public final com.applovin.impl.sdk.c.b s;
    /**
     * Built from the ad and sdk; gets a() when shown, b() on each click, c() at dismissal or video
     * end, and d(...) with time viewed.
     */
    public final com.applovin.impl.sdk.e.d d_3;
    /**
     * Skip or progress button; null when the ad has no skip delay (ad.t() below zero) and no
     * offset list (ad.u() null), so callers must check it.
     */
    public final m g_3;
    /**
     * Second button, created for every ad, whose click always calls h().
     */
    public final m h_3;
    /**
     * Handle from p.a in b(long); f() calls t.c() through q() and g() calls t.b() through p(). It
     * stays null until b(long) runs.
     */
    public p t;

    /**
     * Built only when the ct setting is on; registered in c() and unregistered two seconds after
     * h().
     */
    private final AppLovinBroadcastManager.Receiver w_2;
    private final i E;

    /**
     * Becomes true when the state callback x fires while the previously recorded state differs
     * from h.a; reported with the close event.
     */
    public boolean o_2;
    private final h.a x;
    /**
     * Last state passed to x; starts at h.a so the first callback compares against it.
     */
    public int n = h.a;
    /**
     * Set by w(); once true, onReceive no longer calls w() again.
     */
    public boolean k_3;

    /**
     * Creation time on the elapsedRealtime clock, the base for the watch time reported in a(int,
     * boolean, boolean, long).
     */
    public final long i_3 = SystemClock.elapsedRealtime();
    /**
     * Time g() last ran; f() subtracts it to get time viewed.
     */
    private long A;
    /**
     * Stays -1 until the skip button's delayed show action runs, then holds the time it appeared;
     * both click intervals and the close event are measured from it.
     */
    public long j = -1;

    /**
     * Number of clicks on g_3 so far; after incrementing it indexes ad.u() and ad.w() for the next
     * offset and image.
     */
    private int C = 0;
    /**
     * For each skip click that leads to another offset, the milliseconds between the button
     * appearing (j) and the click; passed to the close tracking call.
     */
    private final ArrayList<Long> D = new ArrayList<>();

    /**
     * Set at the start of h() and read by i(), so it reports true even if a later teardown step
     * throws.
     */
    private boolean B;
    public int l_3 = 0;
    /**
     * Counts adClicked calls and is appended to the script sent on each skip click.
     */
    public int m_3 = 0;
    /**
     * Set from the fi setting by the listener in v(); when true, the next l() dismisses the ad.
     */
    private boolean F = false;

    /**
     * Lets the completion tracking in a(int, boolean, boolean, long) run only once even when
     * several paths report the end.
     */
    private final AtomicBoolean y = new AtomicBoolean();
    /**
     * Lets n() run its body only once; the launcher-activity listener also checks it and skips
     * dismissal once n() has run.
     */
    private final AtomicBoolean z = new AtomicBoolean();

    /**
     * Main-looper handler used by a(Runnable, long); h() clears every pending post on it at once.
     */
    private final Handler u = new Handler(Looper.getMainLooper());
    /**
     * Activity lifecycle callbacks, built only when eJ is on; added in c() through ah().a and
     * removed in h() through ah().b.
     */
    private final com.applovin.impl.sdk.utils.a v;


    /**
     * Only builds objects and stores references; receivers and listeners that depend on settings
     * are created here but registered later by c(), which the factory calls after construction
     * succeeds.
     */
    public a(com.applovin.impl.sdk.ad.e ad, final Activity activity, final n sdk, AppLovinAdClickListener clickListener,
             AppLovinAdDisplayListener displayListener, AppLovinAdVideoPlaybackListener videoPlaybackListener)
    {
        this.a_4 = ad;
        this.b_3 = sdk;
        this.c_3 = sdk.B();

        this.e_3 = activity;
        this.p_2 = clickListener;
        this.q = displayListener;
        this.r_2 = videoPlaybackListener;

        this.s = new com.applovin.impl.sdk.c.b(activity, sdk);
        // Registers this instance, which implements com.applovin.impl.sdk.c.b.a, with s so s can
        // call back into it.
        s.a(this);
        this.d_3 = new com.applovin.impl.sdk.e.d(ad, sdk);
        this.E = new i(sdk);

        final b clickHandler = new b();

        // Registers this presenter for one broadcast action when cJ is on; k() unregisters it.
        if (sdk.a(com.applovin.impl.sdk.d.b.cJ).booleanValue())
        {
            sdk.al().registerReceiver(this, new IntentFilter(DebugLog.decodeString("")));
        }

        f_3 = new com.applovin.impl.adview.n(sdk.aa(), AppLovinAdSize.INTERSTITIAL, activity);
        f_3.setAdClickListener(clickHandler);
        f_3.setAdDisplayListener(new AppLovinAdDisplayListener()
        {
            @Override
            public void adDisplayed(AppLovinAd ad)
            {
                if (w.a() )
                    c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            @Override
            public void adHidden(AppLovinAd ad)
            {
                if (w.a())
                    c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));

                // Hiding the ad view routes into the same dismissal path as the close button.
                h();
            }
        });

        f_3.getController().a(d_3);
        // The impression is tracked during construction, before c() runs or the ad is displayed,
        // so a presenter that is later dropped still counts it.
        sdk.u().trackImpression(ad);

        // Setup skip button
        final List<Integer> videoButtonProgressOffsets = ad.u();
        final long skipDelaySeconds = ad.t();

        // For example, t() of -1 with a null offset list gives no button; t() of 5 or any non-null
        // list creates one, hidden with GONE until a delayed show makes it visible.
        if (skipDelaySeconds < 0 && videoButtonProgressOffsets == null)
        {
            g_3 = null;
        }
        else
        {
            g_3 = new m(ad.v(),activity);
            g_3.setVisibility(View.GONE);
            g_3.setOnClickListener(clickHandler);
        }

        h_3 = new m(com.applovin.impl.adview.i.a.b, activity);
        h_3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                h();
            }
        });

        // Track the app being killed while the ad is showing
        if (sdk.a(com.applovin.impl.sdk.d.b.ct).booleanValue())
        {
            // Fires trackAppKilled once and then unregisters itself, so later broadcasts of the
            // same action are ignored.
            w_2 = new AppLovinBroadcastManager.Receiver()
            {
                @Override
                public void onReceive(Context context, Intent intent, Map<String, Object> map)
                {
                    sdk.u().trackAppKilled(ad);
                    sdk.al().unregisterReceiver(this);
                }
            };
        }
        else
        {
            w_2 = null;
        }

        if (ad.al())
        {
            x = new h.a()
            {
                @Override
                public void a(int state)
                {
                    if (a.this.n != h.a)
                        a.this.o_2 = true;

                    com.applovin.impl.adview.d webView = a.this.f_3.getController().s();
                    // Sends the first script only when h.a(state) becomes true for the new state
                    // but was false for the previous one; otherwise state 2 sends the second
                    // script.
                    if (h.a(state) && !h.a(a.this.n))
                    {
                        webView.a(DebugLog.decodeString(""));
                    }
                    else if (state == 2)
                    {
                        webView.a(DebugLog.decodeString(""));
                    }
                    // Updated last so both checks above compare against the previous state, not
                    // the new one.
                    a.this.n = state;
                }
            };
        }
        else
        {
            x = null;
        }

        if (sdk.a(com.applovin.impl.sdk.d.b.eJ).booleanValue())
        {
            this.v = new com.applovin.impl.sdk.utils.a()
            {
                @Override
                public void onActivityCreated(final Activity activityCreated, final Bundle savedInstanceState)
                {
                    // Once n() has run, a new launcher activity no longer dismisses the ad.
                    if (!a.this.z.get())
                    {
                        String launcherActivityName = Utils.retrieveLauncherActivityFullyQualifiedName(activityCreated.getApplicationContext());

                        // Compares the created activity's class name with the launcher activity's
                        // fully qualified name, so other activities starting in the app do not
                        // dismiss the ad.
                        if (activityCreated.getClass().getName().equals(launcherActivityName))
                        {
                            AppLovinSdkUtils.runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    w.i(DebugLog.decodeString(""), DebugLog.decodeString(""));

                                    // The launcher activity was created again: dismiss the ad
                                    try
                                    {
                                        // If h() throws, n() is still attempted and any error from
                                        // it is ignored, so the one-time teardown is not skipped.
                                        a.this.h();
                                    }
                                    catch (Throwable th)
                                    {
                                        w.c(DebugLog.decodeString(""), DebugLog.decodeString(""), th);

                                        try
                                        {
                                            a.this.n();
                                        }
                                        catch (Throwable innerTh) { }
                                    }
                                }
                            });
                        }
                    }
                }
            };
        }
        else
        {
            v = null;
        }
    }

    /**
     * Chooses a subclass: for com.applovin.impl.a.a ads, c when aH() is true and d otherwise; for
     * other ads with a video URL, g when aK() is true, else e when aH() is true, else f; without a
     * video URL, b. A failed c or e falls back to d or f; any other failure goes to the callback's
     * error method and returns without calling c().
     */
    public static void a(com.applovin.impl.sdk.ad.e ad, final AppLovinAdClickListener clickListener,
            final AppLovinAdDisplayListener displayListener, final AppLovinAdVideoPlaybackListener videoPlaybackListener, n sdk,
            final Activity activity, a_2 callback)
    {
        boolean hasFullscreenDisplayCachedVideo = ad.aH();

        a baseAdPresenter;
        // Example: a non-com.applovin.impl.a.a ad with a video URL, aK() false and aH() true first
        // tries e; if e's constructor throws, f is tried, and only if f also throws does the
        // callback get an error.
        if (ad instanceof com.applovin.impl.a.a)
        {
            if (hasFullscreenDisplayCachedVideo)
            {
                try
                {
                    baseAdPresenter = new c(ad, activity, sdk, clickListener, displayListener, videoPlaybackListener);
                }
                catch (Throwable th)
                {
                    if (w.a())
                        sdk.B().a(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
                    try
                    {
                        baseAdPresenter = new d(ad, activity, sdk, clickListener, displayListener, videoPlaybackListener);
                    }
                    catch (Throwable innerTh)
                    {
                        callback.a(DebugLog.decodeString("") + sdk + DebugLog.decodeString("") + innerTh.getMessage(), innerTh);
                        return;
                    }
                }
            }
            else
            {
                try
                {
                    baseAdPresenter = new d(ad, activity, sdk, clickListener, displayListener, videoPlaybackListener);
                }
                catch (Throwable th)
                {
                    callback.a(DebugLog.decodeString("") + sdk + DebugLog.decodeString("") + th.getMessage(), th);
                    return;
                }
            }
        }
        else
        {
            if (ad.hasVideoUrl())
            {
                if (ad.aK())
                {
                    try
                    {
                        baseAdPresenter = new g(ad, activity, sdk, clickListener, displayListener, videoPlaybackListener);
                    }
                    catch (Throwable th)
                    {
                        callback.a(DebugLog.decodeString("") + sdk + DebugLog.decodeString("") + th.getMessage(), th);
                        return;
                    }
                }
                else if (hasFullscreenDisplayCachedVideo)
                {
                    try
                    {
                        baseAdPresenter = new e(ad, activity, sdk, clickListener, displayListener, videoPlaybackListener);
                    }
                    catch (Throwable th)
                    {
                        if (w.a())
                            sdk.B().a(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
                        try
                        {
                            baseAdPresenter = new f(ad, activity, sdk, clickListener, displayListener, videoPlaybackListener);
                        }
                        catch (Throwable innerTh)
                        {
                            callback.a(DebugLog.decodeString("") + sdk + DebugLog.decodeString("") + innerTh.getMessage(), innerTh);
                            return;
                        }
                    }
                } else
                {
                    try
                    {
                        baseAdPresenter = new f(ad, activity, sdk, clickListener, displayListener, videoPlaybackListener);
                    }
                    catch (Throwable th)
                    {
                        callback.a(DebugLog.decodeString("") + sdk + DebugLog.decodeString("") + th.getMessage(), th);
                        return;
                    }
                }
            }
            else
            {
                try
                {
                    baseAdPresenter = new com.applovin.impl.adview.activity.b.b(ad, activity, sdk, clickListener, displayListener, videoPlaybackListener);
                }
                catch (Throwable th)
                {
                    callback.a(DebugLog.decodeString("") + sdk + DebugLog.decodeString("") + th.getMessage(), th);
                    return;
                }
            }
        }

        // c() runs only on a fully constructed presenter, just before the caller receives it.
        baseAdPresenter.c();
        callback.a(baseAdPresenter);
    }

    /**
     * Registers the objects the constructor built only under settings; each registration here is
     * undone in h().
     */
    private void c()
    {
        if (w_2 != null)
        {
            b_3.al().registerReceiver(w_2, new IntentFilter(DebugLog.decodeString("")));
        }

        if (x != null)
        {
            b_3.ak().a(x);
        }

        if (v != null)
        {
            b_3.ah().a(v);
        }
    }

    /**
     * Ends the ad: cancels pending posts, sends a closing script, runs the one-time n(), undoes
     * c()'s registrations and finally finishes or tears down.
     */
    public void h()
    {
        B = true;

        if(w.a())
        {
            c_3.c(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }

        if(a_4!=null) {
            a_4.o().e();
        }

        // Clears every pending post on u before the closing script is posted, so earlier delayed
        // scripts cannot run after dismissal while this one still does.
        u.removeCallbacksAndMessages(null);
        a(DebugLog.decodeString(""), a_4.T());

        n();

        d_3.c();

        E.a();

        if (w_2 != null)
        {
            // The activity is copied here because k(), which may run at the end of this method,
            // sets e_3 to null before the delayed task runs.
            final Activity activity = e_3;
            // Waits two seconds before stopping AppKilledService and removing w_2.
            p.a(TimeUnit.SECONDS.toMillis(2), b_3, new Runnable()
            {
                @Override
                public void run()
                {
                    // Stop service
                    Intent service = new Intent(activity.getApplicationContext(), AppKilledService.class);
                    activity.stopService(service);

                    // Unregister receiver
                    b_3.al().unregisterReceiver(w_2);
                }
            });
        }

        if (x != null)
        {
            b_3.ak().b(x);
        }

        if (v != null)
        {
            b_3.ah().b(v);
        }

        // Outside the fullscreen activity there is nothing to finish, so the views are destroyed instead.
        if (o())
        {
            e_3.finish();
        }
        else
        {
            if(w.a()) b_3.B().b(DebugLog.decodeString(""), DebugLog.decodeString(""));

            // Fully destroy main view
            k();
        }
    }

    /**
     * Tears down views and references; safe to reach twice because f_3 is null-checked, n() runs
     * once, and o() is false once e_3 is null.
     */
    public void k()
    {
        if (f_3 != null)
        {
            // The parent is read before destroy() and before f_3 is cleared, so it can still be
            // emptied afterwards.
            final ViewParent parent = f_3.getParent();

            f_3.destroy();
            f_3 = null;

            // o() is checked while e_3 is still set; it becomes null further down in this method.
            if (parent instanceof ViewGroup && o())
            {
                ((ViewGroup) parent).removeAllViews();
            }
        }

        m();
        n();

        p_2 = null;
        q = null;
        r_2 = null;
        e_3 = null;

        b_3.al().unregisterReceiver(this);
    }

    public void a(int keyCode, KeyEvent event)
    {
        if (c_3 != null)
        {
            if (w.a())
            {
                c_3.c(DebugLog.decodeString(""), DebugLog.decodeString("")+ keyCode + DebugLog.decodeString("")+ event);
            }
        }
    }

    public abstract void m();

    /**
     * Reports the end of the ad; y makes later calls do nothing. Example: created at 10000 ms and
     * called at 25500 ms gives 15500 ms, reported as 15 seconds; with j still -1, -1 is sent as
     * the last unclosed time.
     */
    public void a(int adProgress, boolean fullyWatched, boolean didSkip, long watchedSec)
    {
        if (y.compareAndSet(false, true))
        {
            // The playback callback is sent for video ads and for incentivized ads even without
            // video.
            if (a_4.hasVideoUrl() || t())
            {
                k.a(r_2, a_4, adProgress, didSkip);
            }

            if (a_4.hasVideoUrl())
            {
                d_3.c(adProgress);
            }

            final long watchTimeMillis = SystemClock.elapsedRealtime() - i_3;
            b_3.u().trackVideoEnd(a_4, TimeUnit.MILLISECONDS.toSeconds(watchTimeMillis), adProgress, fullyWatched);

            final long lastUnclosedAdWatchTimeMillis;

            if (j != -1)
            {
                lastUnclosedAdWatchTimeMillis = (SystemClock.elapsedRealtime() - j);
            }
            else
            {
                lastUnclosedAdWatchTimeMillis = -1;
            }

            // D is passed as is, so it holds every interval recorded by skip clicks up to this
            // moment.
            b_3.u().trackFullScreenAdClosed(a_4, lastUnclosedAdWatchTimeMillis, D, watchedSec, o_2, n);

            if (w.a())
                c_3.b(DebugLog.decodeString(""), DebugLog.decodeString("") + adProgress + DebugLog.decodeString("") +
                        watchTimeMillis + DebugLog.decodeString("") + watchedSec + DebugLog.decodeString("") + lastUnclosedAdWatchTimeMillis + DebugLog.decodeString(""));
        }
    }

    public void a(final Configuration newConfig)
    {
        if (w.a())
        {
            c_3.c(DebugLog.decodeString(""), DebugLog.decodeString("")+ newConfig);
        }
    }

    public abstract void a(ViewGroup vg);

    /**
     * Shows a button after a delay and then runs action. Example: with cq at 30, a delay of 5
     * schedules the show after 5000 ms, while a delay of 30 or more returns without scheduling, so
     * the button is never shown.
     */
    public void a(final m v, long delaySeconds, final Runnable action)
    {
        final long maxDelaySeconds = b_3.a(com.applovin.impl.sdk.d.b.cq).longValue();

        // Don't show the view if the delay is not below the configured limit
        if (delaySeconds >= maxDelaySeconds) return;

        final Runnable showRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                AppLovinSdkUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Hands v and 400 ms to r.a; the runnable passed there raises v above its
                        // siblings and then runs action, such as recording j.
                        r.a(v, 400L, new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                v.bringToFront();
                                action.run();
                            }
                        });
                    }
                });
            }
        };

        // The delay goes to the task queue in milliseconds; the queued z task posts the show to
        // the UI thread.
        b_3.U().a(new z(b_3, showRunnable), o.a.a, TimeUnit.SECONDS.toMillis(delaySeconds), true);
    }

    /**
     * Posting through u rather than a fresh handler lets h() cancel these posts.
     */
    public void a(Runnable runnable, long delayMillis)
    {
        AppLovinSdkUtils.runOnUiThreadDelayed(runnable, delayMillis, u);
    }

    /**
     * Sends immediately, but only when the ad's W() flag is set; b(String) sends without this
     * check.
     */
    public void a(String script)
    {
        if (a_4.W())
        {
            a(script, 0);
        }
    }

    /**
     * A negative delay drops the script. The runnable checks the script and reads f_3 only when it
     * runs, because the view may be gone by then.
     */
    public void a(final String script, final long delayMs)
    {
        if (delayMs >= 0)
        {
            a(new Runnable()
            {
                @Override
                public void run()
                {
                    if (StringUtils.isValidString(script))
                    {
                        AppLovinAdView adView = f_3;
                        if (adView != null)
                        {
                            com.applovin.impl.adview.d webView = adView.getController().s();
                            if (webView != null)
                                webView.a(script);
                        }
                    }
                }
            }, delayMs);
        }
    }

    /**
     * Checks cached resources through Utils.checkCachedResourcesExist; when some are missing, the
     * eN setting decides between dismissing the ad with an error and calling a_4.a() while the ad
     * keeps showing.
     */
    public void a(boolean isVideo)
    {
        // Check if all ad components got successfully cached
        List<?> nonCachedResources = Utils.checkCachedResourcesExist(isVideo, a_4, b_3, e_3);
        if (!nonCachedResources.isEmpty())
        {
            if (b_3.a(com.applovin.impl.sdk.d.b.eN).booleanValue())
            {
                c_3.e(DebugLog.decodeString(""), DebugLog.decodeString("") + nonCachedResources);
                com.applovin.impl.adview.o.a(a_4, q, DebugLog.decodeString(""), null, null);
                h();
            }
            else
            {
                c_3.e(DebugLog.decodeString(""), DebugLog.decodeString("") + nonCachedResources);
                a_4.a();
            }
        }
    }

    /**
     * Visibility scripts go out only when the ad's U() flag is set.
     */
    public void a(boolean isVisible, long delayMillis)
    {
        if (a_4.U())
        {
            String visibilityScript = DebugLog.decodeString(isVisible ? "" : "");
            a(visibilityScript, delayMillis);
        }
    }

    /**
     * Schedules a postback after delayMillis; the handle is kept in t so the f()/g() hooks can act
     * on it.
     */
    public void b(long delayMillis)
    {
        if (w.a())
            c_3.b(DebugLog.decodeString(""), DebugLog.decodeString("") + TimeUnit.MILLISECONDS.toSeconds(delayMillis) + DebugLog.decodeString(""));

        t = p.a(delayMillis, b_3, new Runnable()
        {
            @Override
            public void run()
            {
                // The ad's ag() flag is set with getAndSet, so the postback task is queued at most
                // once per ad object, even if this timer fires for several presenters.
                if (!a_4.ag().getAndSet(true))
                {
                    final v postbackTask = new v(a_4, b_3);
                    b_3.U().a(postbackTask, o.a.i);
                }
            }
        });
    }

    public void b(String script)
    {
        a(script, 0);
    }

    /**
     * Runs the steps for showing the ad: a visibility script delayed by cG, listener and tracker
     * calls, the d_3 start, then marks the ad as shown last.
     */
    public void b(boolean isVisible)
    {
        a(isVisible, b_3.a(com.applovin.impl.sdk.d.b.cG).longValue());
        k.a(q, a_4);
        b_3.ag().a(a_4);
        b_3.am().a(a_4);

        if (a_4.hasVideoUrl() || t())
        {
            k.a(r_2, a_4);
        }

        new b_2(e_3).a(a_4);
        d_3.a();
        a_4.setHasShown(true);
    }

    /**
     * Reports the window focus change to the ad as a script that includes the new value.
     */
    public void c(final boolean hasFocus)
    {
        if ( w.a() )
        {
            c_3.c(DebugLog.decodeString(""), DebugLog.decodeString("")+ hasFocus);
        }

        a(DebugLog.decodeString("")+ hasFocus + DebugLog.decodeString(""));
    }

    public abstract boolean r();

    public abstract boolean s();

    public abstract void a(long progressMillis);

    public abstract void d();

    public abstract void e();

    public abstract void u();

    /**
     * Time viewed is now minus A; before the first g() A is 0, so the value is then the whole
     * elapsedRealtime reading.
     */
    public void f()
    {
        if ( w.a() ) c_3.c(DebugLog.decodeString(""), DebugLog.decodeString(""));

        final long timeViewedMillis = SystemClock.elapsedRealtime() - A;
        d_3.d(timeViewedMillis);

        a(DebugLog.decodeString(""));

        q();

        // Calls s.a() only when s.c() is true; g() does the same.
        if (s.c())
        {
            s.a();
        }
    }

    public void g()
    {
        if ( w.a() )
        {
            c_3.c(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }

        A = SystemClock.elapsedRealtime();

        a(DebugLog.decodeString(""));

        if (s.c())
        {
            s.a();
        }

        p();
    }

    /**
     * Dismisses first when the v() listener set F; the V() script is still sent afterwards.
     */
    public void l()
    {
        if (w.a())
        {
            c_3.c(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }

        if (F)
        {
            h();
        }

        if (a_4.V())
        {
            b(DebugLog.decodeString(""));
        }
    }

    public void j()
    {
        if (w.a()) {
            c_3.c(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
    }

    public boolean i()
    {
        return B;
    }

    /**
     * True only when the host activity is AppLovinFullscreenActivity, and false after k() clears
     * e_3.
     */
    public boolean o()
    {
        return e_3 instanceof AppLovinFullscreenActivity;
    }

    /**
     * One-time teardown shared by h(), k() and the launcher fallback; z blocks repeats, and the
     * launcher listener checks it too.
     */
    public void n()
    {
        if (this.z.compareAndSet(false, true))
        {
            k.b(q, a_4);
            b_3.ag().b(a_4);
            b_3.am().a();
        }
    }

    /**
     * Only the matching action is handled, and only until k_3 has been set by w().
     */
    @Override
    public void onReceive(Context context, Intent intent, Map<String, Object> map)
    {
        if (DebugLog.decodeString("").equals(intent.getAction()))
        {
            if (!k_3)
            {
                w();
            }
        }
    }

    public void w()
    {
        if (w.a()) {
            c_3.c(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }

        k_3 = true;
    }

    /**
     * True for both incentivized ad types; these get playback callbacks even without a video URL.
     */
    public boolean t()
    {
        return AppLovinAdType.INCENTIVIZED == a_4.getType() || AppLovinAdType.AUTO_INCENTIVIZED == a_4.getType();
    }

    public void p()
    {
        if (t != null)
        {
            t.b();
        }
    }

    public void q()
    {
        if (t != null)
        {
            t.c();
        }
    }

    /**
     * Listens on the ad's web view through E; the listener passes the ad's cl code to E and then
     * either dismisses at once (fh) or arms F (fi) and, with fj on, shows the skip button if one
     * exists.
     */
    public void v()
    {
        E.a(f_3.getController().s(), new i.a()
        {
            @Override
            public void a(View v)
            {
                E.a(CollectionUtils.map(DebugLog.decodeString(""), a_4.getClCode()));
                if (b_3.a(com.applovin.impl.sdk.d.b.fh).booleanValue())
                {
                    a.this.h();
                }
                else {
                    F = b_3.a(com.applovin.impl.sdk.d.b.fi).booleanValue();

                    if (b_3.a(com.applovin.impl.sdk.d.b.fj).booleanValue() && g_3 != null)
                    {
                        g_3.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Click handler shared by the skip button and the ad view.
     */
    public class b implements View.OnClickListener, AppLovinAdClickListener
    {

        private b() { }

        @Override
        public void onClick(final View v)
        {
            // Only clicks on g_3 with the cr setting on step through offsets; any other view falls
            // through to the else branch.
            if (v == g_3 && b_3.a(com.applovin.impl.sdk.d.b.cr).booleanValue())
            {
                // Incremented before use, so the first click reads index 1. Example: offsets [5,
                // 10, 15]: click one waits 10 s, click two waits 15 s, click three finds size 3
                // not above 3 and dismisses.
                C++;

                if (a_4.V())
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append(DebugLog.decodeString(""));
                    sb.append(C);
                    sb.append(DebugLog.decodeString(""));
                    TextAppender.append(sb, l_3, "");
                    a.this.b(sb.append(m_3).append(DebugLog.decodeString("")).toString());
                }

                final List<Integer> offsetList = a_4.u();

                if(w.a() ) {
                    c_3.b(DebugLog.decodeString(""), DebugLog.decodeString("")+ C + DebugLog.decodeString("")+ offsetList);
                }
                // A null offset list also dismisses on the first click.
                if (offsetList != null && offsetList.size() > C)
                {
                    // j is the time the button last appeared; it is still -1 if the show action
                    // has not run.
                    D.add(SystemClock.elapsedRealtime() - j);

                    final List<com.applovin.impl.adview.i.a> skipButtonImages = a_4.w();

                    // The button image changes only when the image list has an entry at the same
                    // index.
                    if (skipButtonImages!=null && skipButtonImages.size() > C) {
                        g_3.a(skipButtonImages.get(C));
                    }

                    if(w.a() ) {
                        c_3.b(DebugLog.decodeString(""), DebugLog.decodeString("")+offsetList.get(C));
                    }

                    // Hidden before the new delay so the button is not visible until the next
                    // offset passes.
                    g_3.setVisibility(View.GONE);
                    a.this.a(g_3, offsetList.get(C), new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            j = SystemClock.elapsedRealtime();
                        }
                    });
                }
                else
                {
                    a.this.h();
                }
            }
            else
            {
                if (w.a())
                    c_3.e(DebugLog.decodeString(""), DebugLog.decodeString("")+ v);
            }
        }

        /**
         * Passes the click to the app listener, the d_3 tracker and the click count sent in later
         * skip scripts.
         */
        @Override
        public void adClicked(AppLovinAd ad)
        {
            if (w.a())
            {
                c_3.b(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            k.a(p_2, ad);
            d_3.b();
            m_3++;
        }
    }

    /**
     * Result of the factory: the error form when no presenter could be built, otherwise the
     * presenter form after c() has run.
     */
    public interface a_2
    {
        void a(String errorMessage, Throwable th);

        void a(a presenter);
    }
}
