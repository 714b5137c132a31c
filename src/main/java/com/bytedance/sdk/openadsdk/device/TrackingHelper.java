/*
 * Sends a tracking URL taken from an ad's extra data through the app's event sender after filling
 * placeholders in it. Both methods act only when one extra-data entry parses to the integer 2 and
 * another holds a non-empty URL. Any exception, such as a non-numeric entry or a URL that is not a
 * String, is caught and only logged as a debug message, so nothing is sent.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.Map;

public class TrackingHelper {
    /**
     * A non-null d replaces its placeholder with String.valueOf(d), e.g. 1.5 becomes "1.5"; a null
     * d leaves the placeholder in the URL.
     */
    public static void sendTrackUrl(AdModel adModel, Double d) {
        if (adModel == null || adModel.getExtraData() == null) {
            return;
        }
        Map<String, Object> extraData = adModel.getExtraData();
        try {
            Object obj = adModel.getExtraData().get(DebugLog.decodeString(""));
            if (obj != null && Integer.parseInt(obj.toString()) == 2) {
                String str = (String) extraData.get(DebugLog.decodeString(""));
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                if (d != null) {
                    str = str.replace(DebugLog.decodeString(""), String.valueOf(d));
                }
                AppContextHolder.getEventSender().send(str);
            }
        } catch (Throwable th) {
            Logger2.debugMessage(DebugLog.decodeString(""));
        }
    }

    /**
     * Uses the same checks as sendTrackUrl; d, str and str2 each replace their own placeholder in
     * that order, and a null argument leaves its placeholder untouched.
     */
    public static void sendTrackUrlWithParams(AdModel adModel, Double d, String str, String str2) {
        if (adModel == null || adModel.getExtraData() == null) {
            return;
        }
        Map<String, Object> extraData = adModel.getExtraData();
        try {
            Object obj = adModel.getExtraData().get(DebugLog.decodeString(""));
            if (obj != null && Integer.parseInt(obj.toString()) == 2) {
                String str3 = (String) extraData.get(DebugLog.decodeString(""));
                if (TextUtils.isEmpty(str3)) {
                    return;
                }
                if (d != null) {
                    str3 = str3.replace(DebugLog.decodeString(""), String.valueOf(d));
                }
                if (str != null) {
                    str3 = str3.replace(DebugLog.decodeString(""), str);
                }
                if (str2 != null) {
                    str3 = str3.replace(DebugLog.decodeString(""), str2);
                }
                AppContextHolder.getEventSender().send(str3);
            }
        } catch (Throwable th) {
            Logger2.debugMessage(DebugLog.decodeString(""));
        }
    }
}
