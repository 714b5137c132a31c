package com.applovin.exoplayer2.support;

import app.sync2.DebugLog;

import com.applovin.exoplayer2.l.ai;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Converts between the standard and URL-safe Base64 alphabets on API levels below 27
final class a {
    private static String a(String s) {
        return s.replace('+', '-').replace('/', '_');
    }

    public static byte[] a(final byte[] c) {
        if (ai.a_4 >= 27) {
            return c;
        }
        return ai.c(a(ai.a(c)));
    }

    private static String b(final String s) {
        return s.replace('-', '+').replace('_', '/');
    }

    public static byte[] b(final byte[] array) {
        if (ai.a_4 >= 27) {
            return array;
        }
        try {
            final JSONObject jsonObject = new JSONObject(ai.a(array));
            final StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
            final JSONArray jsonArray = jsonObject.getJSONArray(DebugLog.decodeString(""));
            for (int i = 0; i < jsonArray.length(); ++i) {
                if (i != 0) {
                    sb.append(DebugLog.decodeString(""));
                }
                final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                sb.append(DebugLog.decodeString(""));
                sb.append(b(jsonObject2.getString(DebugLog.decodeString(""))));
                sb.append(DebugLog.decodeString(""));
                sb.append(b(jsonObject2.getString(DebugLog.decodeString(""))));
                sb.append(DebugLog.decodeString(""));
                sb.append(jsonObject2.getString(DebugLog.decodeString(""))).append(DebugLog.decodeString(""));
            }
            sb.append(DebugLog.decodeString(""));
            return ai.c(sb.toString());
        }
        catch (JSONException ex) {
            com.applovin.exoplayer2.l.q.c(DebugLog.decodeString(""), DebugLog.decodeString("") + ai.a(array), ex);
            return array;
        }
    }
}
