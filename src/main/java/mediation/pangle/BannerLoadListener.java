/*
 * Passes Pangle's banner load callbacks back to the suspended load started in
 * PangleBannerAdapter.createView. On success it stores the banner view on the adapter, attaches a
 * click listener, calls onStatus and resumes with TRUE. On error it reports the code and message
 * through onMessage and resumes with FALSE.
 */
package mediation.pangle;

import continuation.CancellableContinuation;

import continuation.Continuation2;

import app.model2.KeyValue;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

public final class BannerLoadListener implements PAGBannerAdLoadListener {
    public final PangleBannerAdapter adapter;
    public final Continuation2<Boolean> continuation;

    public BannerLoadListener(PangleBannerAdapter adapter, CancellableContinuation continuation) {
        this.adapter = adapter;
        this.continuation = continuation;
    }

    @Override
    public void onAdLoaded(PAGBannerAd bannerAd) {
        // The interaction listener is attached before adView is published, so clicks on the banner
        // reach the adapter's callback.
        bannerAd.setAdInteractionListener(new PangleBannerInteractionListener(this.adapter));
        this.adapter.adView = bannerAd.getBannerView();
        this.adapter.callback.onStatus(this.adapter);
        this.continuation.resume(Boolean.TRUE);
    }

    @Override
    public void onError(int i, String str) {
        this.adapter.callback.onMessage(new KeyValue(String.valueOf(i), str));
        this.continuation.resume(Boolean.FALSE);
    }
}
