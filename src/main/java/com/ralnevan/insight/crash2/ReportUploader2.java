/*
 * Collects report entities per key and turns them into batches that are saved through ReportStore.
 * enqueueFor always runs on the background executor's handler thread. While the runtime is not
 * running it parks entities in pendingByName, grouped by key and process name. Otherwise it
 * flushes the parked entities and queues the new one in queuesByKey if its process name is allowed
 * for the key. upload drains every queue in batches of at most 30; it runs when the map holds 30
 * or more keys, or every 30 seconds once schedule has started uploadTask.
 */
package com.ralnevan.insight.crash2;

import app.sync2.StringDecoder2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralnevan.insight.AppIdentity;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.entity.ConfigRequest;
import com.ralnevan.insight.entity.CrashEntity;
import com.ralnevan.insight.entity.ReportEntity;
import com.ralnevan.insight.runtime.BackgroundExecutor;
import com.ralnevan.insight.runtime.RuntimeState;
import com.ralnevan.insight.runtime.RuntimeStatus;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.crash.CrashManager;
import com.ralnevan.insight.util2.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;

public final class ReportUploader2 {
    /**
     * Stops a second upload from running while one is in progress. It is set under the scheduler
     * lock and cleared at the end of upload.
     */
    private volatile boolean uploading = false;

    private ReportUploader2() {
    }

    private static volatile ReportUploader2 instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ReportUploader2 getInstance() {
        if (instance == null) {
            synchronized (ReportUploader2.class) {
                if (instance == null) {
                    instance = new ReportUploader2();
                }
            }
        }
        return instance;
    }

    /**
     * Entities ready for upload, grouped by key.
     */
    private static final ConcurrentHashMap<Object, ConcurrentLinkedQueue<ReportEntity>> queuesByKey = new ConcurrentHashMap<>();
    /**
     * Entities held while the runtime is not running, mapped key → process name → queue. It is a
     * plain HashMap, so the code here changes it only while synchronized on it.
     */
    private static final HashMap<Object, HashMap<String, ConcurrentLinkedQueue<ReportEntity>>> pendingByName = new HashMap<>();

    public static void enqueue(ReportEntity entity) {
        enqueueFor(AppIdentity.getId(), entity);
    }

    public static void enqueueFor(Object key, ReportEntity entity) {
        Handler executor = BackgroundExecutor.getInstance().getHandler();
        // If there is no handler, or the caller is not on its looper, the call re-posts itself and
        // returns. The rest of the method therefore always runs on the executor's thread.
        if (executor == null || executor.getLooper() != Looper.myLooper()) {
            final Object targetKey = key;
            BackgroundExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    enqueueFor(targetKey, entity);
                }
            });
            return;
        }
        // A null key falls back to the app id, and this happens after the hop to the executor
        // thread.
        if (key == null) {
            key = AppIdentity.getId();
        }
        if (!RuntimeStatus.isRunning()) {
            LogUtils.logDebug(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            cacheByName(key, entity);
            return;
        }

        // 检查上传权限
        if (!RuntimeState.isUploadAllowed(key)) {
            ReportUploader.tryUpload();
        }

        // Parked entities are moved into the queues before the new entity, so older reports keep
        // their earlier position.
        flushPending();

        boolean uploadAllowed = false;
        String processName = null;
        try {
            ReportEntity jsonEntity = entity;
            // The process name comes from the entity's JSON. If it cannot be read, or is empty,
            // the entity is only logged and never queued.
            processName = jsonEntity.getJson().getString(StringDecoder2.decodeString(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(processName)) {
            if (RuntimeState.isAllowedFor(key, processName)) {
                uploadAllowed = true;
            }
        }
        if (uploadAllowed) {
            LogUtils.logDebug(StringDecoder2.decodeString(""),
                    StringDecoder2.decodeString("") + processName + StringDecoder2.decodeString(""));
            storeInQueue(key, entity);
        } else {
            LogUtils.logDebug(StringDecoder2.decodeString(""),
                    StringDecoder2.decodeString("") + processName + StringDecoder2.decodeString(""));
        }
    }

    /**
     * Locking on the key object makes sure a queue is created only once per key. The add happens
     * outside the lock because ConcurrentLinkedQueue is thread-safe.
     */
    private static void storeInQueue(Object key, ReportEntity entity) {
        ConcurrentLinkedQueue<ReportEntity> queue;
        boolean tryUpload = false;
        synchronized (key) {
            queue = queuesByKey.get(key);
            if (queue == null) {
                queue = new ConcurrentLinkedQueue<>();
                queuesByKey.put(key, queue);
            }
        }
        queue.add(entity);
        // This counts keys, not entities. For example, adding a 30th key makes the size 30 and
        // schedules an upload, and so does every later add while 30 or more keys exist.
        int size = queuesByKey.size();
        if (size >= 30) {
            tryUpload = true;
        }
        LogUtils.logVerbose(StringDecoder2.decodeString("") + size);
        if (tryUpload) {
            scheduleUpload();
        }
    }

    /**
     * Each key/process-name queue is capped at 100 entries. Adding a 101st polls the oldest one,
     * leaving 100. An entity whose process name cannot be read is not cached.
     */
    private static void cacheByName(Object key, ReportEntity entity) {
        try {
            String processName = entity.getJson().getString(StringDecoder2.decodeString(""));
            ConcurrentLinkedQueue<ReportEntity> queue;
            synchronized (pendingByName) {
                HashMap<String, ConcurrentLinkedQueue<ReportEntity>> byKey = pendingByName.get(key);
                if (byKey == null) {
                    byKey = new HashMap<>();
                    pendingByName.put(key, byKey);
                }
                queue = byKey.get(processName);
                if (queue == null) {
                    queue = new ConcurrentLinkedQueue<>();
                    byKey.put(processName, queue);
                }
            }
            queue.add(entity);
            int size = queue.size();
            if (size > 100) {
                queue.poll();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void flush() {
        flushPending();
    }

    /**
     * The snapshot is taken and the shared map cleared under one lock, so entities parked during
     * the walk go into the fresh map.
     */
    private static void flushPending() {
        HashMap<Object, HashMap<String, ConcurrentLinkedQueue<ReportEntity>>> snapshot;
        synchronized (pendingByName) {
            snapshot = new HashMap<>(pendingByName);
            pendingByName.clear();
        }
        if (!RuntimeState.isReady()) {
            LogUtils.logDebug(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            return;
        }
        Iterator<Map.Entry<Object, HashMap<String, ConcurrentLinkedQueue<ReportEntity>>>> keyIterator = snapshot.entrySet().iterator();
        while (keyIterator.hasNext()) {
            Map.Entry<Object, HashMap<String, ConcurrentLinkedQueue<ReportEntity>>> entry = keyIterator.next();
            Iterator<Map.Entry<String, ConcurrentLinkedQueue<ReportEntity>>> nameIterator = entry.getValue().entrySet().iterator();
            while (nameIterator.hasNext()) {
                Map.Entry<String, ConcurrentLinkedQueue<ReportEntity>> nameEntry = nameIterator.next();
                String processName = nameEntry.getKey();
                ConcurrentLinkedQueue<ReportEntity> queue = nameEntry.getValue();
                // A queue is moved only when its process name is allowed for its key (or when
                // readiness has been lost since the check above); otherwise it is just logged.
                if (queue != null && (!RuntimeState.isReady() || RuntimeState.isAllowedFor(entry.getKey(), processName))) {
                    while (!queue.isEmpty()) {
                        try {
                            ReportEntity nextEntity = queue.poll();
                            // Another thread may empty the queue between isEmpty and poll, so a
                            // null result ends the loop.
                            if (nextEntity == null) {
                                break;
                            }
                            storeInQueue(entry.getKey(), nextEntity);
                        } catch (Throwable throwable) {
                            break;
                        }
                    }
                } else {
                    LogUtils.logDebug(StringDecoder2.decodeString(""),
                            StringDecoder2.decodeString("") + processName + StringDecoder2.decodeString(""));
                }
            }
        }
    }

    /**
     * Does nothing when the runtime is not running or uploads are stopped. Otherwise it posts
     * upload onto the executor and ignores any failure to post.
     */
    private static void scheduleUpload() {
        if (!RuntimeStatus.isRunning() || Npth.isStopUpload()) {
            return;
        }
        try {
            BackgroundExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ReportUploader2.getInstance().upload();
                }
            });
        } catch (Throwable throwable) {
        }
    }

    /**
     * The same executor that enqueueFor runs on, and also the lock object for the uploading guard.
     */
    private final TaskExecutor scheduler = BackgroundExecutor.getInstance();

    /**
     * Starts uploadTask after 30 seconds when nothing is queued, or at once otherwise. The task
     * then re-posts itself, so each call starts another repeating chain.
     */
    public void schedule() {
        if (queuesByKey.isEmpty()) {
            scheduler.postDelayed(uploadTask, 30 * 1000);
        } else {
            scheduler.post(uploadTask);
        }
    }

    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            // Returning here, before the re-post, ends the repeating chain.
            if (Npth.isStopUpload()) {
                return;
            }
            // Moves parked entities first so that they are included in this upload.
            if (!pendingByName.isEmpty() && RuntimeStatus.isRunning()) {
                flush();
            }
            upload();
            scheduler.postDelayed(uploadTask, 30 * 1000);
        }
    };

    /**
     * Drains every key's queue in batches of up to 30. For example, 65 queued entities give
     * batches of 30, 30 and 5, each passed with ConfigRequest.forKey(key) to buildReport. Null
     * reports are skipped, and a failure in one batch is logged without stopping the loop.
     */
    public void upload() {
        synchronized (scheduler) {
            if (uploading) {
                return;
            }
            uploading = true;
        }
        List<ReportEntity> batch = new LinkedList<>();
        Iterator<Map.Entry<Object, ConcurrentLinkedQueue<ReportEntity>>> queueIterator = queuesByKey.entrySet().iterator();
        while (queueIterator.hasNext()) {
            Map.Entry<Object, ConcurrentLinkedQueue<ReportEntity>> queueEntry = queueIterator.next();
            ConcurrentLinkedQueue<ReportEntity> queue = queueEntry.getValue();
            Object keyObject = queueEntry.getKey();
            while (!queue.isEmpty()) {
                try {
                    int index = 0;
                    while (index < 30 && !queue.isEmpty()) {
                        batch.add(queue.poll());
                        index++;
                    }
                    if (batch.isEmpty()) {
                        break;
                    }
                    CrashEntity report = CrashManager.getInstance().buildReport(batch, ConfigRequest.forKey(keyObject));
                    if (report != null) {
                        LogUtils.logDebug((Object) StringDecoder2.decodeString(""));
                        ReportStore.getInstance().saveJavaCrash(report.getJson());
                    }
                    batch.clear();
                } catch (Throwable throwable) {
                    LogUtils.logVerbose(throwable);
                }
            }
        }
        // Cleared without the lock; the field is volatile, so the next caller sees the change.
        uploading = false;
    }
}
