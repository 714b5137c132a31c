/*
 * Keeps a disk cache of downloaded ad resource bundles, one directory per hashed source URL, and
 * serves files from it to a WebView. loadExistingCache scans that directory on a background task,
 * loads each entry's metadata into an in-memory map keyed by directory name, then sets the ready
 * flag; until then getCachedResponse and isCached return null or false. preload downloads a URL to
 * a temporary file, copies it into the cache on another background task, reports timings and
 * reloads the entry's metadata. A file is served only from a complete entry and only when its hash
 * matches the one stored in that entry's metadata.
 */
package com.bytedance.sdk.openadsdk.core.video.cache;

import app.sync2.DebugLog;

import util.AdCounters;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.applovin.exoplayer2.e.e.FNpy_2;
import com.bytedance.sdk.component.crypto.CipherUtils;
import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.component.net.CacheResponse;
import com.bytedance.sdk.component.download.cache.BaseRequest;
import com.bytedance.sdk.component.download.cache.ResumableDownloader;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.MimeUtils;
import com.bytedance.sdk.component.utils.SdkCopy;
import com.bytedance.sdk.component.utils.TextSize;
import com.bytedance.sdk.openadsdk.core.AdConfig;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkConfig;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.device.NetworkUtils;
import com.bytedance.sdk.openadsdk.info.DownloadManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class VideoCacheManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile VideoCacheManager instance;
    /**
     * Resolved lazily by getBaseCachePath; stays null if resolving throws, so the next call tries
     * again.
     */
    private String cachePath;
    /**
     * Set to true only at the end of loadExistingCache's background run, even when that scan
     * threw.
     */
    private AtomicBoolean ready;
    /**
     * URLs with a download in flight; preload skips any URL found here, and both download
     * callbacks remove it. Synchronized because the callbacks run on other threads.
     */
    private Set<String> loadingUrls;
    /**
     * Download timing per ad; put when preload starts, removed when the download ends or when the
     * entry was already complete.
     */
    private Map<AdModel, TimingStats> timingStats = AdCounters.newMap();
    /**
     * Parsed metadata keyed by entry directory name, which is the hash of the source URL;
     * getCachedResponse and isCached depend on an entry being present here.
     */
    private Map<String, JSONObject> metadataCache = AdCounters.newMap();

    private VideoCacheManager() {
        ready = new AtomicBoolean(false);
        loadingUrls = Collections.synchronizedSet(new HashSet<String>());
    }

    /**
     * An entry counts as complete when it is a non-empty directory whose listing contains one
     * specific file name; only names are checked, not contents.
     */
    private boolean isCacheComplete(File directory) {
        if (directory == null || !directory.isDirectory()) return false;
        String[] files = directory.list();
        if (files == null || files.length <= 0) return false;
        return Arrays.asList(files).contains(DebugLog.decodeString(""));
    }

    /**
     * Creates the entries directory under the base path when it is missing; the result of mkdirs
     * is ignored.
     */
    private String getCacheDirectory() {
        File dir = new File(getBaseCachePath(), DebugLog.decodeString(""));
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static VideoCacheManager getInstance() {
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }

    private boolean isReadableFile(File f) {
        return f != null && f.exists() && f.isFile() && f.canRead();
    }

    /**
     * Builds a subdirectory of the app cache directory on first use; on any failure it logs and
     * returns null.
     */
    private String getBaseCachePath() {
        if (TextUtils.isEmpty(cachePath)) {
            try {
                File cacheDir = AppContextHolder.getContext().getCacheDir();
                File subDir = new File(cacheDir, DebugLog.decodeString(""));
                if (!subDir.exists()) subDir.mkdirs();
                cachePath = subDir.getAbsolutePath();
            } catch (Throwable th) {
                Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString("") + th);
            }
        }
        return cachePath;
    }

    /**
     * Prefers one metadata file name when readable, otherwise returns the other name without
     * checking that it exists; loadMetadata does that check.
     */
    private File findEntryFile(File directory) {
        File marker = new File(directory, DebugLog.decodeString(""));
        if (isReadableFile(marker)) return marker;
        return new File(directory, DebugLog.decodeString(""));
    }

    /**
     * Returns a stream over a cached file for a WebView request, or null when any check fails or
     * throws. The hash of url names the entry directory, and cornerMark gives the prefix removed
     * from resourceUrl to get the file's relative path inside it.
     */
    public WebResourceResponse getCachedResponse(String url, String cornerMark, String resourceUrl) {
        try {
            if (!ready.get()) return null;
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cornerMark) || TextUtils.isEmpty(resourceUrl))
                return null;

            String path = resourceUrl;
            try {
                // When resourceUrl has the given prefix and separator, only the text before the
                // first separator is kept, minus one trailing marker character.
                if (resourceUrl.startsWith(DebugLog.decodeString("")) && resourceUrl.contains(DebugLog.decodeString(""))) {
                    path = resourceUrl.split(DebugLog.decodeString(""))[0];
                    if (path.endsWith(DebugLog.decodeString(""))) {
                        path = path.substring(0, path.length() - 1);
                    }
                }
            } catch (Throwable th) {}

            // The MIME type is derived from the trimmed path; an unknown type means no response.
            String mimeType = MimeUtils.getMimeType(AppContextHolder.getContext(), path);
            if (TextUtils.isEmpty(mimeType)) return null;

            String mark = HashUtils.hash(url);
            if (TextUtils.isEmpty(mark)) return null;

            // Same hash-of-URL directory naming that preload uses, so only entries written by
            // preload are found.
            File cacheDir = new File(getCacheDirectory(), mark);
            if (isCacheComplete(cacheDir)) {
                String suffix = extractResourcePath(cornerMark);
                if (TextUtils.isEmpty(suffix)) return null;

                // String.replace removes every occurrence of the prefix, not only a leading one.
                String local = path.replace(suffix, "");
                if (TextUtils.isEmpty(local)) return null;

                File resourceFile = new File(cacheDir, local);
                // The relative path is the key under which the entry's metadata holds the expected
                // file hash.
                if (verifyFileChecksum(mark, local, resourceFile)) {
                    // Only serve files that resolve inside the entry's directory
                    if (resourceFile.getCanonicalPath().startsWith(cacheDir.getCanonicalPath())) {
                        // The stream is handed to the WebView inside the response and is not
                        // closed here.
                        InputStream fis = new FileInputStream(resourceFile);
                        return new WebResourceResponse(mimeType, DebugLog.decodeString(""), fis);
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
        }
        return null;
    }

    /**
     * Derives the prefix that getCachedResponse strips from the resource URL; returns null only
     * for empty input.
     */
    private String extractResourcePath(String url) {
        if (TextUtils.isEmpty(url)) return null;
        String[] parts = url.split(DebugLog.decodeString(""));
        if (parts != null && parts.length == 2) {
            if (parts[0] != null && parts[0].endsWith(DebugLog.decodeString(""))) {
                url = url.substring(0, parts.length - 1);
            }
            if (parts[0] != null && parts[0].endsWith(DebugLog.decodeString(""))) {
                // With exactly two parts and a first part ending in the marker, only that first
                // part is kept.
                url = parts[0];
            }
        }
        // Every occurrence of one token is removed from whatever remains.
        url = url.replace(DebugLog.decodeString(""), "");
        return url;
    }

    /**
     * Needs both an in-memory metadata entry and a complete directory, so an entry whose metadata
     * failed to load counts as not cached.
     */
    public boolean isCached(AdModel ad) {
        if (!ready.get()) return false;
        if (ad == null || ad.getVideo() == null || ad.getVideo().url == null) return false;
        try {
            String hash = HashUtils.hash(ad.getVideo().url);
            JSONObject meta = metadataCache.get(hash);
            if (meta == null) return false;
            File cacheDir = new File(getCacheDirectory(), hash);
            return isCacheComplete(cacheDir);
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Decodes the file with one of two schemes chosen by file name: one name uses TextSize.decode,
     * any other is ECB-decrypted with the SDK key. Returns null for missing, empty, undecodable or
     * unparsable files, with every exception swallowed.
     */
    private JSONObject loadMetadata(File metaFile, boolean cache) {
        try {
            if (isReadableFile(metaFile)) {
                byte[] data = FileUtils.readFileBytes(metaFile);
                if (data != null && data.length > 0) {
                    String content;
                    if (TextUtils.equals(metaFile.getName(), DebugLog.decodeString(""))) {
                        content = TextSize.decode(new String(data));
                    } else {
                        content = CipherUtils.decryptEcb(new String(data), SdkConfig.getKey());
                    }
                    if (!TextUtils.isEmpty(content)) {
                        JSONObject json = new JSONObject(content);
                        // Only non-empty JSON is cached, under the name of the file's parent
                        // directory, which is the entry hash.
                        if (cache && json.length() > 0) {
                            metadataCache.put(metaFile.getParentFile().getName(), json);
                        }
                        return json;
                    }
                }
            }
        } catch (Throwable th) {}
        return null;
    }

    /**
     * Does nothing once ready is set; otherwise the scan runs on a background task and this method
     * returns at once.
     */
    public void loadExistingCache() {
        if (!ready.get()) {
            NetworkUtils.execute(new NamedRunnable(DebugLog.decodeString("")) {
                @Override
                public void run() {
                    try {
                        String dir = getCacheDirectory();
                        if (!TextUtils.isEmpty(dir)) {
                            File root = new File(dir);
                            if (root.exists() && root.isDirectory()) {
                                File[] entries = root.listFiles();
                                if (entries != null) {
                                    for (File entry : entries) {
                                        // Each entry's failure is swallowed so one bad entry does
                                        // not stop the scan.
                                        try {
                                            File metaFile = findEntryFile(entry);
                                            VideoCacheManager.this.loadMetadata(metaFile, true);
                                        } catch (Throwable th) {}
                                    }
                                }
                            }
                        }
                    } catch (Throwable th) {}
                    // Set even after a failed scan, so readers then work with whatever metadata
                    // did load.
                    ready.set(true);
                }
            });
        }
    }

    /**
     * Looks up the expected hash under the relative path in the entry's metadata and compares it
     * case-insensitively with the hash of the file on disk.
     */
    private boolean verifyFileChecksum(String mark, String suffix, File file) {
        if (file == null || !file.exists()) return false;
        JSONObject meta = metadataCache.get(mark);
        if (meta == null) return false;
        String expectedHash = meta.optString(suffix);
        if (expectedHash == null) return false;
        String actualHash = HashUtils.hash(file);
        return expectedHash.equalsIgnoreCase(actualHash);
    }

    /**
     * Calls back false with code -701 for an ad without a video URL, true with code -702 for an
     * entry already complete, and otherwise deletes any partial entry and downloads. A URL already
     * downloading returns with no callback at all.
     */
    public void preload(AdModel ad, CacheCallback callback) {
        if (ad == null || ad.getVideo() == null || TextUtils.isEmpty(ad.getVideo().url)) {
            VideoEventReporter.reportError(AppContextHolder.getContext(), ad, -701, null);
            notifyResult(callback, false);
            return;
        }

        final String url = ad.getVideo().url;
        if (loadingUrls.contains(url)) return;

        timingStats.put(ad, new TimingStats().setStartTime(System.currentTimeMillis()));
        VideoEventReporter.reportEvent(AppContextHolder.getContext(), ad);

        String hash = HashUtils.hash(url);
        File cacheDir = new File(getCacheDirectory(), hash);

        // Code -702 goes through the error report although the callback gets true; the directory's
        // timestamp is refreshed as a cache hit.
        if (isCacheComplete(cacheDir)) {
            VideoEventReporter.reportError(AppContextHolder.getContext(), ad, -702, null);
            touchFile(cacheDir);
            timingStats.remove(ad);
            notifyResult(callback, true);
            return;
        }

        try {
            // Removes a partial entry so the copy after download starts from an empty directory.
            FileUtils.deleteRecursive(cacheDir);
        } catch (Throwable th) {}

        loadingUrls.add(url);

        // The temporary download sits in the base path, outside the entries directory, under a
        // name built from the hash.
        final File tempFile = new File(getBaseCachePath(),
                ufoLg_2.OJoNCH("", FNpy_2.ufoLg(hash)));

        ResumableDownloader downloader = DownloadManager.getInstance().getNetwork().newDownloader();
        downloader.setUrl(url);
        downloader.setCacheLocation(tempFile.getParent(), tempFile.getName());
        downloader.enqueue(new DownloadListener2() {
            @Override
            public void onSuccess(BaseRequest request, CacheResponse response) {
                loadingUrls.remove(url);
                // Timing is removed before the result is checked, so the map never holds it after
                // this callback.
                final TimingStats timing = timingStats.remove(ad);
                if (timing != null) timing.setEndTime(System.currentTimeMillis());

                if (!response.isSuccessful() || response.getFile() == null || !response.getFile().exists()) {
                    // The response's own code is reported when nonzero, otherwise -700; for
                    // example code 404 reports 404 and code 0 reports -700.
                    int errorCode = response.getCode() != 0 ? response.getCode() : -700;
                    VideoEventReporter.reportError(AppContextHolder.getContext(), ad, errorCode, null);
                    Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    notifyResult(callback, false);
                    return;
                }

                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));

                // Copying runs on a further background task; the callback fires only when it
                // finishes.
                NetworkUtils.execute(new NamedRunnable(DebugLog.decodeString("")) {
                    @Override
                    public void run() {
                        boolean success = true;
                        try {
                            if (timing != null) timing.setCopyStartTime(System.currentTimeMillis());
                            String srcPath = response.getFile().getAbsolutePath();
                            String destPath = getCacheDirectory();
                            // Copies the downloaded file into the entries directory; refreshEntry
                            // then updates the hash-named directory.
                            SdkCopy.copy(srcPath, destPath);
                            if (timing != null) timing.setCopyEndTime(System.currentTimeMillis());
                            // Durations fall back to 0 without timing; for example start 1000 and
                            // end 1800 give a load time of 800.
                            long loadTime = timing != null ? timing.getLoadDuration() : 0;
                            long copyTime = timing != null ? timing.getCopyDuration() : 0;
                            VideoEventReporter.reportTiming(AppContextHolder.getContext(), ad, loadTime, copyTime);
                            refreshEntry(cacheDir);
                        } catch (Throwable th) {
                            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
                            VideoEventReporter.reportError(AppContextHolder.getContext(), ad, -704, th.getMessage());
                            success = false;
                        }
                        // Metadata is only read after a successful copy
                        if (success) {
                            try {
                                // Reloading metadata before the callback lets isCached and
                                // getCachedResponse see the new entry when the caller is told of
                                // success.
                                File metaFile = findEntryFile(cacheDir);
                                loadMetadata(metaFile, true);
                            } catch (Throwable th) {}
                        }
                        try {
                            // The temporary file is deleted whether the copy succeeded or not.
                            response.getFile().delete();
                        } catch (Throwable th) {}
                        notifyResult(callback, success);
                    }
                });
            }

            @Override
            public void onFailure(BaseRequest request, IOException e) {
                loadingUrls.remove(url);
                timingStats.remove(ad);
                String msg = e.getMessage();
                VideoEventReporter.reportError(AppContextHolder.getContext(), ad, -700, msg);
                notifyResult(callback, false);
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
        });
    }

    /**
     * Marks the entry as fresh and records it with the SDK's cache recorder; recorder failures are
     * ignored.
     */
    private void refreshEntry(File file) {
        touchFile(file);
        try {
            AdConfig.getInstance().getCacheRecorder().record(file);
        } catch (Throwable th) {}
    }

    /**
     * Sets the modification time to now on cache hits and after each copy.
     */
    private void touchFile(File file) {
        try {
            if (file.exists()) {
                boolean modified = file.setLastModified(System.currentTimeMillis());
                if (!modified) {
                    // Fall back to a rename in place when the timestamp cannot be set
                    file.renameTo(file);
                    file.lastModified();
                }
            }
        } catch (Throwable th) {}
    }

    /**
     * Delivers the result on a task submitted to NetworkUtils.execute; a null callback is ignored.
     */
    private void notifyResult(final CacheCallback callback, final boolean success) {
        NetworkUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        });
    }

    public interface CacheCallback {
        void onResult(boolean success);
    }

    /**
     * Durations are plain subtractions of millisecond timestamps; fields never set stay 0.
     */
    public static class TimingStats {
        public long startTime;
        public long endTime;
        public long copyStartTime;
        public long copyEndTime;

        /**
         * Private, yet VideoCacheManager can construct it because it is the enclosing class.
         */
        private TimingStats() {}

        public long getLoadDuration() {
            return endTime - startTime;
        }

        public long getCopyDuration() {
            return copyEndTime - copyStartTime;
        }

        public TimingStats setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public TimingStats setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public TimingStats setCopyStartTime(long copyStartTime) {
            this.copyStartTime = copyStartTime;
            return this;
        }

        public TimingStats setCopyEndTime(long copyEndTime) {
            this.copyEndTime = copyEndTime;
            return this;
        }
    }
}
