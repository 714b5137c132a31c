/*
 * Reports a banner click to callback.onTimeout with the adapter's config; show and dismiss events
 * are ignored.
 */
package mediation.pangle;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;

public final class PangleBannerInteractionListener implements PAGBannerAdInteractionListener {
    public final PangleBannerAdapter adapter;

    public PangleBannerInteractionListener(PangleBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClicked() {
        this.adapter.callback.onTimeout(this.adapter.config);
    }

    @Override
    public void onAdDismissed() {
    }
}
