/*
 * Static facade for reading and writing typed preference values, addressed by a file path and a
 * key. When MultiProConfig.isEnabled() is false, writes, removals and clears go through PrefsCache
 * into the local SharedPreferences, and reads use the read helpers directly. When it is true, each
 * call builds a URI from the authority, the key and the path suffix, and sends update, getType or
 * delete through the Client from MultiProClient. Nothing happens unless setContext has stored a
 * context and AppContextHolder holds one. Every failure is swallowed, so writes are silently
 * dropped and reads return their default.
 */
package com.bytedance.sdk.openadsdk.multipro.prefs;

import MessageFormat.ColorMath;

import decoder.StringDecoder2;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache.Client;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.multipro.MultiProConfig;
import com.bytedance.sdk.openadsdk.multipro.MultiProConstants;
import com.bytedance.sdk.openadsdk.multipro.client.MultiProClient;

public class MultiProcessPrefs {

    /**
     * @return true when a usable Context is available
     */
    public static boolean isReady() {
        // Both contexts are required: appContext comes only from setContext, while the remote
        // client is built from AppContextHolder's context.
        if (appContext != null && AppContextHolder.getContext() != null) {
            return true;
        }
        Logger2.logMessage(StringDecoder2.decodeString(""));
        return false;
    }

    /**
     * Returns null when not ready or when MultiProClient.getService throws; callers then skip the
     * remote operation without any signal.
     */
    private static Client getClient() {
        try {
            if (isReady()) return MultiProClient.getService(AppContextHolder.getContext());
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static void setContext(Context context) {
        // Stores the application context rather than the one passed in. A null argument falls back
        // to AppContextHolder, which may itself be null and leave isReady false.
        appContext = context == null ? AppContextHolder.getContext() : context.getApplicationContext();
    }


    // URI suffix naming the preferences file; empty for the default file
    private static String toKey(String key) {
        return TextUtils.isEmpty(key) ? "" : ColorMath.buildString("", new StringBuilder(), key);
    }

    /**
     * Local mode delegates to PrefsCache.putValue, which skips the write when an equal value is
     * already cached; remote mode sends the value in a ContentValues update. In local mode a null
     * value makes putValue throw, the catch swallows it, and nothing is stored.
     */
    public static synchronized void setBoolean(String path, String key, Boolean value) {
        if (!isReady()) return;
        try {
            if (!MultiProConfig.isEnabled()) {
                PrefsCache.putValue(resolveContext(), path, key, value);
                return;
            }
            Client consumer = getClient();
            if (consumer != null) {
                // The key and the path suffix are concatenated without escaping, so characters
                // such as '?' or '#' in either would change how Uri.parse splits the URI; every
                // per-key method below builds the same shape.
                Uri uri = Uri.parse(getAuthority() + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + key + toKey(path));
                ContentValues values = new ContentValues();
                // The value travels under one decoded column name; the other setters follow the
                // same pattern with their own boxed type.
                values.put(StringDecoder2.decodeString(""), value);
                consumer.update(uri, values, null, null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Remote reads use getType as a string channel. A null reply, a reply equal to the decoded
     * sentinel, or any exception all yield defValue.
     */
    public static String getString(String path, String key, String defValue) {
        if (!isReady()) return defValue;
        try {
            if (!MultiProConfig.isEnabled()) {
                return readString(resolveContext(), path, key, defValue);
            }
            Client consumer = getClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getAuthority() + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + key + toKey(path));
                String values = consumer.getType(uri);
                if (values != null && !values.equals(StringDecoder2.decodeString("")))
                    return values;
            }
        } catch (Throwable ignored) {
        }
        return defValue;
    }

    /**
     * Writes to the default preferences file.
     */
    public static synchronized void setStringDefault(String key, String value) {
        // A null path gives an empty suffix from toKey in remote mode, and PrefsCache's default
        // file name in local mode.
        setString(null, key, value);
    }

    public static synchronized void setString(String path, String key, String value) {
        if (!isReady()) return;
        try {
            if (!MultiProConfig.isEnabled()) {
                // The cast only makes putValue's type parameter Object; a null value still throws
                // inside putValue and is dropped by the catch.
                PrefsCache.putValue(resolveContext(), path, key, (Object) value);
                return;
            }
            Client consumer = getClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getAuthority() + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + key + toKey(path));
                ContentValues values = new ContentValues();
                values.put(StringDecoder2.decodeString(""), value);
                consumer.update(uri, values, null, null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Removes one key; unlike the setters, this method is not synchronized. Remote mode sends
     * delete on the per-key URI.
     */
    public static void remove(String path, String key) {
        if (!isReady()) return;
        try {
            if (!MultiProConfig.isEnabled()) {
                PrefsCache.removeValue(resolveContext(), path, key);
                return;
            }
            Client consumer = getClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getAuthority() + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + key + toKey(path));
                consumer.delete(uri, null, null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same flow as setBoolean; locally, PrefsCache stores the Integer with putInt.
     */
    public static synchronized void setInt(String path, String key, Integer value) {
        if (!isReady()) return;
        try {
            if (!MultiProConfig.isEnabled()) {
                PrefsCache.putValue(resolveContext(), path, key, value);
                return;
            }
            Client consumer = getClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getAuthority() + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + key + toKey(path));
                ContentValues values = new ContentValues();
                values.put(StringDecoder2.decodeString(""), value);
                consumer.update(uri, values, null, null);
            }
        } catch (Throwable ignored) {
        }
    }

    public static synchronized void setLong(String path, String key, Long value) {
        if (!isReady()) return;
        try {
            if (!MultiProConfig.isEnabled()) {
                PrefsCache.putValue(resolveContext(), path, key, value);
                return;
            }
            Client consumer = getClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getAuthority() + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + key + toKey(path));
                ContentValues values = new ContentValues();
                values.put(StringDecoder2.decodeString(""), value);
                consumer.update(uri, values, null, null);
            }
        } catch (Throwable ignored) {
        }
    }

    public static synchronized void setFloat(String path, String key, Float value) {
        if (!isReady()) return;
        try {
            if (!MultiProConfig.isEnabled()) {
                PrefsCache.putValue(resolveContext(), path, key, value);
                return;
            }
            Client consumer = getClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getAuthority() + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + key + toKey(path));
                ContentValues values = new ContentValues();
                values.put(StringDecoder2.decodeString(""), value);
                consumer.update(uri, values, null, null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reads straight from SharedPreferences, bypassing PrefsCache's in-memory map. It returns
     * defValue only for a null context or an absent key. PrefsCache.readFromPrefs reuses these
     * read helpers.
     */
    public static String readString(Context context, String path, String key, String defValue) {
        SharedPreferences p = PrefsCache.getPreferences(context, path);
        if (p == null) return defValue;
        return p.getString(key, defValue);
    }

    /**
     * The reply is parsed with Integer.parseInt. For example, "42" returns 42, while "4.2" throws
     * NumberFormatException, which the catch turns into defValue.
     */
    public static int getInt(String path, String key, int defValue) {
        if (!isReady()) return defValue;
        try {
            if (!MultiProConfig.isEnabled()) {
                return readInt(resolveContext(), path, key, defValue);
            }
            Client consumer = getClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getAuthority() + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + key + toKey(path));
                String values = consumer.getType(uri);
                if (values != null && !values.equals(StringDecoder2.decodeString("")))
                    return Integer.parseInt(values);
            }
        } catch (Throwable ignored) {
        }
        return defValue;
    }

    public static int readInt(Context context, String path, String key, int defValue) {
        SharedPreferences p = PrefsCache.getPreferences(context, path);
        if (p == null) return defValue;
        return p.getInt(key, defValue);
    }

    /**
     * Float.parseFloat accepts forms like "1.5" or "1e3"; an unparsable reply falls back to
     * defValue through the catch.
     */
    public static float getFloat(String path, String key, float defValue) {
        if (!isReady()) return defValue;
        try {
            if (!MultiProConfig.isEnabled()) {
                return readFloat(resolveContext(), path, key, defValue);
            }
            Client consumer = getClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getAuthority() + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + key + toKey(path));
                String values = consumer.getType(uri);
                if (values != null && !values.equals(StringDecoder2.decodeString("")))
                    return Float.parseFloat(values);
            }
        } catch (Throwable ignored) {
        }
        return defValue;
    }

    public static float readFloat(Context context, String path, String key, float defValue) {
        SharedPreferences p = PrefsCache.getPreferences(context, path);
        if (p == null) return defValue;
        return p.getFloat(key, defValue);
    }

    /**
     * Boolean.parseBoolean never throws. Once past the sentinel check, any reply other than a
     * case-insensitive "true" returns false rather than defValue.
     */
    public static boolean getBoolean(String path, String key, boolean defValue) {
        if (!isReady()) return defValue;
        try {
            if (!MultiProConfig.isEnabled()) {
                return readBoolean(resolveContext(), path, key, defValue);
            }
            Client consumer = getClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getAuthority() + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + key + toKey(path));
                String values = consumer.getType(uri);
                if (values != null && !values.equals(StringDecoder2.decodeString("")))
                    return Boolean.parseBoolean(values);
            }
        } catch (Throwable ignored) {
        }
        return defValue;
    }

    public static boolean readBoolean(Context context, String path, String key, boolean defValue) {
        SharedPreferences p = PrefsCache.getPreferences(context, path);
        if (p == null) return defValue;
        return p.getBoolean(key, defValue);
    }

    /**
     * Long.parseLong handles values beyond int range, such as "3000000000"; malformed text ends in
     * defValue.
     */
    public static long getLong(String path, String key, long defValue) {
        if (!isReady()) return defValue;
        try {
            if (!MultiProConfig.isEnabled()) {
                return readLong(resolveContext(), path, key, defValue);
            }
            Client consumer = getClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getAuthority() + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + key + toKey(path));
                String values = consumer.getType(uri);
                if (values != null && !values.equals(StringDecoder2.decodeString("")))
                    return Long.parseLong(values);
            }
        } catch (Throwable ignored) {
        }
        return defValue;
    }

    public static long readLong(Context context, String path, String key, long defValue) {
        SharedPreferences p = PrefsCache.getPreferences(context, path);
        if (p == null) return defValue;
        return p.getLong(key, defValue);
    }

    /**
     * Clears a whole file. Unlike the per-key calls, its remote URI holds one decoded segment and
     * the path suffix, with no key.
     */
    public static void clear(String path) {
        if (!isReady()) return;
        try {
            if (!MultiProConfig.isEnabled()) {
                PrefsCache.clearValues(resolveContext(), path);
                return;
            }
            Client consumer = getClient();
            if (consumer != null) {
                Uri uri = Uri.parse(getAuthority() + StringDecoder2.decodeString("") + toKey(path));
                consumer.delete(uri, null, null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Set only by setContext and checked by isReady, so setContext has to run before any other
     * call here does anything.
     */
    private static Context appContext;

    /**
     * Prefers the context from setContext and falls back to AppContextHolder's.
     */
    private static Context resolveContext() {
        return appContext == null ? AppContextHolder.getContext() : appContext;
    }

    /**
     * Authority prefix of every remote URI in this class: BASE_URI followed by three decoded
     * segments.
     */
    private static String getAuthority() {
        return MultiProConstants.BASE_URI + StringDecoder2.decodeString("") + StringDecoder2.decodeString("") + StringDecoder2.decodeString("");
    }
}
