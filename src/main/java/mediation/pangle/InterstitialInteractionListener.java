/*
 * Forwards interstitial display events to the adapter: showing calls hideAd, dismissal calls
 * setVisible(true), and a click calls showAd.
 */
package mediation.pangle;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;

public final class InterstitialInteractionListener implements PAGInterstitialAdInteractionListener {
    public final PangleInterstitialAdapter adapter;

    public InterstitialInteractionListener(PangleInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShowed() {
        this.adapter.hideAd();
    }

    @Override
    public void onAdDismissed() {
        this.adapter.setVisible(true);
    }

    @Override
    public void onAdClicked() {
        this.adapter.showAd();
    }
}
