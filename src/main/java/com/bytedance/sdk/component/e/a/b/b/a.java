/*
 * Sends cache commands to another process by turning each one into a content URI built from a
 * shared base. Each public method checks its input, gets a resolver through c(), and appends its
 * own segment and any parameters to the base from d(). No method lets a Throwable reach its
 * caller. The whole class depends on the Context held by i.e().d().
 */
package com.bytedance.sdk.component.e.a.b.b;

import StringDecoder.DebugLog;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache.log.f;
import com.bytedance.sdk.component.cache.log.g;
import com.bytedance.sdk.component.cache.flush.c;
import com.bytedance.sdk.component.e.a.d.a_2;
import com.bytedance.sdk.component.cache.i;

import java.util.List;

// Each call reaches the provider through ContentResolver.getType; the returned type is ignored.
public class a {
    /**
     * Logs first, then returns early when no Context exists. The same check is repeated inside
     * c(), but checking here skips building the URI at all.
     */
    public static void a() {
        c.a(DebugLog.decodeString(""));
        if (i.e().d() == null) {
            return;
        }
        try {
            ContentResolver resolver = c();
            if (resolver != null) {
                String baseUriStr = d() + DebugLog.decodeString("");
                resolver.getType(Uri.parse(baseUriStr));
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Same flow as a() without the opening log call. The segment appended to the base is what
     * tells the two commands apart.
     */
    public static void b() {
        if (i.e().d() == null) {
            return;
        }
        try {
            ContentResolver resolver = c();
            if (resolver != null) {
                String baseUriStr = d() + DebugLog.decodeString("");
                resolver.getType(Uri.parse(baseUriStr));
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Returns null instead of throwing when the Context is missing or getContentResolver fails.
     * Every caller null-checks the result for that reason.
     */
    private static ContentResolver c() {
        try {
            if (i.e().d() != null) {
                return i.e().d().getContentResolver();
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * There is no explicit Context check here; a missing Context shows up as a null resolver from
     * c(). The entry's f() value is encoded with f.a before it enters the URI. Any failure is
     * logged through c.d with the exception text rather than dropped silently.
     */
    public static void a(a_2 resourceEntry) {
        if (resourceEntry == null) {
            return;
        }
        try {
            ContentResolver resolver = c();
            if (resolver != null) {
                String encodedEntry = f.a(resourceEntry.f());
                String baseUriStr = d() + DebugLog.decodeString("")
                        + DebugLog.decodeString("") + encodedEntry;
                Uri parseUri = Uri.parse(baseUriStr);
                resolver.getType(parseUri);
                c.a(DebugLog.decodeString(""));
            }
        } catch (Throwable th) {
            c.d(DebugLog.decodeString("") + th.toString());
        }
    }

    /**
     * Sends nothing when batchId is null or empty, or when the key list is null or empty.
     */
    public static void a(String batchId, List<String> cacheKeys, boolean force) {
        if (TextUtils.isEmpty(batchId) || cacheKeys == null || cacheKeys.isEmpty()) {
            return;
        }
        try {
            StringBuilder sb = new StringBuilder();
            // Each key is encoded on its own and followed by a separator, then the joined text is
            // encoded again. The receiver must undo this in reverse order: decode the outer layer,
            // split, then decode each key, as b.a(Uri) does.
            for (String key : cacheKeys) {
                sb.append(f.a(key));
                sb.append(DebugLog.decodeString(""));
            }
            String params = f.a(sb.toString());
            // The force flag travels as the text from String.valueOf, which the receiver reads
            // back with Boolean.valueOf.
            String query = DebugLog.decodeString("") + batchId + DebugLog.decodeString("") + params + DebugLog.decodeString("") + String.valueOf(force);
            ContentResolver resolver = c();
            if (resolver != null) {
                String baseUriStr = d() + DebugLog.decodeString("") + query;
                resolver.getType(Uri.parse(baseUriStr));
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Unlike the entry and batch commands, the key is appended without f.a encoding.
     */
    public static void a(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        try {
            ContentResolver resolver = c();
            if (resolver != null) {
                String baseUriStr = d() + DebugLog.decodeString("") + DebugLog.decodeString("") + cacheKey;
                resolver.getType(Uri.parse(baseUriStr));
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Base for every command here: g.b followed by three fixed decoded pieces. b.e() builds its
     * base the same way, but from a different g class.
     */
    private static String d() {
        return g.b + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("");
    }
}
