/*
 * Holds static type and timeout settings plus a readiness check for campaigns.
 */
package com.anythink.expressad.state;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.model.Campaign;

public final class StateChecker {

    public static int TYPE_ONE = 1;

    public static int TYPE_TWO = 2;

    public static int DEFAULT_TIMEOUT_MS = 1500;

    private static String keyPrefix = DebugLog.decodeString("");

    private static String keySuffix = DebugLog.decodeString("");

    /**
     * Returns true only for a non-null campaign whose ad type is 1 and whose status is nonzero;
     * null gives false.
     */
    public static  boolean isReady(Campaign campaign) {

        if (campaign != null && campaign.getAdType() == 1 && campaign.getStatus() != 0) {
            return true;
        }

        return false;
    }

}
