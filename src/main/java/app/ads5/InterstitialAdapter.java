/*
 * Loads an AnyThink interstitial as a suspending readiness check and shows it when asked.
 * checkReady builds a fresh interstitial for the configured placement and suspends until the load
 * result arrives. Only on success does it store the ad in interstitialAd, which requestAd then
 * shows. Show, click and close events go to the SmartAd base through hideAd, showAd and
 * setVisible(true).
 */
package app.ads5;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.Continuation;

import androidx.fragment.app.FragmentActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import app.ad.SmartAd;

import app.model2.KeyValue;
import app.model2.UserProfile;

import callbacks.ActionCallback;

import app.util2.CoroutineUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

public final class InterstitialAdapter extends SmartAd {
    /**
     * Stays null until a load succeeds; each later successful checkReady replaces it with the
     * newest loaded ad.
     */
    public ATInterstitial interstitialAd;

    public InterstitialAdapter(FragmentActivity activity, UserProfile userProfile, ActionCallback actionCallback) {
        super(activity, userProfile, actionCallback);
    }

    @Override // app.ad.SmartAd
    public final void requestAd(FragmentActivity activity) {
        ATInterstitial aTInterstitial = this.interstitialAd;
        // Before any successful load this does nothing, so callers must wait for checkReady to
        // return true.
        if (aTInterstitial != null) {
            aTInterstitial.show(activity);
        }
    }

    @Override // app.ad.SmartAd
    public final Object checkReady(Continuation<? super Boolean> continuation) {
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(CoroutineUtils.resolveContinuation(continuation), 1);
        this.callback.onStart(this.config);
        // config.city is passed as the placement id. A new interstitial is built on every call,
        // and the stored one is not reused for loading.
        final ATInterstitial aTInterstitial = new ATInterstitial(this.context, this.config.city);
        aTInterstitial.setAdListener(new ATInterstitialListener() {
            @Override // com.anythink.interstitial.api.ATInterstitialListener
            public final void onInterstitialAdShow(ATAdInfo aTAdInfo) {
                InterstitialAdapter.this.hideAd();
            }

            @Override // com.anythink.interstitial.api.ATInterstitialListener
            public final void onInterstitialAdVideoStart(ATAdInfo aTAdInfo) {
            }

            @Override // com.anythink.interstitial.api.ATInterstitialListener
            public final void onInterstitialAdVideoEnd(ATAdInfo aTAdInfo) {
            }

            @Override // com.anythink.interstitial.api.ATInterstitialListener
            public final void onInterstitialAdVideoError(AdError adError) {
            }

            @Override // com.anythink.interstitial.api.ATInterstitialListener
            public final void onInterstitialAdClose(ATAdInfo aTAdInfo) {
                InterstitialAdapter.this.setVisible(true);
            }

            @Override // com.anythink.interstitial.api.ATInterstitialListener
            public final void onInterstitialAdClicked(ATAdInfo aTAdInfo) {
                InterstitialAdapter.this.showAd();
            }

            @Override // com.anythink.interstitial.api.ATInterstitialListener
            public final void onInterstitialAdLoaded() {
                InterstitialAdapter interstitialAdapter = InterstitialAdapter.this;
                // The ad is stored before the continuation resumes, so a requestAd made right
                // after checkReady returns true finds it.
                interstitialAdapter.interstitialAd = aTInterstitial;
                interstitialAdapter.destroy();
                ((Continuation) cancellableContinuation).resumeWith(Boolean.TRUE);
            }

            @Override // com.anythink.interstitial.api.ATInterstitialListener
            public final void onInterstitialAdLoadFail(AdError adError) {
                // A null adError turns into the text "null" for code and description.
                // interstitialAd is left unchanged, so an ad loaded earlier stays showable.
                InterstitialAdapter.this.onError2(new KeyValue(String.valueOf(adError != null ? adError.getCode() : null), String.valueOf(adError != null ? adError.getDesc() : null)));
                ((Continuation) cancellableContinuation).resumeWith(Boolean.FALSE);
            }
        });
        aTInterstitial.load();
        Object result = cancellableContinuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
