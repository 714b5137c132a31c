/*
 * Trims a cache directory by file count. Once a listing holds more than maxCount files, files are
 * deleted until at most minCount remain. trim picks the order: either the list's own order, or
 * oldest modification time first on the first trim after sortByModified was set, after which it
 * clears that flag. Byte totals are tracked and passed to the limit checks, but both checks here
 * look only at the file count.
 */
package com.bytedance.sdk.openadsdk.cache;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 缓存控制类
 */
public class SizeLimitedFileCache extends BaseFileCache {
    private int maxCount = 15;
    private int minCount = 3;
    /**
     * Volatile because trim may run on the cache's worker thread while the flag is set on another
     * thread; it applies to a single trim only.
     */
    private volatile boolean sortByModified;

    public SizeLimitedFileCache(int maxCount, int minCount) {
        // minCount is not checked. A value at or above maxCount stops trimming after the first
        // successful deletion, and a negative value lets trimming delete every file in the list.
        if (maxCount <= 0)
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        this.maxCount = maxCount;
        this.minCount = minCount;
    }

    public SizeLimitedFileCache(int maxCount, int minCount, boolean sortByModified) {
        if (maxCount <= 0)
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.sortByModified = sortByModified;
    }

    private void trimUnsorted(List<File> list) {
        long ts = totalSize(list);
        int size = list.size();
        if (isUnderCountLimit(ts, size))
            return;
        // With the defaults 15 and 3, a list of 16 files exceeds 15, so deletion goes on until 3
        // remain, which removes 13 files if every delete succeeds. A failed delete leaves both
        // counters unchanged and moves on to the next file.
        for (File file : list) {
            long s = file.length();
            if (file.delete()) {
                size--;
                ts -= s;
            }
            if (isUnderFileLimit(file, ts, size))
                return;
        }
    }

    private void trimByModifiedTime(List<File> list) {
        try {
            // A null or empty list returns at once, and any Throwable thrown during the trim is
            // swallowed, so a failure never reaches the caller.
            if (list == null || list.size() == 0)
                return;
            long ts = totalSize(list);
            int size = list.size();
            boolean limit = isUnderCountLimit(ts, size);
            if (limit) {
                Logger2.log(DebugLog.decodeString(""), DebugLog.decodeString("") + limit);
                return;
            }
            // Keyed by modification time, so iteration goes oldest first. Files that share a
            // timestamp overwrite each other in the map, so only the last such file can be deleted
            // in this pass.
            TreeMap treeMap = new TreeMap();
            for (File file : list)
                treeMap.put(file.lastModified(), file);
            
            for (Map.Entry entry : (Set<Map.Entry>)treeMap.entrySet()) {
                if (entry == null)
                    continue;
                long mt = ((Long)entry.getKey()).longValue();
                File file = (File)entry.getValue();
                long s = file.length();
                if (file.delete()) {
                    size--;
                    ts -= s;
                }
                if (isUnderFileLimit(file, ts, size))
                    break;
            }
        } catch (Throwable throwable) {}
    }

    @Override
    public boolean isUnderFileLimit(File file, long totalSize, int fileCount) {
        // Stop condition for a trim in progress; the file and the byte total are ignored.
        return (fileCount <= this.minCount);
    }

    @Override
    public boolean isUnderCountLimit(long totalSize, int fileCount) {
        // True means no trimming is needed, so trimming starts only when the count is above
        // maxCount.
        return (fileCount <= this.maxCount);
    }

    @Override
    public void trim(List<File> list) {
        if (this.sortByModified) {
            trimByModifiedTime(list);
            // Reset after one use, so later trims go back to list order.
            this.sortByModified = false;
            return;
        }
        trimUnsorted(list);
    }
}
