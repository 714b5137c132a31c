/*
 * Connects the AnyThink SDK (ATSDK) to the app's provider base class: each create method wraps the
 * caller's activity, profile and callback in an adapter from this package, and initialize
 * configures and starts the SDK. Full-screen requests get a NativeAdLoader, banners get a
 * BannerAdapter and smart ads get an InterstitialAdapter.
 */
package app.ads5;

import app.provider.BaseAdProvider;

import app.ad.AppOpenAdLoader;
import app.ad.BannerAd;
import app.ad.FullScreenAdLoader;
import app.ad.SmartAd;

import app.sync2.DebugLog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.anythink.core.api.ATSDK;
import com.facebook.ads.AdSettings;

import app.model2.Settings2;
import app.model2.UserProfile;

import callbacks.ActionCallback;
import callbacks.ErrorCallback;
import callbacks.ProgressCallback;
import callbacks.StateCallback;

public final class AdPlatform extends BaseAdProvider {
    @Override
    public final FullScreenAdLoader createFullScreen(FragmentActivity activity, UserProfile userProfile, StateCallback stateCallback) {
        // Full-screen ads come from a native-ad loader that renders into the caller's dialog
        // views, not from an SDK full-screen format.
        return new NativeAdLoader(activity, userProfile, stateCallback);
    }

    @Override
    public final BannerAd createBanner(FragmentActivity activity, UserProfile userProfile, ErrorCallback errorCallback) {
        return new BannerAdapter(activity, userProfile, errorCallback);
    }

    @Override
    public final SmartAd createSmart(FragmentActivity activity, UserProfile userProfile, ActionCallback actionCallback) {
        return new InterstitialAdapter(activity, userProfile, actionCallback);
    }

    @Override
    public final AppOpenAdLoader createAppOpen(FragmentActivity activity, UserProfile userProfile, ProgressCallback progressCallback) {
        return null;
    }

    @Override
    public final void initialize(Context context, Settings2 settings) {
        // Debug mode: SDK network logging, debugger config and Facebook test ads
        if (settings.notificationsEnabled) {
            ATSDK.setNetworkLogDebug(true);
            ATSDK.setDebuggerConfig(context, DebugLog.decodeString(""), null);
            AdSettings.setTestMode(true);
            AdSettings.setDebugBuild(true);
        }
        // Init runs whether or not the debug branch ran, and always after it, so those switches
        // are set before the SDK starts. The timeZone and reminderTime fields are passed as the
        // app id and app key that ATSDK.init takes.
        ATSDK.init(context, settings.timeZone, settings.reminderTime);
    }

    @Override
    public final Class<?> getSdkClass() {
        return ATSDK.class;
    }
}
