/*
 * Tracks cached resource files through a CacheDao and keeps an in-memory map from hash to progress
 * value as a fast path. updateRecord writes the map at once and also persists to the DAO on the
 * TaskExecutor when its flag is set. getCachedValue reads the map first and otherwise trusts a DAO
 * record only if the file on disk is long enough. evictOldFiles compares the DAO's total size with
 * maxSize on the executor and deletes files from disk when it is over. maxSize starts at 200 MB
 * but the constructor replaces it with a setting read from InitManager.
 */
package com.anythink.core.common.cache;

import decoder.StringDecoder2;

import android.text.TextUtils;

import com.anythink.core.common.cache2.CacheDao;
import com.anythink.core.common.cache2.CacheDbHelper;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.task.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceCache {

    private static volatile ResourceCache instance = null;
    /**
     * 缓存大小
     */
    private long maxSize = 200 * 1024 * 1024;

    private CacheDao fileStore;

    /**
     * Maps a hash to the last progress value stored or confirmed for it. Once present, an entry is
     * returned without checking the disk again.
     */
    private Map<String, Integer> downloadedSizes;

    public final String prefix = "";

    private ResourceCache() {
        fileStore = CacheDao.getInstance(CacheDbHelper.getInstance(InitManager.getInstance().getContext()));
        downloadedSizes = new HashMap<>();

        // This replaces the 200 MB initial value, so the limit actually used comes from the
        // setting.
        maxSize = InitManager.getInstance().getLongSetting(4);
    }

    public static ResourceCache getInstance() {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    instance = new ResourceCache();
                }
            }
        }
        return instance;
    }


    // Deletes the stored files once their total size exceeds the limit
    public final void evictOldFiles() {
        TaskExecutor.getInstance().execute(new Runnable() {

            @Override
            public final void run() {
                List<CacheFile> removedFiles = new ArrayList<>();
                long totalLength = fileStore.getTotalSize();

                StringDecoder2.decodeString("");
                StringDecoder2.decodeString("");

                // A strict comparison. With a limit of 209,715,200 bytes, a total of 210,000,000
                // triggers deletion of every file in the list returned by listFiles. A total equal
                // to the limit deletes nothing.
                if (totalLength > maxSize) {
                    List<CacheFile> oldFiles = fileStore.listFiles();

                    StringDecoder2.decodeString("");

                    oldFiles.size();
                    for (CacheFile file : oldFiles) {
                        // The try is per file, so a failure on one path does not stop the
                        // remaining deletions.
                        try {
                            File oldFile = new File(file.getPath());
                            if (oldFile.exists()) {
                                oldFile.delete();
                            }
                        } catch (Throwable e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks the map first, then the DAO. A record with progress above 0 counts only if its file
     * exists and is at least totalLength bytes. For example, with progress 100 and totalLength
     * 5000, a 5000-byte file returns 100 and caches it, while a 3000-byte file returns 0. A
     * missing record or zero progress returns 0.
     */
    public final synchronized int getCachedValue(String hash) {
        if (downloadedSizes.containsKey(hash) && downloadedSizes.get(hash) != null) {
            return downloadedSizes.get(hash);
        }

        CacheFile result = fileStore.query(hash);
        if (result != null && result.getProgress() > 0) {
            File file = new File(result.getPath());
            if (file.exists() && file.length() >= result.getTotalLength()) {
                downloadedSizes.put(hash, result.getProgress());
                return result.getProgress();
            } else {
                preloadFile(result);
                return 0;
            }
        }

        return 0;
    }

    private void preloadFile(final CacheFile cacheFile) {
        if (cacheFile == null) {
            return;
        }

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The map is updated at once on the caller's thread. The DAO save runs only when checklimit is
     * true, so with false the value lives only in this singleton's map.
     */
    public final void updateRecord(final String hash, final String mime, final long total, final long downloaded, final int idprg, boolean checklimit) {

        downloadedSizes.put(hash, idprg);
        if (checklimit) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    fileStore.save(hash, mime, total, downloaded, idprg);
                }
            });
        }
    }

    /**
     * A null or empty name returns null without querying the DAO.
     */
    public final CacheFile getFileRecord(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return fileStore.query(name);
    }
}
