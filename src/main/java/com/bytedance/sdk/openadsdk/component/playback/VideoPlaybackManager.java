/*
 * Wraps one VideoPlayer, built for a FrameLayout and an ad model, and exposes playback control,
 * position queries, progress reporting and play-state checks on top of it. bind must run before
 * startPlayback, loadVideo or reportPlayback do real work: it creates the player, and loadVideo
 * also reads the container and model that bind stores. The control and query methods treat a
 * missing player as a no-op or return 0 or false, so they can be called before bind and after
 * release. release drops both the player and the stored application context.
 */
package com.bytedance.sdk.openadsdk.component.playback;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.Build;
import android.widget.FrameLayout;

import media.format.TrackSession;

import filecache.CacheDir;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.component.cache.AdCacheUtils;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.video.control.PlaybackControl;
import com.bytedance.sdk.openadsdk.core.video.state.PlaybackState;
import com.bytedance.sdk.openadsdk.report.metrics.ReportSession;

import video.AdVideoModel;

import listener.PlayerController;

public class VideoPlaybackManager {
    /**
     * Keeps the application context rather than the caller's context; release sets it to null.
     */
    private Context appContext;
    private VideoPlayer player;
    private AdModel adModel;
    private FrameLayout container;

    public VideoPlaybackManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void bind(FrameLayout videoView, AdModel adModel) {
        this.container = videoView;
        this.adModel = adModel;
        // A fresh VideoPlayer is created on every bind, and any earlier player is simply replaced
        // by it.
        this.player = new VideoPlayer(appContext, videoView, adModel);
    }

    public void startPlayback() {
        // Resume is skipped when the media player already reports playing; any Throwable from the
        // check or from resume, including the one from a null player before bind, is caught and
        // only its message is logged.
        try {
            if (isVideoPlaying()) {
                return;
            }
            this.player.resume();
        } catch (Throwable throwable) {
            Logger2.log(DebugLog.decodeString("") + throwable.getMessage());
        }
    }

    public void pause() {
        PlaybackControl playerWrapper = player;
        if (playerWrapper == null) {
            return;
        }
        playerWrapper.pause();
    }

    public void release() {
        PlaybackControl playerWrapper = player;
        if (playerWrapper == null) {
            return;
        }
        // Runs only while a player exists; because player is nulled afterwards, a second release
        // returns at the null check.
        appContext = null;
        playerWrapper.release();
        player = null;
    }

    public long getCurrentPosition() {
        PlaybackState playerWrapper = player;
        if (playerWrapper == null) {
            return 0;
        }
        return playerWrapper.getCurrentPosition();
    }

    public long getDuration() {
        PlaybackState playerWrapper = player;
        if (playerWrapper == null) {
            return 0;
        }
        return playerWrapper.getDuration();
    }

    public long getPlayedTime() {
        PlaybackState playerWrapper = player;
        if (playerWrapper == null) {
            return 0;
        }
        return playerWrapper.getWatchedTime() + playerWrapper.getDuration();
    }

    /**
     * Picks the cache directory by API level: on 23 and later the data directory of cache dir 0
     * from the factory, otherwise AdCacheUtils.getSdkName(), with an empty string kept if that
     * throws. The video info is then built from that directory and the model, given the
     * container's current width and height (0 before layout), timestamp 0 and paused set to true,
     * and the player's load result is returned.
     */
    public boolean loadVideo() {
        String cacheDirectory;
        if (Build.VERSION.SDK_INT >= 23) {
            CacheDir cacheDir = (CacheDir) CacheDirFactory.getICacheDir(0);
            cacheDirectory = cacheDir.getDataDir();
        } else {
            cacheDirectory = "";
            try {
                cacheDirectory = AdCacheUtils.getSdkName();
            } catch (Throwable ignored) {
            }
        }

        TrackSession videoParams = AdModel.createVideoInfo(cacheDirectory, adModel);
        adModel.getPrivacyUrl();
        videoParams.retryCount = container.getWidth();
        videoParams.errorCount = container.getHeight();
        adModel.getVideoStartTime();
        videoParams.timeStamp = 0L;
        videoParams.paused = true;
        return player.load(videoParams);
    }

    public void setPlayerListener(PlayerController.SeekListener listener) {
        PlaybackControl playerWrapper = player;
        if (playerWrapper == null) {
            return;
        }
        playerWrapper.setSeekListener(listener);
    }

    /**
     * Snapshots position, played time and duration through this class's own getters, plus the
     * player's state, into one progress record and hands it to the player; nothing happens when no
     * player is bound.
     */
    public void reportPlayback(int reportType) {
        if (player != null) {
            ReportSession.Progress progressInfo = new ReportSession.Progress();
            progressInfo.setCurrentPosition(getCurrentPosition());
            progressInfo.setPlayedTime(getPlayedTime());
            progressInfo.setDuration(getDuration());
            progressInfo.setReportType(reportType);
            progressInfo.setPlayerState(player.getPlayerState());
            player.reportProgress(progressInfo);
        }
    }

    /**
     * Returns false instead of throwing when either the player or its media player is missing;
     * isVideoEnded below uses the same two guards.
     */
    public boolean isVideoPlaying() {
        if (player == null || player.getMediaPlayer() == null) {
            return false;
        }
        return ((AdVideoModel) player.getMediaPlayer()).isPlaying();
    }

    public boolean isVideoEnded() {
        return player != null && player.getMediaPlayer() != null && ((AdVideoModel) player.getMediaPlayer()).isCompleted();
    }
}
