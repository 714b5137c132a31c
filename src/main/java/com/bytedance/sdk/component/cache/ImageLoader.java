/*
 * Static facade over ImageDispatcher.INSTANCE that forwards each call unchanged; init also reports
 * through CacheFlusher.flushCache after dispatching, and start does so before.
 */
package com.bytedance.sdk.component.cache;

import app.sync2.DebugLog;

import android.content.Context;

import com.bytedance.sdk.component.cache.flush.CacheFlusher;
import com.bytedance.sdk.component.cache.core.entry.CacheEntry;

import java.util.ArrayList;
import java.util.List;

public class ImageLoader {
    /**
     * getTasks returns this same list object rather than a copy.
     */
    private static volatile List<ImageTask> tasks = new ArrayList<>();


    public static void init(InitConfig initConfig, Context context) {
        ImageDispatcher.INSTANCE.init(initConfig,context);
        CacheFlusher.flushCache(DebugLog.decodeString(""));
    }

    /**
     * True until init has stored both an engine and a context; a config with a null engine keeps
     * this true even after init.
     */
    public static boolean isUnconfigured() {
        return ComponentManager.getInstance().getEngine() == null || ComponentManager.getInstance().getContext() == null;
    }

    public static void start() {
        CacheFlusher.flushCache(DebugLog.decodeString(""));
        ImageDispatcher.INSTANCE.start();
    }

    public static List<ImageTask> getTasks() {
        return tasks;
    }

    public static void load(String uriOrKey) {
        ImageDispatcher.INSTANCE.load(uriOrKey);
    }

    public static void preload(String from, List<String> uris, boolean useful) {
        ImageDispatcher.INSTANCE.preload(from, uris, useful);
    }

    public static void request(CacheEntry cacheEntry) {
        ImageDispatcher.INSTANCE.request(cacheEntry);
    }

    public static void stop() {
        ImageDispatcher.INSTANCE.stop();
    }

    public static void release() {
        ImageDispatcher.INSTANCE.release();
    }


}
