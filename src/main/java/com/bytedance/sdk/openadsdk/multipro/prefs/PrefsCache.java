/*
 * Writes typed values into SharedPreferences and mirrors them in a per-file, per-key map held
 * through a SoftReference. The garbage collector can drop that whole map at any time, and it is
 * rebuilt on the next write. putValue, removeValue and clearValues keep the file and the map in
 * step, while getValue reads the map first and fills it from the file on a miss. normalizeName
 * maps a null or empty path to a single decoded default file name everywhere.
 */
package com.bytedance.sdk.openadsdk.multipro.prefs;

import decoder.StringDecoder2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class PrefsCache {

    /**
     * The outer map is keyed by normalized file name; each inner HashMap is keyed by preference
     * key.
     */
    private static SoftReference<ConcurrentHashMap<String, Map<String, Object>>> cache;

    /**
     * Returns null only for a null context, which callers treat as a no-op.
     */
    public static SharedPreferences getPreferences(Context context, String filePath) {
        if (context == null) return null;
        return context.getSharedPreferences(normalizeName(filePath), Context.MODE_PRIVATE);
    }

    private static void clearCache(String filePath) {
        if (cache == null || cache.get() == null) return;
        Map<String, Object> map = cache.get().get(normalizeName(filePath));
        if (map != null) map.clear();
    }

    /**
     * Requires a non-null context, since the result of getPreferences is dereferenced directly.
     */
    public static Map<String, ?> getAllValues(Context context, String filePath) {
        return getPreferences(context, filePath).getAll();
    }

    private static String normalizeName(String filePath) {
        return TextUtils.isEmpty(filePath) ? StringDecoder2.decodeString("") : filePath;
    }

    private static Object readCache(String filePath, String key) {
        if (cache == null) return null;
        ConcurrentHashMap<String, Map<String, Object>> concurrentHashMap = cache.get();
        if (concurrentHashMap == null) return null;
        Map<String, Object> content = concurrentHashMap.get(normalizeName(filePath));
        if (content == null) return null;
        return content.get(key);
    }

    /**
     * Returns null when the key is absent. Otherwise the value argument is a type name, matched
     * case-insensitively against decoded names to pick a read helper; the first match wins, so the
     * defaults passed here never apply to an existing key.
     */
    private static Object readFromPrefs(Context context, String filePath, String key,
                                       String value) {
        String file = normalizeName(filePath);
        if (!containsKey(context, file, key)) return null;
        if (value.equalsIgnoreCase(StringDecoder2.decodeString(""))) {
            return MultiProcessPrefs.readString(context, file, key, null);
        }
        if (value.equalsIgnoreCase(StringDecoder2.decodeString(""))) {
            return MultiProcessPrefs.readBoolean(context, file, key, false);
        }
        if (value.equalsIgnoreCase(StringDecoder2.decodeString(""))) {
            return MultiProcessPrefs.readInt(context, file, key, 0);
        }
        if (value.equalsIgnoreCase(StringDecoder2.decodeString(""))) {
            return MultiProcessPrefs.readLong(context, file, key, 0L);
        }
        if (value.equalsIgnoreCase(StringDecoder2.decodeString(""))) {
            return MultiProcessPrefs.readFloat(context, file, key, 0F);
        }
        if (value.equalsIgnoreCase(StringDecoder2.decodeString(""))) {
            return MultiProcessPrefs.readString(context, file, key, null);
        }
        // An unrecognised type name yields null even though the key exists.
        return null;
    }

    private static void writeCache(String filePath, String key, Object value) {
        // Recreates the outer map when it was never built or the soft reference has been cleared.
        if (cache == null || cache.get() == null)
            cache = new SoftReference(new ConcurrentHashMap<String, Map<String, Object>>());
        String file = normalizeName(filePath);
        ConcurrentHashMap<String, Map<String, Object>> concurrentHashMap = cache.get();
        if (concurrentHashMap.get(file) == null)
            concurrentHashMap.put(file, new HashMap<String, Object>());
        concurrentHashMap.get(file).put(key, value);
    }

    public static synchronized <T> void putValue(Context context, String filePath, String key,
                                                   T t) {
        SharedPreferences sp = getPreferences(context, filePath);
        if (sp == null) return;
        // Skips the disk write when the cache already holds an equal value, so putting 5 twice
        // applies only once. A null value throws NullPointerException here.
        if (t.equals(readCache(filePath, key))) return;
        SharedPreferences.Editor editor = sp.edit();
        putTyped(editor, key, t);
        // apply updates SharedPreferences in memory and writes to disk in the background; the
        // cache is updated right after.
        editor.apply();
        writeCache(filePath, key, t);
    }

    public static void removeValue(Context context, String filePath, String key) {
        try {
            SharedPreferences sp = getPreferences(context, filePath);
            if (sp == null) return;
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();
            if (cache == null || cache.get() == null) return;
            String file = normalizeName(filePath);
            Map<String, Object> map = cache.get().get(file);
            // With no cached entries for this file there is nothing to drop; the removal from the
            // file has already been applied.
            if (map == null || map.size() == 0) return;
            map.remove(key);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The instanceof tests are mutually exclusive, so at most one put runs; any other type writes
     * nothing.
     */
    private static <T> void putTyped(SharedPreferences.Editor editor, String key, T t) {
        if (t instanceof Integer) editor.putInt(key, (Integer) t);
        if (t instanceof Long) editor.putLong(key, (Long) t);
        if (t instanceof Float) editor.putFloat(key, (Float) t);
        if (t instanceof Boolean) editor.putBoolean(key, (Boolean) t);
        if (t instanceof String) editor.putString(key, (String) t);
    }

    public static void clearValues(Context context, String filePath) {
        // Requires a non-null context; unlike removeValue, this method has no null check and no
        // catch.
        SharedPreferences.Editor editor = getPreferences(context, filePath).edit();
        editor.clear();
        editor.apply();
        clearCache(filePath);
    }

    /**
     * Converts with string concatenation, so a missing key returns the text "null". That null is
     * cached too, but readCache cannot tell it from a miss, so the file is read again next time.
     */
    public static String getValue(Context context, String filePath, String key, String value) {
        Object o = readCache(filePath, key);
        if (o != null) return "" + o;
        o = readFromPrefs(context, filePath, key, value);
        writeCache(filePath, key, o);
        return "" + o;
    }

    public static boolean containsKey(Context context, String filePath, String key) {
        SharedPreferences sp = getPreferences(context, filePath);
        return sp != null && sp.contains(key);
    }

}
