/*
 * Base for runnable request work that carries a parsed config, header entries, a cancel flag and
 * progress state, and builds ranged HTTP requests. Cancellation is a one-way change of state from
 * 0 to 1, which throwIfCancelled turns into CancelledException for running work to check.
 * reportProgress turns counts into a percentage and notifies on the main thread only when the
 * percentage rises. buildRequest merges the config headers with a range header and an optional
 * fixed header, runs a synchronous call on the shared client and wraps the response together with
 * its metadata.
 */
package ralvoBex;

import DB.HttpResponseWrapper;
import DB.ResponseMeta;
import Locs.PlatformBridge;
import cachedb.CacheDatabase;
import cancellation.CancelledException;
import com.bytedance.sdk.component.b.a.i;
import com.bytedance.sdk.component.b.a.k;
import com.bytedance.sdk.component.b.a.m;
import app.sync2.DebugLog;
import app.ui.LogMessageBuilder;
import app.ads.config.AdHttpClient;
import strings.StringConcat;
import ralvoBex.SocketUtilHolder;

import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class RequestTask implements Runnable {

    /**
     * Incremented once by every constructor call across all instances.
     */
    public static final AtomicLong idCounter = new AtomicLong();

    public final CacheDatabase database;
    /**
     * 0 means active and 1 means cancelled; cancel only ever moves it from 0 to 1.
     */
    public final AtomicInteger state;
    public final AtomicInteger retryCount;
    public final AtomicLong startTime;
    public volatile ConfigParser config;
    public volatile PlatformBridge settings;
    public volatile HostQueue sender;
    public volatile List<ConfigParser.ConfigEntry> headers;
    public volatile String baseUrl;
    public volatile String cachedUrl;
    /**
     * Starts at -1 so that a first report of 0 percent still counts as an increase; reads and
     * writes happen under the instance lock.
     */
    public int lastProgress;

    public RequestTask(PlatformBridge settings, CacheDatabase database) {
        retryCount = new AtomicInteger();
        startTime = new AtomicLong();
        idCounter.incrementAndGet();
        state = new AtomicInteger(0);
        lastProgress = -1;
        this.settings = settings;
        this.database = database;
    }

    public final void throwIfCancelled() throws CancelledException {
        if (isCancelled()) {
            throw new CancelledException();
        }
    }

    public final boolean isCancelled() {
        return state.get() == 1;
    }

    public final boolean isLevelOne() {
        return getLevel() == 1;
    }

    public final int getLevel() {
        // Level is 0 until a config has been set.
        return config != null ? config.settings.level : 0;
    }

    public final void reportProgress(int total, int done) {
        // Calls with a non-positive total or a negative done count are ignored.
        if (total > 0 && done >= 0) {
            int mode = ProxyConfig.retryCount;
            int level = getLevel();
            // Mode 1 reports for every task, mode 2 only for level-one tasks, and any other mode
            // reports nothing.
            if (mode == 1 || mode == 2 && level == 1) {
                // For done 512 and total 2048 this gives 25. A done count above total would exceed
                // 100 and is clamped.
                int percent = (int) ((float) done / total * 100.0F);
                if (percent > 100) {
                    percent = 100;
                }

                // Only report when the percentage grows
                synchronized (this) {
                    if (percent <= lastProgress) {
                        return;
                    }

                    lastProgress = percent;
                }

                Runnable notifier = new Runnable() {
                    @Override
                    public final void run() {
                        RequestTask.this.getClass();
                    }
                };
                // The notifier runs inline on the main thread and is posted to the main handler
                // from any other thread.
                if (SocketUtilHolder.isMainThread()) {
                    notifier.run();
                } else {
                    SocketUtilHolder.mainHandler.post(notifier);
                }
            }
        }
    }

    public void cancel() {
        // compareAndSet makes repeated cancels harmless and never moves state back from 1.
        state.compareAndSet(0, 1);
    }

    /**
     * Returns null when building or executing the call throws; the exception is printed and not
     * rethrown.
     */
    public final HttpResponseWrapper buildRequest(HostQueue.Url target, int rangeStart, int rangeEnd, String method) throws IOException {
        i client = AdHttpClient.getClient();
        ResponseMeta meta = new ResponseMeta();
        HashMap headerMap = new HashMap<>();
        meta.contentType = target.url;
        DebugLog.decodeString("").equalsIgnoreCase(method);
        List<ConfigParser.ConfigEntry> configHeaders = headers;
        if (configHeaders != null && !configHeaders.isEmpty()) {
            for (ConfigParser.ConfigEntry entry : configHeaders) {
                // Four reserved keys are left out of the configured headers, compared ignoring
                // case; every other entry is copied, and a later duplicate key overwrites an
                // earlier one.
                if (!DebugLog.decodeString("").equalsIgnoreCase(entry.key)
                        && !DebugLog.decodeString("").equalsIgnoreCase(entry.key)
                        && !DebugLog.decodeString("").equalsIgnoreCase(entry.key)
                        && !DebugLog.decodeString("").equalsIgnoreCase(entry.key)) {
                    headerMap.put(entry.key, entry.value);
                }
            }
        }

        Handler mainHandler = SocketUtilHolder.mainHandler;
        HttpResponseWrapper result = null;
        String range;
        // A start of at least 0 with a positive end gives a closed range. A positive start alone
        // gives an open-ended range, and a negative start with a positive end gives only the end.
        // Start 0 with end 0 sends no range header.
        if (rangeStart >= 0 && rangeEnd > 0) {
            range = LogMessageBuilder.appendInt("", com.anythink.basead.preload.FNpy_2.MYTYb1x(rangeStart), rangeEnd);
        } else if (rangeStart > 0) {
            range = android.support.v4.media.session.ufoLg_2.OJoNCH("", com.anythink.basead.preload.FNpy_2.MYTYb1x(rangeStart));
        } else if (rangeStart < 0 && rangeEnd > 0) {
            range = LogMessageBuilder.appendInt("", new StringBuilder(), rangeEnd);
        } else {
            range = null;
        }

        String rangeValue;
        if (range == null) {
            rangeValue = null;
        } else {
            rangeValue = StringConcat.concat("", new StringBuilder(), range);
        }

        if (rangeValue != null) {
            headerMap.put(DebugLog.decodeString(""), rangeValue);
        }

        // The fixed header is added only after ProxyConfig.initialized is set.
        if (ProxyConfig.initialized) {
            headerMap.put(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }

        StatsReporter reporter = StatsReporter.getInstance();
        LocalProxyServer server = LocalProxyServer.getInstance();
        boolean noConfig;
        if (config == null) {
            noConfig = true;
        } else {
            noConfig = false;
        }

        if (noConfig) {
            reporter.getClass();
        } else {
            server.getClass();
        }

        if (noConfig) {
            reporter.getClass();
        } else {
            server.getClass();
        }

        meta.extras = headerMap;
        k.a requestBuilder = new k.a();

        try {
            HashMap extras = meta.extras;
            if (extras != null) {
                // Empty keys are skipped and null values are sent as empty strings, so the builder
                // never receives null.
                for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                    String key = (String) entry.getKey();
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }

                    String value = (String) entry.getValue();
                    if (value == null) {
                        value = "";
                    }

                    requestBuilder.b(key, value);
                }
            }

            // The request targets the URL stored in meta.contentType, and the call blocks the
            // current thread until a response arrives.
            m response = client.a(requestBuilder.a(meta.contentType).a().b()).a();
            DebugLog.decodeString("");
            DebugLog.log(DebugLog.decodeString(""), response.c());
            // The wrapper pairs the response with the metadata, including the headers that were
            // sent.
            result = new HttpResponseWrapper(response, meta);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

}
