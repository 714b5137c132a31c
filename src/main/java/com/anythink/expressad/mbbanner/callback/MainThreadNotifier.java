/*
 * Runs BannerConfig callbacks on the UI thread by posting them to one Handler bound to the main
 * looper, whatever thread calls the notify methods. Each notify method first logs synchronously on
 * the caller's thread. Failures go through DebugLogger.logWarn and the other notifications through
 * AdCounters.record. It then posts a Runnable that checks the config for null only when it runs.
 * Callbacks run after the method returns, in the order they were posted.
 */
package com.anythink.expressad.mbbanner.callback;

import counters.AdCounters;

import app.sync2.DebugLog;

import android.os.Handler;
import android.os.Looper;

import com.anythink.expressad.foundation.model.Campaign2;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.mbbanner.listener.BannerConfig;

/**
 * 主线程回调分发器。
 * <p>
 * 通过持有主 Looper 的 {@link Handler} 把 {@link BannerConfig} 的各回调派发到 UI 线程执行；
 * 失败回调经 {@link DebugLogger#logWarn} 记录，其余回调先经 {@link AdCounters#record} 记录。
 */
public class MainThreadNotifier {
    /**
     * Passing the main looper explicitly lets this be constructed from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private static final String TAG = "";

    public static boolean isReady(MainThreadNotifier notifier) {
        return notifier.ready;
    }

    /**
     * 在主线程触发 {@link BannerConfig#onLoadSuccess()} 回调。
     */
    public final void notifyEvent(final BannerConfig config, String log) {
        AdCounters.record(log, DebugLog.decodeString(""), TAG);
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // The null check is done inside the Runnable, so a null config still posts a task
                // that simply does nothing.
                if (config != null) {
                    isReady(MainThreadNotifier.this);
                    config.onLoadSuccess();
                }
            }
        });
    }

    private void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * 加载失败：以警告级别记录日志，并在主线程触发 {@link BannerConfig#onLoadFailed(String)}。
     */
    public final void notifyFailure(final BannerConfig config, final String desc, String log) {
        // The warning text is a decoded prefix, the description, a decoded separator and the log
        // text, concatenated in that order.
        DebugLogger.logWarn(TAG, new StringBuilder(DebugLog.decodeString("")).append(desc)
                .append(DebugLog.decodeString("")).append(log).toString());
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (config != null) {
                    isReady(MainThreadNotifier.this);
                    config.onLoadFailed(desc);
                }
            }
        });
    }

    /**
     * 在主线程触发 {@link BannerConfig#onEmptyResult()} 回调（不附数据）。
     */
    public final void notifySuccess(final BannerConfig config, String log) {
        AdCounters.record(log, DebugLog.decodeString(""), TAG);
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (config != null) {
                    isReady(MainThreadNotifier.this);
                    config.onEmptyResult();
                }
            }
        });
    }

    /**
     * 在主线程回传 Campaign2 数据。
     */
    private void notifySuccessWithData(final BannerConfig config, final Campaign2 campaign, String log) {
        AdCounters.record(log, DebugLog.decodeString(""), TAG);
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (config != null) {
                    isReady(MainThreadNotifier.this);
                    config.onCampaignLoaded(campaign);
                }
            }
        });
    }
}
