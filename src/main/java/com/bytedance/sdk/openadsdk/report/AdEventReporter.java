/*
 * Turns ad lifecycle moments into analytics events: each entry point takes an AdModel plus caller
 * data, packs that data into a JSONObject (nested parts are usually serialized to strings under
 * keys from the project's codecs), and ends in ReportEvent.ReportEventBuilder.getTag. Many methods
 * share one path: check the ad, build the ext object on the caller's thread, then call
 * dispatchTimed or dispatchTimedJson, which add the ad's track info and event flag in a task.
 * Others, such as pricing, full-screen and detail reports, build the event themselves and also
 * trigger AdTracker calls, track-URL prefetching through CacheManager, or a SessionManager update.
 * All tasks go through runTask, which runs them on the background pool or inline, so some calls
 * schedule a task that schedules another. The class keeps no state of its own; the only shared
 * state it touches is outside, in AppContextHolder, CacheStore and the ad model.
 */
package com.bytedance.sdk.openadsdk.report;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.bytedance.JProtect;
import com.bytedance.sdk.component.executor2.ExecutorManager;
import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.component.http.client.FieldCodec;
import com.bytedance.sdk.component.http.client.KeyTable;
import com.bytedance.sdk.component.http.client.LabelCodec;
import com.bytedance.sdk.component.http.client.core.internal.StringCodec;
import com.bytedance.sdk.component.net.CacheResponse;
import com.bytedance.sdk.component.cache2.ConfigStore;
import com.bytedance.sdk.component.cache2.HostMonitor;
import com.bytedance.sdk.component.net.diagnostics.DebugLog;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.adutil.TrackUrlHelper;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.AdTracker;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.CoreHelper;
import com.bytedance.sdk.openadsdk.core.SessionManager;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.MaterialMeta;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.device.CacheStore;
import com.bytedance.sdk.openadsdk.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.device.NetworkUtils;
import com.bytedance.sdk.openadsdk.device.ReportInfoProvider;
import com.bytedance.sdk.openadsdk.dislike.DislikeManager;
import com.bytedance.sdk.openadsdk.event.EventListener;
import com.bytedance.sdk.openadsdk.cache2.CacheManager;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ralvoBex.ProxyConfig;
import strings.StringPool;

/**
 * Static-only entry points with no fields, so each call is independent and callers need no setup
 * order beyond a usable AppContextHolder for the paths that read from it.
 */
public class AdEventReporter {

    /**
     * Thin alias of dispatchTimed that keeps the caller's timestamp, so an event can carry a time
     * taken before any queuing; no ad check here because dispatchTimed does it.
     */
    public static void reportTimed(long timestamp, Context context, AdModel ad, String key, String eventTag) {
        dispatchTimed(timestamp, context, ad, key, eventTag);
    }

    /**
     * Same as reportTimed but with an ext object; the object passed in is changed later, on the
     * task, because dispatchTimedJson adds track info and event flag into it.
     */
    public static void reportTimedJson(long timestamp, Context context, AdModel ad, String key, String eventTag, JSONObject ext) {
        dispatchTimedJson(timestamp, context, ad, key, eventTag, ext);
    }

    /**
     * Builds the event on the current thread with no track info or event flag added to ext; it is
     * the only path here that hands a non-null listener to getTag. Its label becomes the event key
     * and its tag becomes the event label.
     */
    public static void reportBuilder(long timestamp, AdModel ad, String label, String tag, JSONObject ext, PlayProgressTracker progressTracker, EventListener adsEventListener) {
        if (ad == null) {
            return;
        }
        new ReportEvent.ReportEventBuilder(timestamp).value(ad.getEventValue())
                .extraData(ad.getExtraData())
                .trackInfo(ad.getTrackInfo())
                .adId(ad.getAdId())
                .eventKey(label)
                .eventLabel(tag)
                .ext(ext)
                .getTag(adsEventListener);
    }

    /**
     * Shorthand for reportStatus with a fixed tag returned by KeyTable.Codec.decode.
     */
    public static void reportDefault(Context context, AdModel adModel) {
        if (adModel == null) {
            return;
        }
        reportStatus(context, adModel, KeyTable.Codec.decode(StringPool.get("")));
    }

    /**
     * Wraps a two-entry status object (a decoded string value and the number 0) inside ext, then
     * sends it through reportJsonOrEmpty with a fixed decoded event label.
     */
    public static void reportStatus(Context context, AdModel ad, String tag) {
        if (ad == null) {
            return;
        }
        final JSONObject ext = new JSONObject();
        // Any JSON failure is swallowed, so ext may reach the dispatcher partly filled or empty
        // instead of stopping the report.
        try {
            JSONObject status = new JSONObject();
            status.putOpt(
                    KeyTable.Codec.decode(StringPool.get("")),
                    KeyTable.Codec.decode(StringPool.get(""))
            );
            status.putOpt(
                    KeyTable.Codec.decode(StringPool.get("")),
                    0
            );
            ext.putOpt(
                    KeyTable.Codec.decode(StringPool.get("")),
                    status
            );
        } catch (Exception ignored) {
        }
        reportJsonOrEmpty(context, ad, tag, KeyTable.Codec.decode(StringPool.get("")), ext);
    }

    /**
     * Like reportStatus but also puts the ad's material type in the status object and a capped
     * duration at the top level of ext.
     */
    public static void reportDuration(Context context, AdModel ad, String tag, long durationMs) {
        if (ad == null) {
            return;
        }
        final JSONObject ext = new JSONObject();
        try {
            JSONObject status = new JSONObject();
            status.putOpt(
                    KeyTable.Codec.decode(StringPool.get("")),
                    KeyTable.Codec.decode(StringPool.get(""))
            );
            status.putOpt(
                    KeyTable.Codec.decode(StringPool.get("")),
                    0
            );
            status.putOpt(
                    KeyTable.Codec.decode(StringPool.get("")),
                    ad.getMaterialType()
            );
            ext.putOpt(
                    KeyTable.Codec.decode(StringPool.get("")),
                    status
            );
            // The duration is capped at 600000 ms (ten minutes): 750000 becomes 600000 and 42000
            // stays 42000. Only the upper bound is applied, so a negative value passes through
            // unchanged.
            ext.put(
                    KeyTable.Codec.decode(StringPool.get("")),
                    Math.min(durationMs, 10 * 60 * 1000L)
            );
        } catch (Exception ignored) {
        }
        reportJsonOrEmpty(
                context,
                ad,
                tag,
                KeyTable.Codec.decode(StringPool.get("")),
                ext
        );
    }

    /**
     * Builds the payload inside a task, so the event timestamp is the time the task runs, not the
     * time of this call; the null-ad check also happens only inside the task.
     */
    public static void reportAsync(final Context context,
                                   final AdModel adModel,
                                   final String tag,
                                   final long value,
                                   final boolean asyncType) {
        runTask(new NamedRunnable(
                StringCodec.decode(StringPool.get(""))) {
            @Override
            public void run() {
                if (adModel == null) {
                    return;
                }
                JSONObject dataJson = new JSONObject();
                JSONObject reportData = new JSONObject();
                try {
                    // The flag turns into a number: true writes 1 and false writes 2, in an inner
                    // object that is stored as a string next to the raw value.
                    dataJson.put(
                            ResourceUtils.decode(StringPool.get("")),
                            asyncType ? 1 : 2
                    );
                    reportData.put(
                            ResourceUtils.decode(StringPool.get("")),
                            dataJson.toString()
                    );
                    reportData.put(
                            ResourceUtils.decode(StringPool.get("")),
                            value
                    );
                } catch (Throwable throwable) {
                    // A failure is only logged; the report below still goes out with whatever
                    // reportData holds.
                    Logger2.logError(throwable.toString());
                }
                // reportTimedJson schedules a second task through dispatchTimedJson, so with
                // background execution this event passes through the pool twice.
                reportTimedJson(
                        System.currentTimeMillis(),
                        context,
                        adModel,
                        tag,
                        ResourceUtils.decode(StringPool.get("")),
                        reportData
                );
            }
        });
    }

    /**
     * Reports provider data for a fixed set of event tags, taking the timestamp on the calling
     * thread so the queue delay does not move the event time.
     */
    @Keep
    @JProtect
    public static void reportProvider(final Context context,
                                      final AdModel ad,
                                      final String eventTag,
                                      final ReportInfoProvider provider) {
        if (ad == null) {
            return;
        }
        final long timestamp = System.currentTimeMillis();
        runTask(new NamedRunnable(HostMonitor.decodeString(StringPool.get(""))) {
            @Override
            public void run() {
                // Checked inside the task, so a null context or reporting turned off in settings
                // drops the event silently after it has already been scheduled.
                if (context == null) {
                    return;
                }
                if (!AppContextHolder.getSettings().isReportEnabled()) {
                    return;
                }
                JSONObject originObject = new JSONObject();
                // A null provider or a failing getInfo is caught here, leaving originObject empty
                // while the event is still sent.
                try {
                    originObject.put(
                            HostMonitor.decodeString(StringPool.get("")),
                            provider.getInfo()
                    );
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // Each known event tag maps to its own label; unknown tags get an empty one.
                String str;
                // eventTag is used as the receiver of equals, so it must be non-null; a null tag
                // throws a NullPointerException inside the task and nothing is reported.
                if (eventTag.equals(ResourceUtils.decode(StringPool.get("")))) {
                    str = ResourceUtils.decode(StringPool.get(""));
                } else if (eventTag.equals(ResourceUtils.decode(StringPool.get("")))) {
                    str = ResourceUtils.decode(StringPool.get(""));
                } else if (eventTag.equals(ResourceUtils.decode(StringPool.get("")))) {
                    str = ResourceUtils.decode(StringPool.get(""));
                } else if (eventTag.equals(ResourceUtils.decode(StringPool.get("")))) {
                    str = ResourceUtils.decode(StringPool.get(""));
                } else if (eventTag.equals(ResourceUtils.decode(StringPool.get("")))) {
                    str = ResourceUtils.decode(StringPool.get(""));
                } else if (eventTag.equals(ResourceUtils.decode(StringPool.get("")))) {
                    str = ResourceUtils.decode(StringPool.get(""));
                } else {
                    str = "";
                }
                reportTimedJson(
                        timestamp,
                        context,
                        ad,
                        eventTag,
                        str,
                        originObject
                );
            }
        });
    }

    /**
     * Sends a map of custom parameters. The timestamp is read before the null check, but a null ad
     * still returns before anything is scheduled.
     */
    @Keep
    @JProtect
    public static void reportWithParams(
            final AdModel ad,
            final String eventTag,
            final Map<String, Object> kv
    ) {
        final long timestamp = System.currentTimeMillis();
        if (ad == null) {
            return;
        }
        runTask(new NamedRunnable(
                StringCodec.decode(StringPool.get(""))) {
            @Override
            public void run() {
                // The context always comes from AppContextHolder, since this method takes none
                // from the caller.
                final Context context = AppContextHolder.getContext();
                final JSONObject originObject = new JSONObject();
                // An empty or null map skips the payload entirely and falls through to a plain
                // timed report with the same decoded label.
                if (kv != null && kv.size() > 0) {
                    try {
                        JSONObject customer = new JSONObject();
                        customer.put(
                                KeyTable.Codec.decode(StringPool.get("")),
                                DeviceInfo.collectBasicInfo(context).toString()
                        );
                        // The entry is removed from the caller's own map before the loop, so it is
                        // not copied into the customer object, and the caller no longer has it
                        // afterwards.
                        Object duration = kv.remove(
                                KeyTable.Codec.decode(StringPool.get(""))
                        );
                        for (Map.Entry<String, Object> entry : kv.entrySet()) {
                            customer.put(
                                    entry.getKey(),
                                    entry.getValue()
                            );
                        }
                        // Only a boxed Long is written as given; any other type, such as the
                        // Integer 5 or a missing entry, writes 0 instead.
                        if (duration instanceof Long) {
                            originObject.put(
                                    KeyTable.Codec.decode(StringPool.get("")),
                                    duration
                            );
                        } else {
                            originObject.put(
                                    KeyTable.Codec.decode(StringPool.get("")),
                                    0
                            );
                        }
                        originObject.put(
                                KeyTable.Codec.decode(StringPool.get("")),
                                customer.toString()
                        );
                    } catch (Exception ignored) {
                    }
                    reportTimedJson(
                            timestamp,
                            context,
                            ad,
                            eventTag,
                            KeyTable.Codec.decode(StringPool.get("")),
                            originObject
                    );
                } else {
                    reportTimed(timestamp, context, ad, eventTag,
                            KeyTable.Codec.decode(StringPool.get("")));
                }
            }
        });
    }

    /**
     * Same as dispatchNow: drops a null ad and otherwise reports with the current time and no
     * extra payload.
     */
    public static void reportSimple(Context context, AdModel ad, String key, String eventTag) {
        if (ad == null) {
            return;
        }
        dispatchTimed(System.currentTimeMillis(), context, ad, key, eventTag);
    }

    /**
     * Puts the playback position and duration at the top level of ext and puts the caller's data,
     * plus optional progress, into an inner object that is stored as a string.
     */
    public static void reportPlayback(Context context, AdModel ad, String key, String eventTag, long nowProgress, int duration, Map<String, Object> data, PlayProgressTracker progressTracker) {
        if (ad == null) {
            return;
        }
        JSONObject ext = new JSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            ext.put(StringCodec.decode(StringPool.get("")), nowProgress);
            ext.put(StringCodec.decode(StringPool.get("")), duration);

            if (data != null) {
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    dataJson.put(entry.getKey(), entry.getValue());
                }
            }
            // Only the two tags compared here let the tracker add its progress into dataJson; for
            // any other tag, or a null tracker, dataJson holds only the caller's data.
            boolean isClick = StringCodec.decode(StringPool.get("")).equals(eventTag);
            boolean isPlay = StringCodec.decode(StringPool.get("")).equals(eventTag);
            if ((isClick || isPlay) && progressTracker != null) {
                progressTracker.putProgress(dataJson);
            }
            ext.put(StringCodec.decode(StringPool.get("")), dataJson.toString());
        } catch (Throwable ignored) {
        }
        dispatchTimedJson(System.currentTimeMillis(), context, ad, key, eventTag, ext);
    }

    /**
     * Unlike dispatchWithValue, it drops the event if context or ext is null. It stores ext as a
     * string, not as a nested object.
     */
    public static void reportWithValue(Context context, AdModel ad, String key, String eventTag, long durationMs, JSONObject ext) {
        if (ad == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (ext == null) {
            return;
        }
        JSONObject ext2 = new JSONObject();
        try {
            ext2.put(
                    HostMonitor.decodeString(StringPool.get("")),
                    durationMs
            );
            ext2.put(
                    HostMonitor.decodeString(StringPool.get("")),
                    ext.toString()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        dispatchTimedJson(
                System.currentTimeMillis(),
                context,
                ad,
                key,
                eventTag,
                ext2
        );
    }

    /**
     * The caller's map is copied into one object and then stored as a single string under one key,
     * so receivers see a nested JSON text rather than separate fields.
     */
    public static void reportMap(Context context, AdModel ad, String key, String eventTag, Map<String, Object> data) {
        if (ad == null) {
            return;
        }
        JSONObject ext = new JSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            if (data != null) {
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    ext.put(entry.getKey(), entry.getValue());
                }
            }
            dataJson.put(FieldCodec.decode(StringPool.get("")), ext.toString());
        } catch (Throwable throwable) {
            Logger2.logError(throwable.toString());
        }
        dispatchTimedJson(System.currentTimeMillis(), context, ad, key, eventTag, dataJson);
    }

    /**
     * With data, sends it as a string under one key; without data, sends a timed event with no
     * extra payload. Either way the send is scheduled first, and the interaction check below then
     * runs on the caller's thread.
     */
    public static void reportJson(Context context, final AdModel ad, String key, String eventTag, JSONObject data) {
        if (ad == null) {
            return;
        }
        if (data != null) {
            JSONObject dataJson = new JSONObject();
            try {
                dataJson.put(StringCodec.decode(StringPool.get("")), data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            dispatchTimedJson(System.currentTimeMillis(), context, ad, key, eventTag, dataJson);
        } else {
            dispatchTimed(System.currentTimeMillis(), context, ad, key, eventTag);
        }
        // For this one tag, AdTracker.trackInteraction is called in addition to the event.
        if (StringCodec.decode(StringPool.get("")).equals(eventTag)) {
            AdTracker.trackInteraction(ad);
        }
    }

    /**
     * Sends only when extJson is non-null; a null extJson makes the call do nothing. The time
     * argument goes into the payload, while the event itself is stamped with the current time.
     */
    public static void reportJsonWithTime(final Context context, final AdModel ad, final String tag, final String eventTag, final JSONObject extJson, final long time) {
        if (ad == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (extJson != null) {
            JSONObject extJsonCopy = new JSONObject();
            try {
                extJsonCopy.put(
                        HostMonitor.decodeString(StringPool.get("")),
                        extJson.toString()
                );
                extJsonCopy.put(
                        HostMonitor.decodeString(StringPool.get("")),
                        time
                );
            } catch (Throwable ignored) {
            }
            dispatchTimedJson(
                    System.currentTimeMillis(),
                    context,
                    ad,
                    tag,
                    eventTag,
                    extJsonCopy
            );
        }
    }

    /**
     * Reports an impression with media, timing and price data. It calls AdTracker.trackImpression,
     * may prefetch primary track URLs, and updates the session, all inside one task.
     */
    @Keep
    @JProtect
    public static void reportPricing(final Context context, final AdModel ad, final String key, final Map<String, Object> nativeExt, final Double bidPrice) {
        if (ad == null) {
            return;
        }
        final long timestamp = System.currentTimeMillis();
        runTask(new NamedRunnable(FieldCodec.decode(StringPool.get(""))) {
            @Override
            public void run() {
                JSONObject ext = null;
                try {
                    AdTracker.trackImpression(ad);
                    ext = new JSONObject();
                    JSONObject mediaExt = new JSONObject();
                    // Caller entries go in first, and material type and source are written after
                    // them, so a caller entry with the same key is overwritten.
                    if (nativeExt != null) {
                        for (Map.Entry<String, Object> entry : nativeExt.entrySet()) {
                            mediaExt.put(entry.getKey(), entry.getValue());
                        }
                    }
                    mediaExt.put(ProxyConfig.xorDecode(StringPool.get("")), ad.getMaterialType());
                    mediaExt.put(ProxyConfig.xorDecode(StringPool.get("")), ad.getMaterialSource());
                    ext.put(ProxyConfig.xorDecode(StringPool.get("")), mediaExt.toString());
                    ext.putOpt(
                            ProxyConfig.xorDecode(StringPool.get("")),
                            ad.getTrackInfo()
                    );
                    // Shown time in whole seconds: the current milliseconds are divided by 1000
                    // with truncation, then the ad's stored seconds are subtracted. For example,
                    // an ad stored 95 seconds earlier gives 95.0, and a zero or negative gap
                    // (clock skew) is written as 0.
                    float showDuration = Double.valueOf((System.currentTimeMillis() / 1000) - ad.getTimestampSeconds()).floatValue();
                    ext.putOpt(
                            ProxyConfig.xorDecode(StringPool.get("")),
                            showDuration > 0 ? showDuration : 0.0F
                    );
                    ext.putOpt(
                            ProxyConfig.xorDecode(StringPool.get("")),
                            ad.getEventFlag()
                    );
                    // The price text is scaled by 100000 and rounded: "0.5" becomes 50000 and
                    // "1.234567" becomes 123457. Text that cannot be parsed writes 0 and prints
                    // the stack trace.
                    String price = ad.getPrice();
                    if (!TextUtils.isEmpty(price)) {
                        if (!TextUtils.isEmpty(price)) {
                            try {
                                float localizedPrice = Float.parseFloat(price);
                                int fen = Math.round(localizedPrice * 100000.0F);
                                ext.put(
                                        LabelCodec.decode(StringPool.get("")),
                                        fen
                                );
                            } catch (Throwable throwable) {
                                ext.put(
                                        LabelCodec.decode(StringPool.get("")),
                                        0
                                );
                                throwable.printStackTrace();
                            }
                        }
                    }
                    // The value in the extra map is parsed as an int, and only the value 2 adds a
                    // scaled bid. A non-numeric value, or a failure anywhere in this block, is
                    // swallowed and leaves ext without that entry.
                    if (ad.getExtraMap() != null) {
                        try {
                            Object cpmObject = ad.getExtraMap().get(LabelCodec.decode(StringPool.get("")));
                            if (cpmObject != null) {
                                int cpmType = Integer.parseInt(cpmObject.toString());

                                if (cpmType == 2) {
                                    // A caller-supplied bid price wins over the cpm in the extra
                                    // map. Both are scaled by 100000 and rounded to a long, so
                                    // 1.23 becomes 123000.
                                    if (bidPrice != null) {
                                        ext.put(
                                                LabelCodec.decode(StringPool.get("")),
                                                Math.round(bidPrice * 100000.0)
                                        );
                                    } else {
                                        Object cpm = ad.getExtraMap().get(
                                                LabelCodec.decode(StringPool.get("")));
                                        if (cpm != null) {
                                            double cpmValue = Double.parseDouble(
                                                    cpm.toString()
                                            );
                                            ext.put(
                                                    LabelCodec.decode(StringPool.get("")),
                                                    Math.round(cpmValue * 100000.0)
                                            );
                                        }
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    AdUtils.recordReport(ad, key);
                } catch (JSONException ignored) {
                }
                new ReportEvent.ReportEventBuilder(timestamp).eventKey(key)
                        .eventLabel(ProxyConfig.xorDecode(StringPool.get("")))
                        .value(ad.getEventValue()).adId(ad.getAdId())
                        .ext(ext).extraData(ad.getExtraData())
                        .getTag(null);
                // Primary track URLs are prefetched only while the ad says its tracks are not yet
                // reported; prefetchTracks adds its own tracking-id check.
                if (!ad.isTrackReported()) {
                    prefetchTracks(ad);
                }
                SessionManager.update();
            }
        });
    }

    /**
     * Passes through to EventReporter.sendEvent without touching any ad data.
     */
    public static void reportToCache(Context context, String action, long durationMs) {
        EventReporter.sendEvent(context, action, durationMs);
    }

    /**
     * Full-screen or interaction report. The ad null check is inside the task, so a task is always
     * scheduled, and the timestamp is taken before scheduling.
     */
    @Keep
    @JProtect
    public static void reportFull(final Context context, final String tag, final AdModel ad, final MaterialMeta materialMeta, final String key, final boolean isFullScreen, final Map<String, Object> nativeExt, final int interactionType) {
        final long timestamp = System.currentTimeMillis();
        runTask(new NamedRunnable(StringCodec.decode(StringPool.get(""))) {
            @Override
            public void run() {
                if (ad == null) {
                    return;
                }
                if (context == null) {
                    AppContextHolder.getContext();
                }
                JSONObject ext = new JSONObject();
                try {
                    // Without material metadata, the media object is skipped completely and ext
                    // carries only track info, show duration and event flag.
                    if (materialMeta != null) {
                        JSONObject mediaExt = materialMeta.toJson();
                        mediaExt.put(CacheResponse.decode(StringPool.get("")), isFullScreen);
                        // Only interaction types 1 and 2 are recorded; 0, 3 or negative values are
                        // left out.
                        if (interactionType >= 1 && interactionType <= 2) {
                            mediaExt.put(
                                    CacheResponse.decode(StringPool.get("")),
                                    interactionType
                            );
                        }
                        // Caller entries are written after the full-screen flag and interaction
                        // type, so they can replace those; material type is written last and
                        // cannot be replaced by them.
                        if (nativeExt != null) {
                            for (Map.Entry<String, Object> entry : nativeExt.entrySet()) {
                                mediaExt.put(entry.getKey(), entry.getValue());
                            }
                        }
                        mediaExt.put(CacheResponse.decode(StringPool.get("")),
                                ad.getMaterialType());
                        ext.put(
                                CacheResponse.decode(StringPool.get("")),
                                mediaExt.toString()
                        );
                    }
                    ext.putOpt(
                            StringCodec.decode(StringPool.get("")),
                            ad.getTrackInfo()
                    );
                    // Same truncated-seconds calculation as in reportPricing, clamped to 0 when
                    // not positive.
                    float showDuration = Double.valueOf((System.currentTimeMillis() / 1000) - ad.getTimestampSeconds()).floatValue();
                    ext.putOpt(
                            StringCodec.decode(StringPool.get("")),
                            showDuration > 0 ? showDuration : 0.0F
                    );
                    ext.putOpt(
                            StringCodec.decode(StringPool.get("")),
                            ad.getEventFlag()
                    );
                } catch (JSONException ignored) {
                }

                new ReportEvent.ReportEventBuilder(timestamp).eventKey(key).eventLabel(tag).value(ad.getEventValue())
                        .adId(ad.getAdId())
                        .ext(ext).extraData(ad.getExtraData())
                        .getTag(null);

                // Secondary track URLs are prefetched only when a tracking id exists and the tag
                // matches; the interaction check that follows is a separate test.
                if (!TextUtils.isEmpty(CoreHelper.getTrackingId(AppContextHolder.getContext()))
                        && CacheResponse.decode(StringPool.get("")).equals(tag)) {
                    CacheManager.prefetch(TrackUrlHelper.replaceTrackUrls(ad.getSecondaryTrackUrls(), true));
                }

                if (CacheResponse.decode(StringPool.get("")).equals(tag)) {
                    AdTracker.trackInteraction(ad);
                }
            }
        });
    }

    /**
     * Runs on the background pool when NetworkUtils.shouldRunInBackground is true and otherwise
     * runs inline on the caller's thread, so callers must not assume either; a null runnable is
     * ignored.
     */
    public static void runTask(NamedRunnable namedRunnable) {
        if (namedRunnable == null) {
            return;
        }
        if (NetworkUtils.shouldRunInBackground()) {
            ExecutorManager.getBackgroundPool().execute(namedRunnable);
        } else {
            namedRunnable.run();
        }
    }

    /**
     * A null slot still reports, with an empty slot id. A slot with a non-empty bid markup reports
     * nothing. Any other slot reports its code id.
     */
    public static void reportSlotEvent(AdSlot adSlot) {
        String slotId = "";
        if (adSlot == null) {
            reportMediaEvent(slotId);
            return;
        }
        String token = adSlot.getBidAdm();
        if (!TextUtils.isEmpty(token)) {
            return;
        }
        slotId = adSlot.getCodeId();
        reportMediaEvent(slotId);
    }

    public static void reportEmpty(AdModel ad)
    {

    }

    /**
     * Sends the current time in milliseconds inside an inner object stored as a string, under a
     * fixed decoded event label, using the application context.
     */
    public static void reportKey(AdModel ad, String key)
    {
        if (ad == null) {
            return;
        }
        JSONObject context = new JSONObject();
        JSONObject contextData = new JSONObject();
        try {
            contextData.put(
                    LabelCodec.decode(StringPool.get("")),
                    System.currentTimeMillis()
            );
            context.put(
                    LabelCodec.decode(StringPool.get("")),
                    contextData.toString()
            );
        } catch (Exception ignored) {
        }

        dispatchTimedJson(
                System.currentTimeMillis(),
                AppContextHolder.getContext(),
                ad,
                key,
                LabelCodec.decode(StringPool.get("")),
                context
        );
    }

    /**
     * Puts the given time value directly in ext, not as a nested string, under a fixed decoded
     * label.
     */
    public static void reportTimeValue(AdModel ad, String key, long timeVal) {
        if (ad == null) {
            return;
        }
        JSONObject context = new JSONObject();
        try {
            context.put(
                    LabelCodec.decode(StringPool.get("")),
                    timeVal
            );
        } catch (Exception ignored) {
        }
        dispatchTimedJson(
                System.currentTimeMillis(),
                AppContextHolder.getContext(),
                ad,
                key,
                LabelCodec.decode(StringPool.get("")),
                context
        );
    }

    /**
     * -1 is the marker for no value: with -1 the numeric entry is left out, and any other number,
     * including 0, is written. The customer map is always written, even when empty.
     */
    public static void reportWithMapAndId(AdModel ad, String eventTag, long value, Map<String, Object> extraMap) {
        if (ad == null) {
            return;
        }
        final long timestamp = System.currentTimeMillis();
        runTask(new NamedRunnable(HostMonitor.decodeString(StringPool.get(""))) {
            @Override
            public void run() {
                JSONObject context = new JSONObject();
                try {
                    if (value != -1) {
                        context.put(
                                LabelCodec.decode(StringPool.get("")),
                                value
                        );
                    }
                    JSONObject customer = new JSONObject();
                    if (extraMap != null) {
                        for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                            customer.put(
                                    entry.getKey(),
                                    entry.getValue()
                            );
                        }
                    }
                    context.put(
                            KeyTable.Codec.decode(StringPool.get("")),
                            customer.toString()
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The arguments are reversed compared with the dispatch helpers: the decoded
                // string becomes the event key and eventTag becomes the event label. No track info
                // or event flag is added.
                reportBuilder(timestamp, ad, KeyTable.Codec.decode(StringPool.get("")), eventTag, context, null, null);
            }
        });
    }

    /**
     * Stores eventTag in a one-entry inner object; putOpt skips a null tag, which leaves that
     * object empty but still attached.
     */
    public static void reportPair(final AdModel ad, final String key, String eventTag) {
        if (ad == null) {
            return;
        }
        JSONObject context = new JSONObject();
        JSONObject eventTagObj = new JSONObject();
        try {
            eventTagObj.putOpt(
                    HostMonitor.decodeString(StringPool.get("")),
                    eventTag
            );
            context.putOpt(
                    HostMonitor.decodeString(StringPool.get("")),
                    eventTagObj
            );
        } catch (JSONException ignored) {
        }
        dispatchTimedJson(System.currentTimeMillis(), AppContextHolder.getContext(), ad, key, HostMonitor.decodeString(StringPool.get("")), context);
    }

    /**
     * Sends a detailed event whose category, key, label, value and extra value all come from the
     * caller; the caller's extJson is changed in place, inside the task.
     */
    @Keep
    @JProtect
    public static void reportAdDetails(final AdModel ad, final String key, final String adGroup, final String didKey, final long dispatchMs, final long dispatchTimes, final JSONObject extJson) {
        if (ad == null) {
            return;
        }
        final long timestamp = System.currentTimeMillis();
        runTask(new NamedRunnable(ResourceUtils.decode(StringPool.get(""))) {
            @Override
            public void run() {
                if (extJson != null) {
                    String eventString;
                    JSONObject devJson = new JSONObject();
                    try {
                        // Any existing device entry is parsed back into an object so new data can
                        // be merged into it. Malformed text throws a JSONException, which ends the
                        // whole enrichment block, but the event is still sent.
                        String devString = extJson.optString(KeyTable.Codec.decode(StringPool.get("")), null);
                        if (devString != null) {
                            devJson = new JSONObject(devString);
                        }
                        // Basic device info is added only when didKey does not match this decoded
                        // value.
                        if (!KeyTable.Codec.decode(StringPool.get("")).equals(didKey)) {
                            devJson.put(
                                    KeyTable.Codec.decode(StringPool.get("")),
                                    DeviceInfo.collectBasicInfo(AppContextHolder.getContext()).toString()
                            );
                        }
                        extJson.put(
                                KeyTable.Codec.decode(StringPool.get("")),
                                devJson.toString()
                        );
                        extJson.put(
                                KeyTable.Codec.decode(StringPool.get("")),
                                adGroup
                        );
                        if (KeyTable.Codec.decode(StringPool.get("")).equals(didKey)) {
                            AdTracker.trackInteraction(ad);
                            eventString = extJson.optString(
                                    KeyTable.Codec.decode(StringPool.get("")));
                            // Seconds since the timestamp stored in the payload; current
                            // milliseconds are divided by 1000 with truncation first. A zero or
                            // negative result is written as 0, so a stored time 12 seconds ago
                            // gives 12.0.
                            double clickTime = System.currentTimeMillis() / 1000 - AdModel.parseTimestampSeconds(eventString);
                            extJson.putOpt(
                                    KeyTable.Codec.decode(StringPool.get("")),
                                    clickTime > 0 ? (float) clickTime : 0
                            );
                            if (!TextUtils.isEmpty(CoreHelper.getTrackingId(AppContextHolder.getContext())) && ad != null) {
                                CacheManager.prefetch(TrackUrlHelper.replaceTrackUrls(ad.getSecondaryTrackUrls(), true));
                            }
                        }
                    } catch (JSONException ignored) {
                    }
                }
                // dispatchMs and dispatchTimes are sent as strings in the value and extra-value
                // fields, not as numbers.
                new ReportEvent.ReportEventBuilder(timestamp).category(key).eventKey(adGroup).eventLabel(didKey)
                        .value(String.valueOf(dispatchMs))
                        .extValue(String.valueOf(dispatchTimes))
                        .adId(ad.getAdId())
                        .ext(extJson).extraData(ad.getExtraData())
                        .getTag(null);

                if (Logger2.isDebug()) {
                    Logger2.debug(KeyTable.Codec.decode(StringPool.get("")), KeyTable.Codec.decode(StringPool.get("")));
                }
            }
        });
    }

    /**
     * Reports the slot together with the ad cached in CacheStore, but only while that cache is
     * fresh; a stale cache is cleared instead.
     */
    public static void reportMediaEvent(final String slotId) {
        final long timestamp = System.currentTimeMillis();
        runTask(new NamedRunnable(HostMonitor.decodeString(StringPool.get(""))) {
            @Override
            public void run() {
                try {
                    JSONObject event = new JSONObject();
                    JSONObject context = new JSONObject();
                    context.put(
                            CacheResponse.decode(StringPool.get("")),
                            slotId
                    );
                    event.put(
                            CacheResponse.decode(StringPool.get("")),
                            context.toString()
                    );

                    // The cache counts as fresh only if it is between 0 and 600000 ms old: 30000
                    // ms is reported and 660000 ms clears it. A negative gap, for example after
                    // the clock moved back, also clears it.
                    long delta = System.currentTimeMillis() - CacheStore.getSaveTime();
                    if (delta <= 10 * 60 * 1000L && delta >= 0) {
                        event.put(
                                CacheResponse.decode(StringPool.get("")),
                                delta);
                        // The cached ad JSON is parsed again on every call. Invalid JSON throws,
                        // and the outer catch swallows it without clearing the cache.
                        AdModel adModel = AdParser.parse(
                                new JSONObject(CacheStore.getAdJson()));
                        if (adModel == null) return;
                        reportBuilder(
                                timestamp,
                                adModel,
                                CacheStore.getTag(),
                                CacheResponse.decode(StringPool.get("")),
                                event,
                                null,
                                null
                        );
                    } else {
                        CacheStore.clear();
                    }
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /**
     * Sends only when a tracker exists and has started; both are checked before scheduling, so an
     * event for a tracker that has not started is dropped without a task.
     */
    @Keep
    @JProtect
    public static void reportTrackerEvent(
            final String eventName,
            final AdModel ad,
            final String key,
            final PlayProgressTracker progressTracker
    ) {
        if (ad == null) return;
        if (progressTracker == null) return;

        if (!progressTracker.isStarted()) return;
        final long timestamp = System.currentTimeMillis();
        runTask(new NamedRunnable(
                FieldCodec.decode(StringPool.get(""))) {
            @Override
            public void run() {
                JSONObject context = new JSONObject();
                try {
                    context.put(
                            CacheResponse.decode(StringPool.get("")),
                            eventName
                    );
                    if (progressTracker != null && progressTracker.toJson() != null) {
                        context.put(
                                CacheResponse.decode(StringPool.get("")),
                                progressTracker.toJson().toString()
                        );
                    }
                } catch (Throwable ignored) {
                }
                reportTimedJson(timestamp, AppContextHolder.getContext(), ad, key,
                        CacheResponse.decode(StringPool.get("")), context);
            }
        });
    }

    /**
     * Delegates to the DislikeManager singleton with no ad-model involvement.
     */
    public static void addFilterWords(String eventTag, List<FilterWord> filterWords) {
        DislikeManager.getInstance().addFilterWords(eventTag, filterWords);
    }

    /**
     * Shared sender for events without a payload. ext holds only track info and event flag, and
     * putOpt leaves out whichever is null. The context parameter is not read.
     */
    @Keep
    @JProtect
    private static void dispatchTimed(final long timeStamp, Context context, final AdModel ad, final String key, final String eventTag) {
        if (ad == null) {
            return;
        }
        runTask(new NamedRunnable(LabelCodec.decode(StringPool.get(""))) {
            @Override
            public void run() {
                JSONObject ext = new JSONObject();
                try {
                    ext.putOpt(
                            HostMonitor.decodeString(StringPool.get("")),
                            ad.getTrackInfo()
                    );
                    ext.putOpt(
                            StringCodec.decode(StringPool.get("")),
                            ad.getEventFlag()
                    );
                } catch (JSONException ignored) {
                }
                new ReportEvent.ReportEventBuilder(timeStamp).eventKey(key).eventLabel(eventTag).value(ad.getEventValue())
                        .adId(ad.getAdId())
                        .ext(ext).extraData(ad.getExtraData())
                        .getTag(null);
            }
        });
    }

    /**
     * Shared sender for events with a payload. It writes track info and event flag into the
     * caller's object, so the same JSONObject passed twice gets these entries overwritten, not
     * duplicated.
     */
    @Keep
    @JProtect
    private static void dispatchTimedJson(
            final long timeStamp,
            Context context,
            final AdModel ad,
            final String key,
            final String eventTag,
            final JSONObject value) {
        if (ad == null) {
            return;
        }
        runTask(new NamedRunnable(
                HostMonitor.decodeString(StringPool.get(""))) {
            @Override
            public void run() {
                try {
                    // A null payload is logged at debug level and the event is still built, with
                    // no ext and no track info.
                    if (value != null) {
                        value.putOpt(
                                HostMonitor.decodeString(StringPool.get("")),
                                ad.getTrackInfo()
                        );
                        value.putOpt(
                                HostMonitor.decodeString(StringPool.get("")),
                                ad.getEventFlag()
                        );
                    } else {
                        Logger2.debug(
                                HostMonitor.decodeString(StringPool.get("")),
                                HostMonitor.decodeString(StringPool.get(""))
                        );
                    }
                } catch (JSONException ignored) {
                }
                new ReportEvent.ReportEventBuilder(timeStamp)
                        .eventKey(key)
                        .eventLabel(eventTag)
                        .value(ad.getEventValue())
                        .adId(ad.getAdId())
                        .ext(value)
                        .extraData(ad.getExtraData())
                        .getTag(null);
            }
        });
    }

    /**
     * The ad null check is inside the task, so a task is always scheduled. A null native info
     * throws inside the try, is logged, and reportData may go out empty.
     */
    public static void reportNativeType(final Context context, final AdModel ad, final String key) {
        runTask(new NamedRunnable(StringCodec.decode(StringPool.get(""))) {
            @Override
            public void run() {
                if (ad == null) {
                    return;
                }
                JSONObject dataJson = new JSONObject();
                JSONObject reportData = new JSONObject();
                try {
                    dataJson.put(
                            ConfigStore.xorChars(StringPool.get("")),
                            ad.getNativeInfo().getNativeAdType()
                    );
                    dataJson.put(
                            ConfigStore.xorChars(StringPool.get("")),
                            ad.getMaterialType()
                    );
                    reportData.put(
                            ConfigStore.xorChars(StringPool.get("")),
                            dataJson.toString()
                    );
                } catch (Throwable throwable) {
                    Logger2.logError(throwable.toString());
                }
                // The timestamp is read when this task runs, and reportTimedJson schedules one
                // more task to send it.
                reportTimedJson(
                        System.currentTimeMillis(),
                        context,
                        ad,
                        key,
                        ConfigStore.xorChars(StringPool.get("")),
                        reportData);
            }
        });
    }

    /**
     * Same as reportSimple: reports with the current time and no payload after a null-ad check.
     */
    public static void dispatchNow(Context context, AdModel ad, String key, String eventTag) {
        if (ad == null) {
            return;
        }
        dispatchTimed(System.currentTimeMillis(), context, ad, key, eventTag);
    }

    /**
     * Unlike reportWithValue, a null context or ext is allowed here, and ext is nested as an
     * object instead of a string.
     */
    public static void dispatchWithValue(Context context, AdModel ad, String key, String eventTag, long durationMs, JSONObject ext) {
        if (ad == null) {
            return;
        }
        JSONObject ext2 = new JSONObject();
        try {
            ext2.put(
                    ResourceUtils.decode(StringPool.get("")),
                    durationMs
            );
            if (ext != null) {
                ext2.putOpt(
                        ResourceUtils.decode(StringPool.get("")),
                        ext
                );
            }
        } catch (Exception ignored) {
        }
        dispatchTimedJson(
                System.currentTimeMillis(),
                context,
                ad,
                key,
                eventTag,
                ext2
        );
    }

    /**
     * The map is serialized into one string under a key from ConfigStore.xorChars; a null map
     * still sends an empty object string.
     */
    public static void dispatchMap(Context context, final AdModel ad, String key, String eventTag, Map<String, Object> extraMap) {
        if (ad == null) {
            return;
        }
        JSONObject extJson = new JSONObject();
        JSONObject extJsonDetail = new JSONObject();
        try {
            if (extraMap != null) {
                for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                    extJsonDetail.put(entry.getKey(), entry.getValue());
                }
            }
            extJson.put(
                    ConfigStore.xorChars(StringPool.get("")),
                    extJsonDetail.toString()
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchTimedJson(System.currentTimeMillis(), context, ad, key, eventTag, extJson);
    }

    /**
     * A null extra still sends an ext object, which the dispatcher fills with track info and event
     * flag.
     */
    public static void dispatchJson(Context context, AdModel ad, String key, String eventTag, JSONObject extra) {
        if (ad == null) {
            return;
        }
        JSONObject ext = new JSONObject();
        if (extra != null) {
            try {
                ext.put(
                        DebugLog.decodeXor(StringPool.get("")),
                        extra.toString()
                );
            } catch (Exception ignored) {
            }
        }
        dispatchTimedJson(System.currentTimeMillis(), context, ad, key, eventTag, ext);
    }

    /**
     * The ad must be non-null; primary track URLs are rewritten by TrackUrlHelper and prefetched
     * only when a tracking id is present.
     */
    public static void prefetchTracks(AdModel ad) {
        if (!TextUtils.isEmpty(CoreHelper.getTrackingId(AppContextHolder.getContext()))) {
            CacheManager.prefetch(
                    TrackUrlHelper.replaceTrackUrls(ad.getPrimaryTrackUrls(), true));
        }
    }

    /**
     * Passes -1, so reportWithMapAndId leaves out the numeric value and sends only the map.
     */
    public static void dispatchUntimed(AdModel ad, String key, Map<String, Object> extraMap) {
        if (ad == null) {
            return;
        }
        reportWithMapAndId(ad, key, -1, extraMap);
    }

    /**
     * Same shape as dispatchMap, but the key comes from DebugLog.decodeXor.
     */
    public static void reportStringMap(Context context, final AdModel ad, String tag, String eventTag, Map<String, Object> extraMap) {
        if (ad == null) {
            return;
        }
        JSONObject extJson = new JSONObject();
        JSONObject extJsonDetail = new JSONObject();
        try {
            if (extraMap != null) {
                for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                    extJsonDetail.put(entry.getKey(), entry.getValue());
                }
            }
            extJson.put(
                    DebugLog.decodeXor(StringPool.get("")),
                    extJsonDetail.toString()
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchTimedJson(System.currentTimeMillis(), context, ad, tag, eventTag, extJson);
    }

    /**
     * A null extJson is replaced by an empty object, so the dispatcher always has an object to add
     * track info to and never takes its debug-log branch.
     */
    @Keep
    @JProtect
    public static void reportJsonOrEmpty(Context context, final AdModel ad, String label, String tag, JSONObject extJson) {
        if (ad == null) {
            return;
        }
        JSONObject data = extJson;
        if (extJson == null) {
            data = new JSONObject();
        }
        dispatchTimedJson(System.currentTimeMillis(), context, ad, label, tag, data);
    }

    /**
     * Map serialized into one string under a key from LabelCodec; any failure is swallowed and a
     * possibly empty ext is still sent.
     */
    public static void reportMapWithKey(Context context, final AdModel ad, String tag, String key, Map<String, Object> extraMap) {
        if (ad == null) {
            return;
        }
        JSONObject ext = new JSONObject();
        try {
            JSONObject detail = new JSONObject();
            if (extraMap != null) {
                for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                    detail.put(entry.getKey(), entry.getValue());
                }
            }
            ext.put(
                    LabelCodec.decode(StringPool.get("")),
                    detail.toString()
            );
        } catch (Exception ignored) {
        }
        dispatchTimedJson(System.currentTimeMillis(), context, ad, tag, key, ext);
    }

    /**
     * Same as reportMapWithKey except the key comes from ResourceUtils and a JSONException is
     * printed instead of ignored.
     */
    public static void reportMapWithTag(Context context, final AdModel ad, String tag, String key, Map<String, Object> extraMap) {
        if (ad == null) {
            return;
        }
        JSONObject ext = new JSONObject();
        try {
            JSONObject detail = new JSONObject();
            if (extraMap != null) {
                for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                    detail.put(entry.getKey(), entry.getValue());
                }
            }
            ext.put(
                    ResourceUtils.decode(StringPool.get("")),
                    detail.toString()
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchTimedJson(System.currentTimeMillis(), context, ad, tag, key, ext);
    }
}
