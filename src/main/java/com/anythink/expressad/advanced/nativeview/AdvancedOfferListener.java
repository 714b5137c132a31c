/*
 * Passes the outcome of an offer load from a NativeAdvancedController to a NativeAdvancedListener.
 * Each success or error is logged first and then handled only while the controller is non-null and
 * reports isActive. Handling notifies the listener if one is set and then calls deactivate on the
 * controller. setListener can be called at any time; with no listener set, outcomes are still
 * handled and the controller is deactivated, but nobody is notified.
 */
package com.anythink.expressad.advanced.nativeview;

import app.sync2.DebugLog;

import com.anythink.expressad.advanced.listener.OfferLoadListener;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.out.NativeAdvancedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards load results to a listener while the controller is active.
 */
public final class AdvancedOfferListener implements OfferLoadListener {

    /**
     * Controller consulted for isActive and deactivate; clearReferences sets it to null, after
     * which every callback does nothing beyond logging.
     */
    private NativeAdvancedController helper;
    private NativeAdvancedListener listener;

    public AdvancedOfferListener(NativeAdvancedController controller) {
        this.helper = controller;
    }

    private void clearReferences() {
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.helper != null) {
            this.helper = null;
        }
    }

    public final void setListener(NativeAdvancedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onOfferResult(Campaign campaign, int type) {
        DebugLogger.logError(DebugLog.decodeString(""), DebugLog.decodeString("").concat(String.valueOf(type)));
        // A null campaign is ignored entirely, so the controller stays active and the listener
        // hears nothing.
        if (this.helper != null && this.helper.isActive() && campaign != null) {
            if (this.listener != null && this.helper != null) {
                this.listener.onLoadSuccess();
            }
            // Runs after the listener is notified, whether or not a listener was set.
            this.helper.deactivate();

            List<Campaign> offerWallCampaign = new ArrayList<>();
            offerWallCampaign.add(campaign);
            // Only a result type of 2 passes the campaign to setVisibleOnScroll with true; other
            // types stop after deactivation.
            if (type == 2 && this.helper != null)
                this.helper.setVisibleOnScroll(campaign, true);
        }
    }

    @Override
    public final void onOfferError(String errorMessage, int errorCode) {
        DebugLogger.logError(DebugLog.decodeString(""),
                new StringBuilder(DebugLog.decodeString("")).append(errorCode).append(errorMessage).toString());
        // Unlike the success path there is no campaign check; the listener receives only the
        // message, while the code appears only in the log.
        if (this.helper != null && this.helper.isActive()) {
            if (this.listener != null) {
                this.listener.onLoadFailed(errorMessage);
            }
            this.helper.deactivate();
        }
    }

    private static void noOpHelper() {
    }
}
