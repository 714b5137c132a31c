// Stand-in for ironSource mediation (not served): no ad is ever served; loads end in the no-fill failure.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {
    private static InterstitialListener interstitialListener;

    private IronSource() {
    }

    public enum AD_UNIT {
        INTERSTITIAL,
        BANNER
    }

    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /** No ad is served: the banner's listener hears the no-fill failure. */
    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        final BannerListener listener = banner.getBannerListener();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBannerAdLoadFailed(IronSourceError.noFill());
                }
            }
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /** No ad is served: the interstitial listener hears the no-fill failure. */
    public static void loadInterstitial() {
        final InterstitialListener listener = interstitialListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdLoadFailed(IronSourceError.noFill());
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    /** Nothing was loaded, so nothing is shown. */
    public static void showInterstitial(String placementName) {
    }
}
