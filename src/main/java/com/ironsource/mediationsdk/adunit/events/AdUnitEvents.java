/*
 * Turns ad-unit lifecycle callbacks into events. Each report method builds a new parameter map
 * from its arguments and passes it, with one constant from b, to sendEvent. sendEvent is inherited
 * from CacheDir, which received the d sink in the constructor. Optional fields are added only when
 * present, so a receiver may see maps that lack them. reportTimedEvent is the exception: it merges
 * a caller map and passes an elapsed time to eventLogger.logEvent. No state is kept here between
 * calls, so the methods can be called in any order.
 */
package com.ironsource.mediationsdk.adunit.events;

import strings.StringDecoder2;

import reporting.CacheDir;

import android.text.TextUtils;

import com.ironsource.mediationsdk.adunit.events.b;
import com.ironsource.mediationsdk.adunit.events.d;

import java.util.HashMap;
import java.util.Map;

/**
 * AdUnit Events
 */
public final class AdUnitEvents extends CacheDir {

    /**
     * The sink goes straight to the CacheDir constructor; this class keeps no fields of its own.
     */
    public AdUnitEvents(d sink) {
        super(sink);
    }

    public void reportSessionStart() {
        // Passes null rather than an empty map, so this event is sent without any parameter map.
        sendEvent(b.C, null);
    }

    public void reportLoad(String webAdId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), webAdId);
        sendEvent(b.j, params);
    }

    public void reportShow(String dynamicData, String auctionId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), dynamicData);
        // TextUtils.isEmpty treats null and the empty string alike, so either one leaves the
        // auction key out of the map rather than sending a blank value.
        if (!TextUtils.isEmpty(auctionId)) {
            params.put(StringDecoder2.decodeString(""), auctionId);
        }
        sendEvent(b.s, params);
    }

    public void reportClose(String webAdId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), webAdId);
        sendEvent(b.n, params);
    }

    public void reportRequest(String webAdId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), webAdId);
        sendEvent(b.o, params);
    }

    public void reportResponse(String webAdId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), webAdId);
        sendEvent(b.p, params);
    }

    public void reportComplete(String webAdId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), webAdId);
        sendEvent(b.q, params);
    }

    public void reportOpen(String webAdId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), webAdId);
        sendEvent(b.r, params);
    }

    public void reportSkip(String webAdId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), webAdId);
        sendEvent(b.l, params);
    }

    public void reportVisibility(boolean isViewable) {
        HashMap<String, Object> params = new HashMap<>();
        // The flag picks between two strings run through StringDecoder2.decodeString, so the map
        // holds a string here, not a boolean.
        params.put(StringDecoder2.decodeString(""),
                StringDecoder2.decodeString(isViewable ? "" : ""));
        sendEvent(b.k, params);
    }

    public void reportFailure(String webAdId, int code, String reason, String auctionId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), webAdId);
        // The code is autoboxed to Integer, and reason is put even when null, which HashMap
        // allows; only auctionId below is optional.
        params.put(StringDecoder2.decodeString(""), code);
        params.put(StringDecoder2.decodeString(""), reason);
        if (!TextUtils.isEmpty(auctionId)) {
            params.put(StringDecoder2.decodeString(""), auctionId);
        }
        sendEvent(b.m, params);
    }

    public void reportExpire(String webAdId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringDecoder2.decodeString(""), webAdId);
        sendEvent(b.B, params);
    }

    public void reportTimedEvent(String dynamicData, String secondaryData, int remTime, long elapsedTime,
                               String utilityData, long auctionTrialNo,
                               Map<String, Object> bannerStateDetails, String dynamicUnderlay) {
        HashMap<String, Object> bannerParameters = new HashMap<>();
        bannerParameters.put(StringDecoder2.decodeString(""), dynamicData);
        bannerParameters.put(StringDecoder2.decodeString(""), secondaryData);
        bannerParameters.put(StringDecoder2.decodeString(""), remTime);
        bannerParameters.put(StringDecoder2.decodeString(""), utilityData);

        // A trial number of 0 adds no key, so a receiver cannot tell trial 0 from no trial; any
        // other value, negative included, is stored as a Long.
        if (auctionTrialNo != 0) {
            bannerParameters.put(StringDecoder2.decodeString(""), auctionTrialNo);
        }

        // Caller entries are copied after the fixed fields, so a shared key replaces the earlier
        // value. putAll throws NullPointerException on a null map, so callers must pass a map,
        // even an empty one.
        bannerParameters.putAll(bannerStateDetails);

        if (!TextUtils.isEmpty(dynamicUnderlay)) {
            bannerParameters.put(StringDecoder2.decodeString(""), dynamicUnderlay);
        }
        // The only report here that bypasses sendEvent: it calls eventLogger.logEvent directly and
        // passes elapsedTime beside the map.
        eventLogger.logEvent(b.t, bannerParameters, elapsedTime);
    }

}
