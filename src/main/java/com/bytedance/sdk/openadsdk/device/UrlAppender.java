/*
 * Adds a session query parameter and one further fixed parameter to a URL, but only in a debug
 * build with both AdConfig debug switches on and a non-empty session value. The parameter key is
 * Base64-decoded once and cached. Any failure returns the input URL unchanged.
 */
package com.bytedance.sdk.openadsdk.device;

import StringDecoder.DebugLog;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdConfig;

public class UrlAppender {
    private static String decodedKey;

    public static boolean isFeatureDisabled() {
        return false;
    }

    public static boolean isEnabled() {
        if (!Logger2.isDebug()) {
            return false;
        }
        return AdConfig.getInstance().isDebugSwitchOn() && AdConfig.getInstance().isDebugParamEnabled();
    }

    public static String getParamKey() {
        if (TextUtils.isEmpty(decodedKey)) {
            // Uses Base64 default flags. If the decoded key comes out empty, it is decoded again
            // on the next call.
            decodedKey = new String(Base64.decode(DebugLog.decodeString(""), 0));
        }
        return decodedKey;
    }

    public static String appendSessionParam(String str) {
        try {
            if (!isEnabled()) {
                return str;
            }
            String sessionValue = AdConfig.getInstance().getSessionParamValue();
            if (TextUtils.isEmpty(sessionValue)) {
                return str;
            }
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            // buildUpon keeps the URL's existing query and appends to it. A null input makes
            // parsing throw, which the catch turns into returning that same null.
            return Uri.parse(str).buildUpon().appendQueryParameter(getParamKey(), sessionValue).appendQueryParameter(DebugLog.decodeString(""), DebugLog.decodeString("")).toString();
        } catch (Throwable th) {
            return str;
        }
    }
}
