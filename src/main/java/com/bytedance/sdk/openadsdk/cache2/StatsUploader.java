/*
 * Singleton StatsSender returned by CacheManager.getUploader that turns a callback's
 * PreloadRequest into a JsonCacheRecord and hands it to ImageLoader on a NetworkUtils task. The
 * record gets a fresh id from SettingsManager, level 0, kind 2 for loads or 3 otherwise, and state
 * 1, the value CacheService.upload sends down its stats path.
 */
package com.bytedance.sdk.openadsdk.cache2;

import strings.StringDecoder;

import com.bytedance.sdk.component.cache.ImageLoader;
import com.bytedance.sdk.component.cache.core.record.json.JsonCacheRecord;
import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.device.NetworkUtils;
import com.bytedance.sdk.openadsdk.device.SettingsManager;
import com.bytedance.sdk.openadsdk.multipro.MultiProConfig;
import com.bytedance.sdk.openadsdk.stats.PreloadCallback;
import com.bytedance.sdk.openadsdk.stats.model.PreloadRequest;
import com.bytedance.sdk.openadsdk.stats.upload.StatsSender;

import org.json.JSONObject;

class StatsUploader implements StatsSender {
    public static final StatsUploader instance = new StatsUploader();

    /**
     * Private so that instance is the only object.
     */
    private StatsUploader() {
    }

    @Override
    public void init() {
    }

    @Override
    public void send(PreloadCallback callback) {
        // Defaults to a non-load send, giving kind 3.
        send(callback, false);
    }

    @Override
    public void send(final PreloadCallback callback, final boolean isLoad) {
        NetworkUtils.execute(new NamedRunnable(StringDecoder.decode("")) {
            @Override
            public void run() {
                try {
                    PreloadRequest entry = callback.getRequest();
                    // A null request ends the task quietly; any other failure is swallowed too, so
                    // the item is dropped without notice.
                    if (entry == null) {
                        return;
                    }
                    JSONObject data = entry.toJson();
                    String tag = SettingsManager.createId();
                    JsonCacheRecord record = new JsonCacheRecord(
                            tag, data
                    );
                    record.setLevel((byte) 0);
                    record.setKind(isLoad ? (byte) 2 : (byte) 3);
                    record.setState((byte) 1);
                    // Same lazy setup as CacheManager.sendEvent, done before request.
                    if (ImageLoader.isUnconfigured()) {
                        CacheManager.init(AppContextHolder.getContext(), MultiProConfig.isEnabled());
                    }
                    ImageLoader.request(record);
                } catch (Throwable e) {

                }
            }
        });
    }
}
