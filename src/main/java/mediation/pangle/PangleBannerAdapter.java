/*
 * Requests one 320x50 Pangle banner and suspends until BannerLoadListener resumes the continuation
 * with the outcome. On success the banner view is left in the adapter's adView.
 * callback.onLoadStart receives the config before the request goes out.
 */
package mediation.pangle;

import continuation.CancellableContinuation;

import app.ad.BannerAd;

import app.model2.UserProfile;

import app.sync2.CoroutineHelper;

import app.sync2.DebugLog;

import app.util2.CoroutineUtils;

import app.coroutine.CoroutineSingletons;

import ads.BannerLoadContinuation;

import ads.RouteNavigator;

import callbacks.ErrorCallback;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

public final class PangleBannerAdapter extends BannerAd {

    public PangleBannerAdapter(FragmentActivity context, UserProfile config, ErrorCallback callbacks) {
        super(context, config, callbacks);
    }

    @Override
    public Object createView(final ViewGroup viewGroup, BannerLoadContinuation bannerLoadContinuation) {
        CancellableContinuation<? super Boolean> cancellable = new CancellableContinuation<>(CoroutineUtils.resolveContinuation(bannerLoadContinuation));
        callback.onLoadStart(config);
        // The placement id is config.city, unless RouteNavigator.isEnabled() is true, in which
        // case a string from DebugLog.decodeString is used.
        PAGBannerAd.loadAd(RouteNavigator.isEnabled() ? DebugLog.decodeString("") : config.city, new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50), new BannerLoadListener(PangleBannerAdapter.this, cancellable));
        // This returns the Boolean directly if the listener has already resumed, otherwise
        // COROUTINE_SUSPENDED, after which probeSuspended is notified.
        Object result2 = cancellable.getResult();
        if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            CoroutineHelper.probeSuspended(bannerLoadContinuation);
        }
        return result2;
    }

}
