/*
 * Manages the creative-template files on disk as a lazily created singleton whose constructor
 * queues an init task. That task loads the cached config from disk, enables updates, checks
 * whether the cached files are complete, then runs updateCache. updateCache fetches the adapter's
 * current TemplateConfig and, only when it is newer than the cached one, tries a whole-archive
 * download and falls back to a per-asset diff. On success it stores and saves the new config, then
 * re-derives cacheReady. The atomic flags guard against overlapping updates, count retry requests
 * and record when the last check finished.
 */
package com.bytedance.sdk.component.adexpress.cache;

import app.sync2.DebugLog;

import android.os.Environment;
import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;
import android.util.Pair;

import com.applovin.exoplayer2.e.e.FNpy_2;
import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.template.core.AdSdkContext;
import com.bytedance.sdk.component.adexpress.model.TemplateConfig;
import com.bytedance.sdk.component.adexpress.model.TemplateConfig.Asset;
import com.bytedance.sdk.component.adexpress.model.TemplateConfig.Extras;
import com.bytedance.sdk.component.adexpress.webview.WebViewPool;
import com.bytedance.sdk.component.executor2.ExecutorManager;
import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.component.net.CacheResponse;
import com.bytedance.sdk.component.download.cache.ResumableDownloader;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 创意模板生命周期管理：全量下载 → 本地缓存 → 版本更新。
 */
public class TemplateCacheManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile TemplateCacheManager instance;


    /**
     * Starts true, so every updateCache call returns at once until the init task has loaded the
     * disk cache.
     */
    private AtomicBoolean isDisabled = new AtomicBoolean(true);
    private AtomicBoolean isUpdating = new AtomicBoolean(false);
    /**
     * Set only by refreshCacheState (true or false) and resetState (false); ResourceCache relies
     * on it before serving hashed resource files.
     */
    private boolean cacheReady = false;
    private AtomicBoolean forceUpdate = new AtomicBoolean(false);
    /**
     * Retry requests that arrived while an update was running; retryIfNeeded consumes them.
     */
    private AtomicInteger pendingRetries = new AtomicInteger(0);
    /**
     * Time in milliseconds when the last update check finished or found nothing newer;
     * retryIfNeeded compares against it.
     */
    private AtomicLong lastUpdateTime = new AtomicLong();
    private static File cacheDir;

    private TemplateCacheManager() {
        scheduleInit();
    }

    /**
     * Resolved once and kept in a static field. If resolution throws, the error is logged, null is
     * returned and the next call tries again.
     */
    public static File getCacheDir2() {
        if (cacheDir == null) {
            try {
                File baseDir;
                // Internal cache is used when the context is limited to internal storage. It is
                // also used when external storage is in an unexpected state and removable, or when
                // there is no external cache dir; Java binds these as (A && B) || C. Otherwise
                // external cache is used.
                if (AdExpressContext.isInternalCacheOnly()) {
                    baseDir = AdSdkContext.getInstance().getAdapter().getContext().getCacheDir();
                } else if (!DebugLog.decodeString("").equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() || AdSdkContext.getInstance()
                        .getAdapter().getContext().getExternalCacheDir() == null) {
                    baseDir = AdSdkContext.getInstance().getAdapter().getContext().getCacheDir();
                } else {
                    baseDir = AdSdkContext.getInstance().getAdapter().getContext().getExternalCacheDir();
                }

                File parentDir = new File(baseDir, DebugLog.decodeString(""));
                File dir = new File(parentDir, DebugLog.decodeString(""));
                // mkdirs creates both nested levels; its result is not checked, so the directory
                // may still be missing.
                dir.mkdirs();
                cacheDir = dir;
            } catch (Throwable e) {
                Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString(""), e);
            }
        }
        return cacheDir;
    }

    /**
     * Re-derives cacheReady from the cached config and the files on disk. A null or invalid cached
     * config leaves cacheReady as it was.
     */
    private void refreshCacheState() {
        Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
        TemplateConfig config;
        boolean cr = false;
        config = TemplateCache2.getCachedConfig();
        if (config != null && config.isValid()) {
            // Either check is enough to count as ready. Complete Extras pair files win even if
            // hashed resources are missing or stale.
            cr = checkPairFilesExist(config.getExtras()) || checkFilesExist(config.getResources());
            if (!cr) {
                // An incomplete cache drops the in-memory cached config but leaves files on disk.
                TemplateCache2.clearCache();
            }
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + cr);
            cacheReady = cr;
        } else {
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
    }

    private void retryIfNeeded() {
        // The counter is reset to zero whether or not a refresh runs, so retries are dropped when
        // the last check was under ten minutes (600000 ms) ago.
        if (pendingRetries.getAndSet(0) > 0) {
            if (System.currentTimeMillis() - lastUpdateTime.get() > 10 * 60 * 1000) {
                refreshCache();
            }
        }
    }

    /**
     * Marks the cache not ready and releases the update guard so a following updateCache can start
     * even if an earlier one never cleared it.
     */
    public void resetState() {
        forceUpdate.set(true);
        cacheReady = false;
        isUpdating.set(false);
    }

    public static TemplateCacheManager getInstance() {
        if (instance == null) {
            synchronized (TemplateCacheManager.class) {
                if (instance == null) {
                    instance = new TemplateCacheManager();
                }
            }
        }
        return instance;
    }
    public void reload() {
        scheduleInit();
    }

    /**
     * Deletes, per asset, the file named by the URL hash and a second file whose path
     * ufoLg_2.OJoNCH builds from it; failed deletions are ignored.
     */
    private void deleteFiles(List<Asset> cacheList) {
        if (cacheList == null || cacheList.isEmpty()) {
            return;
        }

        for (Asset r : cacheList) {
            String fn = HashUtils.hashString(r.getUrl());
            File f = new File(getCacheDir2(), fn);
            File metaData = new File(ufoLg_2.OJoNCH("", new StringBuilder().append(f)));
            if (f.exists()) {
                try {
                    f.delete();
                } catch (Throwable e) {
                }
            }
            if (metaData.exists()) {
                try {
                    metaData.delete();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * Null or empty lists count as incomplete. Every asset must exist as a regular file whose hash
     * equals its checksum. With three assets and a mismatched second one, the result is false and
     * the third is never hashed.
     */
    private boolean checkFilesExist(List<Asset> cacheList) {
        boolean ret = true;
        if (cacheList == null || cacheList.size() <= 0) {
            return false;
        }
        for (Asset r : cacheList) {
            String fn = HashUtils.hashString(r.getUrl());
            File f = new File(getCacheDir2(), fn);
            String mdg = HashUtils.hashFile(f);
            if (f.exists() && f.isFile() && r.getChecksum() != null && r.getChecksum().equals(mdg)) {
                continue;
            }
            ret = false;
            break;
        }
        return ret;
    }

    /**
     * Null extras is false, but a null or empty pair list leaves ret true. Otherwise each pair's
     * file name must resolve inside the cache directory and exist as a regular file.
     */
    private boolean checkPairFilesExist(Extras extras) {
        if (extras == null) {
            return false;
        }
        List<Pair<String, String>> pairList = extras.getParams();
        boolean ret = true;
        if (pairList != null && pairList.size() > 0) {

            for (Pair<String, String> pair : pairList) {

                String fn = pair.first;
                File dir = getCacheDir2();
                File f = new File(dir, fn);
                if (isInsideDir(dir, f) && f.exists() && f.isFile()) {
                    continue;
                }
                ret = false;
                break;
            }
        }
        return ret;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            File base = dir != null ? dir : new File("").getAbsoluteFile();
            String basePath = base.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public void setForceUpdate(boolean force) {
        this.forceUpdate.set(force);
    }

    /**
     * isRetry only matters when an update is already running: it then bumps pendingRetries instead
     * of starting a second pass.
     */
    public void updateCache(boolean isRetry) {
        if (isDisabled.get()) {
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
            return;
        }
        try {
            // Checking the flag and then setting it are two separate steps.
            if (isUpdating.get()) {
                if (isRetry) {
                    pendingRetries.getAndIncrement();
                }
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + isRetry);
                return;
            }
            isUpdating.set(true);
            TemplateConfig config = AdSdkContext.getInstance().getAdapter().getTemplateConfig();
            TemplateConfig oldConfig = TemplateCache2.getCachedConfig();

            // Error code 109 reports a missing or invalid config from the adapter; the cache is
            // left unchanged.
            if (config == null || !config.isValid()) {
                isUpdating.set(false);
                reportError(109);
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
                return;
            }

            // Only the name is compared. When nothing is newer, the time is recorded so the
            // ten-minute retry window restarts.
            boolean needDownload = TemplateCache2.isNewerThanCached(config.getName());
            if (!needDownload) {
                isUpdating.set(false);
                lastUpdateTime.set(System.currentTimeMillis());
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
                return;
            }

            // A newer version is available: clear the WebView pool on the main thread
            if (needDownload && AdSdkContext.getInstance().getAdapter() != null) {
                // Pooled WebViews are cleared on the adapter's handler, presumably the main
                // thread, before any files are replaced.
                AdSdkContext.getInstance().getAdapter().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        WebViewPool.getInstance().clearPool();
                    }
                });
            }

            boolean downloadResult = false;
            // The Extras title is treated as an archive URL. If it is absent, or its download or
            // unzip fails, the per-asset diff is tried.
            if (config.getExtras() != null && !TextUtils.isEmpty(config.getExtras().getTitle())) {
                downloadResult = downloadAndUnzip(config.getExtras().getTitle());
            }

            if (!downloadResult) {
                downloadResult = applyDiff(config, oldConfig);
            }

            // The new config is stored only after a successful download. After a failure the
            // cached name stays older, so the next call tries again.
            if (downloadResult) {
                TemplateCache2.setCachedConfig(config);
                TemplateCache2.saveToDisk();
            }

            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + config.getName());
            // Readiness is re-derived even after a failed download, from whatever config is
            // cached.
            refreshCacheState();
            isUpdating.set(false);
            lastUpdateTime.set(System.currentTimeMillis());
            retryIfNeeded();
        } catch (Throwable t) {
            isUpdating.set(false);
            Logger2.warn(DebugLog.decodeString(""), DebugLog.decodeString(""), t);
        }
    }

    /**
     * Assets are compared with Asset.equals through contains. An asset found in both configs is
     * re-downloaded when its new checksum differs from the cached entry that
     * TemplateCache2.findResource returns for its URL. For example, a cached "a" against a new "b"
     * re-downloads it.
     */
    private boolean applyDiff(TemplateConfig config, TemplateConfig oldConfig) {
        List<Asset> addList = new ArrayList<>();
        List<Asset> deleteList = new ArrayList<>();
        List<Asset> tempDownList = new ArrayList<>();

        // With no old resources everything is added. With no new resources everything old is
        // deleted and nothing is downloaded.
        if (oldConfig == null || oldConfig.getResources().isEmpty()) {
            addList.addAll(config.getResources());
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
        } else if (config.getResources().isEmpty()) {
            deleteList.addAll(oldConfig.getResources());
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
        } else {
            for (Asset r : config.getResources()) {
                if (!oldConfig.getResources().contains(r)) {
                    addList.add(r);
                } else {
                    Asset cr = TemplateCache2.findResource(r.getUrl());
                    if (cr != null) {
                        if (r.getChecksum() != null && !r.getChecksum().equals(cr.getChecksum())) {
                            addList.add(r);
                        }
                    }
                }
            }
            for (Asset r : oldConfig.getResources()) {
                if (!config.getResources().contains(r)) {
                    deleteList.add(r);
                }
            }
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }

        for (Asset r : addList) {

            String sourceUrl = r.getUrl();
            String fn = HashUtils.hashString(sourceUrl);
            File f = new File(getCacheDir2(), fn);
            File metaData = new File(ufoLg_2.OJoNCH("", new StringBuilder().append(f)));
            // Any earlier copy and its companion file are removed first, so the downloader starts
            // from nothing for this name.
            if (f.exists()) {
                try {
                    f.delete();
                } catch (Throwable e) {
                }
            }
            if (metaData.exists()) {
                try {
                    metaData.delete();
                } catch (Throwable e) {
                }
            }

            ResumableDownloader loader = AdSdkContext.getInstance().getAdapter().createDownloader();
            loader.setUrl(sourceUrl);
            loader.setFileInfo(getCacheDir2().getAbsolutePath(), fn);
            CacheResponse response = loader.execute();
            // The asset is recorded before the result is checked, so on failure deleteFiles also
            // removes the partial file of the asset that failed.
            tempDownList.add(r);
            if (response != null && response.isSuccess() && response.getFile() != null && response.getFile().exists()) {
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
            } else {
                // The first failed download aborts the pass. Files fetched earlier in this pass
                // are deleted, and removals from deleteList never happen, so old assets stay on
                // disk.
                isUpdating.set(false);
                deleteFiles(tempDownList);
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
                return false;
            }
        }

        // Obsolete assets are removed only after every download succeeded.
        for (Asset r : deleteList) {
            String fn = HashUtils.hashString(r.getUrl());
            File f = new File(getCacheDir2(), fn);
            File metaData = new File(ufoLg_2.OJoNCH("", new StringBuilder().append(f)));
            if (f.exists()) {
                try {
                    f.delete();
                } catch (Throwable e) {
                }
            }
            if (metaData.exists()) {
                try {
                    metaData.delete();
                } catch (Throwable e) {
                }
            }
        }

        return true;
    }

    private boolean downloadAndUnzip(String sourceUrl) {
        String fn = HashUtils.hashString(sourceUrl);
        // The archive's local name is built from the URL hash through FNpy_2.ufoLg and
        // ufoLg_2.OJoNCH; it is placed in the cache directory.
        File file = new File(getCacheDir2().getAbsoluteFile(), ufoLg_2.OJoNCH("", FNpy_2.ufoLg(fn)));
        ResumableDownloader loader = AdSdkContext.getInstance().getAdapter().createDownloader();
        loader.setUrl(sourceUrl);
        loader.setFileInfo(file.getParent(), file.getName());
        CacheResponse response = loader.execute();
        if (response != null && response.isSuccess() && response.getFile() != null && response.getFile().exists()) {
            File zipFile = response.getFile();
            try {
                // The archive's entries are extracted directly into the cache directory, then the
                // archive is deleted. Any exception makes the method return false, so the caller
                // falls back to the per-asset diff.
                ZipUtils.unzip(zipFile.getAbsolutePath(), file.getParent());
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void reportError(int code) {
        // Without a registered error listener the code is dropped silently.
        if (AdSdkContext.getInstance().getErrorListener() != null) {
            AdSdkContext.getInstance().getErrorListener().onError(code);
        }
    }

    private void scheduleInit() {
        // The order matters: the disk config must be loaded before updates are enabled, because
        // updateCache compares against it. Readiness is checked before refreshCache so the
        // existing cache can be used during a long download.
        ExecutorManager.executeCpu(new NamedRunnable(DebugLog.decodeString("")) {
            @Override
            public void run() {
                TemplateCache2.loadFromDisk();
                isDisabled.set(false);
                refreshCacheState();
                refreshCache();
                // After the update attempt, onNetworkAvailable is posted to the adapter's handler
                // when a network is available; the adapter is null-checked again when the posted
                // task runs.
                if (AdSdkContext.getInstance().getAdapter() != null &&
                        NetworkUtils.isNetworkAvailable(AdSdkContext.getInstance().getAdapter().getContext())) {
                    AdSdkContext.getInstance().getAdapter().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (AdSdkContext.getInstance().getAdapter() != null) {
                                AdSdkContext.getInstance().getAdapter().onNetworkAvailable();
                            }
                        }
                    });
                }
            }
        }, 10);
    }

    public boolean isCacheReady() {
        return cacheReady;
    }

    public com.bytedance.sdk.component.adexpress.model.TemplateConfig getCurrentConfig() {
        return TemplateCache2.getCachedConfig();
    }

    /**
     * A plain refresh is never counted as a retry, so calls that arrive during a running update
     * are simply dropped.
     */
    public void refreshCache() {
        updateCache(false);
    }
}
