/*
 * Starts preloading a video download session and turns its lifecycle into metric events.
 * startVideoLoad sets fixed timeouts on the session and reads an ad model and slot from its
 * properties. When both are present, it reports at once through sendPlayEnd and wraps the caller's
 * listener so that the start, progress and error callbacks also produce events. The session is
 * then queued through the shared JobRegistrar on API 23 and above, or through the proxy cache
 * worker thread below that. Each send method first passes isEventAllowed, builds the network name
 * and report JSON the same way, and hands a typed MetricEvent to AdEventTracker.
 */
package com.bytedance.sdk.openadsdk.core.video.stat;

import strings.StringDecoder2;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import media.format.TrackSession;

import com.bytedance.sdk.component.net.http.UrlParser;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.device.DeviceUtils;
import com.bytedance.sdk.openadsdk.report.metrics.DownloadRecord;
import com.bytedance.sdk.openadsdk.report.metrics.LabeledDuration;
import com.bytedance.sdk.openadsdk.report.stats.metrics.MetricEvent;
import com.bytedance.sdk.openadsdk.report.metrics.NamedDuration;
import com.bytedance.sdk.openadsdk.report.metrics.RangeRecord;
import com.bytedance.sdk.openadsdk.tracking.AdEventTracker;

import app.download.JobRegistrar;

import app.proxycache.ProxyCacheManager;

import loader.JobCallback;

import org.json.JSONObject;

public class VideoPlayReporter {

    /**
     * Single shared loader. startVideoLoad casts it to JobRegistrar inside a try that catches
     * Exception, so a different JobCallback implementation would only log an error and skip
     * loading.
     */
    public static final JobCallback videoLoader = new JobRegistrar();

    /**
     * Public entry used by the wrapped listener's onStart callback.
     */
    public static void reportPlayStart(TrackSession videoDownloadRequest, AdModel adModel, AdSlot adSlot) {
        sendPlayStart(videoDownloadRequest, adModel, adSlot);
    }

    /**
     * Reports the start as a NamedDuration holding the session URL and current buffer size, sent
     * through reportBufferEvent. adSlot is dereferenced unconditionally, so callers must pass a
     * non-null slot.
     */
    private static void sendPlayStart(TrackSession videoDownloadRequest, AdModel adModel, AdSlot adSlot) {
        if (!isEventAllowed(videoDownloadRequest)) {
            return;
        }
        String str = DeviceUtils.getNetworkTypeName(adSlot.getDurationSlotType());
        JSONObject jSONObject = AdEventTracker.buildReportJson(adModel, null, -1, videoDownloadRequest.sourceState);
        NamedDuration startMetric = new NamedDuration(videoDownloadRequest.getUrl(), videoDownloadRequest.getBufferSize());
        AdEventTracker.reportBufferEvent(new MetricEvent<NamedDuration>(adModel, str, jSONObject, startMetric));
    }

    /**
     * Called from startVideoLoad before the session is queued, and only when both a model and a
     * slot were found. It sends a LabeledDuration through reportStartEvent.
     */
    private static void sendPlayEnd(TrackSession videoDownloadRequest, AdModel adModel, AdSlot adSlot) {
        if (!isEventAllowed(videoDownloadRequest)) {
            return;
        }
        long cacheMedia;
        // Picks the byte count to report. An idle session uses the secondary entry's size when it
        // is ready, otherwise the primary's size, or 0 if there is no primary. A busy session uses
        // the live buffer size. For example, an idle session with no ready secondary and a null
        // primary reports 0.
        if (videoDownloadRequest.isIdle()) {
            if (videoDownloadRequest.isSecondaryReady()) {
                cacheMedia = videoDownloadRequest.secondary.sizeBytes;
            } else {
                cacheMedia = videoDownloadRequest.primary != null ? videoDownloadRequest.primary.sizeBytes : 0L;
            }
        } else {
            cacheMedia = videoDownloadRequest.getBufferSize();
        }
        String str = DeviceUtils.getNetworkTypeName(adSlot.getDurationSlotType());
        JSONObject jSONObject = AdEventTracker.buildReportJson(adModel, null, -1, videoDownloadRequest.sourceState);
        LabeledDuration endMetric = new LabeledDuration(videoDownloadRequest.getUrl(), cacheMedia);
        AdEventTracker.reportStartEvent(new MetricEvent<LabeledDuration>(adModel, str, jSONObject, endMetric));
    }

    /**
     * Public wrapper called from the wrapped listener's onProgress, with j being the milliseconds
     * elapsed since startMs.
     */
    public static void reportPlayProgress(TrackSession videoDownloadRequest, AdModel adModel, AdSlot adSlot, long j) {
        sendPlayProgress(videoDownloadRequest, adModel, adSlot, j);
    }

    /**
     * Public wrapper used by the wrapped listener's onError. Here errorCode is the int the loader
     * passed to onError.
     */
    public static void reportPlayError(TrackSession videoDownloadRequest, AdModel adModel, AdSlot adSlot, long duration, int errorCode, String errorMsg) {
        sendPlayError(videoDownloadRequest, adModel, adSlot, duration, errorCode, errorMsg);
    }

    /**
     * 开始加载视频
     *
     * @param listener             监听
     */
    public static void startVideoLoad(TrackSession videoDownloadRequest, JobCallback.LoadListener listener) {
        // Skips sessions that are not idle yet have no positive buffer size, and any session whose
        // sourceState is -2. Because && binds tighter than ||, the -2 check applies on its own.
        // For example, buffer size 0 while not idle returns, but buffer size 0 while idle
        // continues.
        if (videoDownloadRequest.getBufferSize() <= 0 && !videoDownloadRequest.isIdle() || videoDownloadRequest.sourceState == -2) {
            return;
        }

        // Fixed 6000 ms connect, read and write timeouts are written onto the session before it is
        // queued, overriding any earlier values.
        videoDownloadRequest.connectTimeout = 6000;
        videoDownloadRequest.readTimeout = 6000;
        videoDownloadRequest.writeTimeout = 6000;

        final boolean hasModel;
        final boolean hasSlot;
        // The model and slot are looked up by decoded property keys. The instanceof checks make a
        // value of the wrong type count as absent instead of failing the casts below.
        hasModel = videoDownloadRequest.getProperty(StringDecoder2.decodeString("")) != null && videoDownloadRequest.getProperty(StringDecoder2.decodeString("")) instanceof AdModel;
        hasSlot = videoDownloadRequest.getProperty(StringDecoder2.decodeString("")) != null && videoDownloadRequest.getProperty(StringDecoder2.decodeString("")) instanceof AdSlot;
        final AdModel capturedModel;
        final AdSlot capturedSlot;
        // Events are reported only when both objects are present. Otherwise the captured
        // references stay null, and every callback below still forwards to listener but skips
        // reporting.
        if (hasModel && hasSlot) {
            capturedModel = (AdModel) videoDownloadRequest.getProperty(StringDecoder2.decodeString(""));
            capturedSlot = (AdSlot) videoDownloadRequest.getProperty(StringDecoder2.decodeString(""));
            sendPlayEnd(videoDownloadRequest, capturedModel, capturedSlot);
        } else {
            capturedModel = null;
            capturedSlot = null;
        }

        // Taken once, so every duration in the callbacks and in the unresolvable-URL branch is
        // measured from the same point. For example, startMs 1000 and a callback at 3500 gives
        // 2500 ms.
        final long startMs = SystemClock.elapsedRealtime();
        // Wraps the caller's listener, which may be null. Each callback forwards first and then
        // reports if a model and slot were captured.
        JobCallback.LoadListener loadListener = new JobCallback.LoadListener() {
            @Override
            public void onProgress(TrackSession request, int progress) {
                if (listener != null) {
                    listener.onProgress(request, progress);
                }
                if (capturedModel != null && capturedSlot != null) {
                    long duration = SystemClock.elapsedRealtime() - startMs;
                    reportPlayProgress(videoDownloadRequest, capturedModel, capturedSlot, duration);
                }
            }

            @Override
            public void onStart(TrackSession request, int progress) {
                if (listener != null) {
                    listener.onProgress(request, progress);
                }
                if (capturedModel != null && capturedSlot != null) {
                    reportPlayStart(videoDownloadRequest, capturedModel, capturedSlot);
                }
                Logger2.logDebug(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""), videoDownloadRequest.getChecksum());
            }

            @Override
            public void onError(TrackSession request, int progress, String message) {
                if (listener != null) {
                    listener.onError(request, progress, message);
                }
                if (capturedModel != null && capturedSlot != null) {
                    long duration = SystemClock.elapsedRealtime() - startMs;
                    reportPlayError(videoDownloadRequest, capturedModel, capturedSlot, duration, progress, message);
                }

            }
        };

        // URLs that fail isResolvableUrl never reach a loader and are reported as errors instead.
        final boolean usable = isResolvableUrl(videoDownloadRequest.getUrl());
        if (usable) {
            // A sourceState of 1 skips queuing entirely and reports nothing further.
            if (videoDownloadRequest.sourceState != 1) {
                // API 23 and above hands the session to the shared registrar with the application
                // context. Exceptions are only logged, so no error callback fires for them.
                if (Build.VERSION.SDK_INT >= 23) {
                    try {
                        ((JobRegistrar) videoLoader).register(AppContextHolder.getContext(), videoDownloadRequest, loadListener);
                    } catch (Exception ex) {
                        Logger2.logError(StringDecoder2.decodeString(""), ex.getMessage());
                    }
                } else {
                    // Below API 23 the session goes to the proxy cache worker thread, and only if
                    // its cache initialises.
                    ProxyCacheManager proxyManager = ProxyCacheManager.ProxyCacheHolder.INSTANCE;
                    if (proxyManager.initCache()) {
                        ProxyCacheManager.ProxyWorkerThread workerThread = proxyManager.workerThread;
                        Logger2.logDebug(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + workerThread.freeTasks.size());
                        // Reuses a pooled task from freeTasks when one is available and allocates
                        // only when the pool is empty. Command 0 together with the session is what
                        // the worker receives.
                        ProxyCacheManager.ProxyWorkerThread.ProxyTask task = (ProxyCacheManager.ProxyWorkerThread.ProxyTask) workerThread.freeTasks.poll();
                        if (task == null) {
                            task = new ProxyCacheManager.ProxyWorkerThread.ProxyTask();
                        }
                        task.command = 0;
                        task.request = videoDownloadRequest;

                        // notify requires holding the worker's monitor, and adding under the same
                        // lock keeps the queue change and the wake-up together for a thread
                        // waiting on workerThread.
                        synchronized (workerThread) {
                            workerThread.pendingQueue.add(task);
                            workerThread.notify();
                        }
                    }
                }

            }
        } else {
            // The caller sees code 404 with a message built from the URL, while the metric event
            // records -1.
            if (listener != null) {
                listener.onError(videoDownloadRequest, 404, StringDecoder2.decodeString("") + videoDownloadRequest.getUrl());
            }
            long duration = SystemClock.elapsedRealtime() - startMs;
            if (capturedModel != null && capturedSlot != null) {
                sendPlayError(videoDownloadRequest, capturedModel, capturedSlot, duration, -1, StringDecoder2.decodeString(""));
            }
        }

    }


    /**
     * Packs an error into a DownloadRecord. The size field carries the buffer size, the downloaded
     * field carries the elapsed duration, the status carries errorCode, and the file path carries
     * the message. A null or empty message is stored as an empty string.
     */
    private static void sendPlayError(TrackSession videoDownloadRequest, AdModel adModel, AdSlot adSlot, long duration, int errorCode, String errorMsg) {
        if (!isEventAllowed(videoDownloadRequest)) {
            return;
        }
        String str = DeviceUtils.getNetworkTypeName(adSlot.getDurationSlotType());
        JSONObject jSONObject = AdEventTracker.buildReportJson(adModel, null, -1, videoDownloadRequest.sourceState);

        DownloadRecord errorRecord = new DownloadRecord();
        errorRecord.setUrl(videoDownloadRequest.getUrl());
        errorRecord.setSize((long) videoDownloadRequest.getBufferSize());
        errorRecord.setDownloaded(duration);
        errorRecord.setStatus(errorCode);
        errorRecord.setFilePath(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
        errorRecord.setMimeType("");
        AdEventTracker.reportPlayEvent(new MetricEvent<DownloadRecord>(adModel, str, jSONObject, errorRecord));
    }

    /**
     * Packs progress into a RangeRecord. Its start is the buffer size and its end is the elapsed
     * duration. Its duration is a flag: 1 when the session has made exactly one attempt, otherwise
     * 0.
     */
    private static void sendPlayProgress(TrackSession videoDownloadRequest, AdModel adModel, AdSlot adSlot, long duration) {
        if (!isEventAllowed(videoDownloadRequest)) {
            return;
        }
        String str = DeviceUtils.getNetworkTypeName(adSlot.getDurationSlotType());
        JSONObject jSONObject = AdEventTracker.buildReportJson(adModel, null, -1, videoDownloadRequest.sourceState);

        RangeRecord progressRecord = new RangeRecord();
        progressRecord.setName(videoDownloadRequest.getUrl());
        progressRecord.setRangeStart(videoDownloadRequest.getBufferSize());
        progressRecord.setRangeEnd(duration);
        if (videoDownloadRequest.attempts == 1) {
            progressRecord.setRangeDuration(1L);
        } else {
            progressRecord.setRangeDuration(0L);
        }
        AdEventTracker.reportLoadEvent(new MetricEvent<RangeRecord>(adModel, str, jSONObject, progressRecord));
    }

    /**
     * 查看视频发送指标是是否可以触发
     *
     * @return Android 6.0 及以上，或 sourceState 不为 0 时为 true
     */
    private static boolean isEventAllowed(TrackSession videoDownloadRequest) {
        boolean usable = Build.VERSION.SDK_INT >= 23;
        return usable || videoDownloadRequest.sourceState != 0;
    }


    /**
     * Returns false for null or empty input. Otherwise it compares the first three characters,
     * then the first four, case-insensitively against decoded prefixes. On a match it replaces
     * that many characters with another decoded string, then checks whether UrlParser can parse
     * the result.
     */
    public static boolean isResolvableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String prefix = StringDecoder2.decodeString("");
        if (url.regionMatches(true, 0, prefix, 0, 3)) {
            url = StringDecoder2.decodeString("") + url.substring(3);
        } else {
            prefix = StringDecoder2.decodeString("");
            if (url.regionMatches(true, 0, prefix, 0, 4)) {
                url = StringDecoder2.decodeString("") + url.substring(4);
            }
        }
        return UrlParser.parse(url) != null;
    }

}
