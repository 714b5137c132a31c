/*
 * Runs periodic exposure checks for trackers on one lazily created HandlerThread. enqueue starts
 * the thread on demand and posts a message keyed by the tracker key, delayed by the tracker's
 * getDelay(). handleMessage reads the tracker's state, then either drops it from the registry or
 * reschedules it until it has reported or stopped. release clears pending messages and quits the
 * thread.
 */
package com.bytedance.sdk.openadsdk.adutil.exposure;

import strings.StringDecoder2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * 跟踪器消息调度器，使用独立线程处理曝光检测
 */
public class TrackerMessageDispatcher {
    /**
     * The thread and handler are created together in ensureThread and cleared together in release,
     * both under the class lock.
     */
    private static HandlerThread handlerThread;
    private static DispatchHandler handler;

    /**
     * 将跟踪器放入调度队列
     *
     * @param tracker 曝光跟踪器
     */
    public static void enqueue(ViewExposureTracker tracker) {
        if (tracker == null) {
            return;
        }
        ensureThread();
        handler.schedule(tracker);
    }

    /**
     * 确保调度线程已经创建
     */
    public static synchronized void ensureThread() {
        if (handler != null) {
            return;
        }
        try {
            // A new thread and handler are made only when no live thread exists.
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new HandlerThread(StringDecoder2.decodeString(""));
                handlerThread.start();
                handler = new DispatchHandler(handlerThread.getLooper());
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * 释放调度线程资源
     */
    public static synchronized void release() {
        if (handlerThread != null && handlerThread.isAlive()) {
            DispatchHandler current = handler;
            if (current != null) {
                // Pending messages are removed first, so quitSafely has no queued checks left to
                // run.
                current.removeCallbacksAndMessages(null);
            }
            handlerThread.quitSafely();
            handlerThread = null;
            handler = null;
        }
    }

    /**
     * 内部调度Handler，处理曝光状态检测
     */
    public static class DispatchHandler extends Handler {

        /**
         * 使用指定Looper创建调度器
         *
         * @param looper 线程Looper
         */
        public DispatchHandler(Looper looper) {
            super(looper);
        }

        /**
         * 调度检测任务
         *
         * @param tracker 曝光跟踪器
         */
        public void schedule(ViewExposureTracker tracker) {
            if (tracker == null) {
                return;
            }
            int key = tracker.getKey();
            // hasMessages matches on the key alone, so each tracker has at most one pending
            // message. For example, repeated enqueue calls within the delay window add nothing.
            if (!hasMessages(key)) {
                Message msg = Message.obtain();
                msg.what = key;
                msg.obj = tracker;
                sendMessageDelayed(msg, tracker.getDelay());
            }
        }

        /**
         * 处理曝光检测消息
         *
         * @param msg 消息对象
         */
        @Override
        public void handleMessage(Message msg) {
            ViewExposureTracker tracker = (ViewExposureTracker) msg.obj;
            if (tracker == null) {
                return;
            }
            // State 1 runs the timing check and state 2 restarts the timer. Any other value, such
            // as 3 for a lost or detached view, removes the tracker without rescheduling.
            int state = tracker.getExposureState();
            switch (state) {
                default:
                    ExposureTrackerRegistry.removeTracker(tracker.getKey());
                    return;
                case 1:
                    tracker.checkExposure();
                    break;
                case 2:
                    tracker.resetStartTime();
                    break;

            }
            // Reported trackers leave the registry. Otherwise checking repeats every getDelay()
            // milliseconds while started is true, and stops without removal once reset clears it.
            if (tracker.isReported()) {
                ExposureTrackerRegistry.removeTracker(tracker.getKey());
            } else if (tracker.isStarted()) {
                schedule(tracker);
            }
        }
    }
}
