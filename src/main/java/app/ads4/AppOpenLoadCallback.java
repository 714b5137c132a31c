/*
 * Hands the outcome of an app-open ad load to the AdCacheManager that started it. A loaded ad goes
 * back with its cache key and ad unit id. A failure is first turned into text by describeLoadError
 * and goes back with the ad unit id only.
 */
package app.ads4;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdCacheManager owner;
    public final String cacheKey;
    public final String adUnitId;

    public AppOpenLoadCallback(AdCacheManager owner, String cacheKey, String adUnitId) {
        this.owner = owner;
        this.cacheKey = cacheKey;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        owner.onAppOpenAdLoaded(ad, cacheKey, adUnitId);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.onAdLoadFailed(AdCacheManager.describeLoadError(loadAdError), adUnitId);
    }
}
