/*
 * Reads one waterfall from JSON: a name, a bidding flag, and two lists of AdUnitDetails parsed by
 * the same routine from two different keys. An entry is kept only if its key is found in the
 * shared info map. hasAlert records whether any kept entry's info reported z() true.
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

public class Waterfall
{

    private final String name;
    private final boolean bidding;
    private final List<AdUnitDetails> networks;
    private final List<AdUnitDetails> fallbackNetworks;
    private boolean hasAlert = false;

    public Waterfall(final JSONObject response, final Map<String, com.applovin.impl.mediation.debugger.b.b.b> adUnitsById, final MaxAdFormat adFormat, final n sdk) {
        name = JsonUtils.getString(response, StringDecoder.decodeString(""), "");
        // A missing flag reads as false, so such a waterfall is never chosen as AdUnit's primary
        // one.
        bidding = JsonUtils.getBoolean(response, StringDecoder.decodeString(""), Boolean.FALSE);
        networks = parseNetworks(StringDecoder.decodeString(""), response, adUnitsById, adFormat, sdk);
        fallbackNetworks = parseNetworks(StringDecoder.decodeString(""), response, adUnitsById, adFormat, sdk);
    }

    /**
     * Sets hasAlert as a side effect and never resets it, so after the constructor it covers both
     * lists. Entries with no matching info are dropped, so the list can be shorter than the array:
     * three entries with one unknown key give two details.
     */
    private List<AdUnitDetails> parseNetworks(final String key, final JSONObject response, final Map<String, com.applovin.impl.mediation.debugger.b.b.b> adUnitsById, final MaxAdFormat adFormat, final n sdk) {
        List<AdUnitDetails> networks = new ArrayList<>();
        JSONArray jsonArray = JsonUtils.getJSONArray(response, key, new JSONArray());
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i, null);
            if (jsonObject != null) {
                final com.applovin.impl.mediation.debugger.b.b.b networkInfo = adUnitsById.get(JsonUtils.getString(jsonObject, StringDecoder.decodeString(""), ""));
                if (networkInfo != null) {
                    if (networkInfo.z()) {
                        hasAlert = true;
                    }

                    networks.add(new AdUnitDetails(jsonObject, adFormat, networkInfo, sdk));
                }
            }
        }

        return networks;
    }

    public List<AdUnitDetails> getFallbackNetworks() {
        return fallbackNetworks;
    }

    public List<AdUnitDetails> getNetworks() {
        return networks;
    }

    public boolean isBidding() {
        return bidding;
    }

    public boolean hasAlert() {
        return hasAlert;
    }
}
