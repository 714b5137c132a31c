/*
 * Forwards load results to a RewardedInterstitialAdLoadCallback: a failure converts the error and
 * reports it, and a success hands over the held ad. A null callback drops both results, and
 * success is also dropped when the ad is null.
 */
package app.ads4;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public final class RewardedInterstitialLoadListener extends AdLoadListenerBase {
    public final RewardedInterstitialAdLoadCallback callback;
    public final RewardedInterstitialAdImpl ad;

    public RewardedInterstitialLoadListener(RewardedInterstitialAdLoadCallback callback, RewardedInterstitialAdImpl ad) {
        this.callback = callback;
        this.ad = ad;
    }

    /**
     * Numeric failure codes are ignored, so only onAdFailedToLoad reaches the callback.
     */
    @Override
    public final void onFailedWithCode(int n) {
    }

    @Override
    public final void onAdFailedToLoad(zze adError) {
        AdLoadCallback callback = this.callback;
        if (callback != null) {
            LoadAdError loadAdError = adError.zzb();
            callback.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public final void onAdLoaded() {
        AdLoadCallback callback = this.callback;
        if (callback != null) {
            RewardedInterstitialAdImpl ad = this.ad;
            if (ad != null) {
                callback.onAdLoaded(ad);
            }
        }
    }
}
