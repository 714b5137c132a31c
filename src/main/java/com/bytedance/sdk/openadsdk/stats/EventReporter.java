/*
 * Builds ReportEvent objects and hands each one to the queue returned by
 * AppContextHolder.getEventQueue(), wrapped in a PreloadCallback whose createEvent supplies the
 * event or returns null when there is nothing to report. Some methods use enqueue(callback) and
 * the rest use submit(callback, false). Most methods fill the event before queuing it, but
 * sendEventOnce and sendEventNoRepeat defer their work into createEvent. There, updateEventFlag
 * reads and rewrites a per-ad-type integer in PrefsManager to decide whether the event goes out.
 * The only state held in this class is the lazily created singleton.
 */
package com.bytedance.sdk.openadsdk.stats;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.core.PrefsManager;
import com.bytedance.sdk.openadsdk.core.AppState;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.stats.model.PreloadRequest;
import com.bytedance.sdk.openadsdk.stats.model.ReportEvent;
import com.bytedance.sdk.openadsdk.device.NetworkUtils;

import java.io.File;

import org.json.JSONObject;

import secure.StringDecoder;

public class EventReporter {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private volatile static EventReporter instance;

    private EventReporter() { }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * The event's name and timestamp are set on the caller's own object right away, and the
     * callback returns that same reference. Any change the caller makes before the queue reads the
     * event is therefore included.
     */
    public void sendEvent(final ReportEvent event) {
        if (isNullEvent(event)) return;
        event.setEventName(StringDecoder.decodeString(""));
        // Seconds since the epoch, truncated by integer division; for example, 1,700,000,000,999
        // ms becomes 1,700,000,000.
        event.setTimestamp(System.currentTimeMillis() / 1000);
        AppContextHolder.getEventQueue().enqueue(new PreloadCallback() {
            @Override
            public PreloadRequest createEvent() throws Exception {
                return event;
            }
        });
    }

    /**
     * The flag check and the name assignment run inside createEvent rather than at call time, so
     * PrefsManager is touched only when the queue asks for the event. With flag 1, the event goes
     * out only when the stored state for its ad type is not already "set to 1"; otherwise
     * createEvent returns null. The timestamp stays as the constructor or caller left it.
     */
    public void sendEventOnce(final ReportEvent event) {
        if (isNullEvent(event)) return;
        AppContextHolder.getEventQueue().enqueue(
                new PreloadCallback() {
                    @Override
                    public PreloadRequest createEvent() throws Exception {
                        if (!isNullEvent(event) && updateEventFlag(event.getAdType(), 1)) {
                            event.setEventName(StringDecoder.decodeString(""));
                            return event;
                        }
                        return null;
                    }
                });
    }

    /**
     * Same deferred check as sendEventOnce, but against flag value 0.
     */
    public void sendEventNoRepeat(final ReportEvent event) {
        if (isNullEvent(event)) return;
        AppContextHolder.getEventQueue().enqueue(
                new PreloadCallback() {
                    @Override
                    public PreloadRequest createEvent() throws Exception {
                        if (!isNullEvent(event) && updateEventFlag(event.getAdType(), 0)) {
                            event.setEventName(StringDecoder.decodeString(""));
                            return event;
                        }
                        return null;
                    }
                });
    }

    /**
     * Sets the name immediately but keeps whatever timestamp the event already carries.
     */
    public void sendEventAsync(final ReportEvent event) {
        if (isNullEvent(event)) return;
        event.setEventName(StringDecoder.decodeString(""));
        AppContextHolder.getEventQueue().enqueue(new PreloadCallback() {
            @Override
            public PreloadRequest createEvent() throws Exception {
                return event;
            }
        });
    }

    public void sendEventWithTime(final ReportEvent event) {
        if (isNullEvent(event)) return;
        event.setEventName(StringDecoder.decodeString(""));
        event.setTimestamp(System.currentTimeMillis() / 1000);
        AppContextHolder.getEventQueue().enqueue(new PreloadCallback() {
            @Override
            public PreloadRequest createEvent() throws Exception {
                return event;
            }
        });
    }

    /**
     * Static, and both strings must be non-empty or nothing is queued. Any Throwable from building
     * or submitting is printed and swallowed, so callers never see a failure.
     */
    public static void sendEventWithData(final String event, final String jsonData) {
        try {
            if (TextUtils.isEmpty(event)) return;
            if (TextUtils.isEmpty(jsonData)) return;
            final ReportEvent reportEvent = ReportEvent.create()
                    .setEventName(event)
                    .setLabel(jsonData);
            AppContextHolder.getEventQueue().submit(new PreloadCallback() {
                @Override
                public PreloadRequest createEvent() throws Exception {
                    return reportEvent;
                }
            }, false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Passes the callback through unchanged; a null callback reaches the queue as is, unlike in
     * submitTaskIfNotNull.
     */
    public void submitTask(final PreloadCallback callback) {
        AppContextHolder.getEventQueue().submit(callback, false);
    }

    /**
     * The queued event carries only the fixed name plus the constructor's defaults, such as the
     * creation-time timestamp.
     */
    public void sendCacheEvent() {
        try {
            AppContextHolder.getEventQueue().submit(new PreloadCallback() {
                @Override
                public PreloadRequest createEvent() throws Exception {
                    return ReportEvent.create()
                            .setEventName(StringDecoder.decodeString(""));
                }
            }, false);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Walks each direct child of the cache root with getDirSize and records its byte size in a
     * JSON object keyed by the child's name. An event is produced only when the sum reaches the
     * limit.
     */
    public static void sendCacheSizeEvent() {
        AppContextHolder.getEventQueue().submit(new PreloadCallback() {
            @Override
            public PreloadRequest createEvent() throws Exception {
                long totalSize = 0;
                JSONObject obj = new JSONObject();
                File cacheRoot = new File(CacheDirFactory.getRootDir());
                if (cacheRoot.exists() && cacheRoot.isDirectory()) {
                    File[] files = cacheRoot.listFiles();
                    for (File file : files) {
                        long fileSize = getDirSize(file);
                        obj.put(file.getName(), fileSize);
                        totalSize += fileSize;
                    }
                }
                // The product is 524,288,000 (500 MiB), which still fits in an int before
                // widening. Children of 300 MiB and 150 MiB total 450 MiB, which is below the
                // limit, so createEvent returns null. Adding a 60 MiB child gives 510 MiB and an
                // event whose label holds all three sizes.
                long limitSize = 500 * 1024 * 1024;
                if (totalSize < limitSize) {
                    return null;
                }
                return ReportEvent.create()
                        .setEventName(StringDecoder.decodeString(""))
                        .setLabel(obj.toString());
            }
        }, false);
    }

    /**
     * Recursive, depth-first: a plain file returns its length and a directory returns the sum over
     * its children. A tree with files of 10 and 20 bytes in a subfolder gives 30.
     */
    public static long getDirSize(File file) {
        if (file.isFile()) return file.length();
        long totalSize = 0;
        for (File item : file.listFiles()) {
            totalSize += getDirSize(item);
        }
        return totalSize;
    }

    /**
     * Wraps the label under a single key. A failing put is ignored, so the event is still produced
     * with whatever JSON was built.
     */
    public void sendLogEvent(final String label) {
        AppContextHolder.getEventQueue().submit(new PreloadCallback() {
            @Override
            public PreloadRequest createEvent() throws Exception {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decodeString(""), label);
                } catch (Throwable ignored) {
                }
                return ReportEvent.create()
                        .setEventName(StringDecoder.decodeString(""))
                        .setLabel(obj.toString());
            }
        }, false);
    }

    /**
     * Builds the same one-key JSON label as sendLogEvent, here around value.
     */
    public void sendLogEvent2(final String value) {
        AppContextHolder.getEventQueue().submit(new PreloadCallback() {
            @Override
            public PreloadRequest createEvent() throws Exception {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decodeString(""), value);
                } catch (Throwable ignored) {
                }
                return ReportEvent.create()
                        .setEventName(StringDecoder.decodeString(""))
                        .setLabel(obj.toString());
            }
        }, false);
    }

    /**
     * A failing put stops the remaining puts but keeps the fields already added, and the event is
     * produced either way.
     */
    public void sendDetailEvent(final String errType, final int code, final String message) {
        AppContextHolder.getEventQueue().submit(new PreloadCallback() {
            @Override
            public PreloadRequest createEvent() throws Exception {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decodeString(""), errType);
                    obj.put(StringDecoder.decodeString(""), code);
                    obj.put(StringDecoder.decodeString(""), message);
                } catch (Throwable ignored) {
                }
                return ReportEvent.create()
                        .setEventName(StringDecoder.decodeString(""))
                        .setLabel(obj.toString());
            }
        }, false);
    }

    public void sendTimingEvent(final long start, final long end) {
        // Computed at call time; start 1000 and end 1350 give a raw value of "350".
        final long elapsed = end - start;
        AppContextHolder.getEventQueue().submit(new PreloadCallback() {
            @Override
            public PreloadRequest createEvent() throws Exception {
                // Read when createEvent runs, so it reflects foreground state at that moment, not
                // at the time of the call. Background is written as 1 and foreground as 0.
                final boolean isBackground = !AppState.foreground.get();
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decodeString(""), start);
                    obj.put(StringDecoder.decodeString(""), end);
                    obj.put(StringDecoder.decodeString(""), isBackground ? 1 : 0);
                } catch (Throwable ignored) {
                }
                return ReportEvent.create()
                        .setEventName(StringDecoder.decodeString(""))
                        .setRawValue(String.valueOf(elapsed))
                        .setLabel(obj.toString());
            }
        }, false);
    }

    public void sendDurationEvent(final String label, final long time) {
        // When NetworkUtils.isRestricted() is true, nothing is measured or queued.
        if (NetworkUtils.isRestricted()) return;
        // Measured at call time against the current clock; a time taken 2,500 ms earlier gives
        // 2500.
        final long duration = System.currentTimeMillis() - time;
        AppContextHolder.getEventQueue().submit(new PreloadCallback() {
            @Override
            public PreloadRequest createEvent() throws Exception {
                JSONObject obj = new JSONObject();
                try {
                    obj.put(StringDecoder.decodeString(""), duration);
                    obj.put(StringDecoder.decodeString(""), label);
                } catch (Throwable ignored) {
                }
                return ReportEvent.create()
                        .setEventName(StringDecoder.decodeString(""))
                        .setLabel(obj.toString());
            }
        }, false);
    }

    /**
     * Null guard in front of submitTask.
     */
    public void submitTaskIfNotNull(PreloadCallback callback) {
        if (callback == null) return;
        submitTask(callback);
    }

    /**
     * Stamps the current time in seconds but keeps the caller's event name.
     */
    public void sendEventWithTimestamp(final ReportEvent event) {
        if (isNullEvent(event)) return;
        event.setTimestamp(System.currentTimeMillis() / 1000);
        AppContextHolder.getEventQueue().enqueue(new PreloadCallback() {
            @Override
            public PreloadRequest createEvent() throws Exception {
                return event;
            }
        });
    }

    public void sendJsonEvent(final String eventName, final JSONObject jsonData) {
        if (TextUtils.isEmpty(eventName)) return;
        if (jsonData == null) return;
        // The label is a string snapshot of jsonData taken at call time, so later changes to
        // jsonData are not sent.
        final ReportEvent reportEvent = ReportEvent.create()
                .setEventName(eventName)
                .setLabel(jsonData.toString());
        AppContextHolder.getEventQueue().submit(new PreloadCallback() {
            @Override
            public PreloadRequest createEvent() throws Exception {
                return reportEvent;
            }
        }, false);
    }

    // Bit 1 marks a stored flag, bit 0 holds its value; returns true when the stored state changes.
    private boolean updateEventFlag(String adType, int flag) {
        PrefsManager manager = PrefsManager.getInstance(AppContextHolder.getContext());
        int val = manager.getInt(adType, 0);
        // Example: a stored 0 (never written) has bit 1 clear, so it counts as a change and flag+2
        // is stored, giving 2 for flag 0 or 3 for flag 1. A stored 3 asked about flag 1 is
        // unchanged and returns false. Asked about flag 0, it is a change and stores 2. Each
        // switch between the two flag values is therefore reported once.
        boolean changed = (val & 2) == 0 || (val & 1) != flag;
        if (changed) {
            manager.putInt(adType, flag + 2);
        }
        return changed;
    }

    private boolean isNullEvent(ReportEvent event) {
        return event == null;
    }
}
