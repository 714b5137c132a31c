/*
 * An event log item built from a ReportEventBuilder and handed to CacheManager.sendEvent. The
 * builder collects ad fields. report() constructs the event, which stamps its creation time and
 * may take a sequence number from the shared CacheManager.initCount counter; it then fills
 * timestamps into the event's JSON and sends it, on a NetworkUtils task in multi-process mode. The
 * JSON body is completed lazily: the first successful buildJson copies the fields and extras into
 * it and calls the listener. isWhitelisted and toJsonStripped read that JSON afterwards.
 */
package com.bytedance.sdk.openadsdk.report;

import app.sync2.DebugLog;

import util.HashUtil;

import android.text.TextUtils;

import com.bytedance.sdk.component.cache.core.db.RecordFactory.LogItem;
import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.device.NetworkUtils;
import com.bytedance.sdk.openadsdk.device.SettingsManager;
import com.bytedance.sdk.openadsdk.multipro.MultiProConfig;
import com.bytedance.sdk.openadsdk.cache2.CacheManager;
import com.bytedance.sdk.openadsdk.event.EventListener;
import com.bytedance.sdk.openadsdk.event.JsonTimeFiller;
import com.bytedance.sdk.openadsdk.event.TimestampEnricher;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEvent implements LogItem {

    /**
     * Never empty for builder-made events, because an empty builder tag is replaced with
     * SettingsManager's default tag.
     */
    public final String tag;
    /**
     * Shared JSON body. It holds only the package name until buildJson populates it, and report()
     * adds timestamps to it before sending.
     */
    public final JSONObject json;
    private String slotId;
    private String creativeId;
    private String sceneId;
    private String source;
    private String durationMs;
    private String watchedMs;
    private String landingUrl;
    private String packageName;
    private String deviceId;
    private JSONObject extras = new JSONObject();
    private String position;
    /**
     * Stays zero unless assignSequence finds the event eligible.
     */
    private long sequence;
    /**
     * Wall-clock time at construction, returned by getCreateTime; the builder's createTime goes
     * only to the timestamp filler.
     */
    private long startTime;
    /**
     * Set only after a successful populate, so a failed attempt is repeated on the next buildJson.
     */
    private AtomicBoolean reported = new AtomicBoolean(false);

    private EventListener callback;

    public ReportEvent(ReportEventBuilder builder) {
        tag = TextUtils.isEmpty(ReportEventBuilder.getTag(builder)) ? SettingsManager.getDefaultTag() : ReportEventBuilder.getTag(builder);
        // The callback must already be on the builder when this runs, which report() ensures by
        // setting it before it constructs the event.
        callback = ReportEventBuilder.getCallback(builder);
        source = ReportEventBuilder.getSource(builder);
        slotId = ReportEventBuilder.getSlotId(builder);
        creativeId = ReportEventBuilder.getCreativeId(builder);
        // An empty sceneId gets a fixed default, so sceneId is never empty afterwards and the
        // equals calls in isEligible do not meet null.
        sceneId = TextUtils.isEmpty(ReportEventBuilder.getSceneId(builder)) ? DebugLog.decodeString("") : ReportEventBuilder.getSceneId(builder);
        position = ReportEventBuilder.getPosition(builder);
        durationMs = ReportEventBuilder.getDurationMs(builder);
        watchedMs = ReportEventBuilder.getWatchedMs(builder);
        landingUrl = ReportEventBuilder.getLandingUrl(builder);
        deviceId = ReportEventBuilder.getDeviceId(builder);
        packageName = ReportEventBuilder.getPackageName(builder);
        // attachExtras stores the chosen object back into the builder and returns it, so builder
        // and event share one extras object, which is never null here.
        extras = ReportEventBuilder.attachExtras(builder, ReportEventBuilder.getExtraJson(builder) != null ? ReportEventBuilder.getExtraJson(builder) : new JSONObject());

        json = new JSONObject();
        if (!TextUtils.isEmpty(ReportEventBuilder.getPackageName(builder))) {
            try {
                DebugLog.decodeString("");
                json.put(DebugLog.decodeString(""), ReportEventBuilder.getPackageName(builder));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        startTime = System.currentTimeMillis();
        // Runs last because it reads durationMs, sceneId, source and extras, all set above.
        assignSequence();
    }

    /**
     * putOpt skips null values, so unset fields leave no key. Extras are copied last, so they
     * override any field key with the same name.
     */
    private void populateJson() throws JSONException {
        json.putOpt(DebugLog.decodeString(""), packageName);
        json.putOpt(DebugLog.decodeString(""), slotId);
        json.putOpt(DebugLog.decodeString(""), creativeId);
        json.putOpt(DebugLog.decodeString(""), sceneId);

        if (!TextUtils.isEmpty(durationMs))
            try {
                // A non-numeric duration such as "12s" is written as 0, while a bad watched time
                // or position further down is left out entirely.
                json.putOpt(DebugLog.decodeString(""), Long.parseLong(durationMs));
            } catch (NumberFormatException e) {
                json.putOpt(DebugLog.decodeString(""), 0L);
            }

        if (!TextUtils.isEmpty(watchedMs))
            try {
                json.putOpt(DebugLog.decodeString(""), Long.parseLong(watchedMs));
            } catch (Exception e) {
            }

        if (!TextUtils.isEmpty(source))
            json.putOpt(DebugLog.decodeString(""), source);

        if (!TextUtils.isEmpty(position)) {
            try {
                json.putOpt(DebugLog.decodeString(""), Integer.parseInt(position));
            } catch (NumberFormatException e) {
            }
        }

        // The key comes from HashUtil.hash, and this entry is written on every populate.
        json.putOpt(HashUtil.hash("", "", ""), DebugLog.decodeString(""));

        try {
            json.putOpt(DebugLog.decodeString(""), deviceId);
        } catch (Exception e) {
        }

        Iterator<String> keys = extras.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            Object value = extras.opt(key);
            json.putOpt(key, value);
        }
    }

    /**
     * Wraps an existing JSON body. All other fields keep their defaults, so sequence stays 0 and
     * extras is an empty object.
     */
    public ReportEvent(String tag, JSONObject json) {
        this.tag = tag;
        this.json = json;
    }

    /**
     * False when the duration is empty or equals one specific decoded value, or when the source is
     * empty. Otherwise it is true only for one of four decoded scene values; sceneId must be
     * non-null.
     */
    private boolean isEligible(String durationMs, String sceneId, String source) {
        if (TextUtils.isEmpty(durationMs))
            return false;
        if (DebugLog.decodeString("").equals(durationMs))
            return false;
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        return sceneId.equals(DebugLog.decodeString(""))
                || sceneId.equals(DebugLog.decodeString(""))
                || sceneId.equals(DebugLog.decodeString(""))
                || sceneId.equals(DebugLog.decodeString(""));
    }

    /**
     * Matches against four decoded type values; s must be non-null.
     */
    private boolean isKnownType(String s) {
        return s.equals(DebugLog.decodeString(""))
                || s.equals(DebugLog.decodeString(""))
                || s.equals(DebugLog.decodeString(""))
                || s.equals(DebugLog.decodeString(""));
    }

    /**
     * Gives the event a sequence number only when the checks below pass; every early return leaves
     * sequence at 0.
     */
    private void assignSequence() {
        if (extras == null) {
            if (!isEligible(durationMs, sceneId, source))
                return;
        } else {
            // All three values come from extras; the local creativeId shadows the field of the
            // same name.
            String sourceInExtra = extras.optString(DebugLog.decodeString(""));
            String scene = extras.optString(DebugLog.decodeString(""));
            String creativeId = extras.optString(DebugLog.decodeString(""));

            // For an eligible event, a particular source value in extras, or a non-empty scene in
            // extras that is not a known type, blocks the number.
            if (isEligible(durationMs, sceneId, source)) {
                if (!TextUtils.isEmpty(sourceInExtra) && TextUtils.equals(sourceInExtra, DebugLog.decodeString("")))
                    return;
                if (!TextUtils.isEmpty(scene) && !isKnownType(scene))
                    return;
            } else {
                // For an ineligible event, the number is granted only if all three hold: extras or
                // the duration supply a usable value, a known scene comes from either the field or
                // extras, and a source or an extras creative id is present.
                if ((TextUtils.isEmpty(sourceInExtra) || TextUtils.equals(sourceInExtra, DebugLog.decodeString("")))
                    && (TextUtils.isEmpty(durationMs) || TextUtils.equals(durationMs, DebugLog.decodeString("")))) {
                    return;
                }
                if ((TextUtils.isEmpty(sceneId) || !isKnownType(sceneId))
                    && (TextUtils.isEmpty(scene) || !isKnownType(scene))) {
                    return;
                }
                if (TextUtils.isEmpty(source) && TextUtils.isEmpty(creativeId))
                    return;
            }
        }
        // Each event that passes the checks advances the shared counter once.
        sequence = CacheManager.initCount.incrementAndGet();
    }

    @Override
    public long getCreateTime() {
        // Time of construction in milliseconds, not the builder's createTime.
        return startTime;
    }

    @Override
    public JSONObject toJson(String logId) {
        // logId is not used; the result is the same shared body that buildJson returns.
        return buildJson();
    }

    @Override
    public long getSequence() {
        return sequence;
    }

    /**
     * Populates json at most once successfully and returns the same object on every call. If
     * populating or the listener throws, the error is logged, json may be left partly filled, and
     * the next call repeats both steps.
     */
    public JSONObject buildJson() {
        if (reported.get()) {
            return json;
        }
        try {
            populateJson();
            if (callback != null) {
                callback.onJsonReady(json);
            }
            reported.set(true);
        } catch (Throwable e) {
            Logger2.log(DebugLog.decodeString(""), e);
        }
        return json;
    }

    public JSONObject toJsonStripped() {
        JSONObject copy = buildJson();
        try {
            // A round trip through a string gives an independent copy, so removing the key leaves
            // the shared body intact. If parsing fails, the shared body itself is returned
            // unchanged.
            copy = new JSONObject(copy.toString());
            copy.remove(DebugLog.decodeString(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return copy;
    }

    public String getCreativeId() {
        // Falls back to a decoded key in json, and then to "" when json is null.
        return TextUtils.isEmpty(creativeId) ? (json != null ? json.optString(DebugLog.decodeString("")) : "") : creativeId;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Uses the source stored in json. When that is empty, the creativeId field is tested against
     * the same allowed set instead, and an empty creativeId gives false.
     */
    public boolean isWhitelisted() {
        if (json == null)
            return false;
        String source = json.optString(DebugLog.decodeString(""));
        if (TextUtils.isEmpty(source)) {
            return !TextUtils.isEmpty(creativeId)
                    && SourceWhitelist.allowedSources.contains(creativeId);
        }
        return SourceWhitelist.allowedSources.contains(source);
    }

    /**
     * Fluent collector of event fields; report() sets the listener, builds the event from these
     * fields and sends it.
     */
    public static final class ReportEventBuilder {
        private final String deviceId;
        private String tag;
        private String source;
        private String slotId;
        private String creativeId;
        private String sceneId;
        private String position;
        private String durationMs;
        private String watchedMs;
        private String landingUrl;
        private String packageName;
        private JSONObject extraJson;
        /**
         * Passed to the timestamp filler; fixed when the builder is created.
         */
        private final long createTime;
        private JsonTimeFiller reporter;
        private EventListener callback;

        public ReportEventBuilder(long createTime) {
            this.createTime = createTime;
            // The device id is read once, when the builder is created, through the application
            // context.
            deviceId = String.valueOf(DeviceUtils.getDeviceId(AppContextHolder.getContext()));
        }

        public ReportEventBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public ReportEventBuilder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public ReportEventBuilder setCreativeId(String creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public ReportEventBuilder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public ReportEventBuilder setDurationMs(String v) {
            this.durationMs = v;
            return this;
        }

        public ReportEventBuilder setWatchedMs(String v) {
            this.watchedMs = v;
            return this;
        }

        public ReportEventBuilder setLandingUrl(String v) {
            this.landingUrl = v;
            return this;
        }

        public ReportEventBuilder setExtraJson(JSONObject v) {
            // Null is ignored, so any extras set earlier are kept.
            if (v == null) {
                return this;
            }
            this.extraJson = v;
            return this;
        }

        public ReportEventBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /**
         * Order matters here: the callback is set before the event is built because the
         * constructor copies it.
         */
        public void report(EventListener callback) {
            this.callback = callback;
            final ReportEvent event = new ReportEvent(this);
            try {
                // Without a custom filler, a fresh TimestampEnricher is used. A failure is logged
                // and the event is still sent.
                if (reporter != null) {
                    reporter.fillTimestamp(event.json, createTime);
                } else {
                    new TimestampEnricher().fillTimestamp(event.json, createTime);
                }
            } catch (Throwable e) {
                Logger2.log(DebugLog.decodeString(""), e);
            }

            // In multi-process mode sending runs as a named NetworkUtils task; otherwise it runs
            // on the calling thread.
            if (MultiProConfig.isMultiProcess()) {
                NamedRunnable task = new NamedRunnable(DebugLog.decodeString("")) {
                    @Override
                    public void run() {
                        CacheManager.sendEvent(event);
                    }
                };
                NetworkUtils.execute(task);
            } else {
                CacheManager.sendEvent(event);
            }
        }
        public static JSONObject getExtraJson(ReportEventBuilder builder) {
            return builder.extraJson;
        }

        public static String getWatchedMs(ReportEventBuilder builder) {
            return builder.watchedMs;
        }

        public static String getPackageName(ReportEventBuilder builder) {
            return builder.packageName;
        }

        public static String getDeviceId(ReportEventBuilder builder) {
            return builder.deviceId;
        }

        public static String getLandingUrl(ReportEventBuilder builder) {
            return builder.landingUrl;
        }
        public static String getTag(ReportEventBuilder builder) {
            return builder.tag;
        }

        public static EventListener getCallback(ReportEventBuilder builder) {
            return builder.callback;
        }

        public static String getSource(ReportEventBuilder builder) {
            return builder.source;
        }

        public static String getSlotId(ReportEventBuilder builder) {
            return builder.slotId;
        }

        public static String getSceneId(ReportEventBuilder builder) {
            return builder.sceneId;
        }

        public static String getCreativeId(ReportEventBuilder builder) {
            return builder.creativeId;
        }

        public static String getPosition(ReportEventBuilder builder) {
            return builder.position;
        }

        public static String getDurationMs(ReportEventBuilder builder) {
            return builder.durationMs;
        }

        /**
         * Replaces the builder's extras with the given object and returns that same object, so the
         * constructor can share one instance.
         */
        public static JSONObject attachExtras(ReportEventBuilder builder, JSONObject extras) {
            builder.extraJson = extras;
            return extras;
        }
    }
}
