/*
 * Turns a JSON ad response into a ShowEvent. It takes the data object from the response root, then
 * the first element of an array inside it, and copies that element's fields one by one into
 * setters on a new event. It also stores the cache item's source config and the request time from
 * the root. Any failure, such as a missing array, an empty array or a throwing nested parse,
 * yields null instead of an exception, so callers treat null as no usable ad.
 */
package com.anythink.basead.loader2;

import strings.StringDecoder2;

import com.anythink.core.common.bidding.AdCacheItem;
import com.anythink.core.common.bidding.AdSource;
import com.anythink.core.common.bidding.PlacementConfig;
import com.anythink.core.common.bidding.ShowEvent;
import com.anythink.core.common.config.CommonConstants;

import org.json.JSONObject;

public final class AdInfoParser {
    /**
     * Key looked up on the response root rather than on the ad element, giving the event its
     * request time.
     */
    public static final String SERVER_TIME_KEY = StringDecoder2.decodeString("");

    /**
     * Returns null when the data object is absent or anything inside throws. Otherwise every
     * setter runs, and absent fields fall back to optString's empty string and optInt or optLong's
     * 0.
     */
    public static final ShowEvent parseAdInfo(AdCacheItem cacheItem, JSONObject jSONObject) {
        try {
            JSONObject jSONObject2 = jSONObject.optJSONObject(((CommonConstants.ResponseKeys) null).dataKey);
            if (jSONObject2 == null) {
                return null;
            }
            // Only element 0 is read. If the array is missing, optJSONArray gives null and the
            // chained call throws. If it is empty, optJSONObject gives null and the first
            // optString throws. Both land in the catch and return null.
            JSONObject jSONObject3 = jSONObject2.optJSONArray(
                    StringDecoder2.decodeString("")).optJSONObject(0);
            ShowEvent event = new ShowEvent();

            event.setSourceConfig(cacheItem.sourceConfig);
            event.setAdId(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setAdTitle(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setAdDesc(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setIconUrl(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setImageUrl(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setAdFormat(jSONObject3.optInt(StringDecoder2.decodeString("")));
            event.setClickUrl(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setLandingUrl(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setRewardType(jSONObject3.optInt(StringDecoder2.decodeString("")));
            event.setDeepLink(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setPackageName(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setVersionName(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setTimestamp((long) jSONObject3.optInt(StringDecoder2.decodeString("")));
            event.setButtonText(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setVideoUrl(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setFileSize(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setDuration(jSONObject3.optInt(StringDecoder2.decodeString("")));
            event.setFileMd5(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setFileSha(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setWidth(jSONObject3.optInt(StringDecoder2.decodeString("")));
            event.setExpireTime(jSONObject3.optLong(StringDecoder2.decodeString("")));
            event.setPosition(jSONObject3.optString(StringDecoder2.decodeString("")));
            // Status is the only field with an explicit default: 1 when absent or not numeric,
            // where other int fields get 0. AdLoader2 branches on status values 1 and 2, so a
            // response without a status goes down the status-1 path there.
            event.setStatus(jSONObject3.optInt(StringDecoder2.decodeString(""), 1));
            event.setTemplate(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setLayout(jSONObject3.optString(StringDecoder2.decodeString("")));
            // Read from the outer object passed in, not from the ad element.
            event.setRequestTime(jSONObject.optLong(SERVER_TIME_KEY));
            event.setDisplayMode(jSONObject3.optInt(StringDecoder2.decodeString("")));
            event.setVideoId(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setExtra(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setSkipText(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setCloseText(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setIconText(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setCoverUrl(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setBrand(jSONObject3.optString(StringDecoder2.decodeString("")));
            // The placement config and ad source arrive as strings and go to their own parse
            // methods. An exception in either also makes the whole result null.
            event.setPlacementConfig(PlacementConfig.parse(
                    jSONObject3.optString(StringDecoder2.decodeString(""))));
            event.setAdSource(AdSource.parse(jSONObject3.optString(StringDecoder2.decodeString(""))));
            event.setCount(jSONObject3.optInt(StringDecoder2.decodeString("")));
            event.setTrackUrl(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setImpressionUrl(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setClickTrack(jSONObject3.optString(StringDecoder2.decodeString("")));
            event.setCloseTrack(jSONObject3.optString(StringDecoder2.decodeString("")));
            return event;
        } catch (Throwable unused) {
            return null;
        }
    }
}
