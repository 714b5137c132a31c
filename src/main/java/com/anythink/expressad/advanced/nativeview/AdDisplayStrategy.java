/*
 * Decides, once per shown campaign, whether show and click callbacks reach the publisher's
 * listener, and relays renderer events to that listener. The constructor computes the suppression
 * flag from a rate and the campaign's limit state. onShow and onClick then forward only when that
 * flag is false, while onClose forwards regardless of it. onShow and onClose also toggle the
 * controller's useAltLoader flag, which decides whose request id the controller reports.
 */
package com.anythink.expressad.advanced.nativeview;

import Rq.lTqGMF_2;

import com.anythink.expressad.advanced.callback.AdvancedShowListener;
import com.anythink.expressad.cache2.AdCache;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.out.AdvancedAdListener;

import java.util.Random;

public final class AdDisplayStrategy implements AdvancedShowListener {

    private static final String TAG = lTqGMF_2.MYTYb1x("");
    /**
     * The Campaign.
     */
    private Campaign campaign;
    /**
     * The Ad listener.
     */
    private AdvancedAdListener adListener;
    /**
     * The Controller.
     */
    private NativeAdvancedController controller;
    /**
     * The Suppressed.
     */
    private boolean suppressed;

    private void clearListener() {
        if (adListener != null) {
            adListener = null;
        }
    }

    /**
     * Instantiates a new Ad display strategy.
     *
     * @param rendererController
     * @param l
     * @param p
     * @param campaign            the campaign
     */
    public AdDisplayStrategy(NativeAdvancedController rendererController, AdvancedAdListener l,
                             double p, Campaign campaign) {
        this.controller = rendererController;
        this.adListener = l;
        this.campaign = campaign;
        // shouldShowAd returns true when callbacks are to be withheld, so its result is stored as
        // suppressed. It also writes the campaign's limit state as a side effect.
        this.suppressed = shouldShowAd(p, campaign);
    }

    @Override
    public final void onShow() {
        if (null != controller) {
            controller.useAltLoader = true;
        }
        StringBuffer sb = new StringBuffer(lTqGMF_2.MYTYb1x(""));
        if (null != controller) {
            sb.append(controller.getPlayState()).append(lTqGMF_2.MYTYb1x(""));
        }
        if (adListener != null && !suppressed) {
            adListener.onAdShow();
        }
    }

    @Override
    public final void onLeaveApp() {

    }

    @Override
    public final void onClose() {
        // Close is forwarded even when suppressed. useAltLoader is reset only when a listener is
        // still attached.
        if (adListener != null) {
            adListener.onAdClose();
            if (null != controller) {
                controller.useAltLoader = false;
            }
        }
    }

    @Override
    public final void onFullScreenOpened() {

    }

    @Override
    public final void onFullScreenClosed() {

    }

    @Override
    public final void onRenderFailed() {

    }

    @Override
    public final void onClick(Campaign clicked) {
        if (adListener != null && !suppressed) {
            adListener.onAdClick(clicked);
        }
    }

    /**
     * Returns true to withhold callbacks. A campaign past its limit is withheld. Otherwise, unless
     * the campaign is marked always-notify, k is the chance of reporting: with k = 0.3 and a
     * random draw of 0.7, 0.7 > 0.3, so callbacks are withheld. k = 1.0 short-circuits to
     * reporting, and a null campaign or any exception also yields false.
     */
    private static boolean shouldShowAd(double k, Campaign campaign2) {
        try {
            SettingCache.getInstance();
            AdCache setting = SettingCache.getSetting();
            // Both settings are multiplied by 1000 before the limit check, so a setting of 30
            // becomes 30000.
            long min_viewable_time = setting.getMinViewableTime() * 1000L;
            long max_valid_duration = setting.getMaxValidDuration() * 1000L;
            String str = TAG;
            DebugLogger
                    .logError(str, new StringBuilder(lTqGMF_2.MYTYb1x("")).append(k)
                            .append(lTqGMF_2.MYTYb1x("")).append(max_valid_duration)
                            .append(lTqGMF_2.MYTYb1x("")).append(min_viewable_time).toString());
            if (campaign2 != null) {
                if (campaign2.hasExceededLimit(max_valid_duration, min_viewable_time)) {
                    // Limit state 1 marks the campaign as over its limit, and the 0 below records
                    // that it is within it. Each construction therefore overwrites the previous
                    // state.
                    campaign2.setLimitState(1);
                    return true;
                }
                campaign2.setLimitState(0);
            }
            if (campaign2 != null && !campaign2.isAlwaysNotify()) {
                if (k == 1.0d) {
                    return false;
                }
                double random = new Random().nextDouble();
                DebugLogger.logError(str, new StringBuilder(lTqGMF_2.MYTYb1x("")).append(random)
                        .append(" ").append(random > k).toString());
                if (random > k) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            DebugLogger.logErrorThrowable(TAG, lTqGMF_2.MYTYb1x(""), e);
            return false;
        }
    }
}
