/*
 * Sends a bodyless type-2 request to a tracking URL and, in single mode, reports the result
 * through an AdRequestRecord. createSimple builds a plain request in mode 0, and create switches
 * to TYPE_SINGLE and stores a priority and source tag. In single mode, a parsed response sets a
 * fixed code on the record and sends it through ReportHelper. An error with one specific code
 * copies the platform code and message into the record before sending it.
 */
package com.anythink.core.common.request;

import app.sync2.DebugLog;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.common.bidding.AdRequestRecord;
import com.anythink.core.common.report.ReportHelper;

import java.util.Map;

public final class TrackingRequest extends BaseHttpRequest {
    public static final int TYPE_SINGLE = 1;
    /**
     * Stays 0 unless the request was made by create; only TYPE_SINGLE triggers reporting.
     */
    public int mode = 0;
    public int priority;
    public String sourceTag;
    /**
     * Returned by getUrl as the request URL.
     */
    public String placementId;
    /**
     * Optional. Without it, nothing is reported even in single mode.
     */
    private AdRequestRecord listener2;

    private TrackingRequest(String placementId) {
        this.placementId = placementId;
    }

    private TrackingRequest(String placementId, int priority, String sourceTag) {
        this(placementId);
        this.mode = TYPE_SINGLE;
        this.priority = priority;
        this.sourceTag = sourceTag;
    }

    public static TrackingRequest create(String placementId, int priority, String sourceTag) {
        return new TrackingRequest(placementId, priority, sourceTag);
    }

    public static TrackingRequest createSimple(String placementId) {
        return new TrackingRequest(placementId);
    }

    public final void setListener(AdRequestRecord listener) {
        this.listener2 = listener;
    }

    @Override
    public final String getAppId() {
        return null;
    }

    @Override
    public final String getAppKey() {
        return null;
    }

    @Override
    public final Context getContext() {
        return null;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public final byte[] getPostBody() {
        return new byte[0];
    }

    @Override
    public final String getUrl() {
        return this.placementId;
    }

    @Override
    public final int getRequestType() {
        return 2;
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final void onError(AdError error) {
        // Only errors whose code equals this fixed value are reported, and all others are ignored.
        if (TYPE_SINGLE == this.mode && DebugLog.decodeString("").equals(error.getCode())) {
            if (listener2 != null) {
                listener2.setCode(error.getPlatformCode());
                listener2.setMessage(error.getPlatformMSG());
                ReportHelper.sendRecord(listener2);
            }
        }
    }

    @Override
    public final void onRequestError(AdError error) {
    }

    @Override
    public final Object parseResponse(String response) {
        // Reports success in single mode, and always returns null, so no parsed result is passed
        // on.
        if (TYPE_SINGLE == this.mode) {
            if (listener2 != null) {
                listener2.setCode(DebugLog.decodeString(""));
                ReportHelper.sendRecord(listener2);
            }
        }
        return null;
    }

    @Override
    public final String getRequestName() {
        return null;
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }


    @Override
    public final String buildSignedBody() {
        // Returns an empty string as the signed body, matching the empty post body.
        return "";
    }
}
