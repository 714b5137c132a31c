/*
 * Runs one splash ad's life from start to end. The constructor builds a default close TextView,
 * show() wires a SplashJSBridgeImpl and a close view into an ATSplashView, and a main-looper
 * Handler counts down once per second. Message 1 lowers countdown, pushes it to the view and
 * bridge, and at zero calls releaseResourcesOf. That call invokes the listener's b(), drops the
 * listener, clears shown and removes every pending Handler message. A visibility check after
 * show() runs showAd() once until the next release. Bridge callbacks can stop, restart or reset
 * the countdown. setCloseView must come before show() to be used there.
 */
package com.anythink.expressad.splash.control;

import Strings.SqlStatements;

import app.sync2.DebugLog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.common.config.n;
import com.anythink.expressad.http.a_2;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.atsignalcommon.windvane.j;
import com.anythink.expressad.foundation.model.c;
import com.anythink.expressad.foundation.f.b;
import com.anythink.expressad.foundation.cache.f;
import com.anythink.expressad.foundation.util.o;
import com.anythink.expressad.foundation.util.t;
import com.anythink.expressad.splash.controller.a;
import com.anythink.expressad.splash.controller.d;
import com.anythink.expressad.splash.js.SplashJSBridgeImpl;
import com.anythink.expressad.splash.js.SplashJsUtils;
import com.anythink.expressad.splash.view.ATSplashView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable state here is shared by the Handler, the bridge listener, the click listener and
 * FloatViewCallback, all reaching it through the static accessors below.
 */
public final class SplashController {
    private Context context;
    private String logTag = DebugLog.decodeString("");
    /**
     * Set only by markPaused and cleared by markResumed; while true, onResume does nothing at all.
     */
    private boolean paused;
    /**
     * Chooses the close text format in updateText, whether a close click ends the splash, and the
     * 1/0 flag given to the bridge.
     */
    private boolean allowSkip;
    /**
     * Guards showAd so the listener and tracking calls happen once; every release path resets it
     * to false.
     */
    private boolean shown;
    /**
     * Seconds left, starting at 5. Show sends the first tick after 1000 ms, and each tick lowers
     * the value while it is above 0: 5→4→3→2→1→0, then the next tick releases, about six seconds
     * after show(). A skip click stores -1.
     */
    private int countdown = 5;
    /**
     * Custom close view from setCloseView; when non-null it replaces defaultCloseView in show()
     * and updateText is never run on countdown changes.
     */
    private View closeView;
    /**
     * Built in the constructor; it shows the countdown text and receives clickListener when no
     * custom close view is set.
     */
    private TextView defaultCloseView;
    private a_2 trackingHelper;
    private ATSplashView splashView;
    private d listener;
    private c campaign;
    private String placementId;
    private String requestId;
    /**
     * currentText, skipPrefix, skipSuffix and countdownText are overwritten from package resources
     * in the constructor when a context is available; updateText joins them with countdown.
     */
    private String currentText = DebugLog.decodeString("");
    private String skipPrefix = DebugLog.decodeString("");
    private String skipSuffix = DebugLog.decodeString("");
    private String countdownText = DebugLog.decodeString("");

    /**
     * Pushes the value to the splash view and its bridge. A negative value is stored into
     * countdown, so the next tick sees it is not above 0 and releases. A value of zero or more
     * only refreshes the default close text, and only when no custom close view exists.
     */
    private void updateCountdownUi(int seconds) {
        if (splashView != null) {
            splashView.updateCountdown(seconds);
            if (splashView.getSplashJSBridgeImpl() != null) {
                splashView.getSplashJSBridgeImpl().updateCountDown(seconds);
            }
        }

        if (seconds < 0) {
            countdown = seconds;
        } else if (closeView == null) {
            updateText();
        }
    }

    /**
     * Prepends a fixed string to message and passes it to the listener's a(String); it does
     * nothing when no listener is set.
     */
    private void notifyError(String message) {
        if (listener != null) {
            listener.a(DebugLog.decodeString("") + message);
        }
    }

    /**
     * Report impression-level tracking for the given campaign.
     */
    private void trackImpression(c campaignRef) {
        // Sends all three URL groups with no condition, close URL first. trackPlayback instead
        // sends nothing at all when s() is true.
        reportClose(campaignRef, n.a().f(), placementId);
        reportClick(campaignRef, n.a().f(), placementId);
        reportTrackingUrls(campaignRef, n.a().f(), placementId);
        campaignRef.c(true);
        f.a(placementId, campaignRef, DebugLog.decodeString(""));
    }

    /**
     * Reports the campaign's tracking unless its s() flag is set.
     */
    private void trackPlayback(c campaignRef) {
        // When s() is false the order is click URL, c(true), f.a(...), then the close URL and the
        // tracking URL list; when s() is true no call is made.
        boolean shouldReport = true;
        if (!campaignRef.s()) {
            reportClick(campaignRef, n.a().f(), placementId);
            campaignRef.c(true);
            f.a(placementId, campaignRef, DebugLog.decodeString(""));
        } else {
            shouldReport = false;
        }
        if (shouldReport) {
            reportClose(campaignRef, n.a().f(), placementId);
            reportTrackingUrls(campaignRef, n.a().f(), placementId);
        }
    }

    /**
     * Notifies the listener with the campaign and schedules a delayed follow-up.
     */
    private void notifyCampaignReady(c campaignRef) {
        // Same as onCampaignLoaded without the aA() call: the listener gets the campaign, then a
        // Runnable that runs releaseResourcesOf is handed to n.a().a with 50L.
        if (listener != null) {
            listener.a(campaignRef);
            n.a().a(new Runnable() {
                @Override
                public final void run() {
                    releaseResourcesOf(SplashController.this);
                }
            }, 50L);
        }
    }

    /**
     * Repeats the constructor's resource loading. Every looked-up name must exist in the package,
     * since getIdentifier returns 0 for a missing name and getString or getColor with 0 then
     * throws Resources.NotFoundException.
     */
    private void loadResources() {
        Context context = n.a().f();
        if (context != null) {
            String pkg = com.anythink.expressad.foundation.b.a.b().a();
            int skipPrefixRes = context.getResources().getIdentifier(DebugLog.decodeString(""), DebugLog.decodeString(""), pkg);
            int countdownRes = context.getResources().getIdentifier(DebugLog.decodeString(""), DebugLog.decodeString(""), pkg);
            int skipSuffixRes = context.getResources().getIdentifier(DebugLog.decodeString(""), DebugLog.decodeString(""), pkg);
            skipPrefix = context.getResources().getString(skipPrefixRes);
            // countdownText and currentText get the same string, so currentText starts in the
            // non-skip form.
            currentText = countdownText = context.getResources().getString(countdownRes);
            skipSuffix = context.getResources().getString(skipSuffixRes);
            defaultCloseView.setBackgroundResource(context.getResources()
                    .getIdentifier(DebugLog.decodeString(""), DebugLog.decodeString(""),
                            com.anythink.expressad.foundation.b.a.b().a()));
            int colorRes = context.getResources().getIdentifier(DebugLog.decodeString(""), DebugLog.decodeString(""), pkg);
            defaultCloseView.setTextColor(context.getResources().getColor(colorRes));

        }
    }

    /**
     * Static accessors like this are how the anonymous Handler, listener and inner classes below
     * read and write private state.
     */
    static boolean isAllowSkip(SplashController controller) {
        return controller.allowSkip;
    }

    /**
     * Returns the value it was given so callers can chain it; all callers shown ignore the result.
     */
    static int assignCountdown(SplashController controller, int seconds) {
        controller.countdown = seconds;
        return seconds;
    }

    static int getCountdown(SplashController controller) {
        return controller.countdown;
    }

    /**
     * Post-decrement: with countdown 3 it returns 3 and leaves 2. The Handler ignores the result
     * and reads the field again.
     */
    static int decrementCountdown(SplashController controller) {
        return controller.countdown--;
    }

    static c getCampaign(SplashController controller) {
        return controller.campaign;
    }

    static String getLogTag(SplashController controller) {
        return controller.logTag;
    }

    static ATSplashView getSplashView(SplashController controller) {
        return controller.splashView;
    }

    /**
     * True only if the view is VISIBLE, has a parent, sits in a visible window, and has a
     * non-empty on-screen rectangle. The height is cast to long before multiplying so the area
     * cannot overflow int. The result is written into the shared visibleRect on each call.
     */
    static boolean checkViewVisible(SplashController controller, View view) {
        if (view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null && view.getWindowVisibility() == View.VISIBLE) {
            if (!view.getGlobalVisibleRect(controller.visibleRect)) {
                return false;
            }

            return (long) controller.visibleRect.height() * controller.visibleRect.width() > 0L;
        }

        return false;
    }


    static d getListener(SplashController controller) {
        return controller.listener;
    }

    /**
     * Static twin of notifyError, used by the bridge listener's a(String).
     */
    static void notifyListenerError(SplashController controller, String message) {
        if (controller.listener != null) {
            controller.listener.a(DebugLog.decodeString("") + message);
        }
    }

    /**
     * Static twin of updateCountdownUi. The Handler calls it on each tick, and the click listener
     * calls it with -1.
     */
    static void updateCountdown(SplashController controller, int seconds) {
        if (controller.splashView != null) {
            controller.splashView.updateCountdown(seconds);
            if (controller.splashView.getSplashJSBridgeImpl() != null) {
                controller.splashView.getSplashJSBridgeImpl().updateCountDown(seconds);
            }
        }

        if (seconds < 0) {
            controller.countdown = seconds;
        } else if (controller.closeView == null) {
            controller.updateText();
        }
    }

    /**
     * The listener's b() runs before the field is nulled, so it fires once even if release is
     * reached again. removeCallbacksAndMessages(null) cancels both message 1 and message 2, which
     * stops the countdown. Any Throwable is swallowed so callers such as the Handler or a click
     * never see an exception. It is reached from countdown end, skip click, bridge a() and c(),
     * and 50 ms after a campaign is handed to the listener.
     */
    static void releaseResourcesOf(SplashController controller) {

        try {
            if (controller.listener != null) {
                controller.listener.b();
                controller.listener = null;
            }
            controller.shown = false;
            if (controller.splashView != null) {
                controller.splashView.getSplashWebview();
            }

            if (controller.countdownHandler != null) {
                controller.countdownHandler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable ignored) {
        }

    }


    /**
     * Reads the countdown field, not a parameter, so the value must be stored first. With
     * countdown 3, skipping gives skipPrefix + "3" + skipSuffix, and not skipping gives "3" +
     * countdownText.
     */
    private void updateText() {
        String text;
        if (allowSkip) {
            text = skipPrefix + countdown + skipSuffix;
        } else {
            text = countdown + countdownText;
        }

        defaultCloseView.setText(text);
    }

    /**
     * Replaces any earlier listener; releaseResourcesOf and destroy set it back to null.
     */
    public final void setListener(d callback) {
        listener = callback;
    }

    /**
     * Returns an empty string when no campaign has been shown or its Z() is null.
     */
    public final String getAdId() {
        return this.campaign != null && this.campaign.Z() != null ? this.campaign.Z() : "";
    }

    /**
     * Only the value at show() time reaches the bridge; a later call does not reschedule ticks
     * already queued.
     */
    public final void setCountdown(int seconds) {
        this.countdown = seconds;
    }

    /**
     * Only updates flags and currentText; the close view text changes at the next updateText call.
     */
    public final void setAllowSkip(boolean allow) {
        this.allowSkip = allow;
        if (allow) {
            this.currentText = skipPrefix;
        } else {
            this.currentText = countdownText;
        }

    }

    /**
     * Returns null after destroy().
     */
    public final a getBridgeListener() {
        return this.bridgeListener;
    }

    /**
     * A failure in aA() is only logged, so the listener still gets the campaign and release is
     * still queued with 50L through n.a().a.
     */
    public final void onCampaignLoaded(c campaignRef) {
        if (campaignRef != null) {
            try {
                campaignRef.aA();
            } catch (Throwable e) {
                o.a(this.logTag, e.getMessage());
            }
        }
        if (this.listener != null) {
            this.listener.a(campaignRef);
            n.a().a(new Runnable() {
                @Override
                public final void run() {
                    releaseResourcesOf(SplashController.this);
                }
            }, 50L);
        }
    }

    /**
     * campaignRef and viewRef must be non-null: viewRef's bridge is read and campaignRef.s() is
     * called with no null check.
     */
    public final void show(c campaignRef, ATSplashView viewRef) {
        // Re-applies the current flag so currentText matches allowSkip before any text is drawn.
        setAllowSkip(this.allowSkip);
        this.campaign = campaignRef;
        this.splashView = viewRef;
        SplashJSBridgeImpl jsBridgeImpl = viewRef.getSplashJSBridgeImpl();
        // An existing bridge on the view is reused; a new one gets a one-item campaign list and
        // this controller's request and placement ids.
        if (jsBridgeImpl == null) {
            jsBridgeImpl = new SplashJSBridgeImpl(viewRef.getContext(), this.requestId, this.placementId);
            ArrayList<c> list = new ArrayList<>();
            list.add(campaignRef);
            jsBridgeImpl.setCampaignList(list);
        }

        // Countdown, skip flag and bridgeListener go to the bridge before it is set on the view,
        // so the web side sees them from the start.
        jsBridgeImpl.setCountdownS(this.countdown);
        jsBridgeImpl.setAllowSkip(this.allowSkip ? 1 : 0);
        jsBridgeImpl.setSplashBridgeListener(this.bridgeListener);
        viewRef.setSplashJSBridgeImpl(jsBridgeImpl);
        // When s() is true the chosen close view is hidden; it still gets the click listener.
        boolean hideClose = campaignRef.s();
        if (this.closeView == null) {
            if (hideClose) {
                this.defaultCloseView.setVisibility(View.GONE);
            }

            // Only the default close view gets the countdown text; a custom close view's contents
            // are left to the caller.
            this.updateText();
            this.setCloseClickListener(this.defaultCloseView);
            viewRef.setCloseView(this.defaultCloseView);
        } else {
            if (hideClose) {
                this.closeView.setVisibility(View.GONE);
            }

            this.setCloseClickListener(this.closeView);
            viewRef.setCloseView(this.closeView);
        }

        viewRef.show();
        if (this.campaign != null && this.campaign.ay()) {
            viewRef.getSplashWebview();
        }

        // Two visibility checks are queued 30 ms later: one on every attach and one right away.
        // showAd's shown flag turns the extra calls into no-ops.
        viewRef.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View view) {
                n.a().a(new Runnable() {
                    @Override
                    public final void run() {
                        if (SplashController.checkViewVisible(SplashController.this, SplashController.getSplashView(SplashController.this))) {
                            SplashController.this.showAd();
                        }
                    }
                }, 30L);
            }

            @Override
            public final void onViewDetachedFromWindow(View view) {
            }
        });
        n.a().a(new Runnable() {
            @Override
            public final void run() {
                if (SplashController.checkViewVisible(SplashController.this, SplashController.getSplashView(SplashController.this))) {
                    SplashController.this.showAd();
                }
            }
        }, 30L);
        com.anythink.expressad.splash.c.b.a(this.campaign.be());
        // Removing message 1 before sending keeps a single tick chain if show() runs twice; two
        // chains would lower the countdown twice per second.
        this.countdownHandler.removeMessages(1);
        this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
        // Message 2 is sent once here and is never re-queued by the Handler.
        this.countdownHandler.sendEmptyMessageDelayed(2, 1000L);
        // Same steps as attachFloatView: skipped when b.a().b() is false or the view is dynamic.
        if (b.a().b() && !this.splashView.isDynamicView()) {
            b.a().a(this.placementId, new FloatViewCallback());
            View view = b.a().b(this.placementId);
            if (view != null) {
                RelativeLayout.LayoutParams lp = null;

                try {
                    // Layout params of another type throw ClassCastException, which is caught, and
                    // new params are built below.
                    lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (lp == null) {
                    lp = new RelativeLayout.LayoutParams(b.a_4, b.b_3);
                }

                lp.topMargin = SqlStatements.dpToPx(10.0F);
                lp.leftMargin = SqlStatements.dpToPx(10.0F);
                // A view can have only one parent, and addView throws IllegalStateException
                // otherwise, so it is detached first.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }

                this.splashView.addView(view, lp);
            }

            this.campaign.l(this.placementId);
            b.a().a(this.placementId, this.campaign);
        }
    }

    /**
     * Stops only the tick, not message 2, and keeps countdown, so a later resume goes on from the
     * same second. It does not set paused.
     */
    public final void onPause() {
        if (countdown > 0) {
            if (countdownHandler != null) {
                countdownHandler.removeMessages(1);
            }

        }

        if (splashView != null) {
            splashView.onPause();
            WindVaneWebView webView = splashView.getSplashWebview();
            if (webView != null && !webView.isDestroyed()) {
                SplashJsUtils.sendEventToH5(webView, DebugLog.decodeString(""), "");
            }

        }
    }

    /**
     * The first tick after resume comes a full 1000 ms later. If the pause came 0.6 s into a
     * second, that second lasts 1.6 s in total.
     */
    public final void onResume() {
        if (!this.paused && !b.c) {
            if (this.countdown > 0 && this.countdownHandler != null) {
                this.countdownHandler.removeMessages(1);
                this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
            }

            if (this.splashView != null) {
                this.splashView.onResume();
                WindVaneWebView webView = this.splashView.getSplashWebview();
                if (webView != null && !webView.isDestroyed()) {
                    SplashJsUtils.sendEventToH5(webView, DebugLog.decodeString(""), "");
                }

            }
        }
    }

    /**
     * Pending Handler messages are not removed here. A queued tick can still reach
     * releaseResourcesOf, which then finds listener null and only clears shown and the queue.
     */
    public final void destroy() {
        if (listener != null) {
            listener = null;
        }

        if (bridgeListener != null) {
            bridgeListener = null;
        }

        if (clickListener != null) {
            clickListener = null;
        }

        if (splashView != null) {
            splashView.destroy();
        }

        // Called even when no float view was attached.
        b.a().c(placementId);
    }

    /**
     * One Rect reused by both visibility checks, so each call overwrites the previous result.
     */
    public Rect visibleRect = new Rect();

    /**
     * Static, unlike the other reporters. It sends ag() when that is non-empty, then L().o() only
     * when placementId is non-empty and both L() and o() are non-null.
     */
    private static void reportClick(c campaignRef, Context context, String placementId) {
        com.anythink.expressad.foundation.b.a.b().b(context);
        if (!TextUtils.isEmpty(campaignRef.ag())) {
            a_2.a(context, campaignRef, placementId, campaignRef.ag(), false, true, com.anythink.expressad.a.a.a.i);
        }

        if (!TextUtils.isEmpty(placementId) && campaignRef.L() != null && campaignRef.L().o() != null) {
            a_2.a(context, campaignRef, placementId, campaignRef.L().o(), false);
        }

    }

    /**
     * Exceptions are only logged, so a failing close URL does not stop the reporters that run
     * after it.
     */
    private void reportClose(c campaignRef, Context context, String placementId) {
        try {
            if (campaignRef != null && !TextUtils.isEmpty(campaignRef.ai())) {
                a_2.a(context, campaignRef, placementId, campaignRef.ai(), false, true, com.anythink.expressad.a.a.a.j);
            }
        } catch (Throwable e) {
            o.d(logTag, e.getMessage());
        }
    }

    /**
     * The single try surrounds the loop, so one URL that throws skips the rest of the list.
     */
    private void reportTrackingUrls(c campaignRef, Context context, String placementId) {
        if (campaignRef != null) {
            try {
                List<String> urls = campaignRef.e();
                if (urls != null && urls.size() > 0) {
                    for (String url : urls) {
                        a_2.a(context, campaignRef, placementId, url, true);
                    }
                }
            } catch (Throwable e) {
                o.d(logTag, e.getMessage());
            }
        }
    }

    /**
     * A null view is ignored.
     */
    private void setCloseClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * Must be called before show() to take effect there. Passing null makes show() fall back to
     * defaultCloseView.
     */
    public final void setCloseView(ViewGroup viewGroup) {
        if (viewGroup != null) {
            viewGroup.setOnClickListener(clickListener);
        }
        this.closeView = viewGroup;
    }

    /**
     * When skipping is allowed, release cancels ticks first, then -1 is pushed to the view and
     * bridge and stored. When skipping is not allowed, a click does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (SplashController.isAllowSkip(SplashController.this)) {
                SplashController.releaseResourcesOf(SplashController.this);
                SplashController.updateCountdown(SplashController.this, -1);
            }

        }
    };
    /**
     * Bound to the main looper so tick updates touch views on the UI thread whatever thread sends
     * them.
     */
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Tick trace with countdown 1: it is above 0, becomes 0, 0 is shown, and
                    // another tick is queued. That tick sees 0 and releases.
                    if (SplashController.getCountdown(SplashController.this) > 0) {
                        SplashController.decrementCountdown(SplashController.this);
                        SplashController.updateCountdown(SplashController.this, SplashController.getCountdown(SplashController.this));
                        // Clears any duplicate tick before re-queueing so only one chain exists.
                        SplashController.this.countdownHandler.removeMessages(1);
                        this.sendEmptyMessageDelayed(1, 1000L);
                    } else {
                        SplashController.releaseResourcesOf(SplashController.this);
                    }
                    break;
                case 2:
                    // Needs a campaign with ay() true and a splash view; the result of
                    // getSplashWebview is discarded.
                    if (SplashController.getCampaign(SplashController.this) != null && SplashController.getCampaign(SplashController.this).ay() && SplashController.getSplashView(SplashController.this) != null) {
                        SplashController.getSplashView(SplashController.this).getSplashWebview();
                    }
            }

        }
    };
    /**
     * Given to the bridge in show(); the web side's calls land here and steer the countdown and
     * lifecycle.
     */
    private a bridgeListener = new a() {
        @Override
        public final void c() {
            SplashController.releaseResourcesOf(SplashController.this);
        }

        @Override
        public final void a(int playTime, int reason) {
            // A first argument of 1 stops ticking. A first argument of 2 resets countdown to the
            // second argument and restarts ticking 1 s later. Other values do nothing.
            if (playTime == 1) {
                SplashController.this.countdownHandler.removeMessages(1);
            }

            if (playTime == 2) {
                SplashController.assignCountdown(SplashController.this, reason);
                SplashController.this.countdownHandler.removeMessages(1);
                SplashController.this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
            }
        }

        @Override
        public final void a(String url) {
            SplashController.notifyListenerError(SplashController.this, url);
        }

        @Override
        public final void a(boolean isOpaque) {
            // true stops ticking; false does not restart it.
            if (isOpaque) {
                SplashController.this.countdownHandler.removeMessages(1);
            }
        }

        @Override
        public final void b() {
        }

        @Override
        public final void a() {
            // a() and c() both end the splash through the same release path.
            SplashController.releaseResourcesOf(SplashController.this);
        }

        @Override
        public final void a(c campaign) {
            SplashController.this.onCampaignLoaded(campaign);
        }

        @Override
        public final void b(String url) {
            try {
                if (SplashController.getListener(SplashController.this) != null) {
                    // An empty url hands the current campaign to the listener unchanged. Otherwise
                    // the object from c.b(c.a(current)) gets p(url) and goes through
                    // onCampaignLoaded, which also queues release. Nothing happens without a
                    // listener.
                    if (TextUtils.isEmpty(url)) {
                        SplashController.getListener(SplashController.this).a(SplashController.getCampaign(SplashController.this));
                    } else {
                        c hbCampaign = c.b(c.a(SplashController.getCampaign(SplashController.this)));
                        hbCampaign.p(url);
                        SplashController.this.onCampaignLoaded(hbCampaign);
                    }
                }
            } catch (Exception e) {
                o.d(SplashController.getLogTag(SplashController.this), e.getMessage());
            }

        }

        @Override
        public final void b(int countdown) {
            o.d(SplashController.getLogTag(SplashController.this), DebugLog.decodeString("") + String.valueOf(countdown));
            SplashController.assignCountdown(SplashController.this, countdown);
            SplashController.this.countdownHandler.removeMessages(1);
            SplashController.this.countdownHandler.sendEmptyMessageDelayed(1, 1000L);
        }

        @Override
        public final void a(int isMute) {
            if (SplashController.getSplashView(SplashController.this) != null) {
                SplashController.getSplashView(SplashController.this).changeCloseBtnState(isMute);
            }
        }
    };

    /**
     * Resources come from n.a().f(), not the context argument. When that returns null, the strings
     * keep their initial values and the view keeps its default background and color.
     */
    public SplashController(Context context, String reqId, String placementId) {
        this.placementId = placementId;
        requestId = reqId;
        this.context = context;
        if (defaultCloseView == null) {
            defaultCloseView = new TextView(context);
            // Gravity value 1 is Gravity.CENTER_HORIZONTAL.
            defaultCloseView.setGravity(1);
            defaultCloseView.setTextIsSelectable(false);
            defaultCloseView.setPadding(t.b(context, 5.0F), t.b(context, 5.0F), t.b(context, 5.0F), t.b(context, 5.0F));
            // A newly built TextView has no layout params yet, so the fallback size below is what
            // gets applied.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) defaultCloseView.getLayoutParams();
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(t.b(context, 100.0F), t.b(context, 50.0F));
            }

            defaultCloseView.setLayoutParams(lp);
            Context ctx = n.a().f();
            if (ctx != null) {
                String pkg = com.anythink.expressad.foundation.b.a.b().a();
                int skipPrefixRes = ctx.getResources().getIdentifier(DebugLog.decodeString(""), DebugLog.decodeString(""), pkg);
                int countdownRes = ctx.getResources().getIdentifier(DebugLog.decodeString(""), DebugLog.decodeString(""), pkg);
                int skipSuffixRes = ctx.getResources().getIdentifier(DebugLog.decodeString(""), DebugLog.decodeString(""), pkg);
                skipPrefix = ctx.getResources().getString(skipPrefixRes);
                currentText = countdownText = ctx.getResources().getString(countdownRes);
                skipSuffix = ctx.getResources().getString(skipSuffixRes);
                defaultCloseView.setBackgroundResource(ctx.getResources().getIdentifier(DebugLog.decodeString(""), DebugLog.decodeString(""), com.anythink.expressad.foundation.b.a.b().a()));
                int colorRes = ctx.getResources().getIdentifier(DebugLog.decodeString(""), DebugLog.decodeString(""), pkg);
                defaultCloseView.setTextColor(ctx.getResources().getColor(colorRes));
            }
        }

    }

    /**
     * Runs once while the splash view is visible: notifies the listener and
     * reports tracking unless the campaign's V() flag is set.
     */
    private synchronized void showAd() {
        // synchronized together with shown means only the first visible check does any work until
        // a release resets shown.
        if (this.campaign != null && !shown) {
            shown = true;
            if (listener != null && splashView != null) {
                Context ctx = this.context;
                // When the host Activity is finishing, the listener gets a(String) and tracking is
                // skipped, while shown stays true.
                if (ctx != null && ctx instanceof Activity && ((Activity) ctx).isFinishing()) {
                    listener.a(DebugLog.decodeString(""));
                    return;
                }
                listener.a();
            }
            // V() true skips tracking. A non-dynamic view goes through trackPlayback and a dynamic
            // view through trackImpression.
            if (!this.campaign.V()) {
                if (!splashView.isDynamicView()) {
                    trackPlayback(this.campaign);
                    return;
                }
                trackImpression(this.campaign);
            }
        }
    }

    /**
     * Same steps as releaseResourcesOf, for this instance.
     */
    private void releaseResources() {
        try {
            if (listener != null) {
                listener.b();
                listener = null;
            }
            shown = false;
            if (splashView != null) {
                splashView.getSplashWebview();
            }
            if (countdownHandler != null) {
                countdownHandler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Unlike onResume, it clears paused, ignores b.c and does not call splashView.onResume before
     * restarting the tick.
     */
    private void markResumed() {
        paused = false;
        if (countdown > 0) {
            if (countdownHandler != null) {
                countdownHandler.removeMessages(1);
                countdownHandler.sendEmptyMessageDelayed(1, 1000L);
            }
        }
        if (splashView != null) {
            WindVaneWebView webView = splashView.getSplashWebview();
            if (webView != null && !webView.isDestroyed()) {
                SplashJsUtils.sendEventToH5(webView, DebugLog.decodeString(""), "");
            }
        }
    }

    /**
     * Sets paused so onResume stays blocked until markResumed runs; it does not call
     * splashView.onPause.
     */
    private void markPaused() {
        paused = true;
        if (countdown > 0) {
            if (countdownHandler != null) {
                countdownHandler.removeMessages(1);
            }
        }
        if (splashView != null) {
            WindVaneWebView webView = splashView.getSplashWebview();
            if (webView != null && !webView.isDestroyed()) {
                SplashJsUtils.sendEventToH5(webView, DebugLog.decodeString(""), "");
            }
        }
    }

    /**
     * campaign and splashView must already be set by show(), since both are read with no null
     * check.
     */
    private void attachFloatView() {
        if (!b.a().b()) {
            return;
        }
        if (this.splashView.isDynamicView()) {
            return;
        }
        b.a().a(placementId, new FloatViewCallback());
        View view = b.a().b(placementId);
        if (view != null) {
            RelativeLayout.LayoutParams lp = null;
            try {
                lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(b.a_4, b.b_3);
            }
            lp.topMargin = SqlStatements.dpToPx(10.0F);
            lp.leftMargin = SqlStatements.dpToPx(10.0F);
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            this.splashView.addView(view, lp);
        }
        campaign.l(placementId);
        b.a().a(placementId, campaign);
    }

    /**
     * Instance form of checkViewVisible, with the same four view checks and the same long area
     * test.
     */
    private boolean isViewVisible(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null && view.getWindowVisibility() == View.VISIBLE) {
            if (!view.getGlobalVisibleRect(visibleRect)) {
                return false;
            }
            return (long) visibleRect.height() * visibleRect.width() > 0L;
        }
        return false;
    }

    /**
     * Pauses or resumes the splash and forwards the new state to the web view.
     */
    private final class FloatViewCallback implements com.anythink.expressad.foundation.f.a_2 {
        @Override
        public final void a() {
            SplashController.this.onPause();
            String param = "";

            try {
                JSONObject jsonObject = new JSONObject();
                // When n.a().f() is null the object stays empty and "{}" is encoded.
                if (n.a().f() != null) {
                    jsonObject.put(DebugLog.decodeString(""), 1);
                }

                param = jsonObject.toString();
            } catch (Throwable e) {
                o.b(SplashController.getLogTag(SplashController.this), e.getMessage(), e);
            }

            // getBytes() uses the platform default charset.
            String encodedParam = Base64.encodeToString(param.getBytes(), 2);
            j.a();
            j.a(SplashController.getSplashView(SplashController.this).getSplashWebview(), DebugLog.decodeString(""), encodedParam);
        }

        @Override
        public final void b() {
            // Even when onResume is blocked by paused or b.c, the resume value is still sent to
            // the web view.
            SplashController.this.onResume();
            String param = "";

            try {
                JSONObject jsonObject = new JSONObject();
                if (n.a().f() != null) {
                    jsonObject.put(DebugLog.decodeString(""), 2);
                }

                param = jsonObject.toString();
            } catch (Throwable e) {
                o.b(SplashController.getLogTag(SplashController.this), e.getMessage(), e);
            }

            String encodedParam = Base64.encodeToString(param.getBytes(), 2);
            j.a();
            j.a(SplashController.getSplashView(SplashController.this).getSplashWebview(), DebugLog.decodeString(""), encodedParam);
        }

        @Override
        public final void c() {
            // Does exactly what b() does.
            SplashController.this.onResume();
            String param = "";

            try {
                JSONObject jsonObject = new JSONObject();
                if (n.a().f() != null) {
                    jsonObject.put(DebugLog.decodeString(""), 2);
                }

                param = jsonObject.toString();
            } catch (Throwable e) {
                o.b(SplashController.getLogTag(SplashController.this), e.getMessage(), e);
            }

            String encodedParam = Base64.encodeToString(param.getBytes(), 2);
            j.a();
            j.a(SplashController.getSplashView(SplashController.this).getSplashWebview(), DebugLog.decodeString(""), encodedParam);
        }
    }
}
