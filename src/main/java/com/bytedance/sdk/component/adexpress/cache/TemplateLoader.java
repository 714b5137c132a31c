/*
 * Turns template descriptions into saved records. preloadTemplate checks the entry and resolves
 * the view type, then runs updateTemplate on a CPU executor thread. updateTemplate is synchronized
 * on the singleton, so one update runs at a time. It either saves the given fields directly or,
 * for an unknown id missing md5 or version, fetches a JSON description from the url and saves
 * values taken from it. Each save goes through TemplateCache and is followed by trimCache, which
 * deletes the oldest records once the stored count exceeds a limit from settings. Afterwards
 * TemplateCacheManager may be asked to refresh its cache.
 */
package com.bytedance.sdk.component.adexpress.cache;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.template.core.AdSdkContext;
import com.bytedance.sdk.component.adexpress.model.CacheEntryWrapper;
import com.bytedance.sdk.component.adexpress.model.CacheRecord;
import com.bytedance.sdk.component.executor2.ExecutorManager;
import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.component.net.CacheResponse;
import com.bytedance.sdk.component.download.cache.UrlRequest;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 模板下载类
 */
public class TemplateLoader {

    private static volatile TemplateLoader instance;
    //创建一个AtomicBoolean对象，默认为false
    private AtomicBoolean trimming = new AtomicBoolean(false);

    private TemplateLoader() {
    }

    /**
     * Called from the runnable in preloadTemplate; it forwards every argument unchanged to
     * updateTemplate on the given instance.
     */
    public static void applyTemplate(TemplateLoader tm, String id, String url, String version, String md5, String localPath, String viewType) {
        tm.updateTemplate(id, url, version, md5, localPath, viewType);

    }

    /**
     * 请求url并解析返回的JSON
     */
    private JSONObject fetchJson(String url) {
        // Without settings there is no request factory, so no request is made and null is
        // returned.
        if (AdSdkContext.getInstance().getSettings() == null) {
            return null;
        }
        UrlRequest request = AdSdkContext.getInstance().getSettings().createRequest();
        request.setUrl(url);
        // A blocking call on the current thread; when reached from preloadTemplate, that is the
        // executor thread.
        CacheResponse response = request.execute();
        JSONObject jsonObject = null;
        if (response != null) {
            try {
                // The body is parsed only for a successful response with a body. A parse error is
                // printed and null is returned.
                if (response.isSuccess() && response.getBody() != null) {
                    jsonObject = new JSONObject(response.getBody());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public Set<String> getTemplateIds(String viewType) {
        if (TextUtils.isEmpty(viewType)) {
            return null;
        }
        return TemplateCache.getInstance().getIdsByKey(viewType);
    }

    // 获取单例
    public static TemplateLoader getInstance() {
        if (instance == null) {
            synchronized (TemplateLoader.class) {
                if (instance == null) {
                    instance = new TemplateLoader();
                }
            }
        }
        return instance;
    }

    // LRU削减策略
    private void trimCache() {
        if (AdSdkContext.getInstance().getSettings() == null) {
            return;
        }
        // A missing or non-positive setting falls back to 100.
        int maxCount = AdSdkContext.getInstance().getSettings().getMaxTemplateCount();
        if (maxCount <= 0) {
            maxCount = 100;  //开关不存在或者小于等于0，就取默认值100
        }
        List<CacheRecord> allTemplates = TemplateCache.getInstance().getAllTemplates();

        // Nothing is pruned while the record count is at or below maxCount; only a debug line is
        // written.
        if (allTemplates == null || allTemplates.isEmpty() || maxCount >= allTemplates.size()) { //当前缓存没超过阈值 不用LRU削减
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + maxCount + DebugLog.decodeString("") + (allTemplates == null ? 0 : allTemplates.size()));
        } else {
            // 按照创建时间排序
            TreeMap<Long, CacheRecord> treeMap = new TreeMap<>();
            for (CacheRecord template : allTemplates) {
                treeMap.put(template.getCreateTime(), template);
            }
            // 删除最早创建的模板，保留maxCount的75%
            Set<String> idsSet = new HashSet<String>();
            // Prunes down to 75% of maxCount, truncating toward zero. For example, 120 records
            // with maxCount 100 gives 120 - 75 = 45 removals. With 101 records and maxCount 99,
            // 101 - 74.25 = 26.75 is cast to 26.
            int needRemoveCount = (int) (allTemplates.size() - (float) maxCount * 0.75F);
            int removeCount = 0;
            for (Map.Entry<Long, CacheRecord> entry : treeMap.entrySet()) {
                if (entry == null) {
                    continue;
                }
                // The counter also counts entries whose value is null, so those use up part of the
                // removal quota.
                if (removeCount >= needRemoveCount) {
                    break;
                }
                removeCount++;
                Long createTime = entry.getKey();
                CacheRecord cacheRecord = entry.getValue();
                if (cacheRecord == null) {
                    continue;
                }
                idsSet.add(cacheRecord.getId());
            }

            // Deletion errors are caught inside removeTemplates, so pruning never throws here.
            removeTemplates(idsSet);
            trimming.set(false);
        }
    }

    // 根据ID获取模板
    public CacheRecord getTemplate(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return TemplateCache.getInstance().getTemplate(id);
    }

    /**
     * 异步保存或更新模板
     * @param entry
     * @param viewType
     */
    public void preloadTemplate(CacheEntryWrapper entry, String viewType) {

        if (entry == null) {
            Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString(""));
            return;
        }
        final String url = entry.url;
        final String id = entry.id;
        final String version = entry.version;
        final String md5 = entry.md5;

        final String localPath = entry.localPath;
        // With no settings the fallback view type is the empty string.
        String defaultViewType = AdSdkContext.getInstance().getSettings() != null ? AdSdkContext.getInstance().getSettings().getDefaultViewType() : "";
        final String resolvedViewType = TextUtils.isEmpty(viewType) ? defaultViewType : viewType;

        // Ids are checked before scheduling, so an empty id never reaches the database.
        if (TextUtils.isEmpty(id)) {
            Logger2.error(DebugLog.decodeString(""), DebugLog.decodeString(""));
            return;
        }
        // The work runs later on a CPU executor thread, so the caller returns before anything is
        // saved.
        ExecutorManager.executeCpu(new NamedRunnable(DebugLog.decodeString("")) {
            @Override
            public void run() {
                applyTemplate(TemplateLoader.this, id, url, version, md5, localPath, resolvedViewType);
            }
        }, 10);

    }

    /**
     * 保存模板记录并执行LRU削减
     */
    private void saveNewTemplate(String viewType, String id, String version, String url, String md5, String localPath) {
        CacheRecord record = new CacheRecord().setViewType(viewType).setId(id).setVersion(version).setUrl(url).setMd5(md5).setLocalPath(localPath).setCreateTime(System.currentTimeMillis());
        TemplateCache.getInstance().saveTemplate(record);
        trimCache();
    }

    /**
     * 更新模板相关逻辑
     * @param id
     * @param url
     * @param version
     * @param md5
     * @param localPath
     * @param viewType
     */

    private synchronized void updateTemplate(String id, String url, String version, String md5, String localPath, String viewType) {
        // Looks the id up in memory first, then in the database.
        CacheRecord cacheRecord = getTemplate(id);
        if (cacheRecord != null) {
            // A known id is overwritten only when both md5 and version are given. Otherwise the
            // method returns here, skipping the refresh check below.
            if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(version)) {
                return;
            }
            saveNewTemplate(viewType, id, version, url, md5, localPath);
        } else {
            // An unknown id that lacks md5 or version gets its fields from the JSON at url.
            if (TextUtils.isEmpty(md5)) {
                saveFromJson(url, viewType, id);
            } else if (TextUtils.isEmpty(version)) {
                saveFromJson(url, viewType, id);
            } else {
                // With md5 and version both present, the record is saved directly with the current
                // time as createTime.
                saveNewTemplate(viewType, id, version, url, md5, localPath);
            }
        }
        // A refresh is requested when ResourceCache is not ready or TemplateCache2 reports
        // localPath as newer than what it holds.
        boolean needsUpdate = TemplateCache2.isNewerThanCached(localPath);
        if (!ResourceCache.isCacheReady() || needsUpdate) { //缓存未就绪或模板需要更新时 触发加载逻辑
            TemplateCacheManager.getInstance().updateCache(true);
        }
    }

    /**
     * 从url拉取JSON并保存模板
     * @param url
     * @param viewType
     * @param id
     */
    private void saveFromJson(String url, String viewType, String id) {
        // An empty url is a no-op, so nothing is saved for this id.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JSONObject templateJson = fetchJson(url);
        if (templateJson != null) {
            String zipVersionResult = templateJson.optString(DebugLog.decodeString(""));
            String jsonMd5= templateJson.optString(DebugLog.decodeString(""));
            String zipUrlResult = templateJson.optString(DebugLog.decodeString(""));

            // All three JSON values must be non-empty; otherwise nothing is saved.
            if (TextUtils.isEmpty(zipVersionResult) || TextUtils.isEmpty(jsonMd5) || TextUtils.isEmpty(zipUrlResult)) {
                return;
            }
            // 存入数据库
            CacheRecord record = new CacheRecord().setViewType(viewType).setId(id).setVersion(zipVersionResult).setUrl(url).setMd5(zipUrlResult).setLocalPath(jsonMd5).setCreateTime(System.currentTimeMillis());
            TemplateCache.getInstance().saveTemplate(record);
            trimCache();
            // The refresh check uses the second value read from the JSON.
            if (TemplateCache2.isNewerThanCached(jsonMd5)) {
                record.setLocalPath(jsonMd5);
                TemplateCacheManager.getInstance().updateCache(true);
            }
        }
    }

    /**
     * 批量删除模板
     * @param ids
     */
    public void removeTemplates(Set<String> ids) {
        // Any Throwable from the database is caught and logged at debug level, so the caller is
        // not told that deletion failed.
        try {
            TemplateCache.getInstance().removeTemplates(ids);
        } catch (Throwable throwable) {
            Logger2.debug(DebugLog.decodeString(""), throwable.getMessage());
        }
    }

}
