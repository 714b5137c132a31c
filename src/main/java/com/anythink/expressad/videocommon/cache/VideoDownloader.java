/*
 * Downloads one campaign's video URL into a local cache file and reports progress and readiness to
 * listeners. The constructor resolves the cache path and reads the size of any file already on
 * disk. startDownload or resumeDownload then builds a SegmentDownloader whose observer feeds byte
 * offsets into dispatchProgress. State changes are posted to a main-looper Handler, so those
 * dispatches run on the main thread, while the observer also dispatches directly from its own
 * callback. Reaching progressThreshold percent triggers finishDownload and a single onReady;
 * errors go through retryOnErrorOf, which schedules one delayed restart before reporting failure.
 */
package com.anythink.expressad.videocommon.cache;

import app.logging.LogUtils;

import app.sync2.DebugLog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.OJoNCH_2;
import android.text.TextUtils;

import com.anythink.core.common.cache.CacheFile;
import com.anythink.core.common.cache.ResourceCache;
import com.anythink.core.common.res.download.ResourceDownloadTask.DownloadObserver;
import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.net.request.impl.stats.StatsTracker;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.FileCacheManager;
import com.anythink.expressad.videocommon.listener.DownloadStateListener;

import text.TextAppender;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public class VideoDownloader implements Serializable {
    private static final long serialVersionUID = -510642107992871538L;

    /** Tag for logging. */
    public static final String TAG = DebugLog.decodeString("");
    public static final String STR_MARK = DebugLog.decodeString("");
    private static final String PARAM_PREFIX = DebugLog.decodeString("");
    /** Retry delay in milliseconds. */
    private static final int RETRY_DELAY_MS = 2000;

    // Handler message types
    private static final int MSG_PREPARE = 1;
    /**
     * MSG_PAUSED, MSG_RETRY and MSG_FINISH are posted by the observer or the public methods so the
     * matching state change and dispatch happen on the main looper; MSG_CHECK re-runs
     * startDownload after RETRY_DELAY_MS.
     */
    private static final int MSG_PAUSED = 2;
    private static final int MSG_RETRY = 3;
    private static final int MSG_FINISH = 4;
    private static final int MSG_CHECK = 5;
    private static final int MSG_PROGRESS = 10010;

    /**
     * Written to state each time startDownload or resumeDownload actually starts or resumes the
     * segment downloader.
     */
    private static final int DEFAULT_STATE = 1;

    private Context context;
    private boolean busy = false;
    private String url;
    /**
     * When 3, the constructor skips refreshFileInfo, checkFileError returns "" and startDownload
     * finishes at once without downloading.
     */
    private int mode = 1;
    private long startTime;
    private Runnable pendingTask;
    private Class helperClass;
    private Object helperObject;
    public SegmentDownloader segmentDownloader;
    private boolean hasStarted = false;
    private ExecutorService executor;
    private String filePath; // Local path of the cached file
    private Campaign resourceInfo; // Detailed information about the resource
    private String unitId;
    /**
     * Read by the observer callback and the main-thread handler. The values used here are 0 after
     * resetState, 1 once started, and 2, 4, 5 and 6 as branch conditions. finishDownload writes 5
     * and markPlayable writes 4.
     */
    private volatile int state = 0; // download status
    /**
     * A copy-on-write list, so dispatch can iterate while listeners are added. clearListeners sets
     * it to null, after which addListener and dispatch both skip it.
     */
    private CopyOnWriteArrayList<DownloadProgressListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set true only when the segment downloader is started or resumed. Until then,
     * dispatchProgress records bytes and checks the threshold but calls no progress listeners.
     */
    private boolean started = false;
    private long downloadedBytes = 0; // Downloaded byte size
    private long totalLength; // Total file length in bytes
    private Class statsClass;
    private Object statsObject;
    private DownloadStateListener downloadListener;
    /**
     * One-shot: called on the first started dispatch where state is 2, 4, 5 or 6, then cleared.
     */
    private DownloadProgressListener completionListener;
    private DownloadStateListener secondaryListener;
    /**
     * Incremented on every error. No method here resets it, so only the first error on an instance
     * gets the delayed restart.
     */
    private int retryCount = 0; // Number of download errors so far
    private String extraInfo;
    private int priority; // Priority
    private boolean pendingFlag = false;
    private boolean completed = false;
    private String requestId;
    private String fileHash;
    /**
     * Percentage of totalLength at which the resource counts as ready. 0 makes startDownload
     * finish without downloading; 100 requires the whole file.
     */
    private int progressThreshold = 100; // percentage progress value
    /**
     * Guards notifyReady so onReady reaches each state listener at most once per instance.
     */
    private boolean notified = false;
    private boolean autoResume = false;
    private int threadCount = 1;
    private int sizeLimit;
    private DownloadRecord downloadRecord;
    private StatsTracker statsTracker;
    /**
     * Bound to the main looper, so every case below runs on the main thread whichever thread
     * posted the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            int id = message.what;
            switch (id) {
                default: // no-op
                    break;
                // Writes state 5 again before dispatching, so listeners see it even if state
                // changed between posting and handling. Dispatching state 5 also lets
                // dispatchProgress call notifyReady.
                case MSG_FINISH:
                    setState(VideoDownloader.this, 5); // Ready state
                    resetBusy(VideoDownloader.this);
                    dispatchProgress(VideoDownloader.this, getDownloadedBytesOf(VideoDownloader.this), getStateOf(VideoDownloader.this));
                    break;
                case MSG_CHECK:
                    startDownload();
                    break;
                // Moves to 4 only from a state other than 4, 2 or 5, so a paused or finished
                // download is not overwritten by a late error and listeners are not told twice.
                case MSG_RETRY:
                    if (getStateOf(VideoDownloader.this) != 4
                            && getStateOf(VideoDownloader.this) != 2
                            && getStateOf(VideoDownloader.this) != 5) {
                        setState(VideoDownloader.this, 4); // Failed state
                        dispatchProgress(VideoDownloader.this, getDownloadedBytesOf(VideoDownloader.this), getStateOf(VideoDownloader.this));
                    }
                    break;
                case MSG_PAUSED:
                    // Dispatches only on the transition into 2, so repeated pause messages notify
                    // once.
                    if (getStateOf(VideoDownloader.this) != 2) {
                        setState(VideoDownloader.this, 2);
                        dispatchProgress(VideoDownloader.this, getDownloadedBytesOf(VideoDownloader.this), getStateOf(VideoDownloader.this));
                    }
                    break;
                case MSG_PROGRESS:
                    // obj carries the status string built by notifyProgress, but only whether it
                    // is non-null is checked here.
                    if (message.obj != null) {
                        warmUpAppContext();
                    }
                    break;
                case MSG_PREPARE:
                    // Re-dispatches the current bytes and state without changing either.
                    dispatchProgress(VideoDownloader.this, getDownloadedBytesOf(VideoDownloader.this), getStateOf(VideoDownloader.this));
                    break;
            }
        }
    };


    /** Internal progress listener that relays progress to registered listeners. */
    private DownloadProgressListener internalListener = new DownloadProgressListener() {
        @Override
        public final void onProgress(long downloaded, int state) {
            if (!isStartedOf(VideoDownloader.this)) {
                dispatchProgress(VideoDownloader.this, downloaded, state);
            }
        }
    };

    /** @param priority priority value to apply */
    public final void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Create a downloader for the given resource.
     */
    public VideoDownloader(Context context, Campaign info, ExecutorService executor, String unitId) {
        // When both arguments are null it returns before any field is set. Otherwise the context
        // argument is not stored and the SDK's context is used instead.
        if (context == null && info == null) {
            return;
        }
        
        this.startTime = System.currentTimeMillis();
        this.context = SdkContext.getInstance().getContext();
        this.resourceInfo = info;
        this.unitId = unitId;
        this.executor = executor;
        if (info != null) {
            this.url = info.getVideoUrl();
        }
        // fileHash and filePath come from the URL here; setResourceInfo later replaces only the
        // campaign, not these.
        this.fileHash = FileCacheManager.encodeName(this.url);
        CacheUtil.init();
        this.filePath = CacheUtil.getCachePath(this.url);
        this.hasStarted = false;
        try {
            // Reading the existing file's size lets a partial file count toward progress.
            // Exceptions are logged so the constructor does not fail on this step.
            if (!TextUtils.isEmpty(url) && mode != 3) {
                refreshFileInfo();
            }
        } catch (Exception e) {
            DebugLogger.logWarn(DebugLog.decodeString(""), e.getMessage());
        }
    }
    
    /** Builds the report string sent with progress messages. */
    private String buildStatusString() {
        // Returns "" unless the campaign, unit id, campaign id and video URL are all non-empty.
        // Otherwise it joins the ids, package name, app id, encoded video URL, byte counts,
        // threshold, priority, report data and current state.
        if (resourceInfo != null && !TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(resourceInfo.getId())
                && !TextUtils.isEmpty(resourceInfo.getVideoUrl())) {
            StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append(DebugLog.decodeString(""));
            LogUtils.appendText(stringBuffer, unitId, "");
            stringBuffer.append(resourceInfo.getId());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(resourceInfo.getRequestId());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(SdkContext.getInstance().getPackageName());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(SdkContext.getInstance().getAppId());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(URLEncoder.encode(resourceInfo.getVideoUrl()));
            stringBuffer.append(DebugLog.decodeString(""));
            OJoNCH_2.ufoLg(stringBuffer, downloadedBytes, "");
            OJoNCH_2.ufoLg(stringBuffer, totalLength, "");
            TextAppender.appendInt(stringBuffer, progressThreshold, "");
            TextAppender.appendInt(stringBuffer, priority, "");
            stringBuffer.append(resourceInfo.getReportData());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(state);
            return stringBuffer.toString();
        }
        return "";
    }
    
    /** Loads the helper classes by reflection and initializes them with the unit id and resource info. */
    private void initReflectiveHelpers() {
        try {
            // Each helper is created only when its class or instance is still null, so a call that
            // failed part-way is attempted again next time. Any exception is logged and not
            // rethrown.
            if (helperClass == null || helperObject == null) {
                helperClass = Class.forName(DebugLog.decodeString(""));
                helperObject = helperClass.newInstance();
                Method helperMethod = helperClass.getMethod(DebugLog.decodeString(""), String.class, Campaign.class);
                helperMethod.invoke(helperObject, unitId, resourceInfo);
            }
            if (statsClass == null ||statsObject == null) {
                statsClass = Class.forName(DebugLog.decodeString(""));
                statsObject = statsClass.newInstance();
                Method statsMethod = statsClass.getMethod(DebugLog.decodeString(""), String.class, Campaign.class);
                statsMethod.invoke(statsObject, unitId, resourceInfo);
            }
        } catch (Exception e) {
            DebugLogger.logError(TAG, e.getMessage());
        }
    }
    
    /** Send progress notification Message. */
    private void sendProgressMessage() {
        // Builds the same status text as buildStatusString and posts it as MSG_PROGRESS. An empty
        // string is sent when the campaign data is incomplete.
        Message message = Message.obtain();
        message.what = MSG_PROGRESS;
        String str = "";
        if (resourceInfo != null && !TextUtils.isEmpty(unitId) && !TextUtils.isEmpty(resourceInfo.getId())
                && !TextUtils.isEmpty(resourceInfo.getVideoUrl())) {
            StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append(DebugLog.decodeString(""));
            LogUtils.appendText(stringBuffer, unitId, "");
            stringBuffer.append(resourceInfo.getId());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(resourceInfo.getRequestId());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(SdkContext.getInstance().getPackageName());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(SdkContext.getInstance().getAppId());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(URLEncoder.encode(resourceInfo.getVideoUrl()));
            stringBuffer.append(DebugLog.decodeString(""));
            OJoNCH_2.ufoLg(stringBuffer, downloadedBytes, "");
            OJoNCH_2.ufoLg(stringBuffer, totalLength, "");
            TextAppender.appendInt(stringBuffer, progressThreshold, "");
            TextAppender.appendInt(stringBuffer, priority, "");
            stringBuffer.append(resourceInfo.getReportData());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(state);
            str = stringBuffer.toString();
        }
        message.obj = str;

        handler.sendMessage(message);
    }
    
    /**
     * These static accessors let the handler, observer and listener inner classes reach private
     * fields. setState and setTotalLength return the value they wrote.
     */
    public static int setState(VideoDownloader downloader, int state) {
        downloader.state = state;
        return state;
    }

    public static long getDownloadedBytesOf(VideoDownloader downloader) {
        return downloader.downloadedBytes;
    }

    public static int getStateOf(VideoDownloader downloader) {
        return downloader.state;
    }

    public static boolean resetBusy(VideoDownloader downloader) {
        downloader.busy = false;
        // Always returns false, the value just written.
        return false;
    }

    public static long getTotalLengthOf(VideoDownloader downloader) {
        return downloader.totalLength;
    }

    public static int getProgressThresholdOf(VideoDownloader downloader) {
        return downloader.progressThreshold;
    }

    public static Handler getHandlerOf(VideoDownloader downloader) {
        return downloader.handler;
    }

    public static boolean isStartedOf(VideoDownloader downloader) {
        return downloader.started;
    }

    /** @param length total content length of the resource */
    public static long setTotalLength(VideoDownloader videoDownloader, long length) {
        videoDownloader.totalLength = length;
        return length;
    }

    public final void setSizeLimit(int limit) {
        sizeLimit = limit;
    }

    /**
     * Takes effect only for a SegmentDownloader created after this call, because createDownloader
     * passes the count at construction and reuses an existing instance.
     */
    public final void setThreadCount(int count) {
        threadCount = count;
        DebugLogger.logWarn(TAG, new StringBuilder(DebugLog.decodeString("")).append(threadCount).toString());
    }

    /** @return whether the download has been completed */
    public final boolean getCompleted() {
        return completed;
    }

    /** @return local filesystem path where the download stores the file */
    public final String getFilePath() {
        return filePath;
    }

    /** @return total length of the resource in bytes */
    public final long getTotalLength() {
        return totalLength;
    }

    /** 设置完成 */
    public final void setCompleted(boolean value) {
        completed = value;
    }

    /** Marks the download as ready and notifies through the handler. */
    public final void finishDownload() {
        Message message = Message.obtain();
        // state becomes 5 immediately on the caller's thread, so checks made before the handler
        // runs already see it. MSG_FINISH then dispatches on the main thread.
        state = 5;
        message.what = MSG_FINISH;
        handler.sendMessage(message);
    }

    /** @return whether auto-resume is enabled */
    public final boolean getAutoResume() {
        return autoResume;
    }

    /** Sets the percentage at which the download is reported as ready. */
    public final void setProgressThreshold(int threshold) {
        // The segment downloader receives the threshold only when it is created, but
        // dispatchProgress reads this field on each call. A later change therefore affects
        // readiness checks but not an existing segment downloader.
        progressThreshold = threshold;
        DebugLogger.logWarn(TAG, new StringBuilder(DebugLog.decodeString("")).append(this.progressThreshold).toString());
    }

    public final void setMode(int i) {
        this.mode = i;
    }

    /** @return epoch millis when downloader was created */
    public final long getStartTime() {
        return this.startTime;
    }

    /**
     * Creates the segment downloader and registers its observer.
     */
    private void createDownloader() {
        // Creates the segment downloader once and reuses it for later starts, including the
        // MSG_CHECK restart. Its URL, threshold and thread count are fixed from that first call.
        if (segmentDownloader != null) {
            return;
        }

        segmentDownloader = new SegmentDownloader(url, progressThreshold, threadCount);

        DownloadObserver observer = new DownloadObserver() {
            @Override
            public final void onError(String code, String msg) {
                retryOnErrorOf(VideoDownloader.this, new StringBuilder(DebugLog.decodeString("")).append(code).append(DebugLog.decodeString("")).append(msg).toString());
            }

            @Override
            public final boolean onProgressUpdate(int progress, long offset, long length) {
                // totalLength follows the length reported with each callback, so the readiness
                // check always uses the latest size.
                if (getTotalLengthOf(VideoDownloader.this) != length) {
                    setTotalLength(VideoDownloader.this, length);
                }
                dispatchProgress(VideoDownloader.this, offset, getStateOf(VideoDownloader.this));
                // Example: with threshold 60, a callback reporting progress 60 finishes the
                // download, posts the status message and returns true.
                if (progress >= getProgressThresholdOf(VideoDownloader.this)) {
                    VideoDownloader.this.finishDownload();
                    VideoDownloader.this.notifyProgress();
                    return true;
                }
                // If another path has set state to 2 or 4, for example markPlayable, the observer
                // posts the matching message and returns true. Otherwise it returns false.
                if (getStateOf(VideoDownloader.this) == 2
                        || getStateOf(VideoDownloader.this) == 4) {
                    Message message = Message.obtain();
                    message.what = getStateOf(VideoDownloader.this) == 4 ? MSG_RETRY : MSG_PAUSED;
                    getHandlerOf(VideoDownloader.this).sendMessage(message);
                    return true;
                }
                return false;
            }
        };

        segmentDownloader.addObserver(observer);
    }


    /** Retries once after a delay, then reports the failure. */
    private void retryOnError(String error) {
        retryCount++;
        try {
            if (this.context != null) {
                Object systemService = this.context.getSystemService(DebugLog.decodeString(""));
                ConnectivityManager connectivityManager = (systemService instanceof ConnectivityManager) ? (ConnectivityManager) systemService : null;
                // If the active network reports itself unavailable, the method returns without
                // retrying or reporting, although retryCount has already grown.
                if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && !connectivityManager.getActiveNetworkInfo().isAvailable()) {
                    return;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Example: the first error gives retryCount 1 and restarts after 2000 ms; the second gives
        // 2 and reports failure.
        if (this.retryCount <= 1) {
            DebugLogger.logError(TAG, DebugLog.decodeString(""));
            this.handler.sendEmptyMessageDelayed(MSG_CHECK, (long) RETRY_DELAY_MS);
            return;
        }
        initReflectiveHelpers();
        if (this.downloadListener != null) {
            DebugLogger.logError(TAG, DebugLog.decodeString(""));
            this.downloadListener.onFailed(error, this.url);
        }
        DownloadStateListener secondary = this.secondaryListener;
        if (secondary != null) {
            secondary.onFailed(error, this.url);
        }
        Message message = Message.obtain();
        message.what = MSG_RETRY;
        this.handler.sendMessage(message);
    }

    /** Retries once after a delay, then reports the failure for the given downloader. */
    public static void retryOnErrorOf(VideoDownloader downloader, String error) {
        downloader.retryCount++;
        try {
            Context context = downloader.context;
            if (context != null) {
                Object systemService = context.getSystemService(DebugLog.decodeString(""));
                ConnectivityManager connectivityManager = (systemService instanceof ConnectivityManager) ? (ConnectivityManager) systemService : null;
                if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && !connectivityManager.getActiveNetworkInfo().isAvailable()) {
                    return;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Example: the first error gives retryCount 1 and posts MSG_CHECK, so startDownload runs
        // again after 2000 ms. A second error gives retryCount 2, initializes the helpers, calls
        // onFailed on both state listeners and posts MSG_RETRY.
        if (downloader.retryCount <= 1) {
            DebugLogger.logError(TAG, DebugLog.decodeString(""));
            downloader.handler.sendEmptyMessageDelayed(MSG_CHECK, (long) RETRY_DELAY_MS);
            return;
        }
        downloader.initReflectiveHelpers();
        if (downloader.downloadListener != null) {
            DebugLogger.logError(TAG, DebugLog.decodeString(""));
            downloader.downloadListener.onFailed(error, downloader.url);
        }
        DownloadStateListener secondary = downloader.secondaryListener;
        if (secondary != null) {
            secondary.onFailed(error, downloader.url);
        }
        Message message = Message.obtain();
        message.what = MSG_RETRY;
        downloader.handler.sendMessage(message);
    }


    /** Fetches the application context from the SDK. */
    public static void warmUpAppContext() {
        // The returned context is discarded.
        SdkContext.getInstance().getContext();
    }

    /**
     * Report error via handler.
     *
     * @param error error message
     */
    private void reportError(String error) {
        // Reports failure at once, without counting the error, checking the network or retrying.
        if (downloadListener != null) {
            DebugLogger.logError(TAG, DebugLog.decodeString(""));
            downloadListener.onFailed(error, url);
        }
        DownloadStateListener secondary = secondaryListener;
        if (secondary != null) {
            secondary.onFailed(error, url);
        }
        Message message = Message.obtain();
        message.what = MSG_RETRY;
        handler.sendMessage(message);
    }

    private static void onIdle() {
        // no-op
    }

    public final String getUrl() {
        return url;
    }

    public final void setAutoResume(boolean enabled) {
        // Disabling also clears hasStarted; enabling leaves it unchanged.
        if (!enabled) {
            hasStarted = false;
        }
        autoResume = enabled;
    }

    /** Fetches the application context from the SDK. */
    private static void touchAppContext() {
        SdkContext.getInstance().getContext();
    }

    /** @return whether the download has been started */
    private boolean isStarted() {
        return started;
    }

    /**
     * Divides with the given scale, rounding half up.
     *
     * @return scaled quotient
     */
    private static double divideScaled(double dividend, double divisor, int scale) throws IllegalAccessException {
        // A negative scale is rejected before any division.
        if (scale < 0) {
            throw new IllegalAccessException(DebugLog.decodeString(""));
        }
        // Going through Double.toString keeps the decimal text of each double rather than its
        // binary expansion, and rounding mode 4 is half-up. Example: divideScaled(2, 3, 2) gives
        // 0.67.
        return new BigDecimal(Double.toString(dividend)).divide(new BigDecimal(Double.toString(divisor)), scale, 4).doubleValue();
    }

    /** @return internal progress listener used by this downloader */
    private DownloadProgressListener getInternalListener() {
        return internalListener;
    }

    /** ResourceInfo 是一些基本信息 */
    public final void setResourceInfo(Campaign info) {
        this.resourceInfo = info;
    }

    private static void noopStatic() {
        // no-op
    }

    /** @return current download state */
    public final int getState() {
        return state;
    }

    /** Reset internal download state tracking. */
    public final void resetState() {
        state = 0;
    }

    public final void markPlayable() {
        // Helpers are initialized before state becomes 4. The next observer callback below the
        // threshold then posts MSG_RETRY and returns true.
        initReflectiveHelpers();
        state = 4;
    }

    /**
     * Check file integrity and return error string if exists, otherwise return "".
     */
    public final String checkFileError() {
        // Returns "" for a readable, non-empty file, or for mode 3 without touching the disk.
        // Separate messages cover an empty, unreadable or missing file, and a thrown exception
        // yields its message.
        if (this.mode == 3) {
            return "";
        }
        File file = new File(this.filePath);
        String message = "";
        try {
            if (file.exists()) {
                if (file.canRead()) {
                    if (file.length() <= 0) {
                        message = DebugLog.decodeString("");
                    }
                    return message;
                }
                message = DebugLog.decodeString("");
            } else {
                message = DebugLog.decodeString("");
            }
        } catch (Throwable e) {
            message = e.getMessage();
            if (ExpressConfig.debugEnabled) {
                e.printStackTrace();
            }
        }
        return message;
    }

    /** Returns the resource info object. */
    public final Campaign getResourceInfo() {
        return resourceInfo;
    }

    /** @return byte offset downloaded so far */
    public final long getDownloadedBytes() {
        return downloadedBytes;
    }

    /**
     * Refreshes the cached file path, the downloaded size and, if unknown, the total length.
     */
    private void refreshFileInfo() {
        // filePath is recomputed from the current URL. downloadedBytes becomes the file's length,
        // or 0 when there is no file.
        CacheUtil.init();
        filePath = CacheUtil.getCachePath(url);
        File file = new File(filePath);
        if (file.exists()) {
            this.downloadedBytes = file.length();
        } else {
            this.downloadedBytes = 0;
        }
        // The cache record is consulted only while totalLength is still 0, so a length already
        // learned from the observer is kept.
        if (this.totalLength == 0) {
            CacheFile cacheFile = ResourceCache.getInstance().getFileRecord(this.url);
            if (cacheFile != null) {
                this.totalLength = cacheFile.getLength();
            }
        }
    }

    public final void clearListeners() {
        // After this, addListener does nothing and dispatch skips the list. The completion
        // listener and state listeners still fire.
        if (listeners != null) {
            listeners = null;
        }
    }

    // Safe refresh helper that catches exceptions
    private void refreshFileInfoSafely() {
        try {
            if (!TextUtils.isEmpty(url) && mode != 3) {
                refreshFileInfo();
            }
        } catch (Exception e) {
            DebugLogger.logWarn(TAG, e.getMessage());
        }
    }

    public final void resumeDownload() {
        // Reload cached file info, then resume the download.
        refreshFileInfo();
        createDownloader();
        if (segmentDownloader != null) {
            state = DEFAULT_STATE;
            started = true;
            segmentDownloader.resume();
        }
    }

    public final void startDownload() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The order matters: a download already at state 5 only fires onReady (at most once), and
        // mode 3 or a zero threshold finishes through the handler before any file or network work.
        if (state == 5) {
            notifyReady();
            return;
        }
        if (mode == 3) {
            finishDownload();
            return;
        }
        if (progressThreshold == 0) {
            finishDownload();
            return;
        }
        refreshFileInfo();
        createDownloader();
        if (segmentDownloader != null) {
            state = DEFAULT_STATE;
            started = true;
            segmentDownloader.start();
        }
    }

    /** Records the downloaded size and notifies listeners; pct is the reported download state. */
    private void updateProgress(long offset, int pct) {
        // Same rules as dispatchProgress, applied to this instance.
        downloadedBytes = offset;
        // Example: totalLength 1000 and threshold 80 means offset 800 passes (80000 >= 80000).
        // While totalLength is 0, any offset passes.
        if (100 * offset >= totalLength * progressThreshold) {
            if (!notified && pct != 4) {
                if (progressThreshold == 100 && pct != 5 && pct != 4) {
                    state = 5;
                    return;
                }
                notifyReady();
            }
        }
        if (!started) {
            return;
        }
        if (listeners != null) {
            Iterator<DownloadProgressListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DownloadProgressListener callback = iterator.next();
                if (callback != null) {
                    callback.onProgress(offset, pct);
                }
            }
        }
        if (completionListener != null && (state == 5 || state == 4 || state == 2 || state == 6)) {
            completionListener.onProgress(offset, pct);
            completionListener = null;
        }
    }

    /** Records the downloaded size of the given downloader and notifies its listeners. */
    public static void dispatchProgress(VideoDownloader downloader, long downloaded, int state) {
        downloader.downloadedBytes = downloaded;
        int threshold = downloader.progressThreshold;
        // 100L keeps the product in long. Example: 1000 bytes known and threshold 100 means ready
        // only at 1000 downloaded. When totalLength is 0, every call passes this test.
        if (100L * downloaded >= threshold * downloader.totalLength && !downloader.notified && state != 4) {
            // With a 100% threshold, a dispatch whose state is not 5 only sets state 5 and returns
            // before any listener runs. onReady then comes from a later dispatch carrying 5, such
            // as MSG_FINISH.
            if (threshold == 100 && state != 5) {
                downloader.state = 5;
                return;
            }
            downloader.notifyReady();
        }
        if (downloader.started) {
            CopyOnWriteArrayList<DownloadProgressListener> listeners = downloader.listeners;
            if (listeners != null) {
                for (DownloadProgressListener callback : listeners) {
                    if (callback != null) {
                        callback.onProgress(downloaded, state);
                    }
                }
            }
            // The check reads the instance's current state, while the listener receives the state
            // passed in, so the two can differ.
            if (downloader.completionListener != null && (downloader.state == 5 || downloader.state == 4
                    || downloader.state == 2 || downloader.state == 6)) {
                downloader.completionListener.onProgress(downloaded, state);
                downloader.completionListener = null;
            }
        }
    }
    
    /** Notifies the download listeners once that the resource is ready. */
    private void notifyReady() {
        // Setting notified before calling the listeners means a re-entrant dispatch from inside
        // onReady cannot fire onReady again.
        if (!notified) {
            notified = true;
            DownloadStateListener listener = downloadListener;
            if (listener != null) {
                listener.onReady(url);
            }
            DownloadStateListener secondary = secondaryListener;
            if (secondary != null) {
                secondary.onReady(url);
            }
        }
    }

    public final void notifyProgress() {
        // Posts the status string as MSG_PROGRESS. An empty string is sent when the campaign data
        // is incomplete.
        Message message = Message.obtain();
        message.what = MSG_PROGRESS;
        String str = "";
        if (resourceInfo != null && !TextUtils.isEmpty(this.unitId) && !TextUtils.isEmpty(resourceInfo.getId())
                && !TextUtils.isEmpty(resourceInfo.getVideoUrl())) {
            StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append(DebugLog.decodeString(""));
            LogUtils.appendText(stringBuffer, unitId, "");
            stringBuffer.append(resourceInfo.getId());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(resourceInfo.getRequestId());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(SdkContext.getInstance().getPackageName());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(SdkContext.getInstance().getAppId());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(URLEncoder.encode(resourceInfo.getVideoUrl()));
            stringBuffer.append(DebugLog.decodeString(""));
            OJoNCH_2.ufoLg(stringBuffer, downloadedBytes, "");
            OJoNCH_2.ufoLg(stringBuffer, totalLength, "");
            TextAppender.appendInt(stringBuffer, progressThreshold, "");
            TextAppender.appendInt(stringBuffer, priority, "");
            stringBuffer.append(resourceInfo.getReportData());
            stringBuffer.append(DebugLog.decodeString(""));
            stringBuffer.append(state);
            str = stringBuffer.toString();
        }
        message.obj = str;
        handler.sendMessage(message);
    }

    public final void setCompletionListener(DownloadProgressListener listener) {
        // Replaces any pending one-shot listener. It fires only once started and in state 2, 4, 5
        // or 6.
        this.completionListener = listener;
    }

    public final void setDownloadListener(DownloadStateListener listener) {
        this.downloadListener = listener;
    }

    private void setSecondaryListener(DownloadStateListener listener) {
        this.secondaryListener = listener;
    }

    private void addListener(DownloadProgressListener listener) {
        // Does nothing once clearListeners has run.
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    public final void setRequestId(String str) {
        // Kept apart from the campaign's own request id, which is the one written into the status
        // string.
        this.requestId = str;
    }

    /** @return last requestId set or null */
    public final String getRequestId() {
        return requestId;
    }
}
