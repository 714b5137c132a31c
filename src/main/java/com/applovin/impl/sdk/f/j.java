/*
 * Requests several zones in one call: the first zone id becomes the inherited zone, a() overrides
 * the parent parameters with one entry joining all ids, and h() always returns type d.
 */
package com.applovin.impl.sdk.f;

import decoder.StringDecoder2;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class j extends k {
    /**
     * Read-only view of the caller's list, so later changes the caller makes to that list still
     * show through it.
     */
    private final List<String> c;

    public j(List<String> zoneIds, AppLovinAdLoadListener appLovinAdLoadListener, com.applovin.impl.sdk.n owner) {
        // The helper runs before super, so a null or empty list throws IllegalArgumentException
        // before any state is set.
        super(com.applovin.impl.sdk.ad.d.a(a(zoneIds)), appLovinAdLoadListener, StringDecoder2.decodeString(""), owner);
        this.c = Collections.unmodifiableList(zoneIds);
    }

    private static String a(List<String> zoneIds) {
        if (zoneIds == null || zoneIds.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder2.decodeString(""));
        }
        return zoneIds.get(0);
    }

    @Override
    public Map<String, String> a() {
        Map<String, String> params = CollectionUtils.map(1);

        // The full list size is passed as the count, so all ids are joined into the single
        // parameter.
        String joinedZoneIds = CollectionUtils.implode(c, c.size());

        params.put(StringDecoder2.decodeString(""), joinedZoneIds);

        return params;
    }

    @Override
    public com.applovin.impl.sdk.ad.b h() {
        return com.applovin.impl.sdk.ad.b.d;
    }
}
