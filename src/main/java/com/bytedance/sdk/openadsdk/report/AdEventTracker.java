/*
 * Collects timestamped records of an ad's lifecycle, interactions and durations into one JSON
 * payload and sends it through AdEventReporter.reportTrackEvent together with the ad model and
 * tag. Every public report method, and flush and mergePayload, posts its work to the handler
 * returned by HandlerUtils.getHandler(), so these changes are applied in the order they were
 * posted, on that handler's thread. Most report methods store one object per fixed key in the
 * payload, while click-like and duration records are appended to two arrays capped at 10 entries
 * that are attached to the payload when it is flushed. Sending happens only after enable() has
 * been called and mergePayload has run, or when setForceFlush(true) has been set.
 */
package com.bytedance.sdk.openadsdk.report;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.webview.WebViewPool;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdConfig;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdEventTracker {
    private String tag = DebugLog.decodeString("");
    /**
     * The single object that report methods write into and flush sends; it stays null with the
     * no-argument constructor, in which case putValue writes into it do nothing.
     */
    private JSONObject payload;
    /**
     * Click and touch records go here rather than into payload, so repeated calls accumulate
     * instead of replacing each other.
     */
    private JSONArray clicks;
    /**
     * Records from reportDuration and reportDurationEntry, appended in call order.
     */
    private JSONArray timings;
    /**
     * These three flags are read only by canFlush; enabled and forceFlush are set directly on the
     * caller's thread, while dataLoaded is set inside a posted runnable.
     */
    private Boolean enabled = false;
    private Boolean dataLoaded = false;
    private Boolean forceFlush = false;
    private AdModel ad;

    // Each array keeps at most 10 entries.
    private void addItem(JSONArray array, Object object) {
        // Once an array holds 10 entries, further items are dropped without replacing old ones;
        // after 10 reportClick calls, an eleventh leaves the array at length 10. A null array, as
        // with the no-argument constructor, also ignores the item.
        if (array != null && array.length() < 10) {
            try {
                array.put(object);
            } catch (Exception ignore) {
            }
        }
    }

    private void putValue(JSONObject object, String key, Object value) {
        // Always overwrites, so for the fixed-key report methods a later call replaces the earlier
        // record under the same key.
        putValueOptionally(object, key, value, true);
    }

    private void putValueOptionally(JSONObject object, String key, Object value, boolean forceUpdate) {
        // A null target or a null or empty key makes every write a no-op, so report methods given
        // an empty caller key record nothing.
        if (object == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            // With forceUpdate false the first value written under a key wins; reportLocal relies
            // on this to keep its earliest timestamp.
            if (forceUpdate || !object.has(key)) {
                object.put(key, value);
            }
        } catch (Exception ignore) {
        }
    }

    // Flushing is allowed when forced, or once the tracker is enabled and the ad data has been merged.
    private boolean canFlush() {
        // For example, enable() without a completed mergePayload gives false and flush sends
        // nothing, while setForceFlush(true) allows sending even if neither has happened.
        return forceFlush || (dataLoaded && enabled);
    }

    public AdEventTracker() {
    }

    public AdEventTracker(int scope, String tag, AdModel ad) {
        this.tag = tag;
        this.ad = ad;

        payload = new JSONObject();
        clicks = new JSONArray();
        timings = new JSONArray();

        // The scope is written once here; a key with the same name in data passed to mergePayload
        // would overwrite it, since merging uses putValue.
        putValue(payload, DebugLog.decodeString(""), scope);
    }

    public void setForceFlush(boolean forceFlush) {
        this.forceFlush = forceFlush;
    }

    public void enable() {
        this.enabled = true;
    }

    public void mergePayload(final JSONObject adData) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // With null ad data the runnable returns before dataLoaded is set, so no flush is
                // triggered and canFlush stays false unless forced.
                if (payload == null || adData == null) {
                    return;
                }
                Iterator<String> keys = adData.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Incoming keys overwrite any existing payload entries of the same name,
                    // including ones written by earlier report calls.
                    putValue(payload, key, adData.opt(key));
                }
                // dataLoaded must be set before flush so that, if enable() was already called, the
                // posted flush passes canFlush; flush posts again, so it runs after work already
                // queued.
                dataLoaded = true;
                flush();
            }
        });
    }

    public void flush() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!canFlush()) {
                    return;
                }

                // The arrays are attached only when non-empty, so a payload with no clicks or
                // timings carries no entry for them.
                if (clicks != null && clicks.length() != 0) {
                    try {
                        payload.put(DebugLog.decodeString(""), clicks);
                    } catch (Exception ignore) {
                    }
                }
                if (timings != null && timings.length() != 0) {
                    try {
                        payload.put(DebugLog.decodeString(""), timings);
                    } catch (Exception ignore) {
                    }
                }

                // The payload is wrapped in a map under a single key and passed as the extra data
                // of the report call.
                Map<String, Object> extra = new HashMap<>();
                extra.put(DebugLog.decodeString(""), payload);

                // The payload text is logged only when debug mode is on in AdConfig; sending below
                // happens either way.
                if (AdConfig.getInstance().isDebugEnabled()) {
                    if (payload != null) {
                        Logger2.debug(DebugLog.decodeString(""), payload.toString());
                    }
                }

                // Each flush that passes canFlush sends the current payload again, so several
                // flushes produce several reports of the accumulated data.
                AdEventReporter.reportTrackEvent(AppContextHolder.getContext(), ad, tag, DebugLog.decodeString(""), extra);
            }
        });
    }

    public void reportTime() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The current time is wrapped in a fresh object and stored under a fixed key, so
                // only the latest call is kept.
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    public void reportStatus(final int code) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // This posts reportStatusMessage, which posts once more, so the status record is
                // written only after anything queued in between.
                reportStatusMessage(code, null);
            }
        });
    }

    public void reportStatusMessage(final int code, final String message) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(data, DebugLog.decodeString(""), code);
                // A null message leaves that key out of the record instead of storing a null
                // value.
                if (message != null) {
                    putValue(data, DebugLog.decodeString(""), message);
                }
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    /**
     * Same pattern as reportTime: a timestamp object under its own fixed key, replaced by each
     * later call.
     */
    public void reportOpen() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    public void reportClose() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    public void reportResume() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    public void reportPause() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    public void reportStart() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    public void reportStop() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    public void reportEnd() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    /**
     * The caller chooses the payload key; a null or empty key is dropped by putValueOptionally,
     * and an existing key is overwritten.
     */
    public void reportKeyed(final String key) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, key, data);
            }
        });
    }

    public void reportEndKeyed(final String key) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, key, data);
            }
        });
    }

    public void reportLocal() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                // Unlike the other timestamp methods, this keeps the first recorded time: the key
                // is written only if the payload does not have it yet.
                putValueOptionally(payload, DebugLog.decodeString(""), data, false);
            }
        });
    }

    public void reportLocalKeyed(final String key) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, key, data);
            }
        });
    }

    public void reportEmpty() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Passing null makes reportPayload build a new object holding only the current
                // time; this is also queued twice on the handler.
                reportPayload(null);
            }
        });
    }

    public void reportClick() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(data, DebugLog.decodeString(""), DebugLog.decodeString(""));
                // Appended to the capped clicks array rather than stored in payload, so up to 10
                // clicks are kept in call order.
                addItem(clicks, data);
            }
        });
    }

    public void reportTouchEvent() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(data, DebugLog.decodeString(""), DebugLog.decodeString(""));
                // Stored like reportClick but with its own constant value in the record, sharing
                // the same 10-entry cap with clicks.
                addItem(clicks, data);
            }
        });
    }

    public void reportDoubleEvent() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                // Two timestamps are taken one after the other within the same run and stored
                // under two separate fixed keys.
                putValue(payload, DebugLog.decodeString(""), data);

                time = System.currentTimeMillis();
                data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    public void reportPayload(final JSONObject adData) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A non-null adData is modified in place: the time is added to the caller's own
                // object, which is then stored in payload.
                JSONObject data = adData != null ? adData : new JSONObject();
                long time = System.currentTimeMillis();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    public void reportProgress(final int progress) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                // The progress value is stored beside the time in one record that replaces any
                // earlier progress record.
                putValue(data, DebugLog.decodeString(""), progress);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    public void reportProgressWithKey(final int progress, final String key) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(data, DebugLog.decodeString(""), progress);
                // Like reportProgress, but under a caller-supplied key, which is subject to the
                // same empty-key rule.
                putValue(payload, key, data);
            }
        });
    }

    public void reportNamedValue(final String key) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // An empty or null name is rejected before any record is built, so nothing
                // replaces the previous entry.
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(data, DebugLog.decodeString(""), key);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    public void reportEvent(final String eventKey) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Same guard as reportNamedValue; the event key becomes a value inside the record,
                // not a payload key.
                if (TextUtils.isEmpty(eventKey)) {
                    return;
                }
                long time = System.currentTimeMillis();
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), time);
                putValue(data, DebugLog.decodeString(""), eventKey);
                putValue(payload, DebugLog.decodeString(""), data);
            }
        });
    }

    public void reportEngineStats() {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis();
                JSONObject stats = new JSONObject();
                putValue(stats, DebugLog.decodeString(""), timestamp);
                // The render type comes from the ad model, and the two pool counts are read from
                // WebViewPool when the runnable executes, not when the method is called.
                putValue(stats, DebugLog.decodeString(""), ad.getRenderType());
                putValue(stats, DebugLog.decodeString(""), WebViewPool.getInstance().getAvailableCount());
                putValue(stats, DebugLog.decodeString(""), WebViewPool.getInstance().getPoolSize());
                putValue(payload, DebugLog.decodeString(""), stats);
            }
        });
    }

    public void reportDuration(final String label, final long startTime, final long endTime, final int scope) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Records with no label or with an end before the start are dropped; for start 100
                // and end 250 the stored duration is 150, while start 200 and end 150 is skipped.
                if (TextUtils.isEmpty(label) || endTime < startTime) {
                    return;
                }
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), startTime);
                putValue(data, DebugLog.decodeString(""), endTime);
                putValue(data, DebugLog.decodeString(""), scope);
                putValue(data, DebugLog.decodeString(""), DebugLog.decodeString(""));
                putValue(data, DebugLog.decodeString(""), label);
                // The duration is derived here from the two times instead of being passed in, so
                // it always matches the stored endpoints.
                putValue(data, DebugLog.decodeString(""), endTime - startTime);
                // Goes to the timings array, so beyond 10 records further durations are ignored.
                addItem(timings, data);
            }
        });
    }

    public void reportDurationEntry(final String label, final long startTime, final long endTime, final int scope) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Same guard and record layout as reportDuration, sharing the same timings array
                // and its cap.
                if (TextUtils.isEmpty(label) || endTime < startTime) {
                    return;
                }
                JSONObject data = new JSONObject();
                putValue(data, DebugLog.decodeString(""), startTime);
                putValue(data, DebugLog.decodeString(""), endTime);
                putValue(data, DebugLog.decodeString(""), scope);
                putValue(data, DebugLog.decodeString(""), DebugLog.decodeString(""));
                putValue(data, DebugLog.decodeString(""), label);
                putValue(data, DebugLog.decodeString(""), endTime - startTime);
                addItem(timings, data);
            }
        });
    }
}
