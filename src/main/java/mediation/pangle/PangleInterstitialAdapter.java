/*
 * checkReady loads a Pangle interstitial and suspends until the load listener resumes the
 * continuation; requestAd then shows the stored ad. On load, the ad is saved, an
 * InterstitialInteractionListener is attached, and destroy() runs before resuming with TRUE.
 * Errors are reported through onError2 and resume with FALSE.
 */
package mediation.pangle;

import continuation.CancellableContinuation;

import continuation.Continuation2;

import app.ad.SmartAd;

import app.coroutine.CoroutineSingletons;

import app.model2.KeyValue;

import app.model2.UserProfile;

import app.sync2.CoroutineHelper;

import app.sync2.DebugLog;

import app.util2.CoroutineUtils;

import ads.RouteNavigator;

import callbacks.ActionCallback;

import core.util.UnitValue;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

public final class PangleInterstitialAdapter extends SmartAd {

    /**
     * Stays null until a load succeeds; while it is null, requestAd does nothing.
     */
    public PAGInterstitialAd interstitialAd;

    public PangleInterstitialAdapter(FragmentActivity context, UserProfile config, ActionCallback callbacks) {
        super(context, config, callbacks);
    }

    @Override
    public Object checkReady(Continuation2<? super Boolean> continuation) {
        CancellableContinuation<? super Boolean> cancellable = new CancellableContinuation<>(CoroutineUtils.resolveContinuation(continuation));
        callback.onStateChange(config);
        // The placement id is config.city, unless RouteNavigator.isEnabled() is true, in which
        // case a string from DebugLog.decodeString is used.
        PAGInterstitialAd.loadAd(RouteNavigator.isEnabled() ? DebugLog.decodeString("") : config.city, new PAGInterstitialRequest(), new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int i, String s) {
                onError2(new KeyValue(String.valueOf(i), String.valueOf(s)));
                ((Continuation2) cancellable).resume(Boolean.FALSE);
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // unitValue stays null only when ad is null. That case is reported with
                // String.valueOf(ad), which is "null", as the code and resumes with FALSE, so each
                // callback resumes the continuation exactly once.
                UnitValue unitValue = null;
                if (ad != null) {
                    interstitialAd = ad;
                    ad.setAdInteractionListener(new InterstitialInteractionListener(PangleInterstitialAdapter.this));
                    destroy();
                    ((Continuation2) cancellable).resume(Boolean.TRUE);
                    unitValue = UnitValue.INSTANCE;
                }
                if (unitValue == null) {
                    onError2(new KeyValue(String.valueOf(ad), DebugLog.decodeString("")));
                    ((Continuation2) cancellable).resume(Boolean.FALSE);
                }
            }
        });
        // This returns the Boolean directly if the listener has already fired, otherwise
        // COROUTINE_SUSPENDED after notifying probeSuspended.
        Object result2 = cancellable.getResult();
        if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            CoroutineHelper.probeSuspended(continuation);
        }
        return result2;
    }

    @Override
    public void requestAd(FragmentActivity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }
}
