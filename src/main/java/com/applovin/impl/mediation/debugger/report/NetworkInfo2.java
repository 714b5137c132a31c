/*
 * Reads a name and version from one JSON object; a missing name becomes an empty string, while a
 * missing version stays null, so callers of getVersion must handle null.
 */
package com.applovin.impl.mediation.debugger.report;

import strings.StringDecoder;

import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class NetworkInfo2
{

    private final String name;
    private final String version;

    public NetworkInfo2(final JSONObject response, final n sdk) {
        name = JsonUtils.getString(response, StringDecoder.decodeString(""), "");
        version = JsonUtils.getString(response, StringDecoder.decodeString(""), null);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
