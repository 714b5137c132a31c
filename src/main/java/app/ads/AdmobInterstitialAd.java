package app.ads;

import androidx.fragment.app.FragmentActivity;

import app.ad.SmartAd;
import callbacks.ActionCallback;
import continuation.Resumable;
import continuation.ResumeLatch;
import coroutine.CoroutineState;
import app.model2.KeyValue;
import app.model2.UserProfile;
import ads.RouteNavigator;
import app.sync2.CoroutineHelper;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdmobInterstitialAd extends SmartAd {
    public InterstitialAd interstitialAd;

    public AdmobInterstitialAd(FragmentActivity config, UserProfile callback, ActionCallback actionCallback) {
        super(config, callback, actionCallback);
    }

    @Override
    public final Object checkReady(Resumable<? super Boolean> completion) {
        final ResumeLatch latch = new ResumeLatch<>(CoroutineUtils.resolveContinuation(completion));

        AdLoadTracker.recordRequest(this.config);
        String adUnitId = this.config.city;

        // Use the alternate ad unit id while the navigator flag is enabled
        RouteNavigator.Accessor.getInstance();
        if (RouteNavigator.isEnabled()) {
            adUnitId = DebugLog.decodeString("");
        }

        AdRequest request = new AdRequest.Builder().build();

        InterstitialAd.load(context, adUnitId, request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        AdmobInterstitialAd.this.onError2(new KeyValue(String.valueOf(error.getCode()), error.getMessage()));
                        ((Resumable) latch).resume(false);
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        super.onAdLoaded(ad);
                        ad.setOnPaidEventListener(new InterstitialPaidEventListener(AdmobInterstitialAd.this));
                        ad.setFullScreenContentCallback(new InterstitialFullScreenCallback(AdmobInterstitialAd.this));

                        interstitialAd = ad;
                        AdmobInterstitialAd.this.destroy();
                        ((Resumable) latch).resume(true);
                    }
                }
        );

        Object result = latch.getResult();
        if (result == CoroutineState.SUSPENDED) {
            CoroutineHelper.probeSuspended(completion);
        }

        return result;
    }

    @Override
    public final void requestAd(FragmentActivity config) {
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(config);
        }
    }
}
