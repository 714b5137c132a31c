/*
 * Runs one render attempt for a web view express ad under a deadline, as one step of a render
 * interceptor chain. intercept arms a TimeoutTask on the shared scheduled pool and then starts the
 * view's load. Whichever comes first decides the outcome: render success, render failure or the
 * timer. Success cancels the timer and reports the view through the chain's callback. Failure and
 * timeout both go through handleError, which records the code and then hands off to the next
 * interceptor or reports failure.
 */
package com.bytedance.sdk.component.adexpress.timeout;

import app.sync2.DebugLog;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.component.adexpress.webview.WebViewExpressView;
import com.bytedance.sdk.component.executor2.ExecutorManager;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Handles the timeout logic.
 * 处理超时逻辑
 */
public class TimeoutHandler implements RenderInterceptor {

    private WebViewExpressView view;

    private RenderParams settings;

    private Context context;
    private ScheduledFuture<?> timeoutFuture;
    private ExpressClickListener listener;
    /**
     * Set once handleError has passed an error on, so a later timeout or render failure in this
     * handler is ignored.
     */
    private AtomicBoolean finished;

    public TimeoutHandler(Context context, RenderParams settings,
                          WebViewExpressView view,
                          ExpressClickListener listener) {
        this.context = context;
        this.settings = settings;
        this.listener = listener;
        this.finished = new AtomicBoolean(false);
        this.view = view;
        // The view forwards its clicks straight to this listener.
        this.view.setClickListener(listener);
    }

    private void cancelTimer() {
        try {
            if (timeoutFuture != null && timeoutFuture.isCancelled() == false) {
                // cancel(false) does not interrupt a timeout task that is already running;
                // clearing the reference makes later calls skip the cancel.
                timeoutFuture.cancel(false);
                timeoutFuture = null;
            }

            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void handleError(RenderInterceptor.Chain callback, int errorCode) {
        // Either guard stops a second outcome: a chain already completed by a success, or an error
        // this handler already passed on.
        if (callback.isCompleted()) {
            return;
        }

        if (finished.get()) {
            return;
        }

        cancelTimer();

        // The error code is recorded before deciding whether another interceptor gets a turn.
        settings.getTracker().recordError(errorCode);

        // When a later interceptor exists, it gets its own chance to render; only the last step
        // reports onFailure.
        if (callback.hasNext(this)) {
            callback.proceed(this);
        } else {
            RenderCallback adLoadListener = callback.getCallback();

            if (adLoadListener == null) {
                return;
            }
            adLoadListener.onFailure(errorCode);
        }

        finished.getAndSet(true);
    }

    @Override
    public void pause() {
        view.onPause();
    }

    @Override
    public boolean intercept(RenderInterceptor.Chain callback) {
        int timeout = settings.getTimeout();

        // A negative timeout fails at once with the same code as an expired timer, and nothing is
        // loaded.
        if (timeout < 0) {
            handleError(callback, 107);
        } else {
            // The timer is armed before loadAd so that a load that never answers still ends; with
            // a timeout of 3000 the task runs after 3 seconds unless cancelled.
            timeoutFuture = ExecutorManager.getScheduledPool().schedule(
                    new TimeoutTask(1, callback), timeout, TimeUnit.MILLISECONDS);

            view.loadAd(new RenderListener() {
                @Override
                public void onRenderSuccess(View view, RenderResult md) {
                    // Cancelling first keeps the timer from firing after a success.
                    TimeoutHandler.this.cancelTimer();
                    if (callback.isCompleted()) {
                        return;
                    }

                    RenderCallback adLoadListener = callback.getCallback();
                    if (adLoadListener == null) {
                        return;
                    }
                    adLoadListener.onSuccess(TimeoutHandler.this.view, md);
                    // Marking the chain complete makes any later handleError call return early.
                    callback.setCompleted(true);
                }

                @Override
                public void onRenderFail(int errorCode) {
                    handleError(callback, errorCode);
                }
            });
        }

        // The result arrives asynchronously through the chain's callback, so this return value
        // carries no outcome.
        return true;
    }

    @Override
    public void release() {
        view.destroy();
        cancelTimer();
    }

    @Override
    public void resume() {
        view.onResume();
    }

    public class TimeoutTask implements Runnable {
        public RenderInterceptor.Chain callback;
        private int timeoutType;

        public TimeoutTask(int type, RenderInterceptor.Chain callback) {
            this.timeoutType = type;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Only type 1 does anything, and intercept creates only that type.
            if (timeoutType == 1) {
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));

                // Force fallback makes the view's renderAd reject a result that arrives after the
                // timeout, so a late page is not shown.
                view.setForceFallback(true);
                handleError(callback, 107);
            }
        }
    }

    public WebViewExpressView getView() {
        return view;
    }
}
