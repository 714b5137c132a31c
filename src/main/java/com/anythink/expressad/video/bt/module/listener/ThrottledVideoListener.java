/*
 * Wraps another VideoStateListener and forwards callbacks to it after DefaultVideoListener logs
 * them, letting start, completion and error each reach it at most once per instance. After
 * completion has been forwarded, playback-state changes are no longer passed on; pause, close and
 * ad-ready are forwarded every time. Construction also sets a campaign's time-limit and config
 * flags from the global settings. The three guard flags belong to the instance, so each new
 * wrapper starts with all of them cleared.
 */
package com.anythink.expressad.video.bt.module.listener;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.expressad.cache2.AdCache;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.videocommon.model.CampaignUnit;
import com.anythink.expressad.videocommon.setting.SettingManager;
import com.anythink.expressad.videocommon.setting.VideoAdConfig;
import com.anythink.expressad.videocommon.setting.VideoSettings;

public final class ThrottledVideoListener extends DefaultVideoListener {
    private VideoStateListener listener;
    private Context context;
    private VideoAdConfig settings;
    private String requestId;
    private String placementId;
    private boolean rewarded;
    private static final String TAG3 = DebugLog.decodeString("");
    /**
     * A guard is set only when a callback actually reaches a non-null listener, so events logged
     * while the listener is null do not use up the single delivery.
     */
    private boolean startNotified = false;
    private boolean errorNotified = false;
    private boolean completionNotified = false;

    public ThrottledVideoListener(Context ctx, boolean flag, VideoAdConfig videoAdConfig, Campaign campaign,
                                  VideoStateListener videoStateListener, String placementId, String requestId) {
        listener = videoStateListener;
        settings = videoAdConfig;
        this.requestId = requestId;
        this.placementId = placementId;
        rewarded = flag;
        context = ctx;
        // Runs during construction, so the campaign flags are already set before any playback
        // callback arrives.
        checkCampaignReady(videoAdConfig, campaign);
    }

    // Sets the campaign's flags from the configured interval and the cached timeout (seconds).
    private static void checkCampaignReady(VideoAdConfig videoAdConfig, Campaign campaign) {
        // Every exception is swallowed, and a failure leaves the flags partly set; for example, a
        // null videoAdConfig throws after the time-limit flag becomes 1, leaving the config flag
        // unchanged.
        try {
            long cacheExpirationTime = 0;
            long timeout = 0;
            String appId = SdkContext.getInstance().getAppId();
            // The timeout stays 0 when no app id is set, and the global setting is not consulted
            // at all.
            if (!TextUtils.isEmpty(appId)) {
                SettingCache.getInstance();
                // When no global setting is cached, a default one is created so that a timeout can
                // still be read.
                AdCache setting = SettingCache.getGlobalSetting();
                if (setting == null) {
                    SettingCache.getInstance();
                    setting = SettingCache.createDefaultSetting();
                }
                // Converts seconds to milliseconds so both limits share a unit; for example, 30
                // seconds becomes 30000.
                timeout = setting != null ? setting.getTimeoutSeconds() * 1000L : 0L;
            }
            VideoSettings config = SettingManager.getInstance().getConfig();
            if (config != null) {
                // The request interval stays 0 when no video config is loaded.
                cacheExpirationTime = config.getRequestIntervalMs();
            }
            if (campaign != null) {
                // The config flag can be 1 only when the time limit matches and the orientation is
                // 1; every other case sets it to 0.
                if (campaign.matchesTimeLimit(cacheExpirationTime, timeout)) {
                    campaign.setTimeLimitFlag(1);
                    if (videoAdConfig.getOrientation() == 1) {
                        campaign.setConfigFlag(1);
                    } else {
                        campaign.setConfigFlag(0);
                    }
                } else {
                    campaign.setTimeLimitFlag(0);
                    campaign.setConfigFlag(0);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onVideoPaused() {
        super.onVideoPaused();
        if (listener != null) {
            listener.onVideoPaused();
        }
    }

    @Override
    public final void onVideoClosed() {
        super.onVideoClosed();
        if (listener != null) {
            listener.onVideoClosed();
        }
    }

    @Override
    public final void onVideoStart() {
        super.onVideoStart();
        // The guard is set before calling out, so a start that the listener itself triggers again
        // is not forwarded a second time.
        if (listener != null && !startNotified) {
            startNotified = true;
            listener.onVideoStart();
        }
    }

    @Override
    public final void onVideoCompleted(boolean flag, CampaignUnit campaignUnit) {
        super.onVideoCompleted(flag, campaignUnit);
        if (listener != null && !completionNotified) {
            completionNotified = true;
            listener.onVideoCompleted(flag, campaignUnit);
        }
    }

    @Override
    public final void onPlaybackStateChanged(boolean isPlaying, int playWhenReady) {
        super.onPlaybackStateChanged(isPlaying, playWhenReady);
        // Shares the completion guard, so state changes stop being forwarded once completion has
        // been delivered, even though none is ever marked as delivered itself.
        if (listener != null && !completionNotified) {
            listener.onPlaybackStateChanged(isPlaying, playWhenReady);
        }
    }

    @Override
    public final void onVideoError(String s) {
        super.onVideoError(s);
        if (listener != null && !errorNotified) {
            errorNotified = true;
            listener.onVideoError(s);
        }
    }

    @Override
    public final void onAdReady(Campaign campaign) {
        super.onAdReady(campaign);
        if (listener != null) {
            listener.onAdReady(campaign);
        }
    }
}
