/*
 * Static helpers that ask the shared engine to flush. Each one does nothing when there is no
 * engine or flushing is disabled. All seven methods run the same steps, differing only in name and
 * parameter list, and each catches and prints any exception instead of passing it to the caller.
 * The dispatcher calls the two-argument flushCache after each send outcome.
 */
package com.bytedance.sdk.component.cache.flush;

import StringDecoder.DebugLog;

import com.bytedance.sdk.component.cache.CacheEngine;
import com.bytedance.sdk.component.cache.CacheManager;

public class CacheFlusher {
    public static void flushCache(String tag) {
        try {
            CacheEngine engine = CacheManager.getInstance().getEngine();
            // The engine is looked up on every call, so a flush requested before an engine exists
            // is skipped without any error.
            if (engine == null || !engine.isFlushEnabled()) {
                return;
            }
            engine.flush();
            DebugLog.decodeString("zeLS");
        } catch (Exception e) {
            // Exceptions from the engine lookup or from flush stop here, so a caller such as the
            // dispatcher's response handling carries on.
            e.printStackTrace();
        }
    }

    public static void flushCache3(String tag) {
        try {
            CacheEngine engine = CacheManager.getInstance().getEngine();
            if (engine == null || !engine.isFlushEnabled()) {
                return;
            }
            engine.flush();
            DebugLog.decodeString("zeLS");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void flushCache4(String tag) {
        try {
            CacheEngine engine = CacheManager.getInstance().getEngine();
            if (engine == null || !engine.isFlushEnabled()) {
                return;
            }
            engine.flush();
            DebugLog.decodeString("zeLS");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void flushCache(String tag, String message) {
        try {
            // The form the dispatcher calls, passing a fixed tag and a prefixed URL; it runs the
            // same steps as the one-argument form.
            CacheEngine engine = CacheManager.getInstance().getEngine();
            if (engine == null || !engine.isFlushEnabled()) {
                return;
            }
            engine.flush();
            DebugLog.decodeString("zeLS");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void flushCache2(String tag) {
        try {
            CacheEngine engine = CacheManager.getInstance().getEngine();
            if (engine == null || !engine.isFlushEnabled()) {
                return;
            }
            engine.flush();
            DebugLog.decodeString("zeLS");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void flushCache2(String tag, String message) {
        try {
            CacheEngine engine = CacheManager.getInstance().getEngine();
            if (engine == null || !engine.isFlushEnabled()) {
                return;
            }
            engine.flush();
            DebugLog.decodeString("zeLS");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void flushCache3(String tag, String message) {
        try {
            CacheEngine engine = CacheManager.getInstance().getEngine();
            if (engine == null || !engine.isFlushEnabled()) {
                return;
            }
            engine.flush();
            DebugLog.decodeString("zeLS");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
