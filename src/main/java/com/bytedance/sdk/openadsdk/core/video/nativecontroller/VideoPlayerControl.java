/*
 * Connects an ad video model's playback callbacks and the user's taps on native controls to one
 * video view and its play-state events. The constructor builds a NativeVideoController over an
 * inflated layout. load() stores a TrackSession, creates an AdVideoModel when the session's
 * sourceState allows it and registers adListener, and applySession() hands the session to the
 * model and schedules startPlayback. Most adListener methods repost their view and progress work
 * to handler, while prepared, completed, ready and started decide which playback and tracker
 * events are sent. Subclasses supply hooks such as onResume, onStart, onStop and getPlayState, and
 * several layout methods size the render view centred in its parent.
 */
package com.bytedance.sdk.openadsdk.core.video.nativecontroller;

import app.sync2.DebugLog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ads.config.AdSetting;
import app.util2.UiUtils;

import listener.PlayerController;
import listener.VideoControlListener;

import media.format.FrameSize;
import media.format.TrackSession;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkMonitor;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.SettingsManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.ModelUtils;
import com.bytedance.sdk.openadsdk.adutil.exposure.ExposureTrackerRegistry;
import com.bytedance.sdk.openadsdk.adutil.TrackUrlHelper;
import com.bytedance.sdk.openadsdk.device.DisplayUtils;
import com.bytedance.sdk.openadsdk.cache2.CacheManager;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoController;
import com.bytedance.sdk.openadsdk.core.video.base.VideoProgress;
import com.bytedance.sdk.openadsdk.core.widget.action.ActionType;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;

import player.AlarmSettings;
import player.AdVideoModel;
import player.ClientConstants;
import player.Preconditions2;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.Map;

/**
 * Abstract base: fields used here but not declared here, such as handler, adSetting,
 * nativeController, contextRef, adModel, position, duration, maxPosition, paused and fullScreen,
 * are inherited from VideoProgress, and adSetting is always cast to AdVideoModel before use.
 */
public abstract class VideoPlayerControl extends VideoProgress {
    /**
     * Held weakly so this controller does not keep the listener alive; toggleFullScreen reads it
     * with a null check and skips notification when it has been collected.
     */
    private WeakReference<PlayerController.ToggleListener> toggleListenerRef;
    /**
     * The view group the native controller attaches to in load and onPlayToggle; updateLayout
     * (when locked) and layoutWithPlayerSize also resize it.
     */
    private final ViewGroup container;
    /**
     * Receives elapsed time and percent on frame-size and completion callbacks, position updates
     * from updatePosition, and onSeekStart from progressRunnable; progressRunnable does nothing at
     * all while this is null.
     */
    private PlayerController.SeekListener seekListener;
    public TrackSession session;
    /**
     * Set when applySession runs and set again inside the posted UI task just before
     * startPlayback; onPlayComplete subtracts it from the current time to get elapsedTime.
     */
    private long startTime = 0;
    /**
     * Reset to 0 by load, filled in by onPlayComplete and reported to seekListener from the
     * setFrameSize callback.
     */
    private long elapsedTime = 0;
    /**
     * Set by the first setDelayMillis callback and never cleared in this class; while it is false,
     * notifyPlayStart, stop and release send no playback events, and it makes the first-start work
     * in setDelayMillis run once.
     */
    private boolean prepared = false;
    /**
     * Set once by onPlayComplete; afterwards start and pause events are no longer sent and the
     * completion work in onPlayComplete is not repeated.
     */
    private boolean completed = false;
    /**
     * Set by the PAUSE action and cleared by handleStateChange; while true, onNetworkChanged
     * records the new type but does not call handleStateChange.
     */
    private boolean userStopped = false;
    public Map<String, Object> extras = null;
    /**
     * Not read or written in the methods of this class shown here.
     */
    public long lastPosition = 0;
    /**
     * Receives the delayMillis value of the first setDelayMillis callback, before onResume runs.
     */
    public long currentPosition = 0;
    /**
     * Decided in load by whether the session URL starts with a fixed prefix string.
     */
    public boolean remote = false;
    /**
     * Set together with prepared by the first setDelayMillis callback.
     */
    public boolean started = false;
    /**
     * True after the setBounds callback shows the surface and schedules progress; the
     * setDelayMillis and setRetryCount callbacks clear it; isReady returns it.
     */
    private boolean ready = false;
    private boolean autoPlay = true;
    private boolean fullscreenEnabled;
    /**
     * Milliseconds computed by onProgressDrag from a drag percent and later used as the seek
     * target by onSeekPercent.
     */
    private long seekPosition;
    /**
     * Callbacks the AdVideoModel calls after load registers them; these can arrive off the UI, so
     * each one that touches views, the progress runnable or shared flags posts that work to
     * handler, while playback-event and tracker calls in some methods run at once on the calling
     * thread.
     */
    public AdSetting.AdSettingWriter adListener = new AdSetting.AdSettingWriter() {
        @Override
        public void applyDefaults(AdSetting videoInfo) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
            VideoPlayerControl.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    VideoPlayerControl videoPlayerControl = VideoPlayerControl.this;
                    videoPlayerControl.onPlayComplete();
                }
            });
            // Runs before the posted onPlayComplete does, and dereferences adModel without a null
            // check, so a model callback requires a non-null ad model.
            if (VideoPlayerControl.this.adModel.getPlayback() != null && VideoPlayerControl.this.adModel.getPlayback().getEvents() != null) {
                VideoPlayerControl.this.adModel.getPlayback().getEvents().onPlayResume(VideoPlayerControl.this.getDuration());
                VideoPlayerControl.this.adModel.getPlayback().getEvents().onPlayEnd(VideoPlayerControl.this.getDuration());
            }
            ExposureTrackerRegistry.dispatchTrackerEvent(VideoPlayerControl.this.adModel, 5);
        }

        @Override
        public void resetState(AdSetting videoInfo) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
            VideoPlayerControl.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoPlayerControl.this.handler != null) {
                        VideoPlayerControl.this.handler.removeCallbacks(VideoPlayerControl.this.progressRunnable);
                    }
                    if (VideoPlayerControl.this.nativeController != null) {
                        VideoPlayerControl.this.nativeController.releaseVideo();
                    }
                }
            });
        }

        @Override
        public void setLevel(AdSetting videoInfo, int level) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }

        @Override
        public void setDelayMillis(AdSetting rs, final long delayMillis) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
            VideoPlayerControl.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoPlayerControl.this.nativeController != null) {
                        VideoPlayerControl.this.nativeController.releaseVideo();
                        VideoPlayerControl.this.handler.removeCallbacks(VideoPlayerControl.this.progressRunnable);
                        VideoPlayerControl.this.ready = false;
                    }
                    if (!VideoPlayerControl.this.prepared) {
                        VideoPlayerControl.this.currentPosition = delayMillis;
                        VideoPlayerControl.this.onResume();
                        VideoPlayerControl.this.sendTrackEvent();
                        VideoPlayerControl.this.prepared = true;
                        VideoPlayerControl.this.started = true;
                    }
                    ExposureTrackerRegistry.dispatchTrackerEvent(VideoPlayerControl.this.adModel, 0);
                }
            });
            // Written on the calling thread at call time, not when the posted runnable later runs.
            VideoPlayerControl.this.lastEventTime = System.currentTimeMillis();
        }

        @Override
        public void setFrameSize(AdSetting rs, final FrameSize size) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
            if (size == null) {
                return;
            }
            VideoPlayerControl.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    FrameSize frameSize = size;
                    int width = frameSize.width;
                    int height = frameSize.height;
                    VideoPlayerControl.this.onSizeChanged(width, height);
                    VideoPlayerControl.this.handler.removeCallbacks(VideoPlayerControl.this.progressRunnable);
                    if (VideoPlayerControl.this.nativeController != null) {
                        VideoPlayerControl.this.nativeController.releaseVideo();
                    }
                    if (VideoPlayerControl.this.seekListener != null) {
                        VideoPlayerControl.this.seekListener.onSeekDone(VideoPlayerControl.this.elapsedTime, UiUtils.percentOf(VideoPlayerControl.this.position, VideoPlayerControl.this.duration));
                    }
                }
            });
        }

        @Override
        public void setEnabled(AdSetting rs, boolean enabled) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
            VideoPlayerControl.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    VideoPlayerControl.this.handler.removeCallbacks(VideoPlayerControl.this.progressRunnable);
                    if (VideoPlayerControl.this.nativeController != null) {
                        VideoPlayerControl.this.nativeController.releaseVideo();
                    }
                }
            });
        }

        @Override
        public void setRange(AdSetting rs, int width, int height) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
            VideoPlayerControl.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoPlayerControl.this.isFullScreenAd()) {
                        if (VideoPlayerControl.this.adModel != null && (ModelUtils.isVideoModel(VideoPlayerControl.this.adModel) || VideoPlayerControl.this.layoutLocked)) {
                            VideoPlayerControl.this.updateLayout(true);
                            return;
                        } else if (VideoPlayerControl.this.adModel != null && VideoPlayerControl.this.adModel.getStatus() == 3) {
                            VideoPlayerControl.this.updateLayout(true);
                            return;
                        } else if (VideoPlayerControl.this.adModel != null && VideoPlayerControl.this.adModel.getStatus() == 0) {
                            VideoPlayerControl.this.layoutForOrientation();
                            return;
                        } else {
                            VideoPlayerControl.this.layoutWithPlayerSize();
                            return;
                        }
                    }
                    VideoPlayerControl.this.fitVideoLayout();
                }
            });
        }

        @Override
        public void setBounds(AdSetting rs, int i, int i2, int i3) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
            VideoPlayerControl.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoPlayerControl.this.nativeController != null) {
                        VideoPlayerControl.this.nativeController.showSurface();
                        VideoPlayerControl.this.scheduleProgress();
                        VideoPlayerControl.this.ready = true;
                    }
                    ExposureTrackerRegistry.dispatchTrackerEvent(VideoPlayerControl.this.adModel, 3);
                }
            });
        }

        @Override
        public void setRetryCount(AdSetting rs, int i) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
            VideoPlayerControl.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoPlayerControl.this.nativeController != null) {
                        VideoPlayerControl.this.nativeController.releaseVideo();
                        VideoPlayerControl.this.handler.removeCallbacks(VideoPlayerControl.this.progressRunnable);
                        VideoPlayerControl.this.ready = false;
                    }
                    ExposureTrackerRegistry.dispatchTrackerEvent(VideoPlayerControl.this.adModel, 0);
                }
            });
        }

        @Override
        public void setTimeWindow(AdSetting rs, final long currentPositionMs, final long durationMs) {
            if (Math.abs(currentPositionMs - VideoPlayerControl.this.position) < 50) {
                return;
            }
            VideoPlayerControl.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    VideoPlayerControl.this.updatePosition(currentPositionMs, durationMs);
                }
            });
            if (VideoPlayerControl.this.adModel.getPlayback() != null && VideoPlayerControl.this.adModel.getPlayback().getEvents() != null) {
                VideoPlayerControl.this.adModel.getPlayback().getEvents().onProgress(currentPositionMs, durationMs);
            }
        }

        @Override
        public void clearCache(AdSetting rs) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }

        @Override
        public void refresh(AdSetting videoInfo) {
            ExposureTrackerRegistry.dispatchTrackerEvent(VideoPlayerControl.this.adModel, 3);
        }

        @Override
        public void release(AdSetting videoInfo) {
            ExposureTrackerRegistry.dispatchTrackerEvent(VideoPlayerControl.this.adModel, 0);
        }
    };
    /**
     * Taken from the ad model at construction, 0 when there is none; scheduleProgress uses its
     * string form as a settings key.
     */
    private int adId;
    private long lastEventTime;
    /**
     * Posted by scheduleProgress after a delay and cancelled by every teardown path; it runs once
     * per post, calling onProgress and then seekListener.onSeekStart, and does nothing when no
     * seekListener is set.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (VideoPlayerControl.this.seekListener != null) {
                VideoPlayerControl.this.onProgress();
                VideoPlayerControl.this.seekListener.onSeekStart();
            }
        }
    };
    /**
     * Set by lockLayout; it makes setRange choose updateLayout for full-screen ads and lets
     * updateLayout resize the container to match the render view.
     */
    private boolean layoutLocked;
    /**
     * Calls release() when the intent action equals one fixed action string; any exception thrown
     * is caught and dropped.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (DebugLog.decodeString("").equals(action)) {
                    VideoPlayerControl.this.release();
                }
            } catch (Throwable th) {
            }
        }
    };
    /**
     * Maps connectivity to this class's network codes: disconnected gives 0, NetworkInfo type 1
     * (TYPE_WIFI) gives 4, type 0 (TYPE_MOBILE) gives 1, other types stay 0, and a missing
     * NetworkInfo extra falls back to SettingsManager.getNetType. Exceptions are swallowed.
     */
    private final NetworkMonitor.Callback networkListener = new NetworkMonitor.Callback() {
        @Override
        public void onStateChanged(Context context, Intent intent, boolean connected) {
            int netType = 0;
            try {
                if (connected) {
                    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(DebugLog.decodeString(""));
                    if (networkInfo != null) {
                        int type = networkInfo.getType();
                        if (type == 1) {
                            netType = 4;
                        } else if (type == 0) {
                            netType = 1;
                        }
                    } else {
                        netType = SettingsManager.getNetType(context);
                    }
                }
                VideoPlayerControl.this.onNetworkChanged(context, netType);
            } catch (Throwable th) {
            }
        }
    };
    /**
     * Last network code seen, first read from SettingsManager in the constructor; onNetworkChanged
     * ignores a change to the same code.
     */
    private int networkType = 1;
    private boolean wasPaused = false;

    /**
     * Called from notifyPlayStart and stop only while prepared is true and completed is false.
     */
    public abstract void onPlaybackStateChangedInternal();

    /**
     * Called from progressRunnable just before seekListener.onSeekStart.
     */
    public abstract void onProgress();

    /**
     * Called by load after the URL check and before the session's position and pause state are
     * applied.
     */
    public abstract void onReset();

    /**
     * Called once, from the first setDelayMillis callback, after currentPosition is set.
     */
    public abstract void onResume();

    /**
     * Called on the handler from the setFrameSize callback with the frame's width and height.
     */
    public abstract void onSizeChanged(int width, int height);

    /**
     * Called once, when onPlayComplete first marks the video completed.
     */
    public abstract void onStart();

    /**
     * Called from release while prepared is true and completed is false, before the pause event.
     */
    public abstract void onStop();

    /**
     * Its value selects the delay branch in scheduleProgress.
     */
    public abstract int getPlayState();

    /**
     * adModel must be assigned before createVideoView, which passes it to the
     * NativeVideoController; the context is kept only weakly, and adId falls back to 0 for a null
     * model, although many later methods use adModel without a null check.
     */
    public VideoPlayerControl(Context context, ViewGroup container, AdModel data) {
        this.networkType = SettingsManager.getNetType(context);
        this.container = container;
        this.contextRef = new WeakReference<>(context);
        this.adModel = data;
        createVideoView(context);
        this.adId = data != null ? data.getAdId() : 0;
    }

    /**
     * Re-runs the layout choice through adListener.setRange, so the layout change happens later on
     * the handler, not during this call.
     */
    public void resetRange() {
        if (this.adListener != null) {
            this.adListener.setRange(null, 0, 0);
        }
    }

    /**
     * Sends the same start notification that stop sends at its end, gated by prepared and not
     * completed.
     */
    public void notifyPlayStart() {
        if (!this.completed && this.prepared) {
            onPlaybackStateChangedInternal();
            if (this.adModel.getPlayback() != null && this.adModel.getPlayback().getEvents() != null) {
                this.adModel.getPlayback().getEvents().onPlayStart(getDuration());
            }
        }
    }

    /**
     * Null when the context has been collected or no native controller exists; the layout methods
     * all check this before setting layout params.
     */
    public RenderView getRenderView() {
        if (this.contextRef == null || this.contextRef.get() == null || this.nativeController == null) {
            return null;
        }
        return this.nativeController.getRenderView();
    }

    /**
     * Requires adSetting to be set; compares the model's state with 209, one of the states
     * seekInternal accepts.
     */
    public boolean isErrorState() {
        return ((AdVideoModel) this.adSetting).state == 209;
    }

    /**
     * False when no model exists.
     */
    public boolean isAdPlaying() {
        return this.adSetting != null && ((AdVideoModel) this.adSetting).isPlaying();
    }

    public void lockLayout() {
        this.layoutLocked = true;
    }

    @Override
    public void stop() {
        if (this.nativeController != null) {
            this.nativeController.hideControls();
            this.nativeController.pauseVideo();
            this.nativeController.resetVideo();
        }
        Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString(""), Boolean.valueOf(this.autoResume));
        if (this.adSetting != null) {
            if (((AdVideoModel) this.adSetting).isStarted()) {
                if (this.autoResume) {
                    resumePlayback();
                } else {
                    seekNative(this.seekTarget);
                }
                Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString(""), Boolean.valueOf(this.autoResume));
            } else {
                ((AdVideoModel) this.adSetting).startPlayback(false, this.position, this.paused);
            }
        }
        if (!this.completed && this.prepared) {
            onPlaybackStateChangedInternal();
            if (this.adModel.getPlayback() != null && this.adModel.getPlayback().getEvents() != null) {
                this.adModel.getPlayback().getEvents().onPlayStart(getDuration());
            }
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void prepare() {
        releaseResources();
    }

    /**
     * Sizes the render view to the video's own size, centred (RelativeLayout rule 13,
     * CENTER_IN_PARENT), then once the container has a height scales it by the smaller
     * container/video ratio; any exception, including a missing model, is logged and swallowed.
     */
    public void updateLayout(boolean forceBind) {
        try {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString("") + this.adModel.getTitle());
            // forceBind skips the isNotAttached check; setRange always passes true.
            if (!isNotAttached() || forceBind) {
                Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
                float videoWidth = ((AdVideoModel) this.adSetting).videoWidth();
                float videoHeight = ((AdVideoModel) this.adSetting).videoHeight();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) videoWidth, (int) videoHeight);
                layoutParams.addRule(13);
                if (getRenderView() != null) {
                    if (getRenderView() instanceof TextureView) {
                        TextureView renderTextureView = (TextureView) getRenderView();
                        renderTextureView.setLayoutParams(layoutParams);
                    } else if (getRenderView() instanceof SurfaceView) {
                        SurfaceView renderSurfaceView = (SurfaceView) getRenderView();
                        renderSurfaceView.setLayoutParams(layoutParams);
                    }
                    ViewGroup.LayoutParams lp = this.container.getLayoutParams();
                    if (this.container.getHeight() > 0) {
                        // Example: container 1080x1920 and video 1280x720 give ratios 0.84375 and
                        // about 2.67, so the multiple is 0.84375 and the render view becomes
                        // 1080x607, keeping the aspect ratio inside the container.
                        float multiple = Math.min(this.container.getWidth() / videoWidth, this.container.getHeight() / videoHeight);
                        if (lp != null) {
                            layoutParams.width = (int) (videoWidth * multiple);
                            layoutParams.height = (int) (videoHeight * multiple);
                            if (getRenderView() instanceof TextureView) {
                                TextureView renderTextureView2 = (TextureView) getRenderView();
                                renderTextureView2.setLayoutParams(layoutParams);
                            } else if (getRenderView() instanceof SurfaceView) {
                                SurfaceView renderSurfaceView2 = (SurfaceView) getRenderView();
                                renderSurfaceView2.setLayoutParams(layoutParams);
                            }
                            // Only a locked layout copies the scaled size onto the container
                            // itself; otherwise the container keeps its own size.
                            if (this.layoutLocked) {
                                lp.width = layoutParams.width;
                                lp.height = layoutParams.height;
                                this.container.setLayoutParams(lp);
                            }
                        }
                    }
                }
                Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
        } catch (Throwable th) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
        }
    }

    @Override
    public long getBufferedPosition() {
        long p = getDuration();
        return getPosition() + p;
    }

    @Override
    public int getProgressPercent() {
        return UiUtils.percentOf(this.maxPosition, this.duration);
    }

    @Override
    public boolean isReady() {
        boolean ready = this.ready;
        return ready;
    }

    @Override
    public void releaseResources() {
        if (this.adSetting != null) {
            ((AdVideoModel) this.adSetting).release();
            this.adSetting = null;
        }
        if (this.nativeController != null) {
            this.nativeController.releaseSurface();
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(this.progressRunnable);
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void release() {
        if (this.adSetting != null) {
            AdVideoModel videoModel = (AdVideoModel) this.adSetting;
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            // Cancel a pending message and ask the player thread to pause
            videoModel.playerHandler.removeMessages(100);
            videoModel.pausePending = true;
            videoModel.playerHandler.sendEmptyMessage(101);
        }
        if (!this.completed && this.prepared) {
            onStop();
            if (this.adModel.getPlayback() != null && this.adModel.getPlayback().getEvents() != null) {
                this.adModel.getPlayback().getEvents().onPlayPause(this.position);
            }
        }
    }

    @Override
    public void setSession(TrackSession session) {
        this.session = session;
    }

    @Override
    public boolean load(TrackSession session) {
        setLoadingState(false);
        if (session == null) {
            return false;
        }
        if (this.adSetting != null && ((AdVideoModel) this.adSetting).isStarted()) {
            AdVideoModel videoModel = (AdVideoModel) this.adSetting;
            Handler playerHandler = videoModel.playerHandler;
            if (playerHandler != null) {
                playerHandler.post(new Preconditions2(videoModel));
            }
            return true;
        }
        this.session = session;
        Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString("") + session.getUrl());
        if (TextUtils.isEmpty(session.getUrl())) {
            Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString(""));
            return false;
        }
        onReset();
        // Decided by the URL prefix only; this class does not read the flag again.
        this.remote = !session.getUrl().startsWith(DebugLog.decodeString(""));
        this.paused = session.paused;
        if (session.timeStamp > 0) {
            this.position = session.timeStamp;
            // Keeps the furthest point: with maxPosition 20000 and timeStamp 12000, position
            // becomes 12000 and maxPosition stays 20000.
            this.maxPosition = this.maxPosition > session.timeStamp ? this.maxPosition : session.timeStamp;
        }
        if (this.nativeController != null) {
            this.nativeController.hideControls();
            this.nativeController.resetProgress();
            this.nativeController.setRetryInfo(session.retryCount, session.errorCount);
            this.nativeController.attachView(this.container);
        }
        // No model is created when sourceState is -2 or 1; applySession then posts nothing to a
        // model, and its UI task starts nothing because adSetting is null.
        if (this.adSetting == null && session.sourceState != -2 && session.sourceState != 1) {
            this.adSetting = new AdVideoModel();
        }
        if (this.adSetting != null) {
            ((AdVideoModel) this.adSetting).setListener(this.adListener);
        }
        // resetPlayback is inherited; it runs before elapsedTime is cleared and the session is
        // applied.
        resetPlayback();
        this.elapsedTime = 0L;
        try {
            applySession(session);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setRepeatMode(boolean enabled, int mode) {
        releaseResources();
    }

    @Override
    public void setToggleListener(PlayerController.ToggleListener listener) {
        this.toggleListenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setSeekListener(PlayerController.SeekListener listener) {
        this.seekListener = listener;
    }

    @Override
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * Always starts the model from the new position with the current paused flag. onSeekStart
     * passes -1, which leaves maxPosition unchanged because it is never below 0 here: with
     * maxPosition 0 and p -1 it stays 0.
     */
    public void setPosition(long p) {
        this.position = p;
        this.maxPosition = this.maxPosition > p ? this.maxPosition : p;
        if (this.nativeController != null) {
            this.nativeController.hideControls();
        }
        if (this.adSetting != null) {
            ((AdVideoModel) this.adSetting).startPlayback(true, this.position, this.paused);
        }
    }

    @Override
    public void onPlaybackStateChanged(boolean playing) {
    }

    @Override
    public void setSizeListener(PlayerController.SizeListener listener) {
    }

    /**
     * Orientations 0 and 8 (landscape and reverse landscape) count as landscape. Nothing happens
     * when not attached or when the context is not an Activity, and a failure to set the requested
     * orientation is swallowed before the window flags are changed.
     */
    public void setOrientation(int orientation) {
        boolean landscape = orientation != 0 ? orientation == 8 : true;
        if (!isAttached()) {
            return;
        }
        Context context = this.contextRef.get();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        try {
            activity.setRequestedOrientation(orientation);
        } catch (Throwable th) {
        }
        if (!landscape) {
            activity.getWindow().setFlags(1024, 1024);
        } else {
            activity.getWindow().clearFlags(1024);
        }
    }

    @SuppressLint({"InflateParams"})
    private void createVideoView(Context context) {
        EnumSet<VideoControlListener.ControlFlag> displayFlags = EnumSet.noneOf(VideoControlListener.ControlFlag.class);
        displayFlags.add(VideoControlListener.ControlFlag.PLAY_CONTROLS);
        displayFlags.add(VideoControlListener.ControlFlag.PROGRESS_CONTROLS);
        this.nativeController = new NativeVideoController(context.getApplicationContext(), LayoutInflater.from(context.getApplicationContext()).inflate(ResourceUtils.getLayoutId(context, DebugLog.decodeString("")), null, false), true, displayFlags, this.adModel, this);
        this.nativeController.setVideoListener(this);
    }

    @Override
    public void onVideoClick(VideoControlListener controller, View view) {
        onControlsTap(controller, view, false);
    }

    @Override
    public void onVideoBuffering(VideoControlListener controller, int duration) {
        if (this.nativeController != null) {
            this.nativeController.showLoading();
        }
    }

    @Override
    public void onVideoReleased(VideoControlListener controller, View view) {
        if (this.nativeController != null) {
            this.nativeController.releaseSurface();
        }
        setRepeatMode(true, 3);
    }

    @Override
    public void onFullscreenClick(VideoControlListener controller, View view) {
        toggleFullScreen(controller, view, false, false);
    }

    /**
     * Flips fullScreen first, so a non-Activity context still changes the state but applies no
     * orientation and sends no listener call. Entering uses orientation 8 when reverse is true,
     * else 0; leaving uses 1. fromUser is ignored.
     */
    public void toggleFullScreen(VideoControlListener controller, View view, boolean reverse, boolean fromUser) {
        if (!isAttached()) {
            return;
        }
        setFullScreenState(!this.fullScreen);
        if (this.contextRef.get() instanceof Activity) {
            if (this.fullScreen) {
                setOrientation(reverse ? 8 : 0);
                if (this.nativeController != null) {
                    this.nativeController.enterFullScreen(this.container);
                    this.nativeController.setFullScreenMode(false);
                }
            } else {
                setOrientation(1);
                if (this.nativeController != null) {
                    this.nativeController.exitFullScreen(this.container);
                    this.nativeController.setFullScreenMode(false);
                }
            }
            PlayerController.ToggleListener listener = this.toggleListenerRef != null ? this.toggleListenerRef.get() : null;
            if (listener != null) {
                listener.onToggle(this.fullScreen);
            }
        } else {
            Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
    }

    @Override
    public void onFullscreenBack(VideoControlListener controller, View view) {
        if (this.fullScreen) {
            setFullScreenState(false);
            if (this.nativeController != null) {
                this.nativeController.exitFullScreen(this.container);
            }
            setOrientation(1);
            return;
        }
        setRepeatMode(true, 3);
    }

    /**
     * Requires a native controller; the result only says whether the controller accepts the
     * percent.
     */
    private boolean seekNative(int percent) {
        return this.nativeController.canSeek(percent);
    }

    /**
     * Codes other than 4 or 0 (mobile, per networkListener) pause playback, show the overlay,
     * clear userStopped and return the native play-state result; code 4 hides the overlay and
     * pauses the video view; code 0 changes nothing. Returns true except in the first case, and
     * onNetworkChanged ignores the result.
     */
    private boolean handleStateChange(int playState, int networkType) {
        if (networkType != 4 && networkType != 0) {
            release();
            this.showingOverlay = true;
            this.userStopped = false;
            if (this.nativeController != null && this.adModel != null) {
                return this.nativeController.setPlayState(playState, this.adModel.getFrameSize(), true);
            }
        } else if (networkType == 4) {
            this.showingOverlay = false;
            if (this.nativeController != null) {
                this.nativeController.pauseVideo();
            }
        }
        return true;
    }

    /**
     * Non-positive sizes fall back to the ad model's frame size, and the method returns if still
     * non-positive. Portrait resizes only videos at least as wide as tall to screen width: screen
     * width 1080 and video 1920x1080 give 1080x607. Landscape resizes only videos at least as tall
     * as wide to screen height: screen height 1080 and video 720x1280 give 607x1080.
     */
    private void fitVideoSize(float screenWidth, float screenHeight, float videoWidth, float videoHeight, boolean portrait) {
        try {
            Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString("") + screenWidth + DebugLog.decodeString("") + screenHeight);
            Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString("") + videoHeight + DebugLog.decodeString("") + videoWidth);
            if (videoWidth <= 0.0f || videoHeight <= 0.0f) {
                videoWidth = this.adModel.getFrameSize().height;
                videoHeight = this.adModel.getFrameSize().width;
            }
            if (videoHeight <= 0.0f || videoWidth <= 0.0f) {
                return;
            }
            if (portrait) {
                if (videoWidth < videoHeight) {
                    return;
                }
                Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) screenWidth, (int) ((videoHeight * screenWidth) / videoWidth));
                layoutParams.addRule(13);
                if (getRenderView() != null) {
                    if (getRenderView() instanceof TextureView) {
                        TextureView renderTextureView = (TextureView) getRenderView();
                        renderTextureView.setLayoutParams(layoutParams);
                    } else if (getRenderView() instanceof SurfaceView) {
                        SurfaceView renderSurfaceView = (SurfaceView) getRenderView();
                        renderSurfaceView.setLayoutParams(layoutParams);
                    }
                }
            } else if (videoWidth > videoHeight) {
            } else {
                Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) ((videoWidth * screenHeight) / videoHeight), (int) screenHeight);
                layoutParams2.addRule(13);
                if (getRenderView() != null) {
                    if (getRenderView() instanceof TextureView) {
                        TextureView renderTextureView2 = (TextureView) getRenderView();
                        renderTextureView2.setLayoutParams(layoutParams2);
                    } else if (getRenderView() instanceof SurfaceView) {
                        SurfaceView renderSurfaceView2 = (SurfaceView) getRenderView();
                        renderSurfaceView2.setLayoutParams(layoutParams2);
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
        }
    }

    @Override
    public void onPlayToggle(VideoControlListener controller, View view) {
        if (this.adSetting == null) {
            return;
        }
        if (!isAttached()) {
            return;
        }
        if (((AdVideoModel) this.adSetting).isPlaying()) {
            release();
            this.nativeController.setPlayerVisible(true, false);
            this.nativeController.showLoading();
        } else if (!((AdVideoModel) this.adSetting).isStarted()) {
            if (this.nativeController != null) {
                this.nativeController.attachView(this.container);
            }
            setPosition(this.position);
            if (this.nativeController != null) {
                this.nativeController.setPlayerVisible(false, false);
            }
        } else {
            stop();
            if (this.nativeController != null) {
                this.nativeController.setPlayerVisible(false, false);
            }
        }
    }

    @Override
    public void onSeekPercent(VideoControlListener controller, int duration) {
        if (this.adSetting == null) {
            return;
        }
        seekInternal(this.seekPosition, seekNative(duration));
    }

    @Override
    public void onProgressDrag(VideoControlListener controller, int percent, boolean fromUser) {
        if (!isAttached()) {
            return;
        }
        Context context = this.contextRef.get();
        long pos = (long) (percent * this.duration * 1.0f / ResourceUtils.getIntValue(context, DebugLog.decodeString("")));
        if (this.duration > 0) {
            this.seekPosition = (int) pos;
        } else {
            this.seekPosition = 0;
        }
        if (this.nativeController != null) {
            this.nativeController.setSeekPosition(this.seekPosition);
        }
    }

    @Override
    public void onVisibilityChanged(VideoControlListener controller, View view, boolean visible, boolean isVisibleToUser) {
        if (this.finishOnEnd) {
            release();
        }
        if (visible && !this.finishOnEnd && !isErrorState()) {
            this.nativeController.setPlayerVisible(!isAdPlaying(), false);
            this.nativeController.showControls(isVisibleToUser, true, false);
        }
        if (this.adSetting != null && ((AdVideoModel) this.adSetting).isPlaying()) {
            this.nativeController.showLoading();
            this.nativeController.hideCover();
        } else {
            this.nativeController.showLoading();
        }
    }

    @Override
    public void onSeekStart() {
        if (this.nativeController != null) {
            this.nativeController.hideCover();
            this.nativeController.hideControls();
        }
        if (this.nativeController != null) {
            this.nativeController.resetVideo();
        }
        setPosition(-1L);
    }

    @Override
    public void onAction(ActionType type, String sessionJson) {
        switch (type) {
            case RELEASE:
                release();
                return;
            case CLOSE:
                setRepeatMode(true, 3);
                return;
            case PAUSE:
                stop();
                this.userStopped = true;
                this.showingOverlay = false;
                return;
            default:
                return;
        }
    }

    /**
     * When not attached the code is not recorded, so the next change is compared with the old
     * value; userStopped suppresses handleStateChange but the new code is still stored. Example: 4
     * to 1 while not stopped calls handleStateChange(2, 1), which pauses and shows the overlay.
     */
    private void onNetworkChanged(Context context, int type) {
        if (!isAttached()) {
            return;
        }
        if (this.networkType == type) {
            return;
        }
        if (!this.userStopped) {
            handleStateChange(2, type);
        }
        this.networkType = type;
    }

    /**
     * Runs on the handler from setTimeWindow and onPlayComplete and requires a native controller;
     * exceptions from seekListener are logged, not rethrown.
     */
    private void updatePosition(long position, long duration) {
        this.position = position;
        this.duration = duration;
        this.nativeController.setProgress(position, duration);
        int progressPercent = UiUtils.percentOf(position, duration);
        this.nativeController.setProgressPercent(progressPercent);
        try {
            if (this.seekListener != null) {
                this.seekListener.onSeekPosition(position, duration);
            }
        } catch (Throwable e) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""), e);
        }
    }

    /**
     * The seek is posted to the model only in states 207, 206 or 209; in any other state it is
     * dropped, though the view may already have been reset.
     */
    private void seekInternal(long target, boolean enabled) {
        if (this.adSetting == null) {
            return;
        }
        if (enabled) {
            resetVideoView();
        }
        AdVideoModel videoModel = (AdVideoModel) this.adSetting;
        if (videoModel.state == 207 || videoModel.state == 206 || videoModel.state == 209) {
            videoModel.post(new AlarmSettings(videoModel, target));
        }
    }

    /**
     * Empty hook called by onVideoClick; subclasses override it.
     */
    public void onControlsTap(VideoControlListener videoController, View view, boolean fromUser) {
    }

    private void resetVideoView() {
        if (this.nativeController != null) {
            this.nativeController.setBufferState(0);
            this.nativeController.showControls(false, false);
            this.nativeController.setFullScreenMode(false);
            this.nativeController.hideCover();
            this.nativeController.resetProgress();
        }
    }

    /**
     * Sends the ad's track URLs, rewritten with the ad's data, through CacheManager.sendEvent;
     * nothing is sent without an ad model. Only the first setDelayMillis callback calls it.
     */
    private void sendTrackEvent() {
        if (this.adModel != null) {
            CacheManager.sendEvent(TrackUrlHelper.replaceTrackUrlsWithAd(this.adModel.getTrackUrls(), true, this.adModel));
        }
    }

    /**
     * Sets frameCount to 1 on the session before giving it to the model and posting a
     * ClientConstants task; the UI task then resets startTime and the buffer state and starts
     * playback from position, 0 when position is 0. No playback is started for an empty URL.
     */
    private void applySession(TrackSession trackSession) throws Exception {
        if (trackSession == null) {
            return;
        }
        this.session = trackSession;
        if (this.adSetting != null) {
            if (this.adModel != null) {
                String.valueOf(this.adModel.getAdId());
            }
            trackSession.frameCount = 1;
            AdVideoModel videoModel = (AdVideoModel) this.adSetting;
            videoModel.session = trackSession;
            videoModel.post(new ClientConstants(videoModel, trackSession));
        }
        this.startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(trackSession.getUrl())) {
            this.nativeController.setVisibility(8);
            this.nativeController.setVisibility(0);
            postUiTask(new Runnable() {
                @Override
                public void run() {
                    VideoPlayerControl.this.startTime = System.currentTimeMillis();
                    VideoPlayerControl.this.nativeController.setBufferState(0);
                    if (VideoPlayerControl.this.adSetting != null && VideoPlayerControl.this.position == 0) {
                        ((AdVideoModel) VideoPlayerControl.this.adSetting).startPlayback(true, 0L, VideoPlayerControl.this.paused);
                    } else if (VideoPlayerControl.this.adSetting != null) {
                        ((AdVideoModel) VideoPlayerControl.this.adSetting).startPlayback(true, VideoPlayerControl.this.position, VideoPlayerControl.this.paused);
                    }
                }
            });
        }
    }

    /**
     * Runs on the handler from the completion callback and does nothing when not attached or
     * without a controller. elapsedTime is now minus startTime: startTime 1000 and now 31000 give
     * 30000. Only the first completion pushes the full duration to the progress UI, moves position
     * and maxPosition to duration and calls onStart; renderedFrame is set on every call.
     */
    private void onPlayComplete() {
        if (!isAttached()) {
            return;
        }
        if (this.nativeController == null) {
            return;
        }
        this.handler.removeCallbacks(this.progressRunnable);
        this.nativeController.releaseVideo();
        this.elapsedTime = System.currentTimeMillis() - this.startTime;
        if (this.seekListener != null) {
            this.seekListener.onSeekProgress(this.elapsedTime, UiUtils.percentOf(this.position, this.duration));
        }
        if (!this.completed) {
            this.completed = true;
            updatePosition(this.duration, this.duration);
            this.maxPosition = this.position = this.duration;
            onStart();
        }
        this.renderedFrame = true;
    }

    /**
     * True when there is no ad model or its percentage is exactly 100.
     */
    private boolean isFullScreenAd() {
        return this.adModel == null || ((double) this.adModel.getPercentage()) == 100.0d;
    }

    /**
     * Fits the video inside the container with its aspect ratio. Container 1000x500 and video
     * 1920x1080 give width ratio 1.92 and height ratio 2.16, so height stays 500 and width becomes
     * 888; container 1000x1000 gives 1.92 and 1.08, so width stays 1000 and height becomes 562.
     */
    private void fitVideoLayout() {
        try {
            if (getRenderView() != null && this.adSetting != null && this.container != null) {
                int w = this.container.getWidth();
                int h = this.container.getHeight();
                float vw = ((AdVideoModel) this.adSetting).videoWidth();
                float vh = ((AdVideoModel) this.adSetting).videoHeight();
                float vr = vw / (w * 1.0f);
                float vr2 = vh / (h * 1.0f);
                if (vr <= vr2) {
                    w = (int) ((h / (vh * 1.0f)) * vw);
                } else {
                    h = (int) ((w / (vw * 1.0f)) * vh);
                }
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w, h);
                p.addRule(13);
                if (getRenderView() instanceof TextureView) {
                    TextureView renderTextureView = (TextureView) getRenderView();
                    renderTextureView.setLayoutParams(p);
                } else if (getRenderView() instanceof SurfaceView) {
                    SurfaceView renderSurfaceView = (SurfaceView) getRenderView();
                    renderSurfaceView.setLayoutParams(p);
                }
            }
        } catch (Throwable th) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
        }
    }

    // False only when the view is attached and the ad has no video info and its video type is not 1.
    private boolean isNotAttached() throws Throwable {
        boolean skip = true;
        if (this.contextRef != null && this.contextRef.get() != null && getRenderView() != null && this.adSetting != null) {
            if (this.adModel != null && this.adModel.getVideoInfo() == null && this.adModel.getVideoType() != 1) {
                skip = false;
            }
        }
        return skip;
    }

    /**
     * Orientation mismatches go to fitVideoSize; otherwise the render view and the container both
     * get the full screen size, except for exact 16:9 videos. Portrait on a screen narrower than
     * 9:16, such as 1080x2400, sizes a 0.5625 video to 1350x2400; landscape on a screen wider than
     * 16:9, such as 2400x1080, sizes a 16:9 video to 2400x1350.
     */
    private void layoutWithPlayerSize() {
        try {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString("") + this.adModel.getTitle());
            if (isNotAttached()) {
                return;
            }
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""));
            int[] ScreenSize = DisplayUtils.getScreenSize(AppContextHolder.getContext());
            boolean isPortrait = this.adModel.getOrientation() == 1;
            float screenWidth = ScreenSize[0];
            float screenHeight = ScreenSize[1];
            float videoWidth = ((AdVideoModel) this.adSetting).videoWidth();
            float videoHeight = ((AdVideoModel) this.adSetting).videoHeight();
            if (isPortrait && videoWidth > videoHeight) {
                Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                fitVideoSize(screenWidth, screenHeight, videoWidth, videoHeight, true);
                return;
            } else if (!isPortrait && videoWidth < videoHeight) {
                Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
                fitVideoSize(screenWidth, screenHeight, videoWidth, videoHeight, false);
                return;
            } else {
                float videoRatio = videoWidth / videoHeight;
                float screenRatio = screenWidth / screenHeight;
                Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString("") + screenHeight + DebugLog.decodeString("") + screenWidth);
                Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString("") + videoHeight + DebugLog.decodeString("") + videoWidth);
                Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString("") + videoRatio + DebugLog.decodeString("") + screenRatio + DebugLog.decodeString("") + 0.5625f + DebugLog.decodeString("") + 1.7777778f);
                boolean modify = false;
                if (isPortrait) {
                    // The ratio check uses float ==, so only sizes whose float ratio equals the
                    // constant exactly take the resized branch; 720x1280 gives exactly 0.5625.
                    if (screenRatio < 0.5625f && videoRatio == 0.5625f) {
                        videoWidth = (9.0f * screenHeight) / 16.0f;
                        videoHeight = screenHeight;
                        modify = true;
                    }
                } else if (screenRatio > 1.7777778f && videoRatio == 1.7777778f) {
                    videoHeight = (9.0f * screenWidth) / 16.0f;
                    videoWidth = screenWidth;
                    modify = true;
                }
                Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString("") + videoHeight + DebugLog.decodeString("") + videoWidth);
                if (!modify) {
                    Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString("") + screenHeight + DebugLog.decodeString("") + screenWidth);
                } else {
                    screenWidth = videoWidth;
                    screenHeight = videoHeight;
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) screenWidth, (int) screenHeight);
                layoutParams.addRule(13);
                if (getRenderView() != null) {
                    if (getRenderView() instanceof TextureView) {
                        TextureView renderTextureView = (TextureView) getRenderView();
                        renderTextureView.setLayoutParams(layoutParams);
                    } else if (getRenderView() instanceof SurfaceView) {
                        SurfaceView renderSurfaceView = (SurfaceView) getRenderView();
                        renderSurfaceView.setLayoutParams(layoutParams);
                    }
                    ViewGroup.LayoutParams lp = this.container.getLayoutParams();
                    if (lp != null) {
                        lp.height = (int) screenHeight;
                        lp.width = (int) screenWidth;
                        this.container.setLayoutParams(lp);
                    }
                }
                Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
        } catch (Throwable th) {
            Logger2.i(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
        }
    }

    /**
     * Uses the screen size and the model's video size, with portrait when the ad orientation is 1;
     * any exception is logged and swallowed.
     */
    private void layoutForOrientation() {
        try {
            if (this.contextRef != null && this.contextRef.get() != null && getRenderView() != null && this.adSetting != null && this.adModel != null) {
                boolean isPortrait = this.adModel.getOrientation() == 1;
                int[] ScreenSize = DisplayUtils.getScreenSize(AppContextHolder.getContext());
                fitVideoSize(ScreenSize[0], ScreenSize[1], ((AdVideoModel) this.adSetting).videoWidth(), ((AdVideoModel) this.adSetting).videoHeight(), isPortrait);
                Logger2.d(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
        } catch (Throwable th) {
            Logger2.e(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
        }
    }

    /**
     * The delay comes from getPlayState: 1 or 2 use the settings delay in seconds times 1000, so 3
     * gives 3000 ms; 3 uses an int setting keyed by adId; any other state waits 5 ms. Earlier
     * pending runs are cancelled first so only one is ever queued.
     */
    private void scheduleProgress() {
        int delay = getPlayState();
        int propTime = 5;
        switch (delay) {
            case 1:
            case 2:
                propTime = AppContextHolder.getSettings().getDelaySeconds() * 1000;
                break;
            case 3:
                propTime = AppContextHolder.getSettings().getIntSetting(String.valueOf(this.adId));
                break;
        }
        this.handler.removeCallbacks(this.progressRunnable);
        this.handler.postDelayed(this.progressRunnable, propTime);
    }
}
