/*
 * Sends postbacks for an ad unit after an error or result. The constructor gathers three macro
 * sets: e (the caller's macros through Utils.toUrlSafeMap), f (backend macros taken from the ad
 * unit, the parameters and the error), and the error itself. When no error is given, it defaults
 * to MaxErrorImpl(-1). run() reads a URL list for c and fills in each URL, first with the e macros
 * and then with the error placeholders. It then moves query parameters whose values are
 * provider-macro keys into a separate params map, and queues each resulting URL as a postback that
 * carries f.
 */
package com.applovin.impl.mediation.c;

import app.sync2.DebugLog;

import android.net.Uri;
import android.support.v4.media.session.ufoLg_2;

import com.applovin.exoplayer2.e.e.FNpy_2;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.network.h;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.adapter.MaxAdapterError;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class d extends com.applovin.impl.sdk.f.a {
    private final String c;
    private final Map<String, String> e;
    private final MaxError g;
    private final com.applovin.impl.mediation.a.f d;
    private final Map<String, String> f;
    private final String a_5;

    public d(String adUnitId, Map<String, String> macros, MaxError error, com.applovin.impl.mediation.a.f parameters, n sdk) {
        super(DebugLog.decodeString(""), sdk);
        this.a_5 = adUnitId;
        this.c = ufoLg_2.OJoNCH("", FNpy_2.ufoLg(adUnitId));
        this.e = Utils.toUrlSafeMap(macros, sdk);
        this.g = error != null ? error : new MaxErrorImpl(-1);
        this.d = parameters;

        // Capacity 7 matches the most entries this map can get: two always, three more for a
        // mediation.a.a result, and two more when an error is given.
        Map<String, String> backendMacros = CollectionUtils.map(7);
        backendMacros.put(DebugLog.decodeString(""), adUnitId);
        backendMacros.put(DebugLog.decodeString(""), parameters.O());

        if (parameters instanceof com.applovin.impl.mediation.a.a) {
            com.applovin.impl.mediation.a.a mediationAdResult = (com.applovin.impl.mediation.a.a) parameters;

            backendMacros.put(DebugLog.decodeString(""), mediationAdResult.getAdUnitId());
            backendMacros.put(DebugLog.decodeString(""), mediationAdResult.getFormat().getLabel());
            backendMacros.put(DebugLog.decodeString(""), mediationAdResult.m());
        }

        // f gets the error code and message only when a real error was passed in; the fallback
        // MaxErrorImpl(-1) in g is not added here.
        if (error != null) {
            backendMacros.put(DebugLog.decodeString(""), String.valueOf(error.getCode()));
            backendMacros.put(DebugLog.decodeString(""), error.getMessage());
        }

        this.f = backendMacros;
    }

    private String a(String uri, MaxError error) {
        // Errors that are not MaxAdapterError fill the mediated-network placeholders with 0 and an
        // empty string; the messages are URI-encoded, while the codes are plain numbers.
        int mediatedNetworkErrorCode = 0;
        String mediatedNetworkErrorMessage = "";
        if (error instanceof MaxAdapterError) {
            MaxAdapterError adapterError = (MaxAdapterError) error;
            mediatedNetworkErrorCode = adapterError.getMediatedNetworkErrorCode();
            mediatedNetworkErrorMessage = adapterError.getMediatedNetworkErrorMessage();
        }

        return uri.replace(DebugLog.decodeString(""), String.valueOf(error.getCode()))
                .replace(DebugLog.decodeString(""), StringUtils.encodeUriString(error.getMessage(), d()))
                .replace(DebugLog.decodeString(""), String.valueOf(mediatedNetworkErrorCode))
                .replace(DebugLog.decodeString(""), StringUtils.encodeUriString(mediatedNetworkErrorMessage, d()));
    }

    private Map<String, String> a() {
        String settingString = b_3.a(com.applovin.impl.sdk.d.a.i);
        try {
            return JsonUtils.toStringMap(new JSONObject(settingString));
        } catch (JSONException jsonException) {
            // Malformed JSON in the setting gives an empty map, so every query parameter then
            // stays in the URL.
            return Collections.emptyMap();
        }
    }

    private void a(String url, Map<String, Object> params) {
        h postback = h.o()
                .c(url)
                .b(DebugLog.decodeString(""))
                .b(f)
                .a(false)
                .c(params)
                .b(b_3.a(com.applovin.impl.sdk.d.a.W).booleanValue())
                .a();

        d().W().a(postback);
    }

    private String b(String uri, Map<String, String> macros) {
        for (String val : macros.keySet()) {
            // A null macro value replaces its key with an empty string, so the placeholder is
            // removed rather than filled with the text "null".
            uri = uri.replace(val, StringUtils.emptyIfNull(macros.get(val)));
        }
        return uri;
    }

    @Override
    public void run() {
        List<String> urlList = d.g(c);
        Map<String, String> providerMacros = a();

        for (String urlString : urlList) {
            // Caller macros are replaced before the error placeholders, and clearQuery then drops
            // the query so that only the kept parameters are added back.
            Uri uri = Uri.parse(a(b(urlString, e), g));
            Uri.Builder builder = uri.buildUpon().clearQuery();
            Map<String, Object> params = CollectionUtils.map(providerMacros.size());

            // Query parameters whose value is a known macro key are resolved and passed separately
            for (String key : uri.getQueryParameterNames()) {
                String val = uri.getQueryParameter(key);
                if (providerMacros.containsKey(val)) {
                    params.put(key, d.h(providerMacros.get(val)));
                } else {
                    builder.appendQueryParameter(key, val);
                }
            }
            // One postback is queued for each URL in the list; an empty list sends nothing.
            a(builder.build().toString(), params);
        }
    }
}
