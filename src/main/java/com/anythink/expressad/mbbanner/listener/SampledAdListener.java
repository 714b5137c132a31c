/*
 * Wraps another BannerAdListener and forwards each callback to it when it is non-null, adding one
 * sampling decision. When ads load, shouldSkipAd decides from the shared AdConfig and the first
 * campaign whether this ad is skipped. That decision is kept in skipAd. It then suppresses click
 * callbacks and is passed as the second argument of onAdFinished, so onAdsLoaded must run before
 * those callbacks for them to see it.
 */
package com.anythink.expressad.mbbanner.listener;

import app.sync2.DebugLog;

import com.anythink.expressad.cache2.AdConfig;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;

import java.util.List;
import java.util.Random;

public class SampledAdListener implements BannerAdListener {
    private static final String TAG;
    /**
     * Stays false until a non-empty list arrives; a null or empty list keeps the previous value.
     */
    private boolean skipAd = false;
    private AdConfig sampleConfig;
    private BannerAdListener delegate;

    static {
        TAG = "";
    }

    public SampledAdListener(BannerAdListener delegate, AdConfig sampleConfig) {
        this.sampleConfig = sampleConfig;
        this.delegate = delegate;
    }

    @Override
    public final void onAdsLoaded(List<Campaign> campaigns) {
        try {
            AdConfig config = this.sampleConfig;
            if (campaigns != null && campaigns.size() > 0) {
                this.skipAd = shouldSkipAd(config, campaigns.get(0).isAdSent());
                DebugLogger.logError(TAG, "" + this.skipAd);
            }
        } catch (Exception e) {
            DebugLogger.logErrorThrowable(TAG, DebugLog.decodeString(""), e);
        }
        if (this.delegate != null) {
            this.delegate.onAdsLoaded(campaigns);
        }
    }

    @Override
    public final void onAdClosed() {
        if (this.delegate != null) {
            this.delegate.onAdClosed();
        }
    }

    @Override
    public final void onAdPause() {
        if (this.delegate != null) {
            this.delegate.onAdPause();
        }
    }

    @Override
    public final void onAdResume() {
        if (this.delegate != null) {
            this.delegate.onAdResume();
        }
    }

    @Override
    public final void onAdError(String message) {
        if (this.delegate != null) {
            this.delegate.onAdError(message);
        }
    }

    @Override
    public final void onAdClicked(Campaign campaign) {
        // Clicks are dropped for skipped ads.
        if (this.delegate != null && !this.skipAd) {
            this.delegate.onAdClicked(campaign);
        }
    }

    @Override
    public final void onAdStart() {
        if (this.delegate != null) {
            this.delegate.onAdStart();
        }
    }

    @Override
    public final void onAdFinished(Campaign campaign, boolean rewarded) {
        if (this.delegate != null) {
            // The rewarded argument received here is not passed on; the delegate receives skipAd
            // in its place.
            this.delegate.onAdFinished(campaign, this.skipAd);
        }
    }

    /**
     * Returns true only for a campaign not yet sent and a non-null config whose ratio is not
     * exactly 1.0, with chance one minus the ratio. For ratio 0.3 it draws a value in [0,1) and
     * skips when the value exceeds 0.3, about 70 percent of the time. A ratio above 1 never skips.
     */
    private static boolean shouldSkipAd(AdConfig sampleConfig, boolean adSent) {
        if (adSent) {
            return false;
        }
        if (sampleConfig != null) {
            if (sampleConfig.getSampleRatio() == 1.0d) {
                return false;
            }
            double sampleRatio = sampleConfig.getSampleRatio();
            return new Random().nextDouble() > sampleRatio;
        }
        return false;
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (this.delegate != null) {
            this.delegate.onVisibilityChanged(visible);
        }
    }
}
