/*
 * Relays IronSource banner events to the owning IronSourceBannerAd's callback and resumes the
 * coroutine suspended in its createView. A load reports the ad through onStatus and resumes with
 * true, and a failure reports the error through onMessage and resumes with false. Each resume is
 * guarded by isActive because a CancellableContinuationImpl may be resumed only once.
 */
package ad.ironsource;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import app.model2.KeyValue;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public final class BannerAdListener implements BannerListener {
    public final IronSourceBannerAd bannerAd;
    public final Continuation<Boolean> callback;

    /**
     * The final field is set only here, from a CancellableContinuationImpl, so the callbacks can
     * cast it back to call isActive.
     */
    public BannerAdListener(IronSourceBannerAd ad, CancellableContinuationImpl cancellableContinuation) {
        this.bannerAd = ad;
        this.callback = cancellableContinuation;
    }

    @Override
    public final void onBannerAdClicked() {
        IronSourceBannerAd ad = this.bannerAd;
        ad.callback.onTimeout(ad.config);
    }

    @Override
    public final void onBannerAdLeftApplication() {
    }

    @Override
    public final void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        IronSourceBannerAd ad = this.bannerAd;
        // Both parts go through String.valueOf, so a null error gives a KeyValue of "null" and
        // "null" instead of throwing; an error code of 7 becomes "7".
        KeyValue keyValue = new KeyValue(String.valueOf(ironSourceError != null ? Integer.valueOf(ironSourceError.getErrorCode()) : null), String.valueOf(ironSourceError != null ? ironSourceError.getErrorMessage() : null));
        ad.callback.onMessage(keyValue);
        // The banner refreshes on its own after the first load; only that first load resumes the caller.
        if (((CancellableContinuationImpl) this.callback).isActive()) {
            this.callback.resumeWith(Boolean.FALSE);
        }
    }

    @Override
    public final void onBannerAdLoaded() {
        IronSourceBannerAd ad = this.bannerAd;
        ad.callback.onStatus(ad);
        if (((CancellableContinuationImpl) this.callback).isActive()) {
            this.callback.resumeWith(Boolean.TRUE);
        }
    }

    @Override
    public final void onBannerAdScreenDismissed() {
    }

    @Override
    public final void onBannerAdScreenPresented() {
    }
}
