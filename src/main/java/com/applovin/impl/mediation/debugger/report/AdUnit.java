/*
 * Holds one ad unit read from a JSON object: its id, name, format and its waterfalls, each parsed
 * by Waterfall with the shared info map. getWaterfall prefers the first bidding waterfall and
 * falls back to the first one in the list. Units sort by name ignoring case, which is the order
 * MediationDebuggerManager gives them.
 */
package com.applovin.impl.mediation.debugger.report;

import strings.StringDecoder;

import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUnit
        implements Comparable
{

    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private final String adUnitName;
    private final List<Waterfall> waterfalls;
    private final Waterfall primaryWaterfall;

    /**
     * A missing id or name becomes an empty string, and a missing format string reaches
     * formatFromString as null; array entries that are not objects are skipped.
     */
    public AdUnit(final JSONObject response, final Map<String, com.applovin.impl.mediation.debugger.b.b.b> adUnitsById, final n sdk) {
        adUnitId = JsonUtils.getString(response, StringDecoder.decodeString(""), "");
        adUnitName = JsonUtils.getString(response, StringDecoder.decodeString(""), "");
        adFormat = MaxAdFormat.formatFromString(JsonUtils.getString(response, StringDecoder.decodeString(""), null));

        JSONArray jsonArray = JsonUtils.getJSONArray(response, StringDecoder.decodeString(""), new JSONArray());
        waterfalls = new ArrayList<>(jsonArray.length());
        Waterfall bidding = null;
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i, null);
            if (jsonObject != null) {
                final Waterfall waterfall = new Waterfall(jsonObject, adUnitsById, adFormat, sdk);
                waterfalls.add(waterfall);

                // Only the first bidding waterfall is kept: for waterfalls [X not bidding, Y
                // bidding, Z bidding] primaryWaterfall is Y.
                if (bidding == null && waterfall.isBidding()) {
                    bidding = waterfall;
                }
            }
        }

        primaryWaterfall = bidding;
    }

    public int compareByName(final AdUnit adUnit) {
        return adUnitName.compareToIgnoreCase(adUnit.adUnitName);
    }

    private Waterfall getFirstWaterfall() {
        return waterfalls.isEmpty() ? null : waterfalls.get(0);
    }

    public MaxAdFormat getAdFormat() {
        return adFormat;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Falls back to a fixed string when no format was parsed.
     */
    public String getFormatLabel() {
        return adFormat != null ? adFormat.getLabel() : StringDecoder.decodeString("");
    }

    public String getAdUnitName() {
        return adUnitName;
    }

    /**
     * Returns null only when the unit has no waterfalls at all.
     */
    public Waterfall getWaterfall() {
        return primaryWaterfall == null ? getFirstWaterfall() : primaryWaterfall;
    }

    public String describe() {
        return StringDecoder.decodeString("") + adUnitName + StringDecoder.decodeString("")
                + StringDecoder.decodeString("") + adUnitId + StringDecoder.decodeString("") + getFormatLabel();
    }

    /**
     * The cast throws ClassCastException for anything but an AdUnit; units with equal names,
     * whatever the case, compare as 0 regardless of id.
     */
    @Override
    public int compareTo(final Object another) {
        final AdUnit adUnit = (AdUnit) another;
        return compareByName(adUnit);
    }
}
