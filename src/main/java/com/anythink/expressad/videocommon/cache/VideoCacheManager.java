/*
 * Caches downloaded video archives in one directory. saveVideoData writes the bytes to a file
 * named from a digest of the URL path and unpacks it into a folder named from the same digest.
 * buildLocalUrl later rebuilds that folder path to find the unpacked file, and startPreload
 * schedules cleanup of expired files in the same directory. Everything goes through one shared
 * instance whose cacheDir comes from ResourceManager.
 */
package com.anythink.expressad.videocommon.cache;

import app.sync2.DebugLog;

import android.net.Uri;
import android.text.TextUtils;

import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.foundation.core.common.AbstractTask;
import com.anythink.expressad.foundation.resource.CacheConfig;
import com.anythink.expressad.foundation.resource.ResourceManager;
import com.anythink.expressad.foundation.util.DigestUtil;
import com.anythink.expressad.foundation.util.FileCacheManager;
import com.anythink.expressad.foundation.util.FileDigest;
import com.anythink.expressad.foundation.util.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class VideoCacheManager {
    /**
     * 259200000 ms is 72 hours.
     */
    public static final int MAX_CACHE_AGE_MS = 259200000;
    public static final String QUERY_PARAM_ID = DebugLog.decodeString("");
    public static final String QUERY_PARAM_MD5 = DebugLog.decodeString("");
    public static final String QUERY_PARAM_FLAG = DebugLog.decodeString("");
    private static String sCacheRoot = DebugLog.decodeString("");
    private String cacheDir = ResourceManager.getPath(CacheConfig.VIDEO_DIR);

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that happen exactly once.
     */
    public static final class SingletonHolder {
        public static VideoCacheManager instance = new VideoCacheManager();

        private SingletonHolder() {
        }
    }

    private void refreshCacheDir() {
        this.cacheDir = ResourceManager.getPath(CacheConfig.VIDEO_DIR);
    }

    /**
     * Skips scheduling when cacheDir is empty. Exceptions here are swallowed and printed only when
     * ExpressConfig.debugEnabled is set.
     */
    public final void startPreload() {
        try {
            if (TextUtils.isEmpty(this.cacheDir)) {
                return;
            }
            TaskExecutor.Holder.instance.execute(new AbstractTask() {
                @Override
                public final void runTask() {
                    // cacheDir is read when the task runs, not when it is queued, so a
                    // refreshCacheDir in between changes which directory is cleaned.
                    FileCacheManager.cleanExpiredFiles(VideoCacheManager.this.cacheDir);
                }

                @Override
                public final void onCancel() {
                }

                @Override
                public final void onPause() {
                }
            });
        } catch (Exception e) {
            if (ExpressConfig.debugEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the data for the url to the cache, unpacks it when the url carries the flag parameter
     * or a matching digest, and deletes the written file once a result is set.
     */
    public final synchronized String saveVideoData(String url, byte[] data) {
        // This value is returned unchanged for null or empty data. Because the method is
        // synchronized on the singleton, two saves cannot write the same archive file at once.
        String result = DebugLog.decodeString("");
        if (data != null) {
            try {
                if (data.length > 0) {
                    // completeSave and buildLocalUrl derive the same digest of
                    // UrlUtils.getUrlPath(url), so this naming must stay in step with theirs.
                    String archivePath = this.cacheDir + DebugLog.decodeString("") + DigestUtil.digestHexLower(UrlUtils.getUrlPath(url)) + DebugLog.decodeString("");
                    File file = new File(archivePath);
                    if (FileCacheManager.writeBytes(data, file)) {
                        Uri uri = Uri.parse(url);
                        // When a flag parameter is present, the archive is unpacked without a
                        // check. Without it, only an archive whose digest equals the first
                        // non-empty md5 parameter is unpacked.
                        List<String> flagParams = uri.getQueryParameters(QUERY_PARAM_FLAG);
                        if (flagParams == null || flagParams.size() == 0) {
                            List<String> md5Params = uri.getQueryParameters(QUERY_PARAM_MD5);
                            if (md5Params != null && md5Params.size() > 0) {
                                String expectedMd5 = md5Params.get(0);
                                if (!TextUtils.isEmpty(expectedMd5) && expectedMd5.equals(FileDigest.digestFile(file))) {
                                    result = completeSave(url, archivePath, file);
                                }
                            }
                        } else {
                            result = completeSave(url, archivePath, file);
                        }
                    }
                    // Without a non-empty result the written archive stays on disk.
                    if (!TextUtils.isEmpty(result)) {
                        FileCacheManager.deleteRecursively(file);
                    }
                }
            } catch (Exception e) {
                if (ExpressConfig.debugEnabled) {
                    e.printStackTrace();
                }
                result = e.getMessage();
            }
        }
        return result;
    }

    /**
     * If unzipFile returns an empty value, the result of deleting the archive is returned instead.
     */
    private String completeSave(String url, String archivePath, File file) {
        String unzipFile = FileCacheManager.unzipFile(archivePath, this.cacheDir + DebugLog.decodeString("") + DigestUtil.digestHexLower(UrlUtils.getUrlPath(url)));
        return TextUtils.isEmpty(unzipFile) ? FileCacheManager.deleteRecursively(file) : unzipFile;
    }

    private VideoCacheManager() {
    }

    /**
     * Canonical paths resolve ".." segments and links first. The appended separator keeps base
     * /c/v from matching /c/vx/a while /c/v/a matches, and the base itself counts as outside.
     */
    public static boolean isInsideDir(String dir, String path) throws IOException {
        String base = new File(dir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    public static VideoCacheManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns null in four cases: the first id parameter is missing or empty, the built path
     * leaves the unpack folder, FileCacheManager.isValidFile rejects it, or any exception occurs.
     */
    public final String buildLocalUrl(String url) {
        try {
            String suffix = "";
            String urlHash = DigestUtil.digestHexLower(UrlUtils.getUrlPath(url));
            String baseDir = this.cacheDir + DebugLog.decodeString("") + urlHash;
            List<String> idParams = Uri.parse(url).getQueryParameters(QUERY_PARAM_ID);
            if (idParams != null && idParams.size() > 0) {
                String id = idParams.get(0);
                if (!TextUtils.isEmpty(id)) {
                    String localPath = baseDir + DebugLog.decodeString("") + id + DebugLog.decodeString("") + id + DebugLog.decodeString("");
                    if (isInsideDir(baseDir, localPath) && FileCacheManager.isValidFile(localPath)) {
                        String remainder = "";
                        try {
                            // If the searched text is absent, indexOf gives -1, so substring(0)
                            // keeps the whole URL.
                            remainder = url.substring(url.indexOf(DebugLog.decodeString("")) + 1);
                        } catch (Exception ignored) {
                        }
                        if (!TextUtils.isEmpty(remainder)) {
                            suffix = DebugLog.decodeString("").concat(String.valueOf(remainder));
                        }
                        return new StringBuilder(DebugLog.decodeString("")).append(localPath).append(suffix).toString();
                    }
                }
            }
            return null;
        } catch (Exception e) {
            if (ExpressConfig.debugEnabled) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
