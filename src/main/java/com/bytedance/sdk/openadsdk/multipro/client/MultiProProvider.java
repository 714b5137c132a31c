/*
 * Serves the database side of the IPC calls. Each method rejects a null URI or an empty path,
 * splits the path with a decoded separator, requires split element 2 to equal a decoded constant,
 * and uses element 3 as the table for query, insert, delete or update on AdDbManager's database.
 * handleCommand instead reads element 4 as a command: it either runs SQL taken from a query
 * parameter or begins, marks successful, or ends a transaction. One static lock serialises every
 * request across all instances. Invalid or short paths yield null or 0.
 */
package com.bytedance.sdk.openadsdk.multipro.client;

import StringDecoder.DebugLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdDbManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.multipro.ServiceManager;

public class MultiProProvider implements ServiceManager {
    private Context context;
    private static final Object lock = new Object();
    private boolean isInvalidUri(Uri uri) {
        boolean z = false;
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            z = true;
        }
        if (z) {
            Logger2.log(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
        return z;
    }

    @Override // com.bytedance.sdk.openadsdk.multipro.ServiceManager
    public void onCreate() {
    }

    @Override // com.bytedance.sdk.openadsdk.multipro.ServiceManager
    public String getAuthority() {
        return DebugLog.decodeString("");
    }

    /**
     * Uses the stored context when it is set and otherwise falls back to the global app context.
     */
    private Context getContext() {
        return this.context == null ? AppContextHolder.getContext() : this.context;
    }

    @Override // com.bytedance.sdk.openadsdk.multipro.ServiceManager
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        synchronized (lock) {
            if (isInvalidUri(uri)) {
                return null;
            }
            String[] split = uri.getPath().split(DebugLog.decodeString(""));
            // Paths that split into fewer than four pieces, or whose element 2 does not match,
            // return null rather than throwing.
            if (split != null && split.length >= 4) {
                String str3 = split[2];
                String str4 = split[3];
                if (DebugLog.decodeString("").equals(str3)) {
                    // The two grouping arguments are passed as null, and str2 fills the last
                    // position of the database query.
                    return AdDbManager.getInstance(getContext()).getDatabase().query(str4, strArr, str, strArr2, null, null, str2);
                }
                return null;
            }
            return null;
        }
    }

    @Override // com.bytedance.sdk.openadsdk.multipro.ServiceManager
    public String handleCommand(Uri uri) {
        synchronized (lock) {
            if (isInvalidUri(uri)) {
                return null;
            }
            String[] split = uri.getPath().split(DebugLog.decodeString(""));
            if (split != null && split.length >= 5) {
                String str = split[2];
                String str2 = split[3];
                String str3 = split[4];
                if (DebugLog.decodeString("").equals(str)) {
                    if (DebugLog.decodeString("").equals(str3)) {
                        // The SQL arrives URL-encoded in a query parameter and is decoded before
                        // execSql; an empty parameter is skipped.
                        String queryParameter = uri.getQueryParameter(DebugLog.decodeString(""));
                        if (!TextUtils.isEmpty(queryParameter)) {
                            AdDbManager.getInstance(getContext()).getDatabase().execSql(Uri.decode(queryParameter));
                        }
                    } else if (DebugLog.decodeString("").equals(str3)) {
                        // The transaction commands come as separate requests, so the caller has to
                        // send begin, then the success mark, then end, in that order. The static
                        // lock is released between these requests, so other requests can
                        // interleave with them.
                        AdDbManager.getInstance(getContext()).getDatabase().beginTransaction();
                    } else if (DebugLog.decodeString("").equals(str3)) {
                        AdDbManager.getInstance(getContext()).getDatabase().setTransactionSuccessful();
                    } else if (DebugLog.decodeString("").equals(str3)) {
                        AdDbManager.getInstance(getContext()).getDatabase().endTransaction();
                    }
                }
                return null;
            }
            return null;
        }
    }

    @Override // com.bytedance.sdk.openadsdk.multipro.ServiceManager
    public Uri insert(Uri uri, ContentValues contentValues) {
        synchronized (lock) {
            if (isInvalidUri(uri)) {
                return null;
            }
            String[] split = uri.getPath().split(DebugLog.decodeString(""));
            if (split != null && split.length >= 4) {
                String str = split[2];
                String str2 = split[3];
                if (DebugLog.decodeString("").equals(str)) {
                    // The insert result is discarded, and this method returns null on every path.
                    AdDbManager.getInstance(getContext()).getDatabase().insert(str2, null, contentValues);
                }
                return null;
            }
            return null;
        }
    }

    @Override // com.bytedance.sdk.openadsdk.multipro.ServiceManager
    public int delete(Uri uri, String str, String[] strArr) {
        synchronized (lock) {
            if (isInvalidUri(uri)) {
                return 0;
            }
            String[] split = uri.getPath().split(DebugLog.decodeString(""));
            if (split != null && split.length >= 4) {
                String str2 = split[2];
                String str3 = split[3];
                if (DebugLog.decodeString("").equals(str2)) {
                    // Returns the number of rows the database reports as deleted; a mismatched
                    // element 2 or a short path returns 0.
                    return AdDbManager.getInstance(getContext()).getDatabase().delete(str3, str, strArr);
                }
                return 0;
            }
            return 0;
        }
    }

    @Override // com.bytedance.sdk.openadsdk.multipro.ServiceManager
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        synchronized (lock) {
            if (isInvalidUri(uri)) {
                return 0;
            }
            String[] split = uri.getPath().split(DebugLog.decodeString(""));
            if (split != null && split.length >= 4) {
                String str2 = split[2];
                String str3 = split[3];
                if (DebugLog.decodeString("").equals(str2)) {
                    // Returns the number of rows the database reports as updated, with the same
                    // fallback to 0 as delete.
                    return AdDbManager.getInstance(getContext()).getDatabase().update(str3, contentValues, str, strArr);
                }
                return 0;
            }
            return 0;
        }
    }
}
