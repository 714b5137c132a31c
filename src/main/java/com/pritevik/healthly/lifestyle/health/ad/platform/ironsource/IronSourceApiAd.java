package com.pritevik.healthly.lifestyle.health.ad.platform.ironsource;

import androidx.fragment.app.FragmentActivity;

import app.ad.SmartAd;
import app.launcher.ServiceLauncher;
import app.model2.KeyValue;
import app.model2.Settings2;
import app.model2.UserProfile;
import app.util2.CoroutineUtils;
import callbacks.ActionCallback;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Interstitial ad served through ironSource.
 */
public final class IronSourceApiAd extends SmartAd {

    public IronSourceApiAd(FragmentActivity activity, UserProfile config, ActionCallback callback) {
        super(activity, config, callback);
    }

    @Override
    public final void requestAd(FragmentActivity activity) {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial(this.config.city);
        }
    }

    @Override
    public final Object checkReady(Continuation<? super Boolean> continuation) {
        // Suspends until the interstitial listener reports whether the ad loaded.
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(CoroutineUtils.resolveContinuation(continuation), 1);
        this.callback.onStart(this.config);
        Settings2 value = ServiceLauncher.Holder.getInstance().settings;
        IronSource.init(this.context, value != null ? value.locale : null, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public final void onInterstitialAdReady() {
                IronSourceApiAd.this.destroy();
                ((Continuation) cancellableContinuation).resumeWith(Boolean.TRUE);
            }

            @Override
            public final void onInterstitialAdLoadFailed(IronSourceError error) {
                IronSourceApiAd.this.onError2(toKeyValue(error));
                ((Continuation) cancellableContinuation).resumeWith(Boolean.FALSE);
            }

            @Override
            public final void onInterstitialAdOpened() {
                IronSourceApiAd.this.hideAd();
            }

            @Override
            public final void onInterstitialAdClosed() {
                IronSourceApiAd.this.setVisible(true);
            }

            @Override
            public final void onInterstitialAdShowSucceeded() {
            }

            @Override
            public final void onInterstitialAdShowFailed(IronSourceError error) {
                IronSourceApiAd.this.onError2(toKeyValue(error));
                IronSourceApiAd.this.setVisible(false);
            }

            @Override
            public final void onInterstitialAdClicked() {
                IronSourceApiAd.this.showAd();
            }
        });
        IronSource.loadInterstitial();
        Object result = cancellableContinuation.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    static KeyValue toKeyValue(IronSourceError error) {
        return new KeyValue(String.valueOf(error != null ? Integer.valueOf(error.getErrorCode()) : null), String.valueOf(error != null ? error.getErrorMessage() : null));
    }
}
