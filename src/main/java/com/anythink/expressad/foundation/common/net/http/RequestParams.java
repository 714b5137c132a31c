/*
 * Collects request parameters in two insertion-ordered maps, one of string values and one of
 * FormPart file entries, and renders them for RequestManager. toString URL-encodes the string
 * pairs as key=value joined by '&', then appends each file entry as its key paired with a decoded
 * prefix plus the file name. toJson puts the same pairs into a JSONObject. toQueryString renders
 * only the string pairs, using a decoded separator. getStringParams exposes the live string map,
 * which RequestManager reads directly when signing and stamping.
 */
package com.anythink.expressad.foundation.common.net.http;

import decoder.StringDecoder2;

import android.text.TextUtils;

import com.anythink.expressad.foundation.common.net.form.FormPart;
import com.anythink.expressad.foundation.util.DebugLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestParams {
    private static final String TAG = "";
    public static String defaultText = StringDecoder2.decodeString("");
    public static String alternateText = StringDecoder2.decodeString("");
    public static String extraText = StringDecoder2.decodeString("");
    private Map<String, FormPart> fileParams = new LinkedHashMap();
    /**
     * LinkedHashMap keeps insertion order, so serialized output follows the order keys were first
     * added. Re-adding a key replaces its value but keeps its original position.
     */
    private Map<String, String> stringParams = new LinkedHashMap();

    public RequestParams() {
    }

    /**
     * Puts the pair straight into the map, skipping addParam's checks, so an empty key or a null
     * value is kept here.
     */
    private RequestParams(String str, String str2) {
        this.stringParams.put(str, str2);
    }

    /**
     * Takes alternating keys and values; an odd count such as (a, 1, b) throws
     * IllegalArgumentException before anything is added. Each pair goes through addParam, so pairs
     * with an empty key or a null value are dropped.
     */
    private RequestParams(String... strArr) {
        int length = strArr.length;
        if (length % 2 == 0) {
            for (int i = 0; i < length; i += 2) {
                addParam(strArr[i], strArr[i + 1]);
            }
            return;
        }
        throw new IllegalArgumentException(StringDecoder2.decodeString(""));
    }

    /**
     * A null map yields an empty instance; each entry is filtered by addParam.
     */
    private RequestParams(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> next : map.entrySet()) {
                addParam(next.getKey(), next.getValue());
            }
        }
    }

    private void addFileParam(String str, File file) throws FileNotFoundException {
        addFileParam(str, file, (String) null, (String) null);
    }

    /**
     * Only String and File values are taken, and other types are silently ignored. A missing file
     * throws FileNotFoundException, leaving entries added before it in place.
     */
    private void addParams(Map<String, ?> map) throws FileNotFoundException {
        if (map != null) {
            for (Map.Entry next : map.entrySet()) {
                Object value = next.getValue();
                if (value instanceof String) {
                    addParam((String) next.getKey(), (String) next.getValue());
                } else if (value instanceof File) {
                    addFileParam((String) next.getKey(), (File) next.getValue(), (String) null, (String) null);
                }
            }
        }
    }

    private JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        // Keys and values are URL-encoded with a decoded charset name, the same way toString
        // encodes them.
        try {
            for (Map.Entry next : this.stringParams.entrySet()) {
                jSONObject.put(URLEncoder.encode((String) next.getKey(), StringDecoder2.decodeString("")), URLEncoder.encode((String) next.getValue(), StringDecoder2.decodeString("")));
            }
            for (Map.Entry<String, FormPart> next : this.fileParams.entrySet()) {
                String str = StringDecoder2.decodeString("") + next.getValue().getFile().getName();
                jSONObject.put(URLEncoder.encode(next.getKey(), StringDecoder2.decodeString("")), URLEncoder.encode(str, StringDecoder2.decodeString("")));
            }
        } catch (JSONException e) {
            DebugLogger.logError(TAG, e.getMessage());
        } catch (UnsupportedEncodingException unused) {
        }
        return jSONObject;
    }

    /**
     * The filter for string params: an empty or null key, or a null value, is ignored rather than
     * stored, so callers need not check first.
     */
    public final void addParam(String str, String str2) {
        if (!TextUtils.isEmpty(str) && str2 != null) {
            this.stringParams.put(str, str2);
        }
    }

    @Override
    public final String toString() {
        // A '&' goes before every pair except the first, because the buffer already holds at least
        // '=' once any pair is written. When encoding succeeds, {a=1, b=2} plus a file entry under
        // f gives a=1&b=2&f= followed by the encoded prefix and file name.
        StringBuilder sb = new StringBuilder(28);
        try {
            for (Map.Entry next : this.stringParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode((String) next.getKey(), StringDecoder2.decodeString("")));
                sb.append('=');
                sb.append(URLEncoder.encode((String) next.getValue(), StringDecoder2.decodeString("")));
            }
            for (Map.Entry<String, FormPart> next : this.fileParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(next.getKey(), StringDecoder2.decodeString("")));
                sb.append('=');
                sb.append(URLEncoder.encode(StringDecoder2.decodeString("") + next.getValue().getFile().getName(), StringDecoder2.decodeString("")));
            }
        } catch (UnsupportedEncodingException e) {
            DebugLogger.logError(TAG, e.getMessage());
        }
        return sb.toString();
    }

    private void addFileParam(String str, File file, String str2) throws FileNotFoundException {
        addFileParam(str, file, str2, (String) null);
    }

    /**
     * A null or missing file throws FileNotFoundException even when the key is empty. An empty
     * display name falls back to the file name, which FormPart receives in both name positions. An
     * empty key then adds nothing.
     */
    private void addFileParam(String str, File file, String str2, String str3) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException();
        }
        if (TextUtils.isEmpty(str2)) {
            str2 = file.getName();
        }
        if (!TextUtils.isEmpty(str)) {
            this.fileParams.put(str, new FormPart(str2, file, str2, str3));
        }
    }

    /**
     * Returns the backing map itself, so changes made through it show up in later serialization.
     */
    public final Map<String, String> getStringParams() {
        return this.stringParams;
    }

    /**
     * Renders only string params; file entries are left out. Key and value are joined by a decoded
     * string rather than '=', and any exception is printed and the partial string returned.
     */
    public final String toQueryString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry next : this.stringParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode((String) next.getKey(), StringDecoder2.decodeString("")));
                sb.append(StringDecoder2.decodeString(""));
                sb.append(URLEncoder.encode((String) next.getValue(), StringDecoder2.decodeString("")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Removes the key from both maps, so it is gone whether it was added as a string param or a
     * file param.
     */
    private void removeParam(String str) {
        Map<String, String> map = this.stringParams;
        if (map != null) {
            map.remove(str);
        }
        Map<String, FormPart> map2 = this.fileParams;
        if (map2 != null) {
            map2.remove(str);
        }
    }
}
