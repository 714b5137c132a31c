/*
 * Stores downloaded resources under one storage directory, which StorageDirUtil provides once,
 * behind a lazily created process-wide instance. Integer resource types map to subdirectories
 * through getDirPath. writeStream and openStream go through one DiskCache per type, which is
 * opened on first use with a size limit from InitManager and kept in resourceCaches. Type 4 is the
 * exception: its file paths get no decoded suffix, and openStream reads it straight from the file.
 * A separate temp subdirectory holds text written by writeToCache, which deleteCache removes or
 * clearExpiredFiles ages out.
 */
package com.anythink.core.common.res;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.common.bidding.AdBaseModel;
import com.anythink.core.common.bidding.AdCacheItem;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.StorageDirUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceCache {
    public static final String resDirName = DebugLog.decodeString("");
    /**
     * One DiskCache per resource type, filled lazily by getCacheInstance; lookups need no lock,
     * while creation is serialized by that synchronized method.
     */
    public ConcurrentHashMap<Integer, DiskCache> resourceCaches = new ConcurrentHashMap<>();
    private static final String imageDirName = DebugLog.decodeString("");
    private static final String defaultDirName = DebugLog.decodeString("");
    private static final String videoDirName = DebugLog.decodeString("");
    private static final String fileDirName = DebugLog.decodeString("");
    private static final String tempDirName = DebugLog.decodeString("");
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile ResourceCache instance;
    private final String tag = getClass().getSimpleName();
    private Context appContext;
    private File cacheDir;

    private ResourceCache(Context context) {
        // The application context is kept rather than the one passed in, so this long-lived
        // singleton does not hold a shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.cacheDir = StorageDirUtil.getStorageDir(this.appContext);
    }

    /**
     * Only the call that creates the instance uses the context, and that context must not be null;
     * later calls ignore their argument and return the same object.
     */
    public static ResourceCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    instance = new ResourceCache(context);
                }
            }
        }

        return instance;
    }

    /**
     * Deletes plain files in the temp directory whose last modification is more than 86,400,000 ms
     * old, leaving subdirectories alone. Any failure, for one file or for the whole scan, is
     * swallowed.
     */
    public final void clearExpiredFiles() {
        try {
            File dirFile = new File(this.cacheDir, tempDirName);
            if (dirFile.exists()) {
                File[] fileList = dirFile.listFiles();
                if (fileList != null && fileList.length > 0) {
                    for (File hTMLFile : fileList) {
                        try {
                            if (hTMLFile.isFile()) {
                                if (System.currentTimeMillis() - hTMLFile.lastModified() > 1 * 24 * 60 * 60 * 1000L) {//删除一天的
                                    hTMLFile.delete();
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public final String getCacheDirPath() {
        return this.cacheDir.getAbsolutePath();
    }

    /**
     * Encodes content with a decoded charset name and writes it to the temp directory, overwriting
     * any existing file. The file name is the cache item key plus decoded parts around the request
     * id, and deleteCache rebuilds the same name, so the two must stay in step. Returns an empty
     * string if encoding, writing or URL conversion fails.
     */
    public final String writeToCache(String content, AdCacheItem unitgroupCacheItem, AdBaseModel baseAdResponse) {
        String url = "";

        File dirFile = new File(this.cacheDir, tempDirName);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        File file = new File(dirFile, unitgroupCacheItem.key + DebugLog.decodeString("")
                + baseAdResponse.getRequestId() + DebugLog.decodeString(""));

        FileOutputStream output = null;
        try {
            byte[] data = content.getBytes(DebugLog.decodeString(""));

            output = new FileOutputStream(file);
            output.write(data, 0, data.length);
            // The returned value is a file: URL for the written file, not a plain path.
            url = file.toURL().toString();
            return url;
        } catch (Throwable e) {

        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Throwable e) {
                }
            }
        }

        return "";
    }

    /**
     * ResourceDownloadTask writes the type 4 path and openStream reads it. For example, type 4
     * with key k yields the files directory plus "/k", while any other type also gets a decoded
     * suffix after k.
     */
    public final String getFilePath(int type, String key) {
        if (type != 4) {
            return getDirPath(type) + File.separator + key + DebugLog.decodeString("");
        } else {
            return getDirPath(type) + File.separator + key;
        }
    }

    /**
     * Rebuilds the name that writeToCache used from the same key and request id; a missing file or
     * any error is ignored.
     */
    public final void deleteCache(AdCacheItem cacheItem, AdBaseModel adResponse) {
        try {
            String key = cacheItem.key + DebugLog.decodeString("") + adResponse.getRequestId() + DebugLog.decodeString("");

            File dirFile = new File(this.cacheDir, tempDirName);
            File file = new File(dirFile, key);

            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns true without reading the input if the key already exists in the type's DiskCache.
     * Returns false for a null key or stream, an empty directory path, a cache that could not be
     * opened, or any Exception during the copy.
     */
    public final boolean writeStream(int type, String key, InputStream inputStream) {
        DiskCache.Snapshot snapshot;
        boolean success = false;
        if (key == null || inputStream == null) {
            return false;
        }
        String dirPath = getDirPath(type);
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        DiskCache cacheInstance = getCacheInstance(type, dirFile);
        if (cacheInstance == null) {
            return false;
        }
        DiskCache.Editor editor = null;
        OutputStream outputStream = null;
        try {
            snapshot = cacheInstance.get(key);
            if (snapshot != null) {
                // Already cached: nothing to write
                snapshot.getInputStream().close();
                success = true;
            } else {
                editor = cacheInstance.edit(key);
                if (editor != null) {
                    outputStream = editor.newOutputStream(0);
                    // Copies in 2048-byte chunks until read returns -1, then commits the edit
                    // before closing the output stream.
                    byte[] buffer = new byte[2048];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                    editor.commit();
                    outputStream.close();
                }
                success = true;
            }
        } catch (Exception e) {
            DebugLog.decodeString("");
            e.toString();

            // On failure the pending edit is aborted and the output closed before false is
            // returned.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception abortError) {
                    abortError.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        } catch (Throwable t) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }

            throw t;
        }
        return success;
    }

    /**
     * Type 4 is read straight from its file path, giving null if the file cannot be opened. Other
     * types are read from the DiskCache snapshot, giving null if the entry is absent or anything
     * fails. The caller must close the returned stream.
     */
    public final FileInputStream openStream(int type, String key) {
        if (type == 4) {
            try {
                String path = getFilePath(type, key);
                File f = new File(path);
                FileInputStream fileInputStream = new FileInputStream(f);
                return fileInputStream;
            } catch (Throwable e) {

            }

            return null;
        }
        String dirPath = getDirPath(type);
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        DiskCache cacheInstance = getCacheInstance(type, dirFile);
        if (cacheInstance == null) {
            return null;
        }
        try {
            DiskCache.Snapshot snapshot = cacheInstance.get(key);
            if (snapshot == null) {
                return null;
            }
            InputStream inputStream = snapshot.getInputStream();
            if (inputStream == null) {
                return null;
            }
            return (FileInputStream) inputStream;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized so that two threads cannot open the same type's cache twice. If opening fails,
     * nothing is stored and null is returned, so the next call tries again; the stack trace is
     * printed only when isLocalOrForced holds.
     */
    private synchronized DiskCache getCacheInstance(int type, File dirFile) {
        DiskCache cache = resourceCaches.get(type);
        if (cache == null) {
            try {
                cache = DiskCache.open(dirFile, InitManager.getInstance().getMaxCacheSize(type));
                resourceCaches.put(type, cache);
            } catch (Throwable e) {
                if (InitManager.getInstance().isLocalOrForced()) {
                    DebugLog.decodeString("");
                    e.printStackTrace();
                }
            }
        }
        return cache;
    }

    /**
     * Maps type 1 to images, 3 to video and 4 to files; any other type, such as 2, falls back to
     * the default directory.
     */
    public final String getDirPath(int type) {
        String dirName = defaultDirName;
        switch (type) {
            case 1:
                dirName = imageDirName;
                break;
            case 3:
                dirName = videoDirName;
                break;
            case 4:
                dirName = fileDirName;
                break;
        }

        return new File(this.cacheDir, dirName).getAbsolutePath();
    }

    /**
     * Uses the same naming as getFilePath(1, pic), so it reports whether an image with that key
     * exists on disk.
     */
    private boolean isCached(String pic) {
        if (TextUtils.isEmpty(pic)) {
            return false;
        }
        File file = new File(getDirPath(1) + File.separator + pic + DebugLog.decodeString(""));
        return file.exists();
    }
}
