/*
 * Assembles the JSON body of a request describing the device, the app and the user.
 * buildRequestData starts from buildDeviceInfo, adds one value from n.a().o(), then copies every
 * key of buildExtraInfo on top, so an extra key with the same name as an earlier one replaces it.
 * Both builders read the Context and settings from the n.a() singleton. Each catches its own
 * exceptions, so a failure part way through returns whatever fields were already put instead of
 * throwing.
 */
package com.anythink.core.common.stats;

import app.sync2.DebugLog;
import app.ui.LogMessageBuilder;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.IExHandler;
import com.anythink.core.cache.a;
import com.anythink.core.cache.b;
import com.anythink.core.common.config.n;
import com.anythink.core.common.stats.d;
import com.anythink.core.common.stats.g;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestDataBuilder {
    public static final String KEY_FORMAT = DebugLog.decodeString("");
    public static final String KEY_DEVICE_ID = DebugLog.decodeString("");
    public static final String KEY_ANDROID_ID = DebugLog.decodeString("");
    public static final String KEY_MAC_ADDRESS = DebugLog.decodeString("");
    public static final String KEY_SIM_OPERATOR = DebugLog.decodeString("");
    public static final String KEY_NETWORK_TYPE = DebugLog.decodeString("");
    public static final String KEY_BRAND = DebugLog.decodeString("");
    public static final String KEY_MODEL = DebugLog.decodeString("");
    public static final String KEY_SCREEN_INFO = DebugLog.decodeString("");
    public static final String KEY_MEMORY = DebugLog.decodeString("");
    public static final String KEY_LANGUAGE = DebugLog.decodeString("");
    public static final String KEY_TIMEZONE = DebugLog.decodeString("");
    public static final String KEY_STORAGE = DebugLog.decodeString("");
    public static final String KEY_OS_VERSION = DebugLog.decodeString("");
    public static final String KEY_USER_AGENT = DebugLog.decodeString("");
    public static final String KEY_NETWORK_OPERATOR = DebugLog.decodeString("");
    public static final String KEY_AD_ID = DebugLog.decodeString("");
    public static final String KEY_SDK_VERSION = DebugLog.decodeString("");
    public static final String KEY_APP_VERSION = DebugLog.decodeString("");
    public static final String KEY_PLATFORM = DebugLog.decodeString("");
    public static final String KEY_CONSENT = DebugLog.decodeString("");
    public static final String KEY_ADVERTISING = DebugLog.decodeString("");
    public static final String KEY_USER_ID = DebugLog.decodeString("");
    public static final String KEY_USER_DATA = DebugLog.decodeString("");
    public static final String KEY_PUBLISHER_ID = DebugLog.decodeString("");
    public static final String KEY_TIME = DebugLog.decodeString("");
    public static final String KEY_LOCATION = DebugLog.decodeString("");

    public static JSONObject buildRequestData() {
        JSONObject deviceInfo = buildDeviceInfo();
        JSONObject extraData = buildExtraInfo();
        try {
            // A JSONException here or in the loop stops the merge, leaving the extra keys after
            // the failing one out.
            deviceInfo.put(DebugLog.decodeString(""), n.a().o());
            Iterator<String> keyIterator = extraData.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                deviceInfo.put(key, extraData.opt(key));
            }
        } catch (JSONException ignored) {
            ;
        }

        return deviceInfo;
    }

    private static JSONObject buildDeviceInfo() {
        JSONObject deviceInfo = new JSONObject();
        Context context = n.a().f();

        try {
            // KEY_FORMAT and KEY_PLATFORM are fixed at 1; the other fields come from d, g.a() and
            // the n.a() settings.
            deviceInfo.put(KEY_FORMAT, 1);
            deviceInfo.put(KEY_DEVICE_ID, d.e());
            deviceInfo.put(KEY_ANDROID_ID, d.d());
            deviceInfo.put(KEY_MAC_ADDRESS, d.k(context));
            deviceInfo.put(KEY_SIM_OPERATOR, d.i(context));
            deviceInfo.put(KEY_NETWORK_TYPE, d.h(context));
            deviceInfo.put(KEY_BRAND, d.b());
            deviceInfo.put(KEY_MODEL, d.a());
            deviceInfo.put(KEY_SCREEN_INFO, d.j(context));
            // String.valueOf stores the memory value as text in the JSON, whatever type d.m
            // returns.
            deviceInfo.put(KEY_MEMORY, String.valueOf(d.m(context)));
            deviceInfo.put(KEY_LANGUAGE, d.c(context));
            deviceInfo.put(KEY_TIMEZONE, d.b(context));
            deviceInfo.put(KEY_STORAGE, d.f(context));
            deviceInfo.put(KEY_OS_VERSION, d.c());
            deviceInfo.put(KEY_USER_AGENT, g.a());
            deviceInfo.put(KEY_NETWORK_OPERATOR, d.n(context));
            deviceInfo.put(KEY_SDK_VERSION, d.i());
            deviceInfo.put(KEY_APP_VERSION, d.g(context));
            deviceInfo.put(KEY_PLATFORM, 1);
            // User id and user data are added only when non-empty, so a missing value leaves the
            // key out instead of writing an empty string.
            if (!TextUtils.isEmpty(n.a().m())) {
                deviceInfo.put(KEY_USER_ID, n.a().m());
            }

            String userData;
            if (!TextUtils.isEmpty(n.a().n())) {
                userData = n.a().n();
                deviceInfo.put(KEY_USER_DATA, userData);
            }

            deviceInfo.put(KEY_PUBLISHER_ID, n.a().w());
            deviceInfo.put(KEY_TIME, n.a().q());
        } catch (Exception e) {
            ;
        }

        return deviceInfo;
    }

    private static JSONObject buildExtraInfo() {
        Context context = n.a().f();
        JSONObject extraInfo = new JSONObject();
        // offerInfo may be null; externalData then stays empty, needRequestData stays true and the
        // consent value is filled.
        a offerInfo = LogMessageBuilder.resolveSettings(b.a(context));
        try {
            String externalData = "";
            boolean needRequestData = true;
            if (offerInfo != null) {
                externalData = offerInfo.F();
            }
            if (!TextUtils.isEmpty(externalData)) {
                try {
                    JSONObject settings = new JSONObject(externalData);
                    // needRequestData stays true when the field is missing or null, or equals 1;
                    // any other number, such as 0, clears it, and so does a non-numeric string,
                    // because optInt gives 0 for it. Unparseable JSON keeps the default true.
                    needRequestData = settings.isNull(DebugLog.decodeString("")) || settings.optInt(DebugLog.decodeString("")) == 1;
                } catch (Exception ignored) {
                    ;
                }
            }
            // When consent data is not wanted, the key is still written, holding an empty string.
            extraInfo.put(KEY_CONSENT, needRequestData ? d.d(context) : "");
            extraInfo.put(KEY_ADVERTISING, d.f());
            IExHandler exHandler = n.a().b();
            if (exHandler != null) {
                // The handler fills extraInfo in place and receives offerInfo, which may be null;
                // each branch then writes one fixed entry of its own.
                exHandler.fillRequestData(extraInfo, offerInfo);
                extraInfo.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
            } else {
                extraInfo.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
            String location = d.l(context);
            // A null or empty location is turned into an empty string, so the key is always
            // written.
            extraInfo.put(KEY_LOCATION, !TextUtils.isEmpty(location) ? location : "");
        } catch (Exception ignored) {
            ;
        }

        return extraInfo;
    }
}
