/*
 * Builds a request whose URL is a template with its placeholders filled in, and sends it with no
 * body. getUrl wraps each key of replacements in a constant prefix and suffix, replaces every
 * match with that key's value, and writes the result back into template. As a result, later calls
 * work on text that has already been filled in. getHeaders adds the tracking header under the same
 * conditions as JsonRequest, and getRequestType returns 2.
 */
package com.anythink.basead.request;

import strings.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.basead.tracking.PackageChecker;
import com.anythink.core.api.AdError;
import com.anythink.core.common.bidding.AdMaterialModel;
import com.anythink.core.common.bidding.SettingsBase;
import com.anythink.core.common.request.BaseHttpRequest;
import com.anythink.core.common.stats.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public final class TemplateRequest extends BaseHttpRequest {
    public String template;
    public Map<String, Object> replacements;
    public AdMaterialModel adInfo;
    public int adFormat;

    public TemplateRequest(int adFormat, String template, AdMaterialModel adInfo, Map<String, Object> replacements) {
        this.adFormat = adFormat;
        this.template = template;
        this.adInfo = adInfo;
        this.replacements = replacements;
    }

    @Override
    public final String getUrl() {

        // With a null map or an empty template, the template is returned unchanged.
        if (replacements != null && !TextUtils.isEmpty(template)) {
            try {
                for (Map.Entry<String, Object> entry : replacements.entrySet()) {
                    final String key = entry.getKey();
                    // replaceAll treats the pattern as a regular expression and the value as a
                    // replacement string, so regex metacharacters in a key, or a $ or backslash in
                    // a value, do not map literally. A value that is not a String, or is null,
                    // throws. The catch then keeps the substitutions already made, so with keys a
                    // and b where b's value is an Integer, only a is replaced.
                    template = template.replaceAll(StringDecoder2.decodeString("") + key + StringDecoder2.decodeString(""), (String) entry.getValue());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return template;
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
    public final String getRequestName() {
        return null;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // A null adInfo returns null headers rather than an empty map; otherwise the map holds at
        // most the one tracking header.
        if (adInfo != null) {
            Map<String, String> headers = new HashMap<>();
            SettingsBase trackingSetting = adInfo.getTrackingSetting();
            if (trackingSetting != null) {
                if (PackageChecker.check(adFormat, trackingSetting)) {
                    String connect = DeviceInfo.getTrackingHeader();
                    if (!TextUtils.isEmpty(connect)) {
                        headers.put(StringDecoder2.decodeString(""), connect);
                    }
                }
            }
            return headers;
        }
        return null;
    }

    @Override
    public final int getRequestType() {
        return 2;
    }

    @Override
    public final Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public final byte[] getPostBody() {
        // An empty body goes with buildSignedBody returning an empty string, so only the URL and
        // headers carry data.
        return new byte[0];
    }

    @Override
    public final String buildSignedBody() {
        return "";
    }


    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final Object parseResponse(final String response) {
        return null;
    }

    @Override
    public final void onError(AdError adError) {

    }

    @Override
    public final void onRequestError(AdError adError) {

    }

    @Override
    public final Context getContext() {
        return null;
    }
}
