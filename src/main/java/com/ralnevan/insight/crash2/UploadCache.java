/*
 * Keeps static upload bookkeeping under the app's data path: an in-memory map from file path to
 * the time it was recorded, stored as a millisecond string, plus JSON array files. persist writes
 * a JSON array and the map, while loadCache parses a JSON array file into RuntimeState.
 * needsCleanup loads the map lazily and returns true when the map is missing, holds fewer than
 * ConfigRequest.getMaxCount entries or has any entry older than UploadPolicy.getExpiry for its
 * path. loadAndCleanup and scheduleCleanup start ReportUploader when that check is true.
 */
package com.ralnevan.insight.crash2;

import app.sync2.StringDecoder2;

import android.content.Context;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.entity.ConfigRequest;
import com.ralnevan.insight.runtime.BackgroundExecutor;
import com.ralnevan.insight.runtime.RuntimeState;
import com.ralnevan.insight.runtime.UploadPolicy;
import com.ralnevan.insight.util2.AppDirs;
import com.ralnevan.insight.util2.FileUtils;
import com.ralnevan.insight.util2.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;

public class UploadCache {
    /**
     * Created lazily by getCacheFile and then reused by every later call.
     */
    private static File cacheFile;
    /**
     * Becomes true only after a successful parse in loadCache, while loadStarted is set even when
     * the file is missing or the parse fails.
     */
    private static boolean loaded;
    private static boolean loadStarted;

    /**
     * Creates the map on first use. It then stores the current time as a decimal string, replacing
     * any earlier value for the same path; needsCleanup reads it back with Long.decode.
     */
    public static void recordTimestamp(String filePath) {
        if (sentTimestamps == null) {
            sentTimestamps = new HashMap<String, String>();
        }
        sentTimestamps.put(filePath, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The two writes are in separate try blocks, so a failure writing the JSON array does not stop
     * the map from being written.
     */
    public static void persist(boolean status, JSONArray token) {
        try {
            File cacheFile = new File(AppDirs.getDataPath(AppContext.getApplicationContext()), StringDecoder2.decodeString(""));
            FileUtils.writeJsonArray(cacheFile, token, false);
        } catch (IOException e) {
        }
        try {
            Map<String, String> timestamps = sentTimestamps;
            FileUtils.writeMap(getCacheFile(), timestamps);
        } catch (Throwable e) {
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean needsCleanup(boolean now) {
        boolean cleanupNeeded = false;
        File profileFile = getCacheFile();
        try {
            Map<String, String> timestamps = sentTimestamps;
            // The in-memory map is preferred, and the file is read only when none is held. The
            // result is kept, so later calls skip the disk.
            if (timestamps == null) {
                timestamps = FileUtils.readMap(profileFile);
            }
            sentTimestamps = timestamps;
            if (timestamps == null) {
                sentTimestamps = new HashMap<String, String>();
                cleanupNeeded = true;
            }
            else if (timestamps.size() < ConfigRequest.getMaxCount()) {
                cleanupNeeded = true;
            }
            else {
                // Checks the age of every entry without stopping early. For example, with the time
                // now 100000, a stored value of 40000 and an expiry of 50000, the age is 60000 >
                // 50000, so the entry is expired; a value that cannot be parsed is logged and
                // skipped.
                long currentTime = System.currentTimeMillis();
                Set<Entry<String, String>> entries = sentTimestamps.entrySet();
                Iterator<Entry<String, String>> iterator = entries.iterator();
                long duration;
                while (iterator.hasNext()) {
                    String value = null;
                    Entry<String, String> entry = iterator.next();
                    try {
                        String key = entry.getKey();
                        value = entry.getValue();
                        duration = Long.decode(value);
                        boolean expired;
                        expired = currentTime - duration > UploadPolicy.getExpiry(key);
                        if (expired) {
                            cleanupNeeded = true;
                        }
                    } catch (Throwable e) {
                        LogUtils.logDebug(e);
                    }
                }
                LogUtils.logDebug((Object) StringDecoder2.decodeString(cleanupNeeded ? "" : ""));
            }
        } catch (Throwable e) {
            StringDecoder2.decodeString("");
            StringDecoder2.decodeString("");
            // Any failure outside the per-entry checks is treated as needing cleanup.
            return true;
        }

        return cleanupNeeded;
    }

    public static boolean isLoadStarted() {
        return loadStarted;
    }

    /**
     * Returns at once after a successful load. A missing file returns with loaded still false, so
     * a later call tries again; a parse failure passes null to RuntimeState.applyCache.
     */
    public static void loadCache() {
        if (loaded) {
            return;
        }

        loadStarted = true;
        Context context = AppContext.getApplicationContext();
        File profileFile = new File(AppDirs.getDataPath(context), StringDecoder2.decodeString(""));
        if (!profileFile.exists()) {
            return;
        }

        try {
            JSONArray root = new JSONArray(FileUtils.readText(profileFile));
            RuntimeState.applyCache(root, false);
            loaded = true;
        } catch (Throwable e) {
            RuntimeState.applyCache(null, false);
        }
    }

    public static void loadAndCleanup() {
        // Loads first so that RuntimeState is filled before the cleanup check and the possible
        // uploader start.
        loadCache();
        boolean cleanupNeeded = needsCleanup(false);
        if (cleanupNeeded) {
            ReportUploader.start();
        }
    }

    /**
     * Runs the same check as loadAndCleanup, minus the load, on the background executor instead of
     * the caller's thread.
     */
    public static void scheduleCleanup() {
        BackgroundExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                boolean cleanupNeeded = needsCleanup(false);
                if (cleanupNeeded) {
                    ReportUploader.start();
                }
            }
        });
    }

    private static File getCacheFile() {
        if (cacheFile == null) {
            cacheFile = new File(AppDirs.getDataPath(AppContext.getApplicationContext()), StringDecoder2.decodeString(""));
        }
        return cacheFile;
    }

    private static String lookupText = StringDecoder2.decodeString("");
    private static String lookupSuffix = StringDecoder2.decodeString("");
    /**
     * Null until recordTimestamp creates it or needsCleanup loads or creates it; it is shared by
     * every static method here.
     */
    private static Map<String, String> sentTimestamps = null;
}
