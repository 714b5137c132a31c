// Stand-in for the AnyThink (TopOn) SDK (not served): no ad is ever served; loads end in the no-fill failure.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private Map<String, Object> localExtra;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /** No ad is served: the listener hears the no-fill failure. */
    public void loadAd() {
        final ATBannerListener current = listener;
        AdError.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.onBannerFailed(AdError.noFill());
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
