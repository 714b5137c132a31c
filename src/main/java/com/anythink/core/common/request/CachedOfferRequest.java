/*
 * Resends a stored request described by an OfferRecord, taking its URL, header JSON, body JSON and
 * request type from that record. getHeaders turns the stored header JSON into a map. getPostBody
 * re-parses the stored body, sets a fixed field to 1, and gzips the result when the raw header
 * text contains a given token. Responses and errors are ignored.
 */
package com.anythink.core.common.request;

import app.sync2.DebugLog;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.common.bidding.OfferRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class CachedOfferRequest extends BaseHttpRequest {
    /**
     * Supplies every request value, so it must be non-null before any getter runs.
     */
    public OfferRecord config;


    public CachedOfferRequest(OfferRecord config) {
        this.config = config;
    }

    @Override
    public final String getUrl() {
        return this.config.url;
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
    public final String getRequestName() {
        return null;
    }

    @Override
    public final Map<String, String> getHeaders() {
        String headerStr = config.headers;
        Map<String, String> headers = new HashMap<String, String>();
        try {
            // Null or malformed header text is caught and yields an empty map instead of an error.
            JSONObject headerJSonObj = new JSONObject(headerStr);
            Iterator itr = headerJSonObj.keys();

            while (itr.hasNext()) {
                String key = (String) itr.next();
                headers.put(key, headerJSonObj.optString(key));
            }
        } catch (Exception ignore) {

        }
        return headers;
    }

    @Override
    public final byte[] getPostBody() {

        String headerStr = this.config.headers;
        // Decides compression by a substring check on the raw header text, not on the parsed map.
        boolean compressBody = headerStr != null && headerStr.contains(DebugLog.decodeString(""));

        JSONObject jsonPostBody = null;

        try {
            jsonPostBody = new JSONObject(this.config.body);
            // Sets this field to 1 on every resent body, overwriting any stored value.
            jsonPostBody.put(DebugLog.decodeString(""), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A body that fails to parse becomes an empty byte array, whether or not it would have
        // been compressed.
        if (compressBody) {
            if (jsonPostBody != null) {
                return BaseHttpRequest.gzipCompress(jsonPostBody.toString());
            }
            return new byte[0];
        } else {
            return jsonPostBody != null ? jsonPostBody.toString().getBytes() : new byte[0];
        }
    }

    @Override
    public final int getRequestType() {
        return this.config.requestType;
    }

    @Override
    public final boolean isPriority() {
        return true;
    }

    @Override
    public final Object parseResponse(String response) {
        return null;
    }

    @Override
    public final void onRequestError(AdError error) {
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final void onError(AdError error) {
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    /**
     * Only returns the stored record and changes no state.
     */
    public final OfferRecord cancel() {

        return this.config;
    }

}
