/*
 * Downloads one URL into a file under ResourceCache's type 4 directory, named by a digest of the
 * URL, and resumes from any bytes already on disk. start or resume first checks for completion;
 * prepareFile then fixes the target path and the existing length, status becomes 1, and fetch is
 * called. The overridden download method appends the received stream in 2 KB chunks and recomputes
 * percent against totalSize. notifyProgress pushes each step to observers and records it in
 * DownloadRecordManager. notifyError resets status, informs and clears the observers, then tells
 * the listener.
 */
package com.anythink.core.common.res.download;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.record.DownloadRecordManager;
import com.anythink.core.common.res.ResourceCache;
import com.anythink.core.common.res.image.BaseResourceTask;
import com.anythink.core.common.stats.HashUtil;
import com.anythink.core.common.task.Task2;
import com.anythink.core.common.task.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResourceDownloadTask extends BaseResourceTask {
    public final String identifier;
    private final int minValue;
    private final int maxValue;
    /**
     * The last percent seen by notifyProgress; it starts at -1 so that the first report, even 0,
     * counts as a change.
     */
    public int lastStatus;
    public List<DownloadObserver> observers;
    public DownloadCallback listener;
    /**
     * External state merged by setState and read by canContinue to decide whether copying goes on.
     */
    public ResourceState state;
    private int percent;
    /**
     * Bytes already in the target file, seeded from the file's length by prepareFile and used as
     * the resume offset.
     */
    private long downloadedBytes;
    private String tempFilePath;
    private boolean isPaused;
    /**
     * 0 after construction, reset or an error, and 1 once start or resume has begun a fetch;
     * checkComplete lets a fetch begin only at 0.
     */
    private int status;

    public ResourceDownloadTask(String url) {
        super(url);
        this.identifier = "";
        this.minValue = 0;
        this.maxValue = 1;
        this.lastStatus = -1;
        this.observers = new ArrayList<>();
        this.state = new ResourceState();
        this.percent = 0;
        this.downloadedBytes = 0;
        this.isPaused = false;
        this.status = 0;
    }

    private int getStatus() {
        return this.status;
    }

    private void setStatus(int status) {
        this.status = status;
    }

    // Whether writing may go on at the given percent
    private synchronized boolean canContinue(int percent) {
        // When isPaused is not set, copying stops once state has status 2 and percent has reached
        // state.percent. For example, with state {status 2, percent 40}, the loop ends when
        // percent reaches 40.
        if (this.isPaused) {
            return true;
        }
        return this.state.status != 2 || percent < this.state.percent;
    }

    /**
     * If the directory path is empty, an error is reported and tempFilePath stays unset, so
     * download later returns false.
     */
    private void prepareFile() {
        String cacheDirPath = ResourceCache.getInstance(InitManager.getInstance().getContext()).getDirPath(4);
        if (TextUtils.isEmpty(cacheDirPath)) {
            notifyError("", DebugLog.decodeString(""));
        } else {
            File cacheDir = new File(cacheDirPath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The same URL always maps to the same file, which is what lets a later run resume it.
            this.tempFilePath = ResourceCache.getInstance(InitManager.getInstance().getContext()).getFilePath(4, HashUtil.digest(this.url));
            File file = new File(this.tempFilePath);
            if (file.exists()) {
                this.downloadedBytes = file.length();
            }
        }
    }

    // Returns true when the download still has to be started
    private boolean checkComplete() {
        // At 100 percent, completion is announced and recorded again instead of downloading. A
        // nonzero status means a fetch has already begun, so no second one starts.
        if (this.percent == 100) {
            notifyProgress(this.percent, this.downloadedBytes);
            reportFinished(this.percent, this.downloadedBytes);
            return false;
        } else if (getStatus() != 0 || this.percent >= 100) {
            return false;
        } else {
            return true;
        }
    }

    private synchronized void clearObservers() {
        this.observers.clear();

    }

    /**
     * Percent only ever rises, and status stops changing once it is 1. For example, current
     * {status 1, percent 30} merged with {status 2, percent 50} becomes {status 1, percent 50}.
     */
    public final synchronized void setState(ResourceState resourceState) {
        DebugLog.decodeString("");
        int newPercent = resourceState.percent;
        DebugLog.decodeString("");
        int newStatus = resourceState.status;
        if (this.state.percent < resourceState.percent) {
            this.state.percent = resourceState.percent;
        }
        if (this.state.status != 1) {
            this.state.status = newStatus;
        }
    }

    public final void start() {
        DebugLog.decodeString("");
        checkComplete();
        if (checkComplete()) {
            prepareFile();
            setStatus(1);
            fetch();
        }
    }

    public final void resume() {
        DebugLog.decodeString("");
        checkComplete();
        // Setting isPaused makes canContinue return true, so the external state cannot stop this
        // copy.
        this.isPaused = true;
        if (checkComplete()) {
            prepareFile();
            setStatus(1);
            fetch();
        }
    }

    /**
     * Acts only at 100 percent: it writes the record with its final flag set to true, then passes
     * the timing fields to the listener.
     */
    private void reportFinished(int progress, long bytes) {
        DebugLog.decodeString("");
        if (progress == 100) {
            DownloadRecordManager.getInstance().updateRecord(this.url, this.tempFilePath, this.totalSize, bytes, progress, true);
            if (this.listener != null) {
                this.listener.onProgress(this.totalSize, this.startTime, this.lastTime, this.elapsedTime, this.extraInfo);
            }
        }
    }

    /**
     * Duplicates, judged by equals, are ignored so that an observer is notified once per step.
     */
    public final synchronized void addObserver(DownloadObserver downloadObserver) {
        if (!this.observers.contains(downloadObserver)) {
            this.observers.add(downloadObserver);
        }
    }

    private void setCallback(DownloadCallback downloadCallback) {
        this.listener = downloadCallback;
    }

    private synchronized void notifyError(String key, String msg) {
        DebugLog.decodeString("");
        DebugLog.decodeString("");

        setStatus(0);
        Iterator<DownloadObserver> it = this.observers.iterator();
        while (it.hasNext()) {
            it.next().onError(key, msg);
        }

        clearObservers();

        if (this.listener != null) {
            this.listener.onFinish(key, msg, this.totalSize, this.startTime, this.elapsedTime, this.extraInfo);
        }
    }

    /**
     * Observers whose onProgressUpdate returns true are removed. If any of them is removed before
     * 100 percent, the record is written with its flag set to true; for example, an observer
     * returning true at 50 percent sets it.
     */
    private synchronized void notifyProgress(int percent, long downloadedBytes) {
        if (this.lastStatus != percent) {
            DebugLog.decodeString("");
            this.lastStatus = percent;
        }
        Iterator<DownloadObserver> it = this.observers.iterator();

        boolean bContinue = false;
        while (it.hasNext()) {
            if (it.next().onProgressUpdate(percent, downloadedBytes, this.totalSize)) {
                if (percent != 100) {
                    bContinue = true;
                }
                it.remove();
            }
        }

        DownloadRecordManager.getInstance().updateRecord(this.url, this.tempFilePath, this.totalSize, downloadedBytes, percent, bContinue);
    }

    @Override
    public final void submit(Task2 task) {
        TaskExecutor.getInstance().execute(task, 5);
    }

    @Override
    public final void fail(String key, String msg) {
        notifyError(key, msg);
    }

    @Override
    public final void cancel() {

    }

    @Override
    public final void reset() {
        // Returning status to 0 lets a later start or resume begin a new fetch.
        setStatus(0);
    }

    @Override
    public final Map<String, String> getHeaders() {
        return null;
    }

    /**
     * The percent is computed as downloadedBytes / totalSize * 100, truncated to an int; for
     * example, 512 of 2048 bytes gives 25. The method returns false if no target path was set or
     * any error occurs.
     */
    @Override
    public final boolean download(InputStream inputStream) {
        boolean success = true;
        if (TextUtils.isEmpty(this.tempFilePath)) {
            success = false;
        } else {
            FileOutputStream output = null;
            try {
                if (this.downloadedBytes > 0) {
                    // Resume after the bytes already on disk
                    inputStream.skip(this.downloadedBytes);
                    // Append mode keeps the bytes already on disk after the input has been skipped
                    // past them.
                    output = new FileOutputStream(this.tempFilePath, true);
                    this.percent = (int) ((((double) this.downloadedBytes) * 1.0d / this.totalSize) * 100.0d);
                    notifyProgress(this.percent, this.downloadedBytes);
                } else {
                    output = new FileOutputStream(this.tempFilePath);
                    this.percent = 0;
                }
                byte[] data = new byte[2048];
                while (true) {
                    int count = inputStream.read(data);
                    // canContinue is checked after a chunk is read but before it is written, so a
                    // stop drops that chunk.
                    if (count == -1 || !canContinue(this.percent)) {
                        break;
                    }
                    output.write(data, 0, count);
                    this.downloadedBytes += count;
                    this.percent = (int) ((((double) this.downloadedBytes) * 1.0d / this.totalSize) * 100.0d);
                    notifyProgress(this.percent, this.downloadedBytes);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                success = false;
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (Throwable ignored) {

                    }
                }
            }
        }
        // Runs on both success and failure, but it only records and notifies anything when percent
        // is 100.
        reportFinished(this.percent, this.downloadedBytes);
        return success;
    }

    /**
     * The listener receives the timing fields on completion through onProgress, and receives error
     * details through onFinish.
     */
    public static abstract class DownloadCallback {
        public abstract void onProgress(long totalSize, long startTime, long lastTime, long elapsedTime, long extraInfo);

        public abstract void onFinish(String key, String msg, long totalSize, long startTime, long elapsedTime, long extraInfo);
    }

    /**
     * Returning true from onProgressUpdate detaches the observer from further updates.
     */
    public static abstract class DownloadObserver {
        public abstract boolean onProgressUpdate(int percent, long downloadedBytes, long totalSize);

        public abstract void onError(String key, String msg);
    }
}
