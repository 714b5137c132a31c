/*
 * Turns playback lifecycle calls into reporting events for an ad's media, keeping one
 * ReportSession per ApiKey in a shared synchronized weak map. startSession creates the session and
 * sends the opening event; trackProgress and the over, complete, resume, finish, cache-status,
 * start and stop reports look it up and silently return when none exists, so startSession must run
 * first. Each of those builds a typed record from the progress, wraps it with the JSON from
 * buildReportJson in a ReportItem, and hands it to dispatchEvent, which forwards to
 * AdEventReporter. reportPlayComplete, reportPlayFinish and reportPlayStop end the session by
 * removing its entry, after which calls for that key do nothing; the four item-based reports need
 * no session.
 */
package com.bytedance.sdk.openadsdk.tracking;

import app.util2.CoroutineUtils;

import MessageFormat.ColorMath;

import app.sync2.DebugLog;

import media.format.MediaTrack;
import media.format.TrackSession;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.device.DeviceUtils;
import com.bytedance.sdk.openadsdk.device.SettingsManager;
import com.bytedance.sdk.openadsdk.event.EventListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.stats.EventReporter;
import com.bytedance.sdk.openadsdk.stats.PreloadCallback;
import com.bytedance.sdk.openadsdk.stats.model.PreloadRequest;
import com.bytedance.sdk.openadsdk.stats.model.ReportEvent;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.report.PlayProgressTracker;
import com.bytedance.sdk.openadsdk.report.metrics.DownloadRecord;
import com.bytedance.sdk.openadsdk.report.metrics.ExtendedRecord;
import com.bytedance.sdk.openadsdk.report.metrics.LabeledDuration;
import com.bytedance.sdk.openadsdk.report.metrics.NamedDuration;
import com.bytedance.sdk.openadsdk.report.metrics.RangeRecord;
import com.bytedance.sdk.openadsdk.report.video.metrics.ReportItem;
import com.bytedance.sdk.openadsdk.report.metrics.ReportSession;
import com.bytedance.sdk.openadsdk.report.metrics.RetryRecord;
import com.bytedance.sdk.openadsdk.report.metrics.SeekRecord;
import com.bytedance.sdk.openadsdk.report.metrics.SpanRecord;
import com.bytedance.sdk.openadsdk.report.metrics.TimingRecord;
import com.bytedance.sdk.openadsdk.report.metrics.TimingSnapshot;
import com.bytedance.sdk.openadsdk.report.metrics.BufferRecord;
import com.bytedance.sdk.openadsdk.report.metrics.VideoRecord;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import playback.ApiKey;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

public class AdEventTracker {
    /**
     * Keys are held weakly, so an entry can vanish once its ApiKey is no longer strongly
     * referenced elsewhere, even without a terminal report; the synchronized wrapper serializes
     * single get, put and remove calls, but a lookup followed by a later remove is not one atomic
     * step.
     */
    private static final Map<ApiKey, ReportSession> sessions =
            Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Returns 0 for a null config; otherwise the chosen track's duration scaled as
     * computeDurationMs describes.
     */
    public static long getDurationMs(TrackSession config) {
        return computeDurationMs(config);
    }

    /**
     * Expects a non-null config, since buildFilePath reads its name and checksum directly.
     */
    public static String getFilePath(TrackSession config) {
        return buildFilePath(config);
    }

    /**
     * The item-based reports send the caller's item unchanged, with no extra data and no progress
     * tracker, and never read or alter the session map.
     */
    public static void reportPlayEvent(ReportItem<DownloadRecord> item) {
        sendEvent(item, DebugLog.decodeString(""));
    }

    public static void reportBufferEvent(ReportItem<NamedDuration> item) {
        sendEvent(item, DebugLog.decodeString(""));
    }

    /**
     * Sends a VideoRecord for the session's current progress; also called by reportPlayFinish
     * before its own event, so its guards decide whether that extra event goes out.
     */
    public static void trackProgress(ApiKey apiKey, ReportSession.Progress progress) {
        if (apiKey == null) {
            return;
        }
        if (progress == null) {
            return;
        }

        // A non-positive bitrate is the only rejection that is logged; the missing-session,
        // missing-config-or-ad and non-positive-duration returns below are silent.
        if (progress.getBitrate() <= 0) {
            Logger2.log(DebugLog.decodeString(""),
                    DebugLog.decodeString(""));
            return;
        }

        ReportSession reportItem = sessions.get(apiKey);
        if (reportItem == null) {
            return;
        }

        TrackSession config = reportItem.getConfig();
        AdModel adInfo = reportItem.getAdInfo();
        if (config == null || adInfo == null) {
            return;
        }

        long duration = progress.getDuration();
        if (duration <= 0) {
            return;
        }

        VideoRecord record = new VideoRecord();
        record.setStatusCode(progress.getStatusCode());
        record.setDuration(duration);
        record.setBitrate(progress.getBitrate());

        // The session's count goes into buildReportJson's adType slot, where it is written only
        // when positive.
        int adType = reportItem.getCount();
        String tag = reportItem.getTag();
        JSONObject ext = buildReportJson(adInfo, tag, adType, config.sourceState);
        String label = DeviceUtils.getAdSourceUrl(adInfo);
        ReportItem<VideoRecord> item = new ReportItem<>(adInfo, label, ext, record);
        item.setSkipped(progress.isSkipped());
        sendEvent(item, DebugLog.decodeString(""));
    }

    /**
     * Builds the shared extension JSON for every session report; each field is optional: the tag
     * only when non-empty, adType only when positive and as a string (2 becomes "2"), and the
     * track's title, size and url together with credit only when both the ad and its media track
     * exist, so credit is absent without a track. A JSONException stops filling and the partly
     * built object is returned instead of thrown.
     */
    public static JSONObject buildReportJson(AdModel adInfo, String tag, int adType, int credit) {
        JSONObject ext = new JSONObject();
        try {
            if (!TextUtils.isEmpty(tag)) {
                ext.put(DebugLog.decodeString(""), tag);
            }

            if (adType > 0) {
                ext.put(DebugLog.decodeString(""), String.valueOf(adType));
            }

            if (adInfo != null) {
                MediaTrack trackInfo = adInfo.getMediaTrack();
                if (trackInfo != null) {
                    ext.put(DebugLog.decodeString(""), trackInfo.title);
                    ext.put(DebugLog.decodeString(""), trackInfo.sizeBytes);
                    ext.put(DebugLog.decodeString(""), trackInfo.url);
                    ext.put(DebugLog.decodeString(""), credit);
                }
            }
        } catch (JSONException ignored) {
        }
        return ext;
    }

    /**
     * Has no duration or position guard, so zero values are still reported; sends an
     * ExtendedRecord with the extended value and detail and leaves the session open.
     */
    public static void reportPlayOver(ApiKey apiKey, ReportSession.Progress progress) {
        if (apiKey == null) {
            return;
        }
        if (progress == null) {
            return;
        }

        ReportSession reportItem = sessions.get(apiKey);
        if (reportItem == null) {
            return;
        }

        TrackSession config = reportItem.getConfig();
        AdModel adInfo = reportItem.getAdInfo();
        if (config == null || adInfo == null) {
            return;
        }

        long position = progress.getPosition();
        long duration = progress.getDuration();

        ExtendedRecord record = new ExtendedRecord();
        record.setStatusCode(progress.getStatusCode());
        record.setDuration(duration);
        record.setExtendedValue(progress.getExtendedValue());
        record.setExtendedDetail(progress.getExtendedDetail());

        int adType = reportItem.getCount();
        String tag = reportItem.getTag();
        JSONObject ext = buildReportJson(adInfo, tag, adType, config.sourceState);
        String label = DeviceUtils.getAdSourceUrl(adInfo);
        ReportItem<ExtendedRecord> item = new ReportItem<>(adInfo, label, ext, record);
        item.setSkipped(progress.isSkipped());
        // Position and percentage travel in the extra object rather than in the record; a
        // JSONException while building it skips the send.
        try {
            JSONObject extra = new JSONObject();
            extra.put(DebugLog.decodeString(""), position);
            extra.put(DebugLog.decodeString(""), progress.getProgressPercent());
            sendEventWithData(item, DebugLog.decodeString(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Terminal report: sends a TimingRecord carrying width and height, then closes the session.
     */
    public static void reportPlayComplete(ApiKey apiKey, ReportSession.Progress progress) {
        if (apiKey == null) {
            return;
        }
        if (progress == null) {
            return;
        }

        ReportSession reportItem = sessions.get(apiKey);
        if (reportItem == null) {
            return;
        }

        TrackSession config = reportItem.getConfig();
        AdModel adInfo = reportItem.getAdInfo();
        if (config == null || adInfo == null) {
            return;
        }

        long position = progress.getPosition();
        long duration = progress.getDuration();

        TimingRecord record = new TimingRecord();
        record.setStatusCode(progress.getStatusCode());
        record.setDuration(duration);
        record.setWidth(progress.getWidth());
        record.setHeight(progress.getHeight());

        int adType = reportItem.getCount();
        String tag = reportItem.getTag();
        JSONObject ext = buildReportJson(adInfo, tag, adType, config.sourceState);
        String label = DeviceUtils.getAdSourceUrl(adInfo);
        ReportItem<TimingRecord> item = new ReportItem<>(adInfo, label, ext, record);
        item.setSkipped(progress.isSkipped());
        try {
            JSONObject extra = new JSONObject();
            extra.put(DebugLog.decodeString(""), position);
            extra.put(DebugLog.decodeString(""), progress.getProgressPercent());
            sendEventWithData(item, DebugLog.decodeString(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the try/catch, so the session is dropped whether or not the event was
        // actually sent.
        sessions.remove(apiKey);
    }

    public static void reportLoadEvent(ReportItem<RangeRecord> item) {
        sendEvent(item, DebugLog.decodeString(""));
    }

    /**
     * Needs both duration and position to be positive, so a position of 0 at the very start sends
     * nothing; the session stays open afterwards.
     */
    public static void reportPlayResume(ApiKey apiKey, ReportSession.Progress progress) {
        if (apiKey == null) {
            return;
        }
        if (progress == null) {
            return;
        }
        ReportSession reportItem = sessions.get(apiKey);
        if (reportItem == null) {
            return;
        }
        TrackSession config = reportItem.getConfig();
        AdModel adInfo = reportItem.getAdInfo();
        if (config == null || adInfo == null) {
            return;
        }
        long position = progress.getPosition();
        long duration = progress.getDuration();
        if (duration <= 0) {
            return;
        }
        if (position <= 0) {
            return;
        }

        SpanRecord record = new SpanRecord();
        record.setStatusCode(progress.getStatusCode());
        record.setDuration(duration);

        int adType = reportItem.getCount();
        String tag = reportItem.getTag();
        JSONObject ext = buildReportJson(adInfo, tag, adType, config.sourceState);
        String label = DeviceUtils.getAdSourceUrl(adInfo);
        ReportItem<SpanRecord> item = new ReportItem<>(adInfo, label, ext, record);
        item.setSkipped(progress.isSkipped());
        try {
            JSONObject extra = new JSONObject();
            extra.put(DebugLog.decodeString(""), position);
            extra.put(DebugLog.decodeString(""), progress.getProgressPercent());
            sendEventWithData(item, DebugLog.decodeString(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportStartEvent(ReportItem<LabeledDuration> item) {
        sendEvent(item, DebugLog.decodeString(""));
    }

    /**
     * All three arguments must be non-null or nothing happens; a second call for the same key
     * replaces the earlier session, restarting its clock and tag.
     */
    public static void startSession(AdModel adInfo, ApiKey apiKey, TrackSession config) {
        if (adInfo == null) {
            return;
        }
        if (apiKey == null) {
            return;
        }
        if (config == null) {
            return;
        }

        // This fresh id becomes the session tag, so every later report for this key carries the
        // same tag.
        String tag = SettingsManager.generateId();
        CacheDirFactory.getICacheDir(adInfo.getCacheSlotId());
        // State is 1 when a file named by the checksum already exists under config.name and 2
        // otherwise, including when either string is empty; the value is given to the session and
        // written as adType in the opening JSON.
        boolean cached = !TextUtils.isEmpty(config.name) && !TextUtils.isEmpty(config.getChecksum())
                && new File(config.name, config.getChecksum()).exists();
        int state;
        if (!cached) {
            state = 2;
        } else {
            state = 1;
        }

        // elapsedRealtime is monotonic, so the elapsed time reportCacheStatus derives from this
        // start is unaffected by wall-clock changes.
        ReportSession reportItem = new ReportSession(SystemClock.elapsedRealtime(), tag, state, config, adInfo);
        sessions.put(apiKey, reportItem);

        JSONObject ext = buildReportJson(adInfo, tag, state, config.sourceState);
        String label = DeviceUtils.getAdSourceUrl(adInfo);
        ReportItem<Object> item = new ReportItem<>(adInfo, label, ext, null);
        // Only the opening event derives its skipped flag from sourceState being -1; later reports
        // copy it from the progress.
        boolean skipped = config.sourceState == -1;
        item.setSkipped(skipped);
        sendEvent(item, DebugLog.decodeString(""));
    }

    /**
     * Sends trackProgress's VideoRecord first, then a RetryRecord with quality through the
     * progress tracker, then closes the session; a non-positive duration returns before the
     * removal and leaves the session open.
     */
    public static void reportPlayFinish(ApiKey apiKey, ReportSession.Progress progress, PlayProgressTracker progressTracker) {
        if (apiKey == null) {
            return;
        }
        if (progress == null) {
            return;
        }

        // Must come before the removal below, because trackProgress returns early once the session
        // is gone from the map.
        trackProgress(apiKey, progress);

        ReportSession reportItem = sessions.get(apiKey);
        if (reportItem == null) {
            return;
        }

        TrackSession config = reportItem.getConfig();
        AdModel adInfo = reportItem.getAdInfo();
        if (config == null || adInfo == null) {
            return;
        }

        long position = progress.getPosition();
        long duration = progress.getDuration();

        if (duration <= 0) {
            return;
        }

        RetryRecord record = new RetryRecord();
        record.setStatusCode(progress.getStatusCode());
        record.setDuration(duration);
        record.setQuality(progress.getQuality());

        int adType = reportItem.getCount();
        String tag = reportItem.getTag();
        JSONObject ext = buildReportJson(adInfo, tag, adType, config.sourceState);
        String label = DeviceUtils.getAdSourceUrl(adInfo);
        ReportItem<RetryRecord> item = new ReportItem<>(adInfo, label, ext, record);
        item.setSkipped(progress.isSkipped());
        try {
            JSONObject extra = new JSONObject();
            extra.put(DebugLog.decodeString(""), position);
            extra.put(DebugLog.decodeString(""), progress.getProgressPercent());
            dispatchEvent(item, DebugLog.decodeString(""), extra, progressTracker);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sessions.remove(apiKey);
    }

    /**
     * Picks the secondary track when the config reports it ready, else the primary, multiplies its
     * duration by 1000 and truncates toward zero, so 12.3456 becomes 12345; a missing track yields
     * 0.
     */
    private static long computeDurationMs(TrackSession config) {
        if (config == null) {
            return 0L;
        }

        MediaTrack trackInfo;
        if (config.isSecondaryReady()) {
            trackInfo = config.secondary;
        } else {
            trackInfo = config.primary;
        }

        double result;
        if (trackInfo != null) {
            result = trackInfo.duration * 1000.0;
        } else {
            result = 0;
        }
        return Double.valueOf(result).longValue();
    }

    /**
     * Same location startSession probes for its cached state: the checksum as a file name inside
     * the config.name directory.
     */
    private static String buildFilePath(TrackSession config) {
        File dir = new File(config.name, config.getChecksum());
        return dir.getAbsolutePath();
    }

    /**
     * Context, key and progress must be non-null; sends a SeekRecord with the completion flag,
     * cached size and time since startSession, and for progress not marked skipped also submits a
     * separate cache report. The session is left open.
     */
    public static void reportCacheStatus(Context context, ApiKey apiKey, ReportSession.Progress progress, PlayProgressTracker progressTracker) {
        if (context == null) {
            return;
        }
        if (apiKey == null) {
            return;
        }
        if (progress == null) {
            return;
        }

        ReportSession reportItem = sessions.get(apiKey);
        if (reportItem == null) {
            return;
        }

        TrackSession config = reportItem.getConfig();
        AdModel adInfo = reportItem.getAdInfo();
        if (config == null || adInfo == null) {
            return;
        }

        if (!progress.isSkipped()) {
            reportCacheInfo(adInfo, config, progress);
        }

        SeekRecord record = new SeekRecord();
        // Completion is encoded as 1 or 0.
        record.setCompleted(progress.isCompleted() ? 1 : 0);
        CacheDirFactory.getICacheDir(adInfo.getCacheSlotId());
        // Size of the cached file, falling back to its encoded variant
        long cachedBytes = 0L;
        // With an empty name or checksum no file is probed and 0 bytes is reported; 0 is also
        // reported when neither file exists.
        if (!TextUtils.isEmpty(config.name) && !TextUtils.isEmpty(config.getChecksum())) {
            String dir = config.name;
            String checksum = config.getChecksum();
            File cacheFile = CoroutineUtils.createFileInDir(dir, checksum);
            if (cacheFile.exists()) {
                cachedBytes = cacheFile.length();
            } else {
                File encodeFile = CoroutineUtils.createEncodedFile(dir, checksum);
                if (encodeFile.exists()) {
                    cachedBytes = encodeFile.length();
                }
            }
        }
        record.setCachedBytes(cachedBytes);
        // Milliseconds since startSession, e.g. a session opened at 10000 and reported at 13500
        // gives 3500.
        record.setElapsedTime(SystemClock.elapsedRealtime() - reportItem.getTimestamp());

        int adType = reportItem.getCount();
        String tag = reportItem.getTag();
        JSONObject ext = buildReportJson(adInfo, tag, adType, config.sourceState);
        String label = DeviceUtils.getAdSourceUrl(adInfo);
        ReportItem<SeekRecord> item = new ReportItem<>(adInfo, label, ext, record);
        item.setSkipped(progress.isSkipped());
        sendEventWithCallback(item, DebugLog.decodeString(""), progressTracker);
    }

    /**
     * Same guards as reportPlayResume, so duration and position must both be positive; sends a
     * BufferRecord with position and percent as extra data and keeps the session.
     */
    public static void reportPlayStart(ApiKey apiKey, ReportSession.Progress progress) {
        if (apiKey == null) {
            return;
        }

        if (progress == null) {
            return;
        }

        ReportSession reportItem = sessions.get(apiKey);
        if (reportItem == null) {
            return;
        }

        TrackSession config = reportItem.getConfig();
        AdModel adInfo = reportItem.getAdInfo();
        if (config == null || adInfo == null) {
            return;
        }

        long position = progress.getPosition();
        long duration = progress.getDuration();
        if (duration <= 0) {
            return;
        }
        if (position <= 0) {
            return;
        }

        BufferRecord record = new BufferRecord();
        record.setStatusCode(progress.getStatusCode());
        record.setDuration(duration);

        int adType = reportItem.getCount();
        String tag = reportItem.getTag();
        JSONObject ext = buildReportJson(adInfo, tag, adType, config.sourceState);
        String label = DeviceUtils.getAdSourceUrl(adInfo);
        ReportItem<BufferRecord> item = new ReportItem<>(adInfo, label, ext, record);
        item.setSkipped(progress.isSkipped());
        try {
            JSONObject extra = new JSONObject();
            extra.put(DebugLog.decodeString(""), position);
            extra.put(DebugLog.decodeString(""), progress.getProgressPercent());
            sendEventWithData(item, DebugLog.decodeString(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Terminal report with no duration or position guard: sends a TimingSnapshot with snapshot
     * value and quality through the progress tracker, then removes the session even if building
     * the extra data failed.
     */
    public static void reportPlayStop(ApiKey apiKey, ReportSession.Progress progress, PlayProgressTracker progressTracker) {
        if (apiKey == null) {
            return;
        }
        if (progress == null) {
            return;
        }

        ReportSession reportItem = sessions.get(apiKey);
        if (reportItem == null) {
            return;
        }

        TrackSession config = reportItem.getConfig();
        AdModel adInfo = reportItem.getAdInfo();
        if (config == null || adInfo == null) {
            return;
        }

        long position = progress.getPosition();
        long duration = progress.getDuration();

        TimingSnapshot record = new TimingSnapshot();
        record.setStatusCode(progress.getStatusCode());
        record.setDuration(duration);
        record.setSnapshotValue(progress.getSnapshotValue());
        record.setQuality(progress.getQuality());

        int adType = reportItem.getCount();
        String tag = reportItem.getTag();
        JSONObject ext = buildReportJson(adInfo, tag, adType, config.sourceState);
        String label = DeviceUtils.getAdSourceUrl(adInfo);
        ReportItem<TimingSnapshot> item = new ReportItem<>(adInfo, label, ext, record);
        item.setSkipped(progress.isSkipped());
        try {
            JSONObject extra = new JSONObject();
            extra.put(DebugLog.decodeString(""), position);
            extra.put(DebugLog.decodeString(""), progress.getProgressPercent());
            dispatchEvent(item, DebugLog.decodeString(""), extra, progressTracker);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sessions.remove(apiKey);
    }

    /**
     * The three helpers differ only in which of extra data and tracker they pass as null.
     */
    private static void sendEvent(ReportItem item, String eventType) {
        dispatchEvent(item, eventType, null, null);
    }

    private static void sendEventWithData(ReportItem item, String eventType, JSONObject extra) {
        dispatchEvent(item, eventType, extra, null);
    }

    private static void sendEventWithCallback(ReportItem item, String eventType, PlayProgressTracker progressTracker) {
        dispatchEvent(item, eventType, null, progressTracker);
    }

    /**
     * Common sink for every report: a null item is dropped, a missing extra becomes an empty
     * object, and the event name may be rewritten before time, ad, tag, name, extra and tracker go
     * to AdEventReporter. The listener supplies the payload, built from the item's JSON and stored
     * as a string in the object AdEventReporter hands it.
     */
    private static void dispatchEvent(
            final ReportItem item,
            String eventType,
            JSONObject extra,
            final PlayProgressTracker progressTracker) {
        if (item == null) {
            return;
        }
        if (extra == null) {
            extra = new JSONObject();
        }

        // Trackable items with one of these tags get a prefixed event name
        if (item.isTrackable() && !TextUtils.isEmpty(item.getTag())) {
            String tag = item.getTag();
            if (tag.equals(DebugLog.decodeString(""))
                    || tag.equals(DebugLog.decodeString(""))
                    || tag.equals(DebugLog.decodeString(""))) {
                eventType = ColorMath.appendParts("", new StringBuilder(), eventType);
            }
        }
        // Copied into a final local so the anonymous listener can capture the possibly rewritten
        // name.
        final String finalEventType = eventType;
        AdEventReporter.reportEvent(System.currentTimeMillis(),
                item.getAdModel(),
                item.getTag(),
                finalEventType, extra,
                progressTracker,
                new EventListener() {
                    @Override
                    public void onEvent(JSONObject dataObj) throws JSONException {
                        // When the item has a callback, it adds its fields to this JSON before any
                        // tracker progress is merged.
                        JSONObject data = item.toJson();
                        if (item.getCallback() != null) {
                            item.getCallback().fill(data);
                        }
                        // Tracker progress is merged only for these three event names and only
                        // when a tracker was passed; only the finish, stop and cache-status
                        // reports pass one.
                        if (DebugLog.decodeString("").equals(finalEventType)
                                || DebugLog.decodeString("").equals(finalEventType)
                                || DebugLog.decodeString("").equals(finalEventType)) {

                            if (progressTracker != null) {
                                progressTracker.putProgress(data);
                            }
                        }
                        // The payload is embedded as a JSON string, not as a nested object.
                        dataObj.put(DebugLog.decodeString(""), data.toString());
                    }
                });
    }

    /**
     * Submits a task to the EventReporter singleton; when it runs it gathers expected duration in
     * ms, the progress duration, cache type, url, cache file path and sourceState into one JSON,
     * and returns an event whose error code is the ad's platform id (0 without an ad) and whose
     * label is that JSON string. The captured config and progress are read when execute runs, not
     * at submission.
     */
    private static void reportCacheInfo(final AdModel adInfo, final TrackSession config, final ReportSession.Progress progress) {
        EventReporter.getInstance().submitTask(new PreloadCallback() {
            @Override
            public PreloadRequest execute() throws Exception {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(DebugLog.decodeString(""), getDurationMs(config));
                jsonObject.put(DebugLog.decodeString(""), progress.getDuration());
                jsonObject.put(DebugLog.decodeString(""), CacheDirFactory.getCacheType());
                jsonObject.put(DebugLog.decodeString(""), config.getUrl());
                jsonObject.put(DebugLog.decodeString(""), getFilePath(config));
                jsonObject.put(DebugLog.decodeString(""), config.sourceState);
                ReportEvent builder = ReportEvent.create().setEventName(DebugLog.decodeString(""));
                return builder.setErrorCode(adInfo != null ? adInfo.getPlatformId() : 0)
                        .setLabel(jsonObject.toString());
            }
        });
    }

}
