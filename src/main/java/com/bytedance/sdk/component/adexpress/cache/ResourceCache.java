/*
 * Acts as a static front door to the template cache. It looks up template records through
 * TemplateLoader, stamps their last-used time and saves them on a background executor. It also
 * turns cached files into WebResourceResponse objects for requested URLs. URL lookups try the
 * file-name/URL pairs in the current config's Extras first, then the hashed resource files; the
 * hashed files are used only once TemplateCacheManager reports the cache ready and only when the
 * file's hash matches the recorded checksum.
 */
package com.bytedance.sdk.component.adexpress.cache;

import app.sync2.DebugLog;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceResponse;

import com.bytedance.sdk.component.adexpress.display.web.ResourceType;
import com.bytedance.sdk.component.adexpress.dynamic.layout.DynamicConfigLoader;
import com.bytedance.sdk.component.adexpress.model.CacheEntryWrapper;
import com.bytedance.sdk.component.adexpress.model.CacheRecord;
import com.bytedance.sdk.component.adexpress.model.TemplateConfig;
import com.bytedance.sdk.component.adexpress.model.TemplateConfig.Asset;
import com.bytedance.sdk.component.adexpress.model.TemplateConfig.Extras;
import com.bytedance.sdk.component.executor2.ExecutorManager;
import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 创意模板缓存的统一入口：本地缓存、版本更新与 WebView 资源分发。
 */
public class ResourceCache {

    /**
     * Held by saveRecordAsync around every TemplateCache.saveTemplate call, so background saves
     * never overlap; it is public so other code can serialize against the same monitor.
     */
    public static Object LOCK = new Object();

    /**
     * Fetching the instance constructs TemplateCacheManager on first use, which schedules its init
     * task (disk load, readiness check, update); then DynamicConfigLoader is asked to load its
     * config. No files are removed here.
     */
    public static void clearAll() {
        TemplateCacheManager.getInstance();
        DynamicConfigLoader.getInstance().loadConfig();
    }

    /**
     * 删除所有缓存文件和元数据
     */
    public static void deleteCacheFiles() {
        try {
            // The in-memory config is dropped before the files, so readers see no config rather
            // than one whose files are being deleted.
            TemplateCache2.clearCache();
            File cacheDir = TemplateCacheManager.getCacheDir2();
            if (cacheDir != null && cacheDir.exists()) {
                // When the cache directory has a parent, that whole parent tree is deleted,
                // including anything else stored beside the cache directory; any Throwable along
                // the way is swallowed.
                if (cacheDir.getParentFile() != null) {
                    FileUtils.deleteRecursive(cacheDir.getParentFile());
                } else {
                    FileUtils.deleteRecursive(cacheDir);
                }
            }
        } catch (Throwable e) {
        }
    }

    public static String getCacheVersion() {
        return TemplateCache.getTableName();
    }

    public static TemplateConfig getCacheConfig() {
        return TemplateCacheManager.getInstance().getCurrentConfig();
    }

    public static String getConfigId() {
        TemplateConfig cfg = getCacheConfig();
        return cfg == null ? null : cfg.getVersion();
    }

    /**
     * An empty or null id returns null without touching TemplateLoader.
     */
    public static CacheRecord getCacheRecord(String templateId) {
        if (TextUtils.isEmpty(templateId)) {
            return null;
        }
        CacheRecord record = TemplateLoader.getInstance().getTemplate(templateId);
        if (record != null) {
            // Only a hit is stamped and persisted, in the background; peekCacheRecord reads the
            // same record without changing its last-used time.
            record.setLastUsedTime(System.currentTimeMillis());
            saveRecordAsync(record);
        }
        return record;
    }

    private static File findCachedFile(String url) {
        if (!isCacheReady()) {
            return null;
        }
        // Only the first resource whose URL equals url is considered. If that file's hash differs
        // from its checksum, or the checksum is null or the file is missing, the method returns
        // null without looking at later entries.
        for (Asset r : getCacheConfig().getResources()) {
            if (r.getUrl() != null && r.getUrl().equals(url)) {
                // Resource files are stored under the hash of their URL, the same naming
                // TemplateCacheManager uses when downloading them.
                String fn = HashUtils.hashString(r.getUrl());
                File f = new File(TemplateCacheManager.getCacheDir2(), fn);
                String mdg = HashUtils.hashFile(f);
                if (r.getChecksum() != null && r.getChecksum().equals(mdg)) {
                    return f;
                }
                return null;
            }
        }
        return null;
    }

    public static void saveRecord(CacheEntryWrapper ce) {
        TemplateLoader.getInstance().preloadTemplate(ce, ce.templateData);
    }

    private static File findPairFile(String url) {
        TemplateConfig cfg = getCacheConfig();
        Extras extras = cfg == null ? null : cfg.getExtras();
        if (extras == null) {
            return null;
        }
        // Each pair holds a file name in first and a URL in second; the first pair whose URL
        // matches decides the result, even when its file turns out to be rejected.
        List<Pair<String, String>> pairList = extras.getParams();
        if (pairList != null && pairList.size() > 0) {
            for (Pair<String, String> pair : pairList) {
                if (pair.second != null && pair.second.equals(url)) {
                    String fn = pair.first;
                    File dir = TemplateCacheManager.getCacheDir2();
                    File f = new File(dir, fn);
                    // The name comes from config data, so the resolved path must stay under the
                    // cache directory; a name such as "../x" resolves outside it and yields null.
                    return isInsideDir(dir, f) ? f : null;
                }
            }
        }
        return null;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // A null dir falls back to the process's working directory. Appending the separator
            // stops a sibling like /c/tt from passing for /c/t: its path is compared against
            // "/c/t/". Any IOException from canonicalisation counts as outside.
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

    public static CacheRecord peekCacheRecord(String templateId) {
        return TemplateLoader.getInstance().getTemplate(templateId);
    }

    private static void saveRecordAsync(final CacheRecord crecord) {
        // The runnable is queued on the CPU executor with the value 10 passed through unchanged.
        ExecutorManager.executeCpu(new NamedRunnable(DebugLog.decodeString("")) {
            @Override
            public void run() {
                synchronized (LOCK) {
                    TemplateCache.getInstance().saveTemplate(crecord);
                }
            }
        }, 10);
    }

    public static WebResourceResponse createWebResponse(String url, ResourceType mft, String encode) {
        // Pair files take priority over hashed resource files; the hashed lookup runs only when no
        // pair matches or the pair's file is rejected.
        File cachedFile = findPairFile(url);
        if (cachedFile == null) {
            cachedFile = findCachedFile(url);
        }
        if (cachedFile != null) {
            try {
                // The open FileInputStream is handed to the response, which then owns it. If the
                // file cannot be opened, the failure is logged and null is returned.
                WebResourceResponse webResourceResponse = new WebResourceResponse(mft.getMimeType(), DebugLog.decodeString(""),
                        new FileInputStream(cachedFile));
                return webResourceResponse;
            } catch (Throwable e) {
                Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString(""), e);
            }
        }
        return null;
    }

    public static Set<String> getCachedKeys(String dirPath) {
        return TemplateLoader.getInstance().getTemplateIds(dirPath);
    }

    /**
     * False for a null object, a missing key, or a value whose string form is empty; any other
     * value counts as content.
     */
    public static boolean hasContent(JSONObject obj) {
        if (obj == null) {
            return false;
        }
        Object content = obj.opt(DebugLog.decodeString(""));
        return !(content == null || TextUtils.isEmpty(content.toString()));
    }

    public static boolean isCacheReady() {
        return TemplateCacheManager.getInstance().isCacheReady();
    }
}
