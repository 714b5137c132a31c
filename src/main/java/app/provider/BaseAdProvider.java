package app.provider;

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

/**
 * An ad network: starts its SDK and makes the ads of an ad unit configuration.
 */
public abstract class BaseAdProvider {

    public abstract Class<?> getSdkClass();

    public abstract void initialize(Context context, Settings2 settings);

    public abstract BannerAd createBanner(FragmentActivity activity, UserProfile config, ErrorCallback callback);

    public abstract FullScreenAdLoader createFullScreen(FragmentActivity activity, UserProfile config, StateCallback callback);

    public abstract SmartAd createSmart(FragmentActivity activity, UserProfile config, ActionCallback callback);

    public abstract AppOpenAdLoader createAppOpen(FragmentActivity activity, UserProfile config, ProgressCallback callback);
}
