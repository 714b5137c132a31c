/*
 * Parses one network entry of a waterfall into three parts: an optional nested network object, a d
 * built from two strings plus the matched info, and a list of further NetworkInfo2 entries. All
 * three are fixed in the constructor and only read through getters.
 */
package com.applovin.impl.mediation.debugger.report;

import strings.StringDecoder;

import com.applovin.impl.mediation.debugger.report.d;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUnitDetails
{

    private final d detail;
    private final NetworkInfo2 network;
    private final List<NetworkInfo2> networks;

    public AdUnitDetails(final JSONObject response, final MaxAdFormat adFormat, final com.applovin.impl.mediation.debugger.b.b.b networkInfo, final n sdk) {
        final JSONObject networkResponse = JsonUtils.getJSONObject(response, StringDecoder.decodeString(""), null);
        if (networkResponse != null) {
            network = new NetworkInfo2(networkResponse, sdk);
        } else {
            network = null;
        }

        // Missing strings become empty; the boolean passed to d is the same presence check that
        // decides whether network is set.
        detail = new d(JsonUtils.getString(response, StringDecoder.decodeString(""), ""), JsonUtils.getString(response, StringDecoder.decodeString(""), ""), networkResponse != null, networkInfo);

        // Array entries that are not objects are skipped, and a missing array leaves networks
        // empty, never null.
        JSONArray jsonArray = JsonUtils.getJSONArray(response, StringDecoder.decodeString(""), new JSONArray());
        networks = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i, null);
            if (jsonObject != null) {
                final NetworkInfo2 networkInfo2 = new NetworkInfo2(jsonObject, sdk);
                networks.add(networkInfo2);
            }
        }
    }

    public d getDetail() {
        return detail;
    }

    /**
     * Null when the response had no nested object, so callers should check hasNetwork first.
     */
    public NetworkInfo2 getNetwork() {
        return network;
    }

    public boolean hasNetwork() {
        return network != null;
    }

    public List<NetworkInfo2> getNetworks() {
        return networks;
    }
}
