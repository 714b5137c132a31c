/*
 * Per-placement interstitial controller built on the f_2 base. getInstance reuses the instance
 * stored under the placement id and stores a new one when none of this type is there. loadAd
 * either passes an ad wrapper from the base class to InterstitialController$1 or starts a request.
 * requestAd packs the load type, reporter and extras into an e parameter object for the base
 * class. A loading flag makes loadAd return early, and a retry runnable requests again after an
 * exponentially growing delay. The info-view and video-activity helpers exist as instance methods
 * and as static twins that take the controller explicitly.
 */
package com.anythink.interstitial.a;

import app.ui.LogMessageBuilder;

import app.sync2.DebugLog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.basead.d.i;
import com.anythink.basead.ui.BaseAdActivity;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATEventInterface;
import com.anythink.core.api.BaseAd;
import com.anythink.core.common.config.n;
import com.anythink.core.common.f_2;
import com.anythink.core.common.h_2;
import com.anythink.core.common.j_2;
import com.anythink.core.common.stats.h;
import com.anythink.core.common.u;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialController extends f_2 {
    public static final String TAG = "";
    private View adView;
    /**
     * Set by loadAd when the ad's delay value is positive; while it is true, loadAd returns
     * without doing anything. Exposed through access$getLoadingFlag.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Requests again with load type 4, but only when i() returns true; scheduleRetry posts it with
     * a backoff delay, and j() hands the same instance to n.a().c.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public final void run() {
            if (!i()) {
                return;
            }

            requestAd(n.a().D(), 4, null, null, null);
        }
    };

    private InterstitialController(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * 实例化loader对象
     */
    public static InterstitialController getInstance(Context context, String str) {
        f_2 adLoadManager = u.a().b(str);
        // An entry that is missing or of another type is replaced, so later calls with the same id
        // receive the instance created here.
        if (adLoadManager == null || !(adLoadManager instanceof InterstitialController)) {
            adLoadManager = new InterstitialController(context, str);
            u.a().a(str, adLoadManager);
        }
        return (InterstitialController) adLoadManager;
    }

    @Override
    public final h_2 a(j_2 requestParameter) {
        j_2 interstitialRequestParameter = (e) requestParameter;
        h_2 interstitialFullAdLoader = new f(interstitialRequestParameter.a());
        interstitialFullAdLoader.a(interstitialRequestParameter.d);
        return interstitialFullAdLoader;
    }


    /**
     * Same construction as a(j_2), but it takes the e parameter directly.
     */
    private static h_2 newLoader(e interstitialRequestParameter) {
        h_2 interstitialFullAdLoader = new f(interstitialRequestParameter.a());
        interstitialFullAdLoader.a(interstitialRequestParameter.d);
        return interstitialFullAdLoader;
    }


    /**
     * Synchronized, so calls on one controller run one at a time and the loading check cannot
     * interleave with the set below.
     */
    public final synchronized void loadAd(Activity activity, String str, ATInterstitialListener aTLoadListener, ATEventInterface aTEventInterface, Map<String, Object> map) {
        if (loading.get()) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            return;
        }

        com.anythink.core.common.e.b adWrapper = a(activity, false, true, map);
        // Only a wrapper whose adapter is a CustomInterstitialAdapter takes this path; in every
        // other case, including a null wrapper, the code falls through to the type-7 request
        // below.
        if (adWrapper != null && (adWrapper.e() instanceof CustomInterstitialAdapter)) {
            a(adWrapper);
            e();
            adWrapper.a(adWrapper.d() + 1);
            int retryDelay = adWrapper.e().getUnitGroupInfo().ae();

            // A delay of zero or less leaves the flag unset, so the next loadAd is not blocked.
            if (retryDelay > 0) {
                loading.set(true);
            }
            com.anythink.core.common.k.b.a.a().a(new InterstitialController$1(this, adWrapper, activity, str, map, retryDelay, aTEventInterface, aTLoadListener));
            return;
        }
        if (a((ATAdStatusInfo) null)) {
            requestAd(n.a().D(), 7, null, null, map);
        }
    }

    /**
     * Load types used in this class: 4 from the retry runnable, 5 from the status check, and 7
     * from loadAd when no usable wrapper was found.
     */
    public final void requestAd(Context context, int loadType, com.anythink.core.common.b.a adRequestConfig, com.anythink.core.common.b.b adSourceStatusReporter, Map<String, Object> map) {
        j_2 interstitialRequestParameter = new e();
        interstitialRequestParameter.a(context);
        interstitialRequestParameter.d = loadType;
        interstitialRequestParameter.e = adSourceStatusReporter;
        interstitialRequestParameter.g = map;
        super.a(this.b_3, DebugLog.decodeString(""), this.c_3, interstitialRequestParameter, adRequestConfig);
    }

    @Override
    public final boolean i() {
        return u.a().f(this.c_3);
    }

    @Override
    public final void j() {
        n.a().c(this.retryRunnable);
    }

    @Override
    public final ATAdStatusInfo a(Context context, Map map) {
        ATAdStatusInfo aTAdStatusInfo = super.a(context, map);
        if (!b() && a(aTAdStatusInfo)) {
            requestAd(context, 5, null, null, map);
        }
        return aTAdStatusInfo;
    }

    /**
     * Lays an info view over the whole decor view of the activity. The icon gets bounds computed
     * by h.a from 30 and 90 and is centred inside them. Its image and title come from the
     * placement settings, with resource fallbacks when those are empty.
     */
    private void showAdInfoView(final Activity activity) {
        if (activity == null) {
            return;
        }

        final com.anythink.core.c.a resolveSettings = LogMessageBuilder.resolveSettings(com.anythink.core.c.b.a(this.b_3));
        final String imageUrl = resolveSettings.n();
        String titleText = resolveSettings.m();

        // Inflated once per controller and kept in adView, so later calls reuse and rebind the
        // same view.
        if (this.adView == null) {
            this.adView = LayoutInflater.from(activity.getApplicationContext()).inflate(h.a(activity, DebugLog.decodeString(""), DebugLog.decodeString("")), null);
        }

        this.adView.setOnTouchListener(new InterstitialController$2(this));
        final ImageView view = (ImageView) this.adView.findViewById(h.a(activity, DebugLog.decodeString(""), DebugLog.decodeString("")));
        final TextView textView = (TextView) this.adView.findViewById(h.a(activity, DebugLog.decodeString(""), DebugLog.decodeString("")));
        int dpToPx = h.a(activity, 30.0F);
        view.setMinimumWidth(dpToPx);
        view.setMinimumHeight(dpToPx);
        dpToPx = h.a(activity, 90.0F);
        view.setMaxWidth(dpToPx);
        view.setMaxHeight(dpToPx);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final int identifier = h.a(activity, DebugLog.decodeString(""), DebugLog.decodeString(""));
        // A null or empty URL shows the fallback resource immediately; otherwise the download
        // result goes through ImageLoadListener, which uses the same fallback on failure.
        if (TextUtils.isEmpty(imageUrl)) {
            view.setImageResource(identifier);
        } else {
            final WeakReference weakReference = new WeakReference<>(view);
            com.anythink.core.common.res.b.a(activity.getApplicationContext()).a(new com.anythink.core.common.res.e(3, imageUrl), new ImageLoadListener(this, weakReference, imageUrl, identifier));
        }

        if (!TextUtils.isEmpty(titleText)) {
            textView.setText(titleText);
        } else {
            textView.setText(h.a(activity, DebugLog.decodeString(""), DebugLog.decodeString("")));
        }

        // The reused view is detached from its previous parent first, because adding a view that
        // still has a parent throws IllegalStateException.
        if (!(this.adView == null || this.adView.getParent() == null)) {
            ((ViewGroup) this.adView.getParent()).removeView(this.adView);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this.adView, layoutParams);
    }

    /**
     * Only ads of type com.anythink.core.common.e.a.e are played. For those, one key built from
     * the session is passed together with the callback wrapper and the ad, and BaseAdActivity is
     * started with a request carrying the model, key, session and extraInfo. Any other ad,
     * including null, reports a video error to videoListener when it is non-null.
     */
    private void openVideoActivity(final Activity activity, final d videoListener, final BaseAd ad, final com.anythink.core.common.e.e adInfo, final String extraInfo) {
        if (ad != null && ad instanceof com.anythink.core.common.e.a.e) {
            com.anythink.core.common.e.a.b nativeAdModel = new com.anythink.core.common.e.a.b((com.anythink.core.common.e.a.e) ad);
            com.anythink.core.common.e.a.c nativeAdSession = new com.anythink.core.common.e.a.c((com.anythink.core.common.e.a.a) ad, adInfo, Integer.parseInt(DebugLog.decodeString("")));
            String buildRequestKey = f_2.a(nativeAdSession);
            com.anythink.basead.e.b.a().a(buildRequestKey, new InterstitialController$5(this, videoListener, buildRequestKey));
            i.a().a(buildRequestKey, ad);
            com.anythink.core.basead.b.a adShowRequest = new com.anythink.core.basead.b.a();
            adShowRequest.c = nativeAdModel;
            adShowRequest.d = buildRequestKey;
            adShowRequest.a = 3;
            adShowRequest.h = nativeAdSession;
            adShowRequest.e = com.anythink.core.common.k.d.g(activity);
            adShowRequest.b = extraInfo;
            BaseAdActivity.a(activity, adShowRequest);
            return;
        }
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        if (videoListener != null) {
            videoListener.onInterstitialAdVideoError("", DebugLog.decodeString(""));
        }
    }

    public static String access$getCurrentUnitId(InterstitialController interstitialController) {
        return interstitialController.g_3;
    }

    /**
     * Static twin of showAdInfoView that works on the given controller's fields, with the same
     * early exit for a null activity.
     */
    public static void showAdInfoViewFor(InterstitialController interstitialController, final Activity activity) {
        if (activity != null) {
            final com.anythink.core.c.a resolveSettings = LogMessageBuilder.resolveSettings(com.anythink.core.c.b.a(interstitialController.b_3));
            final String imageUrl = resolveSettings.n();
            String titleText = resolveSettings.m();
            if (interstitialController.adView == null) {
                interstitialController.adView = LayoutInflater.from(activity.getApplicationContext()).inflate(h.a(activity, DebugLog.decodeString(""), DebugLog.decodeString("")), null);
            }
            interstitialController.adView.setOnTouchListener(new InterstitialController$2(interstitialController));
            final ImageView view = (ImageView) interstitialController.adView.findViewById(h.a(activity, DebugLog.decodeString(""), DebugLog.decodeString("")));
            final TextView textView = (TextView) interstitialController.adView.findViewById(h.a(activity, DebugLog.decodeString(""), DebugLog.decodeString("")));
            int dpToPx = h.a(activity, 30.0F);
            view.setMinimumWidth(dpToPx);
            view.setMinimumHeight(dpToPx);
            dpToPx = h.a(activity, 90.0F);
            view.setMaxWidth(dpToPx);
            view.setMaxHeight(dpToPx);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            final int identifier = h.a(activity, DebugLog.decodeString(""), DebugLog.decodeString(""));
            if (TextUtils.isEmpty(imageUrl)) {
                view.setImageResource(identifier);
            } else {
                final WeakReference weakReference = new WeakReference<>(view);
                com.anythink.core.common.res.b.a(activity.getApplicationContext()).a(new com.anythink.core.common.res.e(3, imageUrl), new ImageLoadListener(interstitialController, weakReference, imageUrl, identifier));
            }
            if (!TextUtils.isEmpty(titleText)) {
                textView.setText(titleText);
            } else {
                textView.setText(h.a(activity, DebugLog.decodeString(""), DebugLog.decodeString("")));
            }
            if (!(interstitialController.adView == null || interstitialController.adView.getParent() == null)) {
                ((ViewGroup) interstitialController.adView.getParent()).removeView(interstitialController.adView);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(interstitialController.adView, layoutParams);
        }
    }

    /**
     * Static twin of openVideoActivity that works on the given controller.
     */
    public static void openVideoActivityFor(InterstitialController interstitialController, final Activity activity, final d videoListener, final BaseAd ad, final com.anythink.core.common.e.e adInfo, final String extraInfo) {
        if (ad != null && ad instanceof com.anythink.core.common.e.a.e) {
            com.anythink.core.common.e.a.b nativeAdModel = new com.anythink.core.common.e.a.b((com.anythink.core.common.e.a.e) ad);
            com.anythink.core.common.e.a.c nativeAdSession = new com.anythink.core.common.e.a.c((com.anythink.core.common.e.a.a) ad, adInfo, Integer.parseInt(DebugLog.decodeString("")));
            String buildRequestKey = f_2.a(nativeAdSession);
            com.anythink.basead.e.b.a().a(buildRequestKey, new InterstitialController$5(interstitialController, videoListener, buildRequestKey));
            i.a().a(buildRequestKey, ad);
            com.anythink.core.basead.b.a adShowRequest = new com.anythink.core.basead.b.a();
            adShowRequest.c = nativeAdModel;
            adShowRequest.d = buildRequestKey;
            adShowRequest.a = 3;
            adShowRequest.h = nativeAdSession;
            adShowRequest.e = com.anythink.core.common.k.d.g(activity);
            adShowRequest.b = extraInfo;
            BaseAdActivity.a(activity, adShowRequest);
            return;
        }
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        videoListener.onInterstitialAdVideoError("", DebugLog.decodeString(""));
    }

    /**
     * This accessor and the next two all return the same b_3 context field.
     */
    public static Context access$getAppContext(InterstitialController interstitialController) {
        return interstitialController.b_3;
    }

    public static Context access$getHostContext(InterstitialController interstitialController) {
        return interstitialController.b_3;
    }

    public static Context access$getBaseContext(InterstitialController interstitialController) {
        return interstitialController.b_3;
    }

    public static AtomicBoolean access$getLoadingFlag(InterstitialController interstitialController) {
        // Returns the flag object itself, so a caller can set or clear the state loadAd checks.
        return interstitialController.loading;
    }

    public static View access$getAdView(InterstitialController interstitialController) {
        return interstitialController.adView;
    }

    private static void noOp() {}

    private static void noOpAlt() {}

    private static void noOpExtra() {}

    public final void scheduleRetry() {
        // The delay is 2^h_3 seconds: h_3 = 0 gives 1000 ms, and 3 gives 8000 ms; the double from
        // Math.pow is cast to long before the multiplication.
        n.a().a(this.retryRunnable, (long) Math.pow(2.0, this.h_3) * 1000L);
    }
}
