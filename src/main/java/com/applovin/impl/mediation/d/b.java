/*
 * Persists two JSON settings payloads through the sdk object and builds four strings from values
 * it reads from sdk. Each persist method first checks for a required key. It then strips a fixed
 * list of keys from a shallow copy and hands the copy's text to sdk.a, leaving the caller's object
 * as it was. The second persist method ignores an empty object, and clears its stored entry when
 * neither of its keys is present.
 */
package com.applovin.impl.mediation.d;

import strings.StringDecoder2;

import com.applovin.impl.sdk.settings.d;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.i;

import org.json.JSONObject;

public class b extends i {
    /**
     * Keys removed from the copy stored by a(JSONObject, n) before it is saved.
     */
    private static final String[] blockedKeys = new String[] {
            StringDecoder2.decodeString(""),
            StringDecoder2.decodeString(""),
            StringDecoder2.decodeString(""),
            StringDecoder2.decodeString(""),
            StringDecoder2.decodeString(""),
    };
    /**
     * Keys removed from the copy stored by b(JSONObject, n); a separate, shorter list than
     * blockedKeys.
     */
    private static final String[] blockedKeysExtra = new String[] {
            StringDecoder2.decodeString(""),
            StringDecoder2.decodeString(""),
            StringDecoder2.decodeString(""),
    };

    public static String a(final n sdk) {
        return i.a(sdk.a(com.applovin.impl.sdk.d.a.c), StringDecoder2.decodeString(""), sdk);
    }

    public static void a(final JSONObject incomingSettings, final n sdk) {
        if (JsonUtils.valueExists(incomingSettings, StringDecoder2.decodeString(""))) {
            // The keys are removed from a copy, so the object the caller passed in keeps all of
            // its keys.
            final JSONObject cachedSettings = JsonUtils.shallowCopy(incomingSettings);
            JsonUtils.removeObjectsForKeys(cachedSettings, blockedKeys);
            sdk.a(d.x, cachedSettings.toString());

            // When this boolean read from sdk is true, the already stripped copy is also passed to
            // mediation.c.b.a.
            if (sdk.a(com.applovin.impl.sdk.d.b.fb).booleanValue()) {
                com.applovin.impl.mediation.c.b.a(cachedSettings);
            }
        }
    }

    public static String b(final n sdk) {
        return i.a(sdk.a(com.applovin.impl.sdk.d.a.d), StringDecoder2.decodeString(""), sdk);
    }

    public static void b(final JSONObject incomingSettings, final n sdk) {
        // An empty object returns early, so neither the store nor the clear below runs and any
        // earlier stored value stays.
        if (incomingSettings.length() == 0) {
            return;
        }

        if (JsonUtils.valueExists(incomingSettings, StringDecoder2.decodeString("")) || JsonUtils.valueExists(incomingSettings, StringDecoder2.decodeString(""))) {
            final JSONObject cachedSettings = JsonUtils.shallowCopy(incomingSettings);
            JsonUtils.removeObjectsForKeys(cachedSettings, blockedKeysExtra);
            sdk.a(d.y, cachedSettings.toString());
        } else {
            // Neither key is present, so the entry under d.y is removed rather than keeping a
            // value from an earlier payload.
            sdk.b(d.y);
        }
    }

    public static String c(final n sdk) {
        return i.a(sdk.a(com.applovin.impl.sdk.d.a.c), StringDecoder2.decodeString(""), sdk);
    }

    public static String d(final n sdk) {
        return i.a(sdk.a(com.applovin.impl.sdk.d.a.d), StringDecoder2.decodeString(""), sdk);
    }
}
