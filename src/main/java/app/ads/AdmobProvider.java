/*
 * Connects the Google Mobile Ads SDK to the app's generic provider base. It reports MobileAds as
 * its SDK class, initializes that SDK with the given context, and creates concrete loaders for
 * each ad slot. Banners get BannerAdLoader, full-screen slots NativeAdLoader, smart slots the
 * interstitial loader and app-open slots the app-open loader. Each factory call builds a new
 * instance.
 */
package app.ads;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.ad.AppOpenAdLoader;
import app.ad.BannerAd;
import app.ad.FullScreenAdLoader;
import app.ad.SmartAd;
import app.model2.Settings2;
import app.model2.UserProfile;
import callbacks.ActionCallback;
import callbacks.ErrorCallback;
import callbacks.ProgressCallback;
import callbacks.StateCallback;
import app.provider.BaseAdProvider;

import com.google.android.gms.ads.MobileAds;

public final class AdmobProvider extends BaseAdProvider {

    @Override
    public final Class<?> getSdkClass() {
        return MobileAds.class;
    }

    @Override
    public final void initialize(Context context, Settings2 settings) {
        MobileAds.initialize(context);
    }

    @Override
    public final BannerAd createBanner(FragmentActivity config, UserProfile callback, ErrorCallback errorCallback) {
        return new BannerAdLoader(config, callback, errorCallback);
    }

    @Override
    public final FullScreenAdLoader createFullScreen(FragmentActivity config, UserProfile callback, StateCallback stateCallback) {
        // The full-screen slot is backed by NativeAdLoader, while the interstitial serves the
        // smart slot below.
        return new NativeAdLoader(config, callback, stateCallback);
    }

    @Override
    public final SmartAd createSmart(FragmentActivity config, UserProfile callback, ActionCallback actionCallback) {
        return new AdmobInterstitialAd(config, callback, actionCallback);
    }

    @Override
    public final AppOpenAdLoader createAppOpen(FragmentActivity config, UserProfile callback, ProgressCallback appOpenCallback) {
                return new AdmobAppOpenAd(config, callback, appOpenCallback);
    }
}
