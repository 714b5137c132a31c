/*
 * Tracks whether one ad view stays exposed long enough, and reports that exposure once. The view
 * is tagged with the tracker key and held weakly. TrackerMessageDispatcher repeatedly asks
 * getExposureState and then calls checkExposure or resetStartTime, and checkExposure reports once
 * the recorded start time is at least delayMillis old. Subclasses supply visibility through
 * canExpose, the polling interval through getDelay, and handling of other event codes through
 * onOtherEvent.
 */
package com.bytedance.sdk.openadsdk.adutil.exposure;

import strings.StringDecoder2;

import android.view.View;

import com.bytedance.sdk.component.utils.t;
import com.bytedance.sdk.openadsdk.core.m;
import com.bytedance.sdk.openadsdk.core.model.n;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 视图曝光跟踪抽象基类，提供曝光上报的状态管理
 */
public abstract class ViewExposureTracker {
    private final Integer trackerKey;
    private final int logType;
    public final AtomicBoolean started;
    /**
     * -1 means no exposure start time has been recorded yet.
     */
    private final AtomicLong startTime;
    private final int delayMillis;
    private final AtomicBoolean reported;
    /**
     * Held weakly so a tracker kept in the registry does not keep the view alive.
     */
    public WeakReference<View> viewRef;
    public n adModel;
    private volatile boolean detached;

    /**
     * 创建曝光跟踪器
     *
     * @param key         跟踪Key
     * @param view        目标视图
     * @param adModel     广告模型
     * @param delayMillis 曝光判定延迟（毫秒）
     * @param logType     日志类型
     */
    public ViewExposureTracker(Integer key, View view, n adModel, int delayMillis, int logType) {
        this.trackerKey = key;
        this.delayMillis = delayMillis;
        this.adModel = adModel;
        this.detached = false;
        this.logType = logType;
        // attachView runs before the atomic fields are assigned. This is fine because it only
        // reads trackerKey, which is already set.
        attachView(view);
        this.started = new AtomicBoolean(false);
        this.startTime = new AtomicLong(-1);
        this.reported = new AtomicBoolean(false);
    }

    /**
     * 工厂方法，根据广告是否可跟踪创建对应跟踪器
     *
     * @param trackable 是否为可跟踪的广告
     * @param key       跟踪Key
     * @param view      目标视图
     * @param adModel   广告模型
     * @param logType   日志类型
     * @return 跟踪器实例
     */
    public static ViewExposureTracker create(boolean trackable, Integer key, View view, n adModel, int logType) {
        if (trackable) {
            return new TrackableExposureTracker(key, view, adModel, logType);
        }
        return new DefaultExposureTracker(key, view, adModel, logType);
    }

    /**
     * 获取当前曝光状态
     *
     * @return 状态码
     */
    public int getExposureState() {
        // Once reported, the state is 1, so the dispatcher's check returns at once and the tracker
        // is then removed.
        if (isReported()) {
            return 1;
        }
        View targetView = viewRef != null ? viewRef.get() : null;
        if (targetView == null || detached) {
            return 3;
        }
        // The tag check confirms the view is still bound to this tracker. If another tracker's
        // attachView retagged the view, the state is 2 and the timer keeps resetting.
        Object tag = targetView.getTag(t.e(m.a(), StringDecoder2.decodeString("")));
        boolean isSameKey = getKey().equals(tag);
        return (isSameKey && canExpose()) ? 1 : 2;
    }

    /**
     * 上报曝光事件
     */
    public void reportExposure() {
        // 首次设置为已上报，确保只上报一次
        if (reported.compareAndSet(false, true)) {
            ExposureLogger.sendExposureLog(adModel, getViewSnapshot(), logType);
        }
    }

    /**
     * 获取视图快照
     *
     * @return 快照实例
     */
    public ExposureSnapshot getViewSnapshot() {
        Reference<View> ref = viewRef;
        if (ref == null) {
            // -1 values are reported when viewRef itself is null, and zeros when the referenced
            // view is gone or was null.
            return new ExposureSnapshot(-1, -1, -1);
        }
        View view = ref.get();
        if (view == null) {
            return new ExposureSnapshot(0, 0, 0.0f);
        }
        return new ExposureSnapshot(view.getWidth(), view.getHeight(), view.getAlpha());
    }

    /**
     * 检查曝光状态，满足条件时触发上报
     */
    public void checkExposure() {
        if (isReported()) {
            return;
        }
        // When not started, the timer is cleared and nothing is reported.
        if (!started.get()) {
            resetStartTime();
            return;
        }
        // -1 表示尚未记录开始时间，首次记录后返回
        if (startTime.compareAndSet(-1, System.currentTimeMillis())) {
            return;
        }
        // Example: with delayMillis 1000 and a start time recorded at 5000, the first check at or
        // after 6000 reports. A state-2 check in between resets the start time to -1, and the wait
        // starts over.
        if (System.currentTimeMillis() - startTime.get() >= delayMillis) {
            reportExposure();
        }
    }

    /**
     * 重置曝光状态
     */
    public void reset() {
        // Clearing started stops rescheduling, because the dispatcher only reschedules started
        // trackers. A later startTracking enqueues again.
        started.set(false);
        resetStartTime();
    }

    /**
     * 启动曝光跟踪
     */
    public void startTracking() {
        // Only the false-to-true transition enqueues, so calling this while already started does
        // nothing.
        if (started.compareAndSet(false, true)) {
            TrackerMessageDispatcher.enqueue(this);
        }
    }

    /**
     * 分发跟踪事件
     *
     * @param what 事件类型
     */
    public void dispatchEvent(int what) {
        // 4 starts tracking, 8 resets, and 9 forces an immediate report regardless of timing. Any
        // other code goes to the subclass.
        switch (what) {
            case 4:
                startTracking();
                break;
            case 8:
                reset();
                break;
            case 9:
                reportExposure();
                break;
            default:
                onOtherEvent(what);
                break;
        }
    }

    /**
     * 处理其他事件，由子类实现
     *
     * @param what 事件类型
     */
    public abstract void onOtherEvent(int what);

    /**
     * 将视图与跟踪Key绑定
     *
     * @param view 目标视图
     */
    public void attachView(View view) {
        if (view != null) {
            // Stores the key on the view under the tag id from t.e, which lets getExposureState
            // detect when the view has been rebound to a different tracker.
            view.setTag(t.e(m.a(), StringDecoder2.decodeString("")), getKey());
        }
        // Replaces the previous reference, so a tracker follows only the latest attached view.
        viewRef = new WeakReference<>(view);
    }

    /**
     * 判断当前状态是否满足曝光条件
     *
     * @return true 表示可曝光
     */
    public abstract boolean canExpose();

    /**
     * 获取曝光判定所需延迟
     *
     * @return 延迟毫秒数
     */
    public abstract int getDelay();

    /**
     * 重置开始时间
     */
    public void resetStartTime() {
        startTime.set(-1);
    }

    /**
     * 是否已上报
     */
    public boolean isReported() {
        return reported.get();
    }

    /**
     * 标记曝光已脱离
     */
    public void detach() {
        // Only sets the flag. The next state check then returns 3.
        detached = true;
    }

    /**
     * 获取跟踪Key
     *
     * @return 唯一标识
     */
    public Integer getKey() {
        return trackerKey;
    }

    /**
     * 是否已开始跟踪
     *
     * @return true 表示已启动
     */
    public boolean isStarted() {
        return started.get();
    }
}
