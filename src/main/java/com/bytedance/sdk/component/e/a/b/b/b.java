/*
 * Carries the same cache commands in two roles. Static senders parse a URI from a shared base and
 * pass it to a client of type g. The instance method a(Uri) splits a URI path, picks an action
 * from the third segment, and calls into the singleton i.e(), a record store or a batch handler.
 * The client is fetched from i.e().m().l() and kept in the static a_4, so all senders share one
 * instance. The other Uri overloads return null or 0 without acting.
 */
package com.bytedance.sdk.component.e.a.b.b;

import StringDecoder.DebugLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache.log.f;
import com.bytedance.sdk.component.cache.flush.c;
import com.bytedance.sdk.component.e.a.d.a_2;
import com.bytedance.sdk.component.cache.d_2;
import com.bytedance.sdk.component.cache.g;
import com.bytedance.sdk.component.cache.i;

import java.util.ArrayList;
import java.util.List;

public class b {
    /**
     * Shared client. It stays null if the lookup throws or returns null, and then the next call to
     * a(Context) tries the lookup again.
     */
    public static g a_4;

    public void d() {
    }

    /**
     * The context argument is not used; the client always comes from i.e().m().l(). Only Exception
     * is caught here, and callers wrap their calls in their own Throwable handlers.
     */
    public static g a(Context context) {
        try {
            c.a(DebugLog.decodeString(""));
            if (a_4 == null) {
                a_4 = i.e().m().l();
            }
        } catch (Exception ignored) {
        }
        return a_4;
    }

    /**
     * Returns early when no Context exists, even though a(Context) does not read it.
     */
    public static void b() {
        if (i.e().d() == null) {
            return;
        }
        try {
            g mClient = a(i.e().d());
            if (mClient != null) {
                Uri uri = Uri.parse(e() + DebugLog.decodeString(""));
                mClient.a(uri);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Same flow as b(), with a log call before the Context check and another just before sending.
     */
    public static void a() {
        c.a(DebugLog.decodeString(""));
        if (i.e().d() == null) {
            return;
        }
        try {
            g mClient = a(i.e().d());
            if (mClient != null) {
                Uri uri = Uri.parse(e() + DebugLog.decodeString(""));
                c.a(DebugLog.decodeString(""));
                mClient.a(uri);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * The entry's f() value is encoded with f.a and appended as a query. The handler's matching
     * branch reverses this with f.b and rebuilds the record.
     */
    public static void a(a_2 resourceEntry) {
        if (resourceEntry == null) {
            return;
        }
        try {
            c.a(DebugLog.decodeString(""));
            g mClient = a(i.e().d());
            c.a(DebugLog.decodeString(""));
            if (mClient != null) {
                String encodedEntry = f.a(resourceEntry.f());
                String entryQuery = DebugLog.decodeString("") + DebugLog.decodeString("") + encodedEntry;
                Uri entryUri = Uri.parse(e() + entryQuery);
                c.a(DebugLog.decodeString(""));
                mClient.a(entryUri);
                c.a(DebugLog.decodeString(""));
            }
        } catch (Throwable th) {
            c.d(DebugLog.decodeString("") + th.toString());
        }
    }

    /**
     * Only the key list is checked. A null batchId is concatenated into the URI as the text null.
     */
    public static void a(String batchId, List<String> cacheKeys, boolean force) {
        if (cacheKeys == null || cacheKeys.isEmpty()) {
            return;
        }
        try {
            StringBuilder sb = new StringBuilder();
            // Encodes each key, adds a separator, then encodes the whole. The handler undoes this
            // as an outer decode, a split, and a per-key decode.
            for (String key : cacheKeys) {
                sb.append(f.a(key));
                sb.append(DebugLog.decodeString(""));
            }
            String keysJoined = f.a(sb.toString());
            String batchPath = DebugLog.decodeString("") + batchId + DebugLog.decodeString("") + keysJoined + DebugLog.decodeString("") + String.valueOf(force);
            g mClient = a(i.e().d());
            if (mClient != null) {
                String batchFull = e() + DebugLog.decodeString("") + batchPath;
                Uri uri = Uri.parse(batchFull);
                mClient.a(uri);
            }
        } catch (Throwable th) {
        }
    }

    public static void a(String cacheKey) {
        // Returns only when g() is 0 and the key is empty. When g() is 1, an empty key is still
        // sent, and the URI ends right after the two appended pieces.
        if (i.e().m().g() == 0 && TextUtils.isEmpty(cacheKey)) {
            return;
        }
        try {
            g mClient = a(i.e().d());
            if (mClient != null) {
                Uri uri = Uri.parse(e() + DebugLog.decodeString("") + DebugLog.decodeString("") + cacheKey);
                mClient.a(uri);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Base shared by all senders, built from the g class in package e.a.a.a rather than from the
     * client type g.
     */
    private static String e() {
        return com.bytedance.sdk.component.e.a.a.a.g.b + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("");
    }

    /**
     * Works only through side effects; every path returns null. A path that splits into two or
     * fewer pieces returns before any action runs.
     */
    public String a(Uri uri) {
        c.a(DebugLog.decodeString(""));
        String path = uri == null ? null : uri.getPath();
        if (path == null) {
            return null;
        }
        String[] segments = path.split(DebugLog.decodeString(""));
        if (segments.length < 3) {
            return null;
        }
        String action = segments[2];
        // Dispatches on the third path segment of the URI.
        if (action.equals(DebugLog.decodeString(""))) {
            c.a(DebugLog.decodeString(""));
            i.e().g();
        } else if (action.equals(DebugLog.decodeString(""))) {
            c.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
            i.e().h();
        } else if (action.equals(DebugLog.decodeString(""))) {
            c.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
            // A missing or empty key parameter skips the lookup. A record is handed to d_2.a_4
            // only when c(...) finds one.
            String key = uri.getQueryParameter(DebugLog.decodeString(""));
            if (!TextUtils.isEmpty(key)) {
                a_2 cacheRecord = com.bytedance.sdk.component.e.a.d.a.a.c(f.b(key));
                if (cacheRecord != null) {
                    d_2.a_4.a(cacheRecord);
                }
            }
        } else if (action.equals(DebugLog.decodeString(""))) {
            c.a(DebugLog.decodeString(""), DebugLog.decodeString(""));
            // Any failure while reading, decoding or splitting the parameters ends this branch
            // silently, and the handler still returns null.
            try {
                String batchId = uri.getQueryParameter(DebugLog.decodeString(""));
                // Boolean.valueOf gives true only for the text true in any letter case; a missing
                // parameter gives false.
                boolean force = Boolean.valueOf(uri.getQueryParameter(DebugLog.decodeString("")));
                String keysJoined = f.b(uri.getQueryParameter(DebugLog.decodeString("")));
                String[] keys = keysJoined.split(DebugLog.decodeString(""));
                // split always returns at least one element, so this check passes even for empty
                // text. Empty keys are then filtered out below, so the batch handler can receive
                // an empty list.
                if (keys.length > 0) {
                    ArrayList<String> cacheKeys = new ArrayList<>();
                    for (String k : keys) {
                        String cacheKey = f.b(k);
                        if (!TextUtils.isEmpty(cacheKey)) {
                            cacheKeys.add(cacheKey);
                        }
                    }
                    com.bytedance.sdk.component.e.a.f.a.a().a(batchId, cacheKeys, force);
                }
            } catch (Throwable th) {
            }
        } else if (action.equals(DebugLog.decodeString(""))) {
            // The batch id is passed exactly as read, possibly null, without f.b decoding.
            String batchId2 = uri.getQueryParameter(DebugLog.decodeString(""));
            com.bytedance.sdk.component.e.a.f.a.a().a(batchId2);
        }
        return null;
    }

    /**
     * Accepts any arguments and always returns 0, as the update overload does; the insert and
     * query overloads below return null.
     */
    public int a(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public Uri a(Uri uri, ContentValues values) {
        return null;
    }

    public int a(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public Cursor a(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    /**
     * Returns one fixed decoded string and reads no state.
     */
    public String c() {
        return DebugLog.decodeString("");
    }

}
