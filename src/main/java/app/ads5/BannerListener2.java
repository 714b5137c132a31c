/*
 * Handles the SDK's banner events for one createView call and finishes that call's suspended
 * continuation. On load success or failure it first updates the adapter and reports through the
 * adapter's callback, then resumes the continuation with true or false. Clicks are reported as
 * well. Show, close and auto-refresh events are ignored.
 */
package app.ads5;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.Continuation;

import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import app.ad.BannerAd;

import app.model2.KeyValue;

public final class BannerListener2 implements ATBannerListener {
    public final Continuation<Boolean> continuation;
    public final ViewGroup container;
    public final ATBannerView bannerView;
    public final BannerAdapter adapter;

    public BannerListener2(BannerAdapter bannerAdapter, ATBannerView aTBannerView, CancellableContinuationImpl cancellableContinuation, ViewGroup viewGroup) {
        this.adapter = bannerAdapter;
        this.bannerView = aTBannerView;
        this.continuation = cancellableContinuation;
        this.container = viewGroup;
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public final void onBannerLoaded() {
        // Storing the view here is what lets attachToLayout show it later. It is set before the
        // resume, so the caller can rely on it once createView returns true.
        this.adapter.adView = this.bannerView;
        this.adapter.callback.onStatus(this.adapter);
        this.continuation.resumeWith(Boolean.TRUE);
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public final void onBannerFailed(AdError adError) {
        ViewGroup viewGroup = this.container;
        ATBannerView aTBannerView = this.bannerView;
        try {
            // On failure the view is taken out of the container and destroyed, so no dead banner
            // stays in the layout; adView is not touched.
            viewGroup.removeView(aTBannerView);
            aTBannerView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BannerAd bannerAd = this.adapter;
        // When adError is null, String.valueOf yields the text "null" for both the code and the
        // description instead of failing.
        KeyValue keyValue = new KeyValue(String.valueOf(adError != null ? adError.getCode() : null), String.valueOf(adError != null ? adError.getDesc() : null));
        bannerAd.callback.onMessage(keyValue);
        this.continuation.resumeWith(Boolean.FALSE);
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public final void onBannerClicked(ATAdInfo aTAdInfo) {
        BannerAdapter bannerAdapter = this.adapter;
        bannerAdapter.callback.onTimeout(bannerAdapter.config);
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public final void onBannerShow(ATAdInfo aTAdInfo) {
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public final void onBannerClose(ATAdInfo aTAdInfo) {
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public final void onBannerAutoRefreshed(ATAdInfo aTAdInfo) {
    }

    @Override // com.anythink.banner.api.ATBannerListener
    public final void onBannerAutoRefreshFail(AdError adError) {
    }
}
