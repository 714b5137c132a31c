/*
 * Keeps a process-wide map from an ad-derived integer key to its ViewExposureTracker, so repeated
 * calls for the same ad reuse one tracker and only rebind its view. trackView creates or reuses
 * the tracker and starts it, and dispatchTrackerEvent forwards event codes by ad. stopTracking
 * detaches the tracker, removes its entry and releases the dispatcher thread once the map is
 * empty. TrackerMessageDispatcher also removes entries when a tracker has reported or its view is
 * gone.
 */
package com.bytedance.sdk.openadsdk.adutil.exposure;

import strings.StringDecoder2;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.n;
import com.bytedance.sdk.openadsdk.device.y;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 曝光跟踪注册中心，管理视图与跟踪器映射
 */
public class ExposureTrackerRegistry {
    /**
     * Entries are removed from the dispatcher's handler thread as well as by callers of this
     * class, hence the concurrent map.
     */
    private final static Map<Integer, ViewExposureTracker> trackers = new ConcurrentHashMap<>();

    /**
     * 为视图绑定广告模型并开始曝光跟踪
     *
     * @param view    目标视图
     * @param adModel 广告模型
     * @param logType 日志类型
     */
    public static void trackView(View view, n adModel, int logType) {
        // Ads whose aE() is true are never tracked.
        if (view == null || adModel == null || adModel.aE()) {
            return;
        }
        // Trackability only picks the tracker subclass when the tracker is first created. A reused
        // tracker keeps the kind it was created with.
        boolean trackable = isTrackable(adModel);
        ViewExposureTracker tracker = getOrCreateTracker(view, adModel, trackable, logType);
        startTracker(tracker);
    }

    /**
     * 移除指定跟踪器
     *
     * @param key 跟踪Key
     */
    public static void removeTracker(Integer key) {
        if (trackers.containsKey(key)) {
            trackers.remove(key);
        }
    }

    /**
     * 判断广告是否支持曝光跟踪
     *
     * @param adModel 广告模型
     * @return true 表示支持跟踪
     */
    private static boolean isTrackable(n adModel) {
        String source = y.a(adModel);
        boolean matchesFirst = StringDecoder2.decodeString("").equals(source);
        boolean matchesSecond = StringDecoder2.decodeString("").equals(source);
        boolean matchesThird = StringDecoder2.decodeString("").equals(source);

        // Requires the source to equal one of three decoded values, n.c(adModel) to hold, and J()
        // to be non-null.
        return (matchesFirst || matchesSecond || matchesThird) && n.c(adModel) && adModel.J() != null;
    }

    /**
     * 构建跟踪Key
     *
     * @param adModel 广告模型
     * @return 唯一标识
     */
    public static Integer buildTrackerKey(n adModel) {
        // The key is the hash of the aZ() and Y() concatenation, so ads producing the same
        // concatenated text map to the same tracker.
        return (adModel.aZ() + adModel.Y()).hashCode();
    }

    /**
     * 获取或创建跟踪器实例
     *
     * @param view       目标视图
     * @param adModel    广告模型
     * @param trackable  是否支持跟踪
     * @param logType    日志类型
     * @return 曝光跟踪器
     */
    private static ViewExposureTracker getOrCreateTracker(View view, n adModel, boolean trackable, int logType) {
        if (view == null || adModel == null || adModel.Y() == null) {
            return null;
        }
        Integer key = buildTrackerKey(adModel);
        // An existing tracker is rebound to the new view, which retags the view and replaces the
        // weak reference. On this path the trackable and logType arguments are ignored.
        if (trackers.containsKey(key)) {
            ViewExposureTracker tracker = trackers.get(key);
            if (tracker != null) {
                tracker.attachView(view);
            }
            return tracker;
        }
        ViewExposureTracker tracker = ViewExposureTracker.create(trackable, key, view, adModel, logType);
        trackers.put(key, tracker);
        return tracker;
    }

    /**
     * 启动跟踪器
     *
     * @param tracker 曝光跟踪器
     */
    private static void startTracker(ViewExposureTracker tracker) {
        // Null when the ad has no Y() value.
        if (tracker == null) {
            return;
        }
        // startTracking enqueues only when started flips from false to true, so repeated trackView
        // calls do not queue duplicates.
        tracker.startTracking();
    }

    /**
     * 向广告对应的跟踪器分发事件
     *
     * @param adModel 广告模型
     * @param what    消息类型
     */
    public static void dispatchTrackerEvent(n adModel, int what) {
        if (adModel == null || adModel.Y() == null) {
            return;
        }
        Integer key = buildTrackerKey(adModel);
        // Events for an ad with no registered tracker are dropped.
        ViewExposureTracker tracker = trackers.get(key);
        dispatchTrackerEventTo(tracker, what);
    }

    /**
     * 分发事件到跟踪器
     *
     * @param tracker 曝光跟踪器
     * @param type    消息类型
     */
    public static void dispatchTrackerEventTo(ViewExposureTracker tracker, int type) {
        if (tracker == null) {
            return;
        }
        tracker.dispatchEvent(type);
    }

    /**
     * 停止跟踪并清理资源
     *
     * @param adModel 广告模型
     */
    public static void stopTracking(n adModel) {
        if (adModel == null || adModel.Y() == null) {
            return;
        }
        Integer key = buildTrackerKey(adModel);
        ViewExposureTracker tracker = trackers.get(key);
        if (tracker != null) {
            // detach makes any later state check return 3, so a message already queued for this
            // tracker ends in the dispatcher's default branch and is not rescheduled.
            tracker.detach();
        }
        removeTracker(key);
        // Once no trackers remain, the shared handler thread is released. A later enqueue
        // recreates it through ensureThread.
        if (trackers.size() <= 0) {
            TrackerMessageDispatcher.release();
        }
    }

    /**
     * 获取指定Key的跟踪器
     *
     * @param key 跟踪Key
     * @return 跟踪器，可能为 null
     */
    public static ViewExposureTracker getTracker(Integer key) {
        return trackers.get(key);
    }
}
