/*
 * Holds the mutable playback state of one video ad signal and returns it to callers through the
 * VideoSignal interface. Setters store progress markers, volume, screen mode, close time, URL,
 * listener and video config in public fields, and the matching getters read them back. The start,
 * first-quartile and second-quartile getters turn a stored zero into one once the ready flag is
 * set. release() detaches the loading launcher, and the event callbacks either log or do nothing.
 * Two nested listeners are included: DelegatingListener forwards events and closes the controller
 * on failures, and LoggingListener, the default, only logs.
 */
package com.anythink.expressad.video.signal.defaults;

import decoder.StringDecoder;

import android.app.Activity;
import android.content.Context;

import com.anythink.expressad.advanced.preload.MessageFormatUtils;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.http.LoadingLauncher;
import com.anythink.expressad.out.AdBase;
import com.anythink.expressad.out.AdCallbacks.ActionCallback;
import com.anythink.expressad.playercommon.PlayerCommonLogger;
import com.anythink.expressad.video.signal.VideoSignal;
import com.anythink.expressad.videocommon.model.CampaignUnit;
import com.anythink.expressad.videocommon.setting.VideoAdConfig;

public class VideoSignalController implements VideoSignal {

    public static final String TAG = StringDecoder.decodeString("");

    /*信号管理器的定义的 变量*/
    public boolean ended = false, ready = false;
    /**
     * Progress markers that the paired getters and setters read and write. The constructor starts
     * them at 0 and screenMode at 2. The ready flag declared above changes what three of the
     * getters return, and within this class ended only moves from false to true, through setEnded.
     */
    public int startProgress, quartileOne, quartileTwo, quartileThree, completeProgress, screenMode;

    /**
     * Stays -1 until setCloseTime is called. getCloseTime returns the stored value unchanged, so
     * callers see -1 when no close time was given.
     */
    public int closeTime = -1;

    /*回调 监听器*/
    public VideoSignal.PlaybackListener playerListener = new LoggingListener();

    public CampaignUnit campaign;

    public String url;

    /**
     * May be null, in which case release() only logs.
     */
    public LoadingLauncher adapter;


    /**
     * Starts at 1, and setVolume replaces it without any range check, so getVolume returns
     * whatever int was last passed in.
     */
    public int volume = 1;

    public VideoAdConfig videoInfo;

    /**
     * Java already zeroes int fields, so screenMode = 2 is the only assignment here that changes a
     * default.
     */
    public VideoSignalController() {
        super();
        this.startProgress = 0;
        this.quartileOne = 0;
        this.quartileTwo = 0;
        this.quartileThree = 0;
        this.completeProgress = 0;
        this.screenMode = 2;
    }

    /**
     * 设置 campaign 值
     */
    private void setCampaign(CampaignUnit campaign) {
        this.campaign = campaign;
    }

    @Override
    public final void setQuartileOne(int quartileOne) {
        this.quartileOne = quartileOne;
    }

    @Override
    public final void setStartProgress(int startProgress) {
        this.startProgress = startProgress;
    }

    @Override
    public final void setQuartileTwo(int quartileTwo) {
        this.quartileTwo = quartileTwo;
    }

    @Override
    public final void setQuartileThree(int quartileThree) {
        this.quartileThree = quartileThree;
    }

    @Override
    public final void setCompleteProgress(int completeProgress) {
        this.completeProgress = completeProgress;
    }

    @Override
    public final boolean isEnded() {
        return ended;
    }

    @Override
    public final void setEnded() {
        this.ended = true;
    }

    @Override
    public final void setVolume(int volume) {
        PlayerCommonLogger.log(volume, StringDecoder.decodeString(""), TAG);
        this.volume = volume;
    }

    @Override
    public final void release() {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
        // Steps run in this order: disable the launcher, drop its action callback, then clear its
        // listeners. The reference itself is kept, so a second release repeats these calls on the
        // same launcher.
        if (this.adapter != null) {
            this.adapter.disable();
            // Casting null to ActionCallback fixes the parameter type this call is compiled
            // against.
            this.adapter.setCallback((ActionCallback) null);
            this.adapter.clearListener();
        }
    }

    @Override
    public final int getVolume() {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString("") + this.volume);
        return volume;
    }


    @Override
    public final void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    @Override
    public final int getQuartileOne() {
        // The zero is promoted lazily and written back. Example: with ready true and quartileOne
        // 0, this returns 1, and it keeps returning 1 even if ready later turns false, until
        // setQuartileOne stores a new value.
        if (this.quartileOne == 0 && this.ready) {
            this.quartileOne = 1;
        }
        return this.quartileOne;
    }

    @Override
    public final int getStartProgress() {
        // Uses the same zero-to-one promotion as getQuartileOne once ready is true.
        if (this.startProgress == 0 && this.ready) {
            this.startProgress = 1;
        }
        return this.startProgress;
    }

    @Override
    public final int getQuartileTwo() {
        // Uses the same zero-to-one promotion as getQuartileOne once ready is true.
        if (this.quartileTwo == 0 && this.ready) {
            this.quartileTwo = 1;
        }
        return this.quartileTwo;
    }

    @Override
    public final int getQuartileThree() {
        // No promotion happens here, and getCompleteProgress has none either, so a zero comes back
        // as zero even when ready is true.
        return this.quartileThree;
    }

    @Override
    public final int getCompleteProgress() {
        return this.completeProgress;
    }

    @Override
    public final void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    @Override
    public String getMessage(int code) {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
        // The code argument is not used, so the same decoded string comes back for every code.
        return StringDecoder.decodeString("");
    }

    @Override
    public final boolean isReady() {
        return this.ready;
    }

    @Override
    public final void setReady(boolean ready) {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString("") + ready);
        // While this flag is true, the next read of the start, first-quartile or second-quartile
        // marker turns a stored zero into 1.
        this.ready = ready;
    }

    @Override
    public final void setUrl(String url) {
        MessageFormatUtils.logMessage(url, StringDecoder.decodeString(""), TAG);
        this.url = url;
    }

    @Override
    public void handleMessage(String MSG) {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }

    @Override
    public String describe() {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
        return StringDecoder.decodeString("");
    }

    @Override
    public final void setPlayerListener(VideoSignal.PlaybackListener playerListener) {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString("") + playerListener);
        // The listener is replaced without a null check, so passing null drops the default
        // LoggingListener.
        this.playerListener = playerListener;
    }

    /**
     * 设置视频信息
     */
    @Override
    public final void setVideoInfo(VideoAdConfig videoInfo) {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString("") + videoInfo);
        this.videoInfo = videoInfo;
    }

    @Override
    public void onStatus(int eventCode, String eventMsg) {
        // Event codes and messages are only logged. No field is updated, so they do not change
        // isReady or isEnded.
        DebugLogger.logInfo(TAG, StringDecoder.decodeString("") + eventCode + StringDecoder.decodeString("") + eventMsg);
    }

    @Override
    public void onActivity(Activity activity) {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }

    @Override
    public void onContext(Context context) {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }

    @Override
    public void click(int buttonType, String buttonUrl) {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString("") + buttonType + StringDecoder.decodeString("") + buttonUrl);
    }

    @Override
    public void handlerH5Exception(int code, String pMessage) {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString("") + code + StringDecoder.decodeString("") + pMessage);
    }

    @Override
    public void onClose() {
        // Only logs here. DelegatingListener calls this after a show or video failure, so a
        // subclass that overrides it receives those failures as close events.
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
    }

    /**
     * Left empty, so a reset keeps the stored progress, ready and ended values as they are.
     */
    @Override
    public void onReset() {
    }

    @Override
    public final int getCloseTime() {
        return this.closeTime;
    }

    @Override
    public String getTemplate() {
        DebugLogger.logInfo(TAG, StringDecoder.decodeString(""));
        // Returns null on every call, so callers of getTemplate must handle a missing template.
        return null;
    }

    /**
     * Wraps a listener and a controller, and either may be null. Each callback reaches the
     * listener only when the listener is non-null, and shouldInterceptBack yields false when there
     * is none. The two failure callbacks also close the controller afterwards.
     */
    public static final class DelegatingListener implements VideoSignal.PlaybackListener {

        private VideoSignal controller;
        private VideoSignal.PlaybackListener listener;

        public DelegatingListener(VideoSignal controller, VideoSignal.PlaybackListener listener) {
            this.controller = controller;
            this.listener = listener;
        }

        @Override
        public final boolean shouldInterceptBack() {
            return listener != null && listener.shouldInterceptBack();
        }

        @Override
        public final void onShow(AdBase ad) {
            if (listener != null) listener.onShow(ad);
        }

        @Override
        public final void onClose(AdBase ad) {
            if (listener != null) {
                listener.onClose(ad);
            }
        }

        @Override
        public final void onStop(AdBase ad) {
            if (listener != null) {
                listener.onStop(ad);
            }
        }

        @Override
        public final void onOpen(AdBase ad) {
            if (listener != null) {
                listener.onOpen(ad);
            }
        }

        @Override
        public final void onShowFailed(AdBase ad, String errorMessage) {
            if (listener != null) {
                listener.onShowFailed(ad, errorMessage);
            }
            // The listener hears about the failure before the controller is closed, and the
            // controller is closed even when no listener is set.
            if (controller != null) {
                controller.onClose();
            }
        }

        @Override
        public final void onComplete() {
            if (listener != null) {
                listener.onComplete();
            }
        }

        @Override
        public final void onCampaignEvent(Campaign campaign, String result) {
            if (listener != null) {
                listener.onCampaignEvent(campaign, result);
            }
        }

        @Override
        public final void onVideoFailed(AdBase ad, String errorMessage) {
            if (listener != null) {
                listener.onVideoFailed(ad, errorMessage);
            }
            // Follows the same order as onShowFailed: notify the listener first, then close the
            // controller.
            if (controller != null) {
                controller.onClose();
            }
        }

        @Override
        public final void onVideoStart() {
            if (listener != null) {
                listener.onVideoStart();
            }
        }

        @Override
        public final void onCode(int code) {
            if (listener != null) listener.onCode(code);
        }

        @Override
        public final void onCampaignResult(Campaign campaign, boolean result) {
            if (listener != null) listener.onCampaignResult(campaign, result);
        }

        @Override
        public final void onErrorMessage(int code, String msg) {
            if (listener != null) listener.onErrorMessage(code, msg);
        }
    }

    /**
     * Default implementation of PlaybackListener that logs everything.
     */
    public static class LoggingListener implements VideoSignal.PlaybackListener {

        /**
         * LoggingListener is the default playerListener, and this method returns false without
         * consulting anything. This method, onShow, onClose, onStop, onOpen and onCode are final.
         * The failure, completion, start, campaign and error-message callbacks can be overridden
         * by a subclass.
         */
        @Override
        public final boolean shouldInterceptBack() {
            DebugLogger.logInfo(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            return false;
        }

        @Override
        public final void onShow(AdBase ad) {
            DebugLogger.logInfo(StringDecoder.decodeString(""), StringDecoder.decodeString("") + ad);
        }

        @Override
        public final void onClose(AdBase ad) {
            DebugLogger.logInfo(StringDecoder.decodeString(""), StringDecoder.decodeString("") + ad);
        }

        @Override
        public final void onStop(AdBase ad) {
            DebugLogger.logInfo(StringDecoder.decodeString(""), StringDecoder.decodeString("") + ad);
        }

        @Override
        public final void onOpen(AdBase ad) {
            DebugLogger.logInfo(StringDecoder.decodeString(""), StringDecoder.decodeString("") + ad);
        }

        @Override
        public void onShowFailed(AdBase ad, String errorMessage) {
            DebugLogger.logInfo(StringDecoder.decodeString(""), StringDecoder.decodeString("") + ad + StringDecoder.decodeString("") + errorMessage);
        }

        @Override
        public void onComplete() {
            DebugLogger.logInfo(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        }

        @Override
        public void onCampaignEvent(Campaign campaign, String result) {
            DebugLogger.logInfo(StringDecoder.decodeString(""), StringDecoder.decodeString("") + campaign + StringDecoder.decodeString("") + result);
        }

        @Override
        public void onVideoStart() {
            DebugLogger.logInfo(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        }

        @Override
        public void onVideoFailed(AdBase ad, String errorMessage) {
            DebugLogger.logInfo(StringDecoder.decodeString(""), StringDecoder.decodeString("") + ad + StringDecoder.decodeString("") + errorMessage);
        }

        @Override
        public final void onCode(int code) {
            // Codes go to PlayerCommonLogger rather than DebugLogger, and the code is passed as a
            // separate value.
            PlayerCommonLogger.log(code, StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        }

        @Override
        public void onCampaignResult(Campaign campaign, boolean result) {
            // Unlike in onCampaignEvent, neither the campaign nor the result appears in this log
            // line.
            DebugLogger.logInfo(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
        }

        @Override
        public void onErrorMessage(int code, String msg) {
            DebugLogger.logInfo(StringDecoder.decodeString(""), StringDecoder.decodeString("") + code + StringDecoder.decodeString("") + msg);
        }
    }
}
