/*
 * Sends HTTP requests in the background and stores each pending one in a RecordStore, so that
 * unfinished requests outlive the task and can be resent with their remaining attempts.
 * dispatchAll wraps each new URL in a PendingRequest with five attempts and queues a DispatchTask
 * for it on the engine's executor. dispatch instead loads every stored request on a priority-1
 * background task and queues one DispatchTask per row. DispatchTask stores a new request, fills
 * URL placeholders and sends it, then either deletes the row or writes the lowered attempt count
 * back. A missing engine or context, or dispatch being disabled on the shared CacheManager engine,
 * stops the work at each stage.
 */
package com.bytedance.sdk.component.cache.dispatch;

import StringDecoder.DebugLog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache.CacheEngine;
import com.bytedance.sdk.component.cache.CacheManager;
import com.bytedance.sdk.component.cache.flush.CacheFlusher;
import com.bytedance.sdk.component.cache.task.CacheTask;
import com.bytedance.sdk.component.cache.task.HttpRequest;
import com.bytedance.sdk.component.cache.task.HttpResponse;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

public class CacheDispatcher implements Dispatcher {
    private final RecordStore store;
    private final Context context;


    public CacheDispatcher(Context context, RecordStore recordStore) {
        this.context = context;
        this.store = recordStore;
    }

    /**
     * Falls back to the global context when the dispatcher was built with a null one.
     */
    public Context getContext() {
        return this.context == null ? CacheManager.getInstance().getContext() : this.context;
    }

    @Override
    public void dispatchAll(String traceId, List<String> urls, boolean replace) {
        final CacheEngine engine = CacheManager.getInstance().getEngine();
        // If the engine, the global context or the executor is missing, it returns without queuing
        // anything and the URLs are dropped.
        if (engine != null && CacheManager.getInstance().getContext() != null && engine.getExecutor() != null) {
            if (!engine.isDispatchEnabled()) {
                return;
            }
            if (urls != null && urls.size() != 0) {
                for (final String url : urls) {
                    // The id joins a random UUID to the current time in milliseconds with a
                    // separator. Each request starts with 5 attempts, and the run loop reads that
                    // value as the mark of a new request that is not yet stored.
                    PendingRequest pendingRequest = new PendingRequest(UUID.randomUUID().toString() + DebugLog.decodeString("") + System.currentTimeMillis(), url, replace, 5);
                    DispatchTask task = new DispatchTask(pendingRequest, traceId);
                    engine.getExecutor().execute(task);
                }
            }
        }
    }

    /**
     * An inner class, so it can reach the dispatcher's store and context. One task handles one
     * PendingRequest until it succeeds, runs out of attempts or hits an early return.
     */
    @SuppressLint("StaticFieldLeak")
    public class DispatchTask extends CacheTask {
        private final PendingRequest item;
        private final String traceId;

        private DispatchTask(PendingRequest pendingRequest, String traceId) {
            super(DebugLog.decodeString(""));
            this.item = pendingRequest;
            this.traceId = traceId;
        }

        @Override
        public void run() {
            CacheEngine engine = CacheManager.getInstance().getEngine();
            if (engine != null && CacheManager.getInstance().getContext() != null) {
                if (!engine.isDispatchEnabled()) {
                    return;
                }
                if (!isValidUrl(this.item.getUrl())) {
                    return;
                }
                // A request that arrives with no attempts left is removed from the store without
                // being sent.
                if (this.item.getRetryCount() == 0) {
                    CacheDispatcher.getStore(CacheDispatcher.this).delete(this.item);
                    return;
                }
                // Retries while attempts remain; each failed request uses one up
                while (this.item.getRetryCount() > 0) {
                    long currentTimeMillis;
                    HttpRequest request;
                    HttpResponse response;
                    try {
                        engine.onDispatchStart();
                        // A fresh request still has all 5 attempts and is stored before its first try
                        if (this.item.getRetryCount() == 5) {
                            CacheDispatcher.getStore(CacheDispatcher.this).insert(this.item);
                        }
                        // Returning here leaves the attempt count unchanged, so the stored row can
                        // be picked up again by a later dispatch.
                        if (!engine.canDispatch(CacheDispatcher.this.getContext())) {
                            return;
                        }
                        currentTimeMillis = System.currentTimeMillis();
                        String url = this.item.getUrl();
                        // Placeholders are filled only in replace mode 0; any other mode sends the
                        // stored URL as it is.
                        if (engine.getReplaceMode() == 0) {
                            url = replaceTokens(this.item.getUrl());
                            if (this.item.isReplace()) {
                                url = replaceRandomTokens(url);
                            }
                        }
                        request = engine.newRequest();
                        if (request == null) {
                            return;
                        }
                        request.addHeader(DebugLog.decodeString(""), engine.getHeaderValue());
                        request.setUrl(url);
                        response = null;
                    } catch (Throwable th) {
                        // An exception while preparing the request, including one from insert or
                        // canDispatch, uses up one attempt without sending anything. The lowered
                        // count is not written to the store on this path.
                        this.item.setRetryCount(this.item.getRetryCount() - 1);
                        continue;
                    }
                    try {
                        // If execute throws, response stays null, and the block below treats that
                        // as a failed attempt.
                        response = request.execute();
                        engine.reportResult(response.isSuccess());
                    } catch (Throwable unused) {
                    }
                    try {
                        // On success the row is deleted, a flush is requested, and the time since
                        // this attempt began is reported with code 200.
                        if (response != null && response.isSuccess()) {
                            CacheDispatcher.getStore(CacheDispatcher.this).delete(this.item);
                            CacheFlusher.flushCache(DebugLog.decodeString(""), DebugLog.decodeString("") + this.item.getUrl());
                            engine.reportRequest(true, 200, System.currentTimeMillis() - currentTimeMillis);
                            return;
                        }
                        CacheFlusher.flushCache(DebugLog.decodeString(""), DebugLog.decodeString("") + this.item.getUrl());
                        PendingRequest pendingRequest = this.item;
                        // Example: a stored count of 2 drops to 1 after a failed send and the row
                        // is updated; the next failure drops it to 0 and the row is deleted
                        // instead.
                        pendingRequest.setRetryCount(pendingRequest.getRetryCount() - 1);
                        if (this.item.getRetryCount() == 0) {
                            CacheDispatcher.getStore(CacheDispatcher.this).delete(this.item);
                            CacheFlusher.flushCache(DebugLog.decodeString(""), DebugLog.decodeString("") + this.item.getUrl());
                            return;
                        }
                        // Storing the lowered count lets a later dispatch resume with the
                        // remaining attempts instead of starting again at 5.
                        CacheDispatcher.getStore(CacheDispatcher.this).update(this.item);
                        if (response != null) {
                            engine.reportRequest(false, response.getCode(), System.currentTimeMillis());
                        } else {
                            engine.reportRequest(false, 0, System.currentTimeMillis());
                        }
                    } catch (Throwable th) {
                    }
                }
            }
        }

        /**
         * Accepts only a non-empty URL that starts with one of two fixed prefixes; any other URL
         * ends the task before the store is touched.
         */
        public boolean isValidUrl(String url) {
            return !TextUtils.isEmpty(url) && (url.startsWith(DebugLog.decodeString("")) || url.startsWith(DebugLog.decodeString("")));
        }

        // Fills in the time placeholders and, when a trace id is present, its placeholders
        private String replaceTokens(String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains(DebugLog.decodeString("")) || url.contains(DebugLog.decodeString(""))) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Both time placeholders receive the same millisecond value.
                    url = url.replace(DebugLog.decodeString(""), String.valueOf(currentTimeMillis)).replace(DebugLog.decodeString(""), String.valueOf(currentTimeMillis));
                }
                // Trace-id placeholders are left in the URL when traceId is null or empty.
                if ((url.contains(DebugLog.decodeString("")) || url.contains(DebugLog.decodeString(""))) && !TextUtils.isEmpty(this.traceId)) {
                    url = url.replace(DebugLog.decodeString(""), this.traceId).replace(DebugLog.decodeString(""), this.traceId);
                }
            }
            return url;
        }

        /**
         * Runs after replaceTokens, and only for requests flagged replace. One placeholder gets a
         * SecureRandom long, which may be negative, and another gets the current time. If an
         * exception is thrown, the url is returned unmodified.
         */
        public String replaceRandomTokens(String url) {
            if (!TextUtils.isEmpty(url)) {
                try {
                    SecureRandom secureRandom = new SecureRandom();
                    return url.replace(DebugLog.decodeString(""), String.valueOf(secureRandom.nextLong()))
                            .replace(DebugLog.decodeString(""), String.valueOf(System.currentTimeMillis()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return url;
        }
    }

    /**
     * Static accessor for the store field, called by the inner and anonymous tasks.
     */
    public static RecordStore getStore(CacheDispatcher cacheDispatcher) {
        return cacheDispatcher.store;
    }

    @Override
    public void dispatch(final String traceId) {
        CacheEngine engine = CacheManager.getInstance().getEngine();
        if (engine != null && CacheManager.getInstance().getContext() != null) {
            if (!engine.isDispatchEnabled()) {
                return;
            }
            // Loading runs on the executor rather than on the caller's thread. Priority 1 is below
            // CacheTask's default of 5, so under compareTo this task sorts after default-priority
            // tasks.
            CacheTask task = new CacheTask(DebugLog.decodeString("")) {
                @Override
                public void run() {
                    dispatchList(getStore(CacheDispatcher.this).loadAll(), traceId);
                }
            };
            task.setPriority(1);
            if (engine.getExecutor() != null) {
                engine.getExecutor().execute(task);
            }
        }
    }

    /**
     * Each loaded row keeps its stored attempt count, so a row with fewer than 5 attempts is
     * updated by DispatchTask rather than inserted again. Rows are skipped when the engine or its
     * executor is missing.
     */
    private void dispatchList(List<PendingRequest> items, String traceId) {
        if (items != null && items.size() != 0) {
            final CacheEngine engine = CacheManager.getInstance().getEngine();
            for (PendingRequest item : items) {
                if (!(engine == null || engine.getExecutor() == null)) {
                    DispatchTask task = new DispatchTask(item, traceId);
                    engine.getExecutor().execute(task);
                }
            }
        }
    }
}
