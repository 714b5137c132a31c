/*
 * Loads one AdMob interstitial ad and shows it through requestAd. checkReady calls onStart, picks
 * the ad unit id and suspends its caller until the SDK load result arrives. It resumes with true
 * after storing the ad, or with false after reporting the error through onError2. requestAd shows
 * the stored ad and does nothing while none has loaded.
 */
package app.ads;

import androidx.fragment.app.FragmentActivity;

import app.ad.SmartAd;
import callbacks.ActionCallback;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.model2.KeyValue;
import app.model2.UserProfile;
import ads.RouteNavigator;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdmobInterstitialAd extends SmartAd {
    /**
     * Null until a load succeeds; requestAd checks it before showing.
     */
    public InterstitialAd interstitialAd;

    public AdmobInterstitialAd(FragmentActivity config, UserProfile callback, ActionCallback actionCallback) {
        super(config, callback, actionCallback);
    }

    @Override
    public final Object checkReady(Continuation<? super Boolean> completion) {
        // Resumed by whichever load callback fires; mode 1 ties cancellation to the caller's
        // coroutine.
        final CancellableContinuationImpl latch = new CancellableContinuationImpl<>(CoroutineUtils.resolveContinuation(completion), 1);

        this.callback.onStart(this.config);
        String adUnitId = this.config.city;

        // Use the alternate ad unit id while the navigator flag is enabled
        RouteNavigator.Companion.getInstance();
        if (RouteNavigator.isEnabled()) {
            // Replaces config.city whenever the RouteNavigator flag reads true.
            adUnitId = DebugLog.decodeString("");
        }

        AdRequest request = new AdRequest.Builder().build();

        InterstitialAd.load(context, adUnitId, request,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        // The numeric error code becomes a string key, paired with the SDK
                        // message, before the caller resumes with false.
                        AdmobInterstitialAd.this.onError2(new KeyValue(String.valueOf(error.getCode()), error.getMessage()));
                        ((Continuation) latch).resumeWith(Boolean.FALSE);
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        super.onAdLoaded(ad);
                        ad.setOnPaidEventListener(new InterstitialPaidEventListener(AdmobInterstitialAd.this));
                        ad.setFullScreenContentCallback(new InterstitialFullScreenCallback(AdmobInterstitialAd.this));

                        // Stored before destroy() runs and before resuming, so a caller that
                        // receives true finds the ad ready for requestAd.
                        interstitialAd = ad;
                        AdmobInterstitialAd.this.destroy();
                        ((Continuation) latch).resumeWith(Boolean.TRUE);
                    }
                }
        );

        // Returns the Boolean at once if a callback already resumed the latch; otherwise returns
        // COROUTINE_SUSPENDED so the caller waits.
        Object result = latch.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }

        return result;
    }

    @Override
    public final void requestAd(FragmentActivity config) {
        // Read once into a local so the null check and the show call use the same reference.
        InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.show(config);
        }
    }
}
