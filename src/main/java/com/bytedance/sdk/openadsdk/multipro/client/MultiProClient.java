/*
 * Routes insert, delete, update and query on a named table either straight to the local database
 * in single-process mode, or through an IPC Client in multi-process mode. In the IPC case the
 * table is addressed by appending its name to a base URI. Each operation synchronises on a
 * per-table lock, so calls for the same table in this process run one at a time while different
 * tables proceed in parallel. Errors are swallowed and come back as 0 rows, a null map or nothing
 * done. Local queries go through cursorToMap, while remote queries already return the map.
 */
package com.bytedance.sdk.openadsdk.multipro.client;

import StringDecoder.DebugLog;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache.Client;
import com.bytedance.sdk.openadsdk.core.AdDbManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.device.DeviceUtils;
import com.bytedance.sdk.openadsdk.multipro.MultiProConfig;
import com.bytedance.sdk.openadsdk.multipro.MultiProConstants;
import com.bytedance.sdk.openadsdk.multipro.aidl.BinderPool;
import com.bytedance.sdk.openadsdk.multipro.aidl.callbacks.IpcServiceFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MultiProClient {
    /**
     * Public and filled lazily without synchronisation. Once it is non-null it is reused, even if
     * the process mode reported later differs.
     */
    public static Client ipcService;
    private static final ConcurrentHashMap<String, Object> locks = new ConcurrentHashMap<>();

    public static Client getService(Context context) {
        try {
            if (context == null) {
                context = AppContextHolder.getContext();
            }
            if (ipcService == null) {
                if (MultiProConfig.isMultiProcess()) {
                    // In multi-process mode the client wraps the binder that the pool returns for
                    // code 5; otherwise an in-process instance is used. On failure a report is
                    // sent and the previously cached value, possibly null, is returned.
                    ipcService = Client.Stub.asInterface(BinderPool.getInstance(context).queryBinder(5));
                } else {
                    ipcService = IpcServiceFactory.getInstance();
                }
            }
        } catch (Throwable th) {
            DeviceUtils.reportToServer(DebugLog.decodeString(""));
        }
        return ipcService;
    }

    private static String getBaseUri() {
        // The base is built from the shared base URI followed by five decoded pieces; callers
        // append the table name directly after it.
        return MultiProConstants.baseUri + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("") + DebugLog.decodeString("");
    }

    public static void insert(Context context, String str, ContentValues contentValues) {
        if (contentValues == null || TextUtils.isEmpty(str)) {
            return;
        }
        synchronized (getLock(str)) {
            try {
                if (!MultiProConfig.isMultiProcess()) {
                    AdDbManager.getInstance(context).getDatabase().insert(str, null, contentValues);
                } else {
                    Client client = getService(context);
                    if (client != null) {
                        client.insert(Uri.parse(getBaseUri() + str), contentValues);
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    public static int delete(Context context, String str, String str2, String[] strArr) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        synchronized (getLock(str)) {
            try {
                if (!MultiProConfig.isMultiProcess()) {
                    return AdDbManager.getInstance(context).getDatabase().delete(str, str2, strArr);
                }
                Client client = getService(context);
                if (client == null) {
                    return 0;
                }
                return client.delete(Uri.parse(getBaseUri() + str), str2, strArr);
            } catch (Throwable th) {
                return 0;
            }
        }
    }

    public static int update(Context context, String str, ContentValues contentValues, String str2, String[] strArr) {
        if (contentValues == null || TextUtils.isEmpty(str)) {
            return 0;
        }
        synchronized (getLock(str)) {
            try {
                if (!MultiProConfig.isMultiProcess()) {
                    return AdDbManager.getInstance(context).getDatabase().update(str, contentValues, str2, strArr);
                }
                Client client = getService(context);
                if (client == null) {
                    return 0;
                }
                return client.update(Uri.parse(getBaseUri() + str), contentValues, str2, strArr);
            } catch (Throwable th) {
                return 0;
            }
        }
    }

    public static Map<String, List<String>> query(Context context, String str, String[] strArr, String str2, String[] strArr2, String str3, String str4, String str5) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        synchronized (getLock(str)) {
            try {
                if (!MultiProConfig.isMultiProcess()) {
                    return cursorToMap(AdDbManager.getInstance(context).getDatabase().query(str, strArr, str2, strArr2, str3, str4, str5));
                }
                Client client = getService(context);
                if (client == null) {
                    return null;
                }
                // The remote path forwards only str5 of the last three arguments, so str3 and str4
                // take effect only in the local path.
                return client.query(Uri.parse(getBaseUri() + str), strArr, str2, strArr2, str5);
            } catch (Throwable th) {
                return null;
            }
        }
    }

    /**
     * Turns rows into a map from column name to values in row order, all read as strings, so every
     * list has one entry per row. Example: two rows over columns a and b give {a:[a1,a2],
     * b:[b1,b2]}. A null cursor or one with no rows gives an empty map. The cursor is closed here,
     * so callers must not reuse it.
     */
    public static Map<String, List<String>> cursorToMap(Cursor cursor) {
        HashMap hashMap = new HashMap();
        if (cursor != null) {
            String[] columnNames = cursor.getColumnNames();
            while (cursor.getCount() > 0 && cursor.moveToNext()) {
                for (String str : columnNames) {
                    if (!hashMap.containsKey(str)) {
                        hashMap.put(str, new LinkedList());
                    }
                    ((List) hashMap.get(str)).add(cursor.getString(cursor.getColumnIndex(str)));
                }
            }
            cursor.close();
        }
        return hashMap;
    }

    // One lock object per table name.
    private static Object getLock(String str) {
        ConcurrentHashMap<String, Object> concurrentHashMap = locks;
        Object obj = concurrentHashMap.get(str);
        // A double-checked lookup: the unsynchronised get is the fast path, and the re-check under
        // the class lock stops two threads from installing different lock objects for the same
        // name.
        if (obj == null) {
            synchronized (MultiProClient.class) {
                obj = concurrentHashMap.get(str);
                if (obj == null) {
                    obj = new Object();
                    concurrentHashMap.put(str, obj);
                }
            }
        }
        return obj;
    }
}
