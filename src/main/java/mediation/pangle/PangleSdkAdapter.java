/*
 * Registers Pangle as an ad provider. initSdk configures PAGSdk from Settings2, and the factory
 * methods return the banner, native and interstitial adapters in this package; the native one
 * loads through ATNative rather than PAGSdk.
 */
package mediation.pangle;

import app.model2.Settings2;

import app.model2.UserProfile;

import provider.BaseAdProvider;

import app.ad.AppOpenAdLoader;

import app.ad.BannerAd;

import app.ad.FullScreenAdLoader;

import app.ad.SmartAd;

import app.sync2.DebugLog;

import callbacks.ActionCallback;

import callbacks.ErrorCallback;

import callbacks.ProgressCallback;

import callbacks.StateCallback;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public final class PangleSdkAdapter extends BaseAdProvider {

    @Override
    public Class<?> getSdkClass() {
        return PAGSdk.class;
    }

    @Override
    public void initSdk(Context context, Settings2 apiConfig) {
        // When notificationsEnabled is true, the app id comes from DebugLog.decodeString and debug
        // logging is turned on; otherwise apiConfig.sound is the app id. Multi-process support
        // follows darkMode.
        PAGSdk.init(context, new PAGConfig.Builder().appId(apiConfig.notificationsEnabled ? DebugLog.decodeString("") : apiConfig.sound).debugLog(apiConfig.notificationsEnabled).supportMultiProcess(apiConfig.darkMode).build(), new InitCallback());
    }

    @Override
    public AppOpenAdLoader createRewardAdapter(FragmentActivity context, UserProfile config, ProgressCallback callbacks) {
        // No reward adapter is offered; callers receive null and must handle that.
        return null;
    }

    @Override
    public BannerAd createBannerAdapter(FragmentActivity context, UserProfile config, ErrorCallback callbacks) {
        return new PangleBannerAdapter(context, config, callbacks);
    }

    @Override
    public FullScreenAdLoader createNativeAdapter(FragmentActivity context, UserProfile config, StateCallback callbacks) {
        return new AnythinkNativeAdapter(context, config, callbacks);
    }

    @Override
    public SmartAd createInterstitialAdapter(FragmentActivity context, UserProfile config, ActionCallback callbacks) {
        return new PangleInterstitialAdapter(context, config, callbacks);
    }

    /**
     * Both callbacks are empty, so neither a successful nor a failed initialization is reported
     * anywhere.
     */
    public static final class InitCallback implements PAGSdk.PAGInitCallback {
        @Override
        public void success() {

        }

        @Override
        public void fail(int i, String s) {

        }
    }

}
