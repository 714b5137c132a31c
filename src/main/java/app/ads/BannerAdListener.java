/*
 * Listens to a banner view's events for BannerAdLoader. It reports them through the loader's
 * callback and completes the continuation that the loader's readiness check waits on. A click, a
 * failed load and a successful load each map to one callback method; close, impression and open
 * events are ignored.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import app.model2.KeyValue;

public final class BannerAdListener extends AdListener {
    public final BannerAdLoader ad;
    public final Continuation<Boolean> continuation;

    public BannerAdListener(BannerAdLoader ad, CancellableContinuationImpl continuation) {
        this.ad = ad;
        this.continuation = continuation;
    }

    @Override
    public final void onAdClicked() {
        ad.callback.onTimeout(ad.config);
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        ad.callback.onMessage(new KeyValue(String.valueOf(error.getCode()), error.getMessage()));
        // The view refreshes on its own after the first load; only that first load resumes the caller.
        if (((CancellableContinuationImpl) continuation).isActive()) {
            // Resuming an already resumed CancellableContinuationImpl throws
            // IllegalStateException. The isActive check avoids that for refresh results and after
            // the caller has been cancelled.
            continuation.resumeWith(Boolean.FALSE);
        }
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLoaded() {
        ad.callback.onStatus(ad);
        if (((CancellableContinuationImpl) continuation).isActive()) {
            continuation.resumeWith(Boolean.TRUE);
        }
    }

    @Override
    public final void onAdOpened() {
    }
}
