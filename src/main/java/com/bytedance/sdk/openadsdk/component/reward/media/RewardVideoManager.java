/*
 * Owns the ad video player for a reward or full-screen ad and exposes its playback state, progress
 * and reporting. init picks the concrete player once, and startVideo then loads a session built
 * from the ad's cache directory. Most other methods forward to videoController, or return 0, false
 * or null when it is absent, either before init or after release. The paused, interrupted and
 * progress fields are shared by the focus and visibility handlers: pauseIfPlaying marks an
 * interruption, and onVisibilityChanged or onFocusChanged decide whether to tear the player down
 * and restart it through showEndCard.
 */
package com.bytedance.sdk.openadsdk.component.reward.media;

import strings.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.video.nativecontroller.VideoPlayerControl;
import com.bytedance.sdk.openadsdk.core.video.nativecontroller.VideoStateHandler;
import com.bytedance.sdk.openadsdk.device.DeviceUtils;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.report.PlayProgressTracker;
import com.bytedance.sdk.openadsdk.report.metrics.ReportSession;
import com.bytedance.sdk.openadsdk.tracking.AdEventTracker;

import filecache.CacheDir;

import java.io.File;
import java.util.Map;

import listener.PlayerController;

import media.format.TrackSession;

import player.AdVideoModel;
import player.VideoResetTask;

import session.ApiKey;

public class RewardVideoManager {
    /**
     * Set only through setDuration and returned by getDuration; the player does not update it
     * here.
     */
    public long duration;
    /**
     * Snapshot taken from the controller's getDuration() in pauseVideo. It is the position handed
     * back to VideoStateHandler.startVideo and the fallback for getStartPosition once the
     * controller is gone.
     */
    public long progress;
    public String playableUrl;
    private Activity activity;

    private PlayProgressTracker eventListener;
    public PlayerController videoController;
    private AdModel adModel;
    private String logTag;
    public boolean fullScreen;
    /**
     * Set by pauseVideo and cleared by tryShowEndCard. onVisibilityChanged reads it to choose
     * between restarting and stopping.
     */
    public boolean paused = false;
    /**
     * Only ever set to true, in startVideo, when the cached video file exists and is non-empty.
     */
    public boolean hasCache = false;
    private FrameLayout container;
    /**
     * Set by pauseIfPlaying and cleared by onVisibilityChanged. While it is true, onFocusChanged
     * does nothing.
     */
    public boolean interrupted = false;
    /**
     * Makes init run once; release() does not reset it, so a released manager never builds a new
     * controller.
     */
    private boolean initialized = false;

    public RewardVideoManager(final Activity activity) {
        this.activity = activity;
    }

    // Releases the player and marks it paused unless the model is in state 209
    // without playing or being over.
    private void pauseVideo() {
        if (this.videoController != null && this.videoController.getModel() != null) {
            // The value is saved before the controller is released, so showEndCard can later
            // restart from it.
            this.progress = this.videoController.getDuration();
            boolean shouldPause = ((AdVideoModel) this.videoController.getModel()).state == 205
                    || ((AdVideoModel) this.videoController.getModel()).isPlaying()
                    || ((AdVideoModel) this.videoController.getModel()).isOver();
            if (shouldPause || ((AdVideoModel) this.videoController.getModel()).state != 209) {
                this.videoController.release();
                this.videoController.dispose();
                this.paused = true;
            }
        }
    }


    /**
     * Only pauses a player that is actually playing, and records that as an interruption. Errors
     * from the player are logged, not thrown.
     */
    public void pauseIfPlaying() {
        try {
            if (isVideoPlaying()) {
                this.interrupted = true;
                pause();
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }
    }


    public boolean isVideoComplete() {
        if (this.videoController != null && this.videoController.getModel() != null) {
            return ((AdVideoModel) this.videoController.getModel()).complete;
        }
        return false;
    }

    /**
     * Uses the video info duration when AdModelUtils allows it and the info exists. Otherwise it
     * returns the app info's score field, and 0.0 when neither is available.
     */
    public double getVideoDuration() {
        if (com.bytedance.sdk.openadsdk.core.model.AdModelUtils.useVideoInfo(this.adModel) &&
                this.adModel.getVideoInfo() != null)
            return this.adModel.getVideoInfo().getDuration();

        if (this.adModel != null && this.adModel.getAppInfo() != null)
            return this.adModel.getAppInfo().score;

        return 0.0;
    }

    public void playVideo() {
        // A no-op for controllers that are not VideoPlayerControl; getVideoView likewise returns
        // null for them.
        if (videoController instanceof VideoPlayerControl) {
            ((VideoPlayerControl) videoController).play();
        }
    }

    public View getVideoView() {
        if (videoController instanceof VideoPlayerControl) {
            return (View) ((VideoPlayerControl) videoController).getVideoView();
        }
        return null;
    }

    public PlayProgressTracker getReportListener() {
        return eventListener;
    }

    public boolean isVideoPlaying() {
        return this.videoController != null && this.videoController.getModel() != null &&
                ((AdVideoModel) this.videoController.getModel()).isPlaying();
    }

    public ApiKey getPageInfo() {
        if (this.videoController != null) {
            return this.videoController.getApiKey();
        }
        return null;
    }

    /**
     * Calls release on the controller only while the model reports playing; errors are logged at
     * debug level.
     */
    public void resumePlayback() {
        try {
            if (isVideoPlaying()) {
                videoController.release();
            }
        } catch (Throwable e) {
            Logger2.debug(StringDecoder.decode("") + e.getMessage());
        }
    }

    public long getVideoProgress() {
        if (this.videoController != null) {
            return this.videoController.getPosition();
        }
        return 0;
    }

    /**
     * Disposes and drops the controller, after which every forwarding method returns its default
     * value.
     */
    public void release() {
        if (this.videoController == null) {
            return;
        }
        this.videoController.dispose();
        this.videoController = null;
    }

    /**
     * Pauses first and then prepares the same controller.
     */
    public void onPageResume() {
        if (this.videoController == null) {
            return;
        }
        this.videoController.pause();
        this.videoController.prepare();
    }

    public void onPageStop() {
        if (this.videoController != null) {
            this.videoController.prepare();
        }
    }

    public void onPageHide() {
        if (this.videoController != null) {
            this.videoController.stop();
        }
    }

    public void pause() {
        if (this.videoController != null) {
            this.videoController.release();
        }
    }

    public long getVideoCurrentTime() {
        if (this.videoController != null) {
            return this.videoController.getCurrentTime();
        }
        return 0;
    }

    public int getVideoState() {
        if (this.videoController != null) {
            return this.videoController.getState();
        }
        return 0;
    }

    public int getCacheState() {
        if (this.videoController != null) {
            return this.videoController.getCacheState();
        }
        return 0;
    }

    /**
     * Falls back to the saved progress once release() has dropped the controller.
     */
    public long getStartPosition() {
        if (this.videoController != null) {
            return this.videoController.getDuration();
        }
        return this.progress;
    }

    /**
     * Queues a reset task on the current model rather than resetting it directly; without a model
     * nothing is queued.
     */
    public void reset() {
        if (this.videoController != null && this.videoController.getModel() != null) {
            AdVideoModel model = (AdVideoModel) this.videoController.getModel();
            model.addResetTask(new VideoResetTask(model));
        }
    }

    /**
     * Sum of the controller's current time and position. reportEvent and reportPlayPoint both
     * report this as total play time.
     */
    public long getTotalPlayTime() {
        if (this.videoController != null) {
            return this.videoController.getCurrentTime() +
                    this.videoController.getPosition();
        }
        return 0;
    }

    public long getPlayedTime() {
        if (this.videoController != null) {
            return this.videoController.getCurrentTime();
        }
        return 0;
    }

    /**
     * Resumes the player and returns true when the model is over or in state 203. With no model
     * yet, it also does so if the paused flag was set, clearing the flag on the way. With no model
     * and paused false, for example, nothing happens and it returns false. It always returns false
     * when there is no controller.
     */
    public boolean tryShowEndCard() {
        if (this.videoController != null) {
            boolean shouldShow = false;
            if (this.videoController.getModel() != null) {
                AdVideoModel model = (AdVideoModel) this.videoController.getModel();
                if (model.isOver() || model.state == 203) {
                    shouldShow = true;
                }
            } else if (isPaused()) {
                setPaused(false);
                shouldShow = true;
            }

            if (shouldShow) {
                ((VideoPlayerControl) this.videoController).resumeVideo();
                return true;
            }
        }
        return false;
    }


    public boolean hasController() {
        return this.videoController != null;
    }

    /**
     * True in the window after init, where the controller exists but has no model yet.
     */
    public boolean hasNoInfo() {
        return this.videoController != null && this.videoController.getModel() == null;
    }

    public String getPlayableUrl() {
        return this.playableUrl;
    }

    /**
     * A second call is ignored entirely, including its container and listener. fullScreen selects
     * FullScreenVideoPlayer, otherwise RewardVideoPlayer; both get the same activity, container,
     * ad and listener.
     */
    public void init(FrameLayout container, AdModel ad, String logTag, boolean fullScreen,
                     PlayProgressTracker eventListener) {
        if (initialized) {
            return;
        }
        initialized = true;
        this.adModel = ad;
        this.container = container;
        this.logTag = logTag;
        this.fullScreen = fullScreen;
        this.eventListener = eventListener;
        if (fullScreen) {
            this.videoController = new com.bytedance.sdk.openadsdk.component.reward.FullScreenVideoPlayer(
                    this.activity, container, ad, eventListener);
        } else {
            this.videoController = new com.bytedance.sdk.openadsdk.component.reward.RewardVideoPlayer(
                    this.activity, container, ad, eventListener);
        }
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setMuted(boolean muted) {
        if (this.videoController != null) {
            this.videoController.setSoundMuted(muted);
        }
    }

    /**
     * Releases the player first. Only when no playable URL was set does it preload the next ad:
     * the full-screen loader when isSuccess is true, the reward loader when it is false.
     */
    public void finishReward(boolean isSuccess) {
        release();
        if (TextUtils.isEmpty(this.playableUrl)) {
            if (isSuccess) {
                com.bytedance.sdk.openadsdk.component.reward.FullScreenVideoLoader
                        .getInstance(AppContextHolder.getContext()).preload();
            } else {
                com.bytedance.sdk.openadsdk.component.reward.RewardVideoLoader
                        .getInstance(AppContextHolder.getContext()).preload();
            }
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Collects position, total play time and start position from the controller, together with the
     * caller's counts. Nothing is sent when there is no controller.
     */
    public void reportPlayPoint(int retryCount, int errorCount) {
        if (this.videoController != null) {
            ReportSession.Builder progress = new ReportSession.Builder();
            progress.setPosition(getVideoProgress());
            progress.setTotalPlayTime(getTotalPlayTime());
            progress.setStartPosition(getStartPosition());
            progress.setRetryCount(retryCount);
            progress.setErrorCount(errorCount);
            AdEventTracker.reportPlayComplete(this.videoController.getApiKey(), progress);
        }
    }

    public void setExtras(Map<String, Object> extras) {
        if (this.videoController != null) {
            this.videoController.setExtras(extras);
        }
    }

    public void setListener(PlayerController.SeekListener listener) {
        if (this.videoController != null) {
            this.videoController.setSeekListener(listener);
        }
    }

    /**
     * Base parameters come from DeviceUtils for the current position and model. Caller extras are
     * copied over them, so an extra with the same key replaces the base value.
     */
    public void reportEvent(String label, Map<String, Object> extras) {
        if (this.videoController != null) {
            Map<String, Object> params = DeviceUtils.buildEventParamsWithExtra(adModel,
                    this.videoController.getPosition(), this.videoController.getModel());
            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            AdEventReporter.reportFullEvent(activity, adModel, logTag, label,
                    getTotalPlayTime(), getVideoState(), params, eventListener);

            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + logTag + StringDecoder.decode("") + getTotalPlayTime()
                            + StringDecoder.decode("") + getVideoState());
        }
    }

    /**
     * Returns false without touching the player when there is no controller or the ad has no app
     * info; otherwise it returns the controller's load result.
     */
    public boolean startVideo(long videoTime, boolean paused) {

        Logger2.debug(StringDecoder.decode(""), StringDecoder.decode(""));

        if (this.videoController == null || adModel.getAppInfo() == null) {
            Logger2.debug(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            return false;
        }

        // The cached file lives in the main directory of the cache chosen by the ad's cache key
        // and is named by the app info.
        File video1 = new File(((CacheDir) CacheDirFactory.getICacheDir(adModel.getCacheKey())).getMainDir(),
                adModel.getAppInfo().getFileName());
        if (video1.exists() && video1.length() > 0) {
            this.hasCache = true;
        }

        TrackSession session = AdModel.createSession(((CacheDir)
                CacheDirFactory.getICacheDir(adModel.getCacheKey())).getMainDir(), adModel);

        adModel.prepareForPlayback();
        // The session's retryCount and errorCount fields receive the container's width and height.
        // They are therefore 0 if the container has not been laid out yet.
        session.retryCount=container.getWidth();
        session.errorCount=container.getHeight();
        adModel.markPlaying();
        session.timeStamp = videoTime;
        session.paused = paused;
        return this.videoController.load(session);
    }

    public void setPlayableUrl(String playableUrl) {
        this.playableUrl = playableUrl;
    }

    /**
     * Clears the interruption flag first. A paused player is torn down and restarted through
     * showEndCard, while a finished one is only stopped. Errors are logged, not thrown.
     */
    public void onVisibilityChanged(boolean isVisible, VideoStateHandler controller) {
        try {
            this.interrupted = false;
            if (isPaused()) {
                pauseVideo();
                showEndCard(controller);
            } else if (isVideoOver()) {
                onPageHide();
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }
    }

    public void onFocusChanged(boolean hasFocus, VideoStateHandler controller, boolean isActivityStopped) {
        // Acts only when the activity has stopped, focus is lost and pauseIfPlaying has not marked
        // an interruption. Otherwise the player is left as it is.
        if (isActivityStopped && !hasFocus && !this.interrupted) {
            if (isVideoOver()) {
                onPageHide();
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                pauseVideo();
                showEndCard(controller);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
    }

    /**
     * Restarts through the handler, paused, at the saved progress only when tryShowEndCard
     * succeeded; a null handler skips the restart but not the resume.
     */
    public void showEndCard(VideoStateHandler controller) {

        if (tryShowEndCard() && controller != null) {
            controller.startVideo(getProgress(), true);
        }
    }

    public boolean isVideoOver() {
        return this.videoController != null && this.videoController.getModel() != null &&
                ((AdVideoModel) this.videoController.getModel()).isOver();
    }

    /**
     * False before init and after release, since both leave no controller.
     */
    public boolean isReady() {
        return this.videoController != null && this.videoController.isReady();
    }

    public long getDuration() {
        return this.duration;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public long getProgress() {
        return this.progress;
    }
}
