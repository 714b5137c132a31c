/*
 * Adapts VideoStateListener callbacks to a VideoViewEventHandler and adds the ad unit id given at
 * construction to each forwarded call. Six callbacks are overridden; each logs and then forwards,
 * and does neither when the handler is null. onPlaybackStateChanged is not overridden, so it only
 * gets the logging inherited from DefaultVideoListener and never reaches the handler.
 */
package com.anythink.expressad.video.bt.module.listener;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.video.bt.module.callback.VideoViewEventHandler;
import com.anythink.expressad.videocommon.model.CampaignUnit;

public final class ForwardingVideoListener extends DefaultVideoListener {
    /**
     * Set only by the constructor and possibly null, which is why every callback checks it first.
     */
    private VideoViewEventHandler delegate;
    private String adUnitId;
    private static final String TAG2 = DebugLog.decodeString("");

    /**
     * The unit id is stored exactly as given, including null, and sent with every forwarded event
     * so the handler can tell which view produced it.
     */
    public ForwardingVideoListener(VideoViewEventHandler handler, String adUnitId) {
        delegate = handler;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onVideoStart() {
        if (delegate != null) {
            DebugLogger
                    .logInfo(TAG2, DebugLog.decodeString(""));
            delegate.onVideoStart(adUnitId);
        }
    }

    @Override
    public final void onVideoPaused() {
        if (delegate != null) {
            DebugLogger.logInfo(TAG2, DebugLog.decodeString(""));
            delegate.onVideoPaused(adUnitId);
        }
    }

    @Override
    public final void onVideoClosed() {
        if (delegate != null) {
            DebugLogger.logInfo(TAG2, DebugLog.decodeString(""));
            delegate.onVideoClosed(adUnitId);
        }
    }

    @Override
    public final void onVideoCompleted(boolean flag, CampaignUnit campaignUnit) {
        if (delegate != null) {
            DebugLogger.logInfo(TAG2, DebugLog.decodeString(""));
            delegate.onVideoCompleted(adUnitId, flag, campaignUnit);
        }
    }

    @Override
    public final void onVideoError(String s) {
        if (delegate != null) {
            DebugLogger.logInfo(TAG2, DebugLog.decodeString(""));
            delegate.onVideoError(adUnitId, s);
        }
    }

    @Override
    public final void onAdReady(Campaign campaign) {
        if (delegate != null) {
            DebugLogger.logInfo(TAG2, DebugLog.decodeString(""));
            delegate.onAdReady(adUnitId, campaign);
        }
    }
}
