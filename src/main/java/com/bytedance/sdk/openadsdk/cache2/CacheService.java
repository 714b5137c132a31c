/*
 * Serves as the upload handler registered in CacheManager.init, choosing a path for each batch by
 * the state byte of its first entry alone. State 0 entries are grouped by a field of their JSON
 * data, sent group by group through NetApi.uploadEvents, and reported to the callback together
 * after all groups finish. State 1 entries become StatsItems sent as one JSON array through
 * uploadStats. Both paths run the network work on the default executor pool and count attempts and
 * outcomes in StatsReporter's loadRecord and showRecord.
 */
package com.bytedance.sdk.openadsdk.cache2;

import strings.StringDecoder;

import android.text.TextUtils;

import com.bytedance.sdk.component.log.core.model.CacheEntry;
import com.bytedance.sdk.component.log.core.upload.UploadCallback;
import com.bytedance.sdk.component.log.core.upload.UploadHandler;
import com.bytedance.sdk.component.log.core.upload.result.UploadBatchResult;
import com.bytedance.sdk.component.log.core.upload.result.UploadResult;
import com.bytedance.sdk.component.executor2.ExecutorManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.NetApi;
import com.bytedance.sdk.openadsdk.core.settings.StatsSwitch;
import com.bytedance.sdk.openadsdk.report.ReportEvent;
import com.bytedance.sdk.openadsdk.report.UploadResponse;
import com.bytedance.sdk.openadsdk.stats.upload.model.StatsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheService implements UploadHandler {
    /**
     * NetApi resolved lazily from AppContextHolder on the first upload and reused after that.
     */
    public NetApi<ReportEvent> cacheService;

    @Override
    public void upload(final List<CacheEntry> entries, UploadCallback callback) {
        // Null or empty input returns without calling the callback, as does a null first entry; a
        // state other than 0 or 1 also ends with no callback.
        if (entries == null || entries.size() <= 0) {
            return;
        }
        CacheEntry entry = entries.get(0);
        if (entry == null) {
            return;
        }
        byte kind = entry.getState();
        // Filled on a pool thread and handed to the callback once; each element pairs one response
        // with the entries it covered.
        final List<UploadBatchResult> results = new ArrayList<>();
        // 0: ad events, uploaded per group key; 1: stats items, uploaded together
        if (kind == 0) {
            if (entries.size() > 0) {
                ExecutorManager.getDefaultPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Example: entries A and B sharing one group value and C with another
                            // give two groups, two uploadEvents calls and up to two batch results;
                            // HashMap order decides which group goes first.
                            HashMap<String, List<CacheEntry>> finalTasks = groupByKey(entries);
                            Iterator<Map.Entry<String, List<CacheEntry>>> it = finalTasks.entrySet().iterator();
                            while (it.hasNext()) {
                                // Counted once per group before its request, so loadRecord's
                                // retryCount tracks attempts, not only retries.
                                StatsReporter.recordEvent(StatsReporter.loadRecord);
                                List<CacheEntry> v = it.next().getValue();
                                List<ReportEvent> finalRequests = new ArrayList<>();
                                for (CacheEntry item : v) {
                                    JSONObject data = item.getData();
                                    finalRequests.add(new ReportEvent(item.getTag(), data));
                                }
                                UploadResponse response = requestConfig(finalRequests);
                                // A null response adds no result, so that group's entries are left
                                // out of what the callback receives.
                                if (callback != null && response != null) {
                                    boolean shouldRetry = response.shouldRetry;
                                    // A 4xx reply forces a retry even when the server did not ask
                                    // for one.
                                    if (checkClientError(finalRequests, response)) {
                                        shouldRetry = true;
                                    }
                                    UploadResult result = new UploadResult(
                                            response.success, response.code, response.message,
                                            shouldRetry, ""
                                    );
                                    results.add(new UploadBatchResult(result, v));
                                    // Only 200 counts as success; a non-200 reply counts as a
                                    // failure only when a retry is set, so other failures go
                                    // uncounted.
                                    if (response.code == 200) {
                                        StatsReporter.recordCount(StatsReporter.loadRecord, true);
                                    } else {
                                        if (shouldRetry) {
                                            StatsReporter.recordCount(StatsReporter.loadRecord, false);
                                        }
                                    }
                                }
                            }
                            callback.onResult(results);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (kind == 1) {
            // Entries are converted on the calling thread; only the upload runs on the pool.
            final List<StatsItem> finalRequests = new ArrayList<>();
            for (CacheEntry entry_1 : entries) {
                JSONObject data = entry_1.getData();
                finalRequests.add(new StatsItem(entry_1.getTag(), data));
            }
            StatsReporter.recordEvent(StatsReporter.showRecord);
            if (finalRequests.size() > 0) {
                ExecutorManager.getDefaultPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        UploadResponse response = fetchConfig(finalRequests);
                        if (callback != null && response != null) {
                            UploadResult result = new UploadResult(response.success, response.code, response.message,
                                    response.shouldRetry, "");
                            // One result covers the whole input list, because every entry goes out
                            // in a single request.
                            results.add(new UploadBatchResult(result, entries));
                            callback.onResult(results);
                            // Unlike the event path, the callback runs here before the counters
                            // are updated.
                            if (response.code == 200) {
                                StatsReporter.recordCount(StatsReporter.showRecord, true);
                            } else {
                                if (response.shouldRetry) {
                                    StatsReporter.recordCount(StatsReporter.showRecord, false);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Entries with null data join no group, so they are neither uploaded nor reported back;
     * entries missing the field all share one group, and input order is kept within each group.
     */
    private HashMap<String, List<CacheEntry>> groupByKey(List<CacheEntry> entries) {
        HashMap<String, List<CacheEntry>> ret = new HashMap<>();
        for (int i = 0; i < entries.size(); i++) {
            CacheEntry entry = entries.get(i);
            JSONObject data = entry.getData();
            if (data != null) {
                String tag = data.optString(StringDecoder.decode(""));
                List<CacheEntry> items = ret.get(tag);
                if (items == null) {
                    items = new ArrayList<>();
                    ret.put(tag, items);
                }
                items.add(entry);
            }
        }
        return ret;
    }

    /**
     * Example: code 404 with a non-empty field in the first request gives true; 500, or 404 with
     * that field empty, gives false and keeps the server's retry flag.
     */
    private boolean checkClientError(List<ReportEvent> requests, UploadResponse response) {
        if (isEmptyResponse(requests)) {
            return false;
        }
        if (response.code >= 400 && response.code < 500) {
            return true;
        }
        return false;
    }

    /**
     * Only the first request is inspected: true for a null or empty list, a null buildJson result,
     * or an empty value under the checked key.
     */
    private boolean isEmptyResponse(List<ReportEvent> requests) {
        if (requests == null || requests.size() == 0) {
            return true;
        }
        ReportEvent request = requests.get(0);
        JSONObject data = request.buildJson();
        if (data == null || TextUtils.isEmpty(data.optString(StringDecoder.decode("")))) {
            return true;
        }
        return false;
    }

    /**
     * Returns null, and so no callback result, for an empty list or when StatsSwitch is off; a
     * failure while building the array is swallowed, so a partial payload may still be sent.
     */
    public UploadResponse fetchConfig(List<StatsItem> finalRequests) {
        if (cacheService == null) {
            cacheService = AppContextHolder.getNetApi();
        }
        if (finalRequests == null || finalRequests.size() == 0) {
            return null;
        }
        if (!StatsSwitch.isEnabled()) {
            return null;
        }
        JSONObject payload = new JSONObject();
        try {
            JSONArray urls = new JSONArray();
            for (StatsItem request : finalRequests) {
                urls.put(request.data);
            }
            payload.put(StringDecoder.decode(""), urls);
        } catch (Exception e) {

        }
        return cacheService.uploadStats(payload);
    }

    /**
     * Returns null while no NetApi is available; otherwise the whole group goes out in one
     * uploadEvents call.
     */
    public UploadResponse requestConfig(List<ReportEvent> finalRequests) {
        if (cacheService == null) {
            cacheService = AppContextHolder.getNetApi();
        }
        if (cacheService == null) {
            return null;
        }
        return cacheService.uploadEvents(finalRequests);
    }
}
