/*
 * Rewrites tracking URL templates by replacing decoded placeholder tokens with runtime values: the
 * current time in milliseconds, a value derived from the app context and, optionally, a secure
 * random number. replaceTrackUrls does only these shared substitutions. replaceTrackUrlsWithAd
 * also fills in fields read from an ad model, a normalized ad type, a cached config value and a
 * URL-encoded device value. Both build and return a new list without modifying the input list, and
 * a null list yields an empty list.
 */
package com.bytedance.sdk.openadsdk.adutil;

import strings.StringDecoder2;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.j;
import com.bytedance.sdk.openadsdk.core.m;
import com.bytedance.sdk.openadsdk.core.model.n;
import com.bytedance.sdk.openadsdk.device.y;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.ads.cache.AdConfigCache;

public class TrackUrlHelper {
    /**
     * Each element is rewritten on its own and keeps its position. When withRandom is set, the
     * random and timestamp pass runs last, after the fixed substitutions.
     */
    public static List<String> replaceTrackUrls(List<String> list, boolean withRandom) {
        // Read once per call so every URL in the list gets the same value. It is fetched before
        // the null check, so it runs even when the list is null.
        String contextValue = j.a(m.a());
        if (list == null) {
            return new ArrayList<>();
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (String str : list) {
            if (str.contains(StringDecoder2.decodeString("")) || str.contains(StringDecoder2.decodeString(""))) {
                // One timestamp is shared by both token spellings, so a URL carrying both gets
                // identical values.
                long currentTimeMillis = System.currentTimeMillis();
                str = str.replace(StringDecoder2.decodeString(""), currentTimeMillis + "").replace(StringDecoder2.decodeString(""), currentTimeMillis + "");
            }
            // When the context value is empty, the tokens are left in place rather than replaced
            // with an empty string.
            if ((str.contains(StringDecoder2.decodeString("")) || str.contains(StringDecoder2.decodeString(""))) && !TextUtils.isEmpty(contextValue)) {
                str = str.replace(StringDecoder2.decodeString(""), contextValue).replace(StringDecoder2.decodeString(""), contextValue);
            }
            if (withRandom) {
                str = appendRandomAndTime(str);
            }
            arrayList.add(str);
        }
        return arrayList;
    }

    /**
     * Returns null or empty input unchanged. If a replacement throws, the exception is printed and
     * the string as rewritten so far is returned.
     */
    private static String appendRandomAndTime(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                // A new SecureRandom is made on every call. nextLong can be negative, so the
                // substituted number may carry a minus sign.
                Random secureRandom = new SecureRandom();
                str = str.replace(StringDecoder2.decodeString(""), secureRandom.nextLong() + "");
                str = str.replace(StringDecoder2.decodeString(""), System.currentTimeMillis() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return str;
    }
    /**
     * Runs the same first two passes as replaceTrackUrls, then applies the ad-specific
     * substitutions in a fixed order before the optional random pass.
     */
    public static List<String> replaceTrackUrlsWithAd(List<String> list, boolean withRandom, n adModel) {
        String contextValue = j.a(m.a());
        if (list == null) {
            return new ArrayList<>();
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (String str : list) {
            if (str.contains(StringDecoder2.decodeString("")) || str.contains(StringDecoder2.decodeString(""))) {
                long currentTimeMillis = System.currentTimeMillis();
                str = str.replace(StringDecoder2.decodeString(""), currentTimeMillis + "").replace(StringDecoder2.decodeString(""), currentTimeMillis + "");
            }
            if ((str.contains(StringDecoder2.decodeString("")) || str.contains(StringDecoder2.decodeString(""))) && !TextUtils.isEmpty(contextValue)) {
                str = str.replace(StringDecoder2.decodeString(""), contextValue).replace(StringDecoder2.decodeString(""), contextValue);
            }
            // The token is left untouched when there is no ad model or its Y() value is empty.
            if (str.contains(StringDecoder2.decodeString("")) && adModel != null && !TextUtils.isEmpty(adModel.Y())) {
                str = str.replace(StringDecoder2.decodeString(""), adModel.Y());
            }
            if (str.contains(StringDecoder2.decodeString("")) && adModel != null) {
                // Unmapped types become -1; for example, ad() returning 7 writes -1 into the URL.
                str = str.replace(StringDecoder2.decodeString(""), normalizeType(adModel.ad()) + "");
            }
            if (str.contains(StringDecoder2.decodeString(""))) {
                // Replaced whenever the token appears, with no ad-model check.
                str = str.replace(StringDecoder2.decodeString(""), AdConfigCache.getInstance().getCachedValue());
            }
            if (str.contains(StringDecoder2.decodeString(""))) {
                str = str.replace(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            }
            if (str.contains(StringDecoder2.decodeString(""))) {
                // The device value is URL-encoded before insertion, so reserved characters in it
                // do not break the URL.
                str = str.replace(StringDecoder2.decodeString(""), URLEncoder.encode(y.c()));
            }
            if (withRandom) {
                str = appendRandomAndTime(str);
            }
            arrayList.add(str);
        }
        return arrayList;
    }
    /**
     * Maps 2, 3 and 4 to themselves and folds both 5 and 15 into 5. Every other input returns -1;
     * for example, 15 gives 5 and 1 gives -1.
     */
    private static int normalizeType(int i) {
        if (i == 2) return 2;
        if (i == 3) return 3;
        if (i == 4) return 4;
        if (i == 5 || i == 15) return 5;
        return -1;
    }
}
