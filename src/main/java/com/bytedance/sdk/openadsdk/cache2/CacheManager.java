/*
 * Static entry point that configures ImageLoader with this package's upload handler
 * (CacheService), database source (DatabaseProvider) and configs, then feeds records into it.
 * sendEvent wraps an ad event in a JsonCacheRecord, runs init lazily when ImageLoader reports it
 * is unconfigured, and passes the record to ImageLoader.request; StatsUploader takes the same path
 * for stats items. Most methods lock on the class, so setup, shutdown and event submission cannot
 * interleave.
 */
package com.bytedance.sdk.openadsdk.cache2;

import strings.StringDecoder;

import android.content.Context;

import com.bytedance.sdk.component.cache.ImageLoader;
import com.bytedance.sdk.component.cache.InitConfig;
import com.bytedance.sdk.component.log.core.model.config.CacheConfig;
import com.bytedance.sdk.component.cache.core.record.json.JsonCacheRecord;
import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.CoreHelper;
import com.bytedance.sdk.openadsdk.multipro.MultiProConfig;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.report.ReportEvent;
import com.bytedance.sdk.openadsdk.stats.upload.StatsSender;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CacheManager {
    public static AtomicInteger initCount = new AtomicInteger(0);
    public static AtomicInteger loadCount = new AtomicInteger(0);

    /**
     * Builds one InitConfig in which uploaded batches go to a new CacheService and tables and the
     * database come from DatabaseProvider.instance; debug is passed through unchanged.
     */
    public static synchronized void init(Context context, boolean debug) {
        ImageLoader.init(
                new InitConfig.Builder().uploadHandler(new CacheService()).mainConfig(
                        CacheConfig.createMainConfig()
                ).extraConfig(CacheConfig.createExtraConfig()).policy(CacheConfig.createPolicy()).debug(debug)
                .config(new LogUploadConfig()).database(DatabaseProvider.instance).build(), context
        );
    }

    public static synchronized void clear() {
        ImageLoader.start();
    }

    public static synchronized void release() {
        // stop and release sit in separate try blocks, so a failure in stop still lets release
        // run.
        try {
            ImageLoader.stop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            ImageLoader.release();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static synchronized void sendEvent(final ReportEvent event) {
        Logger2.logWithTag(
                StringDecoder.decode(""),
                StringDecoder.decode("") + event.getCreativeId()
        );
        JsonCacheRecord record = new JsonCacheRecord(
                event.getTag(), event
        );
        boolean whitelisted = event.isWhitelisted();
        // Whitelisted events get kind 1 and others kind 2; state 0 is the value
        // CacheService.upload sends down its per-key event branch.
        record.setKind(whitelisted ? (byte) 1 : (byte) 2);
        record.setState((byte) 0);
        // Lazy setup must finish before request; the multi-process flag is what is passed as
        // debug.
        if (ImageLoader.isUnconfigured()) {
            init(AppContextHolder.getContext(), MultiProConfig.isEnabled());
        }
        ImageLoader.request(record);
    }

    public static synchronized StatsSender getUploader() {
        return StatsUploader.instance;
    }

    public static void prefetch(final List<String> urls) {
        // A null list is ignored, but an empty one is still submitted as a task.
        if (urls == null) {
            return;
        }
        AdEventReporter.runTask(new NamedRunnable(StringDecoder.decode("")) {
            @Override
            public void run() {
                ImageLoader.preload(CoreHelper.get(AppContextHolder.getContext()), urls, true);
            }
        });
    }

    public static void remove(String tag) {
        ImageLoader.load(tag);
    }
}
