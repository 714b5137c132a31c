/*
 * Builds a parameter string from optional fields set through chained setters, each of which
 * returns the same builder. toParamString appends a labelled segment for each non-empty string
 * field in a fixed order. It then adds the ad type when non-zero and a marker when debug mode is
 * on, then a segment holding ThreadUtils.getParamValue(), and finally the extra text. Unset fields
 * are skipped, so a builder with nothing set still yields the fixed middle segment. The
 * constructor and create are private, so instances come only from inside the class.
 */
package com.anythink.expressad.mbbanner.model;

import android.text.TextUtils;

import app.logging.LogUtils;

import app.sync2.DebugLog;

import text.TextAppender;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.foundation.util.ThreadUtils;

public final class UrlParamsBuilder {
    /**
     * Shared label constants, decoded once when the class loads.
     */
    public static final String PARAM_PREFIX = DebugLog.decodeString("");
    public static final String PARAM_SUFFIX = DebugLog.decodeString("");
    public static final String PARAM_SEPARATOR = DebugLog.decodeString("");
    private String extra;
    private String placementId;
    private String requestId;
    private String adSource;
    private String pageUrl;
    private String templateType;
    private String userAgent;
    private String clickUrl;
    /**
     * Zero means unset and is left out of the output.
     */
    private int adType;
    /**
     * When true, only a marker with no value is added.
     */
    private boolean debugMode;

    private UrlParamsBuilder setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    private String getExtra() {
        return this.extra;
    }

    private String getPlacementId() {
        return this.placementId;
    }

    private String getRequestId() {
        return this.requestId;
    }

    private String getAdSource() {
        return this.adSource;
    }

    private String getPageUrl() {
        return this.pageUrl;
    }

    private String getTemplateType() {
        return this.templateType;
    }

    private String getUserAgent() {
        return this.userAgent;
    }

    /**
     * Appends in this order: placement, ad source, page URL, template type, user agent, click URL,
     * ad type, debug marker. TextUtils.isEmpty treats an empty value like null, so both are
     * omitted.
     */
    private String toParamString() {
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(this.placementId)) {
            sb.append(DebugLog.decodeString(""));
            LogUtils.appendText(sb, this.placementId, "");
        }
        if (!TextUtils.isEmpty(this.adSource)) {
            sb.append(DebugLog.decodeString(""));
            LogUtils.appendText(sb, this.adSource, "");
        }
        if (!TextUtils.isEmpty(this.pageUrl)) {
            sb.append(DebugLog.decodeString(""));
            LogUtils.appendText(sb, this.pageUrl, "");
        }
        if (!TextUtils.isEmpty(this.templateType)) {
            sb.append(DebugLog.decodeString(""));
            LogUtils.appendText(sb, this.templateType, "");
        }
        if (!TextUtils.isEmpty(this.userAgent)) {
            sb.append(DebugLog.decodeString(""));
            LogUtils.appendText(sb, this.userAgent, "");
        }
        if (!TextUtils.isEmpty(this.clickUrl)) {
            sb.append(DebugLog.decodeString(""));
            LogUtils.appendText(sb, this.clickUrl, "");
        }
        // A negative ad type is still written; only 0 is skipped.
        if (this.adType != 0) {
            sb.append(DebugLog.decodeString(""));
            TextAppender.appendInt(sb, this.adType, "");
        }
        if (this.debugMode) {
            sb.append(DebugLog.decodeString(""));
        }

        // This label, the parameter value and the segment after it are written whatever fields are
        // set.
        sb.append(DebugLog.decodeString(""));
        InitManager.getInstance().getContext();
        sb.append(ThreadUtils.getParamValue());
        sb.append(DebugLog.decodeString(""));
        // Extra goes last, after its own label, and is appended directly instead of through the
        // appender used for the other fields.
        if (!TextUtils.isEmpty(this.extra)) {
            sb.append(DebugLog.decodeString(""));
            sb.append(this.extra);
        }
        return sb.toString();
    }

    /**
     * Returns a fresh builder with every field unset: strings null, ad type 0, debug off.
     */
    private static UrlParamsBuilder create() {
        return new UrlParamsBuilder();
    }

    private UrlParamsBuilder setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    private UrlParamsBuilder setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    private UrlParamsBuilder setAdSource(String adSource) {
        this.adSource = adSource;
        return this;
    }

    private UrlParamsBuilder setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    private UrlParamsBuilder setTemplateType(String templateType) {
        this.templateType = templateType;
        return this;
    }

    private UrlParamsBuilder setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    private UrlParamsBuilder setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    private UrlParamsBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    private UrlParamsBuilder setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    private UrlParamsBuilder() {
    }

    private String getClickUrl() {
        return this.clickUrl;
    }

    private int getAdTypeValue() {
        return this.adType;
    }
}
