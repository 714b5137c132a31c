/*
 * Supplies the app's ad framework with IronSource-backed ad objects. Banners become
 * IronSourceBannerAd instances and smart ads become IronSourceApiAd instances, while app-open and
 * full-screen formats return null. getSdkClass names the IronSource SDK entry class, and
 * initialize does nothing because the banner calls IronSource.init itself each time it builds its
 * view.
 */
package ad.ironsource;

import app.provider.BaseAdProvider;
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

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.pritevik.healthly.lifestyle.health.ad.platform.ironsource.IronSourceApiAd;
import com.ironsource.mediationsdk.IronSource;

public final class IronSourceAdProvider extends BaseAdProvider {

    @Override
    public final BannerAd createBanner(FragmentActivity activity, UserProfile config, ErrorCallback callback) {
        return new IronSourceBannerAd(activity, config, callback);
    }

    /**
     * Callers get null for this format, as they also do from createFullScreen.
     */
    @Override
    public final AppOpenAdLoader createAppOpen(FragmentActivity activity, UserProfile config, ProgressCallback callback) {
        return null;
    }

    @Override
    public final FullScreenAdLoader createFullScreen(FragmentActivity activity, UserProfile config, StateCallback callback) {
        return null;
    }

    @Override
    public final SmartAd createSmart(FragmentActivity activity, UserProfile config, ActionCallback callback) {
        return new IronSourceApiAd(activity, config, callback);
    }

    @Override
    public final Class<?> getSdkClass() {
        return IronSource.class;
    }

    @Override
    public final void initialize(Context context, Settings2 settings2) {
    }
}
