/*
 * Wraps a MediaPlayer in a TextureView so an ad video plays on the view's surface, optionally
 * through a PanoramaRenderer that draws into that surface. Playback begins only when both a video
 * URI (setVideoPath) and a surface texture (onSurfaceTextureAvailable) exist; whichever comes
 * second triggers prepare, and onPrepared then applies any saved seek and starts playback if start
 * was already requested. Two ints track state: playbackState is where the player is, and
 * targetState is what callers asked for, which lets start, pause and seekTo be called before
 * preparation finishes. The code uses 0 for idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5
 * completed and -1 error. Player and surface events are forwarded through tasks posted to zzs.zza
 * and through the shared AdSignalState controller.
 */
package app.ads4;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;
import java.util.HashMap;

public final class VideoTextureView2 extends AdWebView implements TextureView.SurfaceTextureListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Maps MediaPlayer what/extra codes to readable text for onError and onInfo logs; a code with
     * no entry yields null, which is concatenated as "null".
     */
    public static final HashMap errorMessages;
    public final AdSlot2 config;
    public final AdSignalState controller;
    public Integer durationScale;
    public MediaPlayer mediaPlayer;
    public final boolean preloadFrame;
    public PlaybackListener playbackListener;
    public PanoramaRenderer textureProxy;
    public Uri videoUri;
    public final boolean useProxy;
    /**
     * Last percentage from onBufferingUpdate, 0 to 100, reset to 0 on each prepare.
     */
    public int bufferPercent;
    public boolean resumeOnReady;
    /**
     * Position in milliseconds to seek to once the player can seek; 0 means none is pending.
     */
    public int savedSeekPosition;
    /**
     * State the caller asked for, which survives re-preparation so onPrepared or a surface resize
     * can act on it later.
     */
    public int targetState;
    public int videoHeight;
    public int videoWidth;
    /**
     * Current player state; only setState writes it, so the audio-focus and visibility side
     * effects stay in sync with it.
     */
    public int playbackState;

    static {
        HashMap hashMap = new HashMap();
        errorMessages = hashMap;
        hashMap.put(-1004, StringTable.StringLookup.decode(""));
        hashMap.put(-1007, StringTable.StringLookup.decode(""));
        hashMap.put(-1010, StringTable.StringLookup.decode(""));
        hashMap.put(-110, StringTable.StringLookup.decode(""));
        hashMap.put(3, StringTable.StringLookup.decode(""));
        hashMap.put(100, StringTable.StringLookup.decode(""));
        hashMap.put(1, StringTable.StringLookup.decode(""));
        hashMap.put(1, StringTable.StringLookup.decode(""));
        hashMap.put(700, StringTable.StringLookup.decode(""));
        hashMap.put(701, StringTable.StringLookup.decode(""));
        hashMap.put(702, StringTable.StringLookup.decode(""));
        hashMap.put(800, StringTable.StringLookup.decode(""));
        hashMap.put(801, StringTable.StringLookup.decode(""));
        hashMap.put(802, StringTable.StringLookup.decode(""));
        hashMap.put(901, StringTable.StringLookup.decode(""));
        hashMap.put(902, StringTable.StringLookup.decode(""));
    }

    public VideoTextureView2(Context context, AdMessage adConfig, AdSignalState videoAdController, Integer adSessionId, boolean useProxy, boolean preloadFrame) {
        super(context, adSessionId);
        this.playbackState = 0;
        this.targetState = 0;
        this.resumeOnReady = false;
        this.durationScale = null;
        // Registering as listener lets the surface lifecycle callbacks below drive prepare and
        // release.
        setSurfaceTextureListener(this);
        this.config = adConfig;
        this.controller = videoAdController;
        this.useProxy = useProxy;
        this.preloadFrame = preloadFrame;
        videoAdController.attachFrame(this);
    }

    @Override
    public final String toString() {
        String name = VideoTextureView2.class.getName();
        String s = Integer.toHexString(this.hashCode());
        return MessageFormat.ColorMath.format("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(name), s);
    }

    @Override
    public final void stop() {
        zze.zza(StringTable.StringLookup.decode(""));
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.setState(0);
            this.targetState = 0;
        }
        // Runs even when there is no player, so the controller is signalled on every stop call.
        this.controller.sendSignals();
    }

    @Override
    public final void start() {
        zze.zza(StringTable.StringLookup.decode(""));
        if (this.isInPlaybackState()) {
            this.mediaPlayer.start();
            this.setState(3);
            FrameCallbacks.enabled = true;
            zzs.zza.post(new TaskRunnable6(this, 0));
        }
        // Recorded even when not yet prepared, so onPrepared will start playback once the player
        // is ready.
        this.targetState = 3;
    }

    @Override
    public final void updateVolume() {
        AudioFocusHelper focusDelegate = this.audioFocus;
        // Volume is zero while the focus helper is paused or lacks focus; otherwise the helper's
        // own volume is used.
        float volume = focusDelegate.paused ? 0.0F : focusDelegate.volume;
        if (!this.audioFocus.hasFocus) {
            volume = 0.0F;
        }
        MediaPlayer mp = this.mediaPlayer;
        if (mp != null) {
            try {
                // Throws IllegalStateException if the player is in a state that rejects volume
                // changes; that is ignored and the volume stays as before.
                mp.setVolume(volume, volume);
            } catch (IllegalStateException ignore) {
            }

        } else {
            AdLogger.logWarning(StringTable.StringLookup.decode(""));
        }
    }

    /**
     * Tears down the renderer and player. When resetState is false, targetState is kept so a
     * pending start or pause still applies after a fresh prepare.
     */
    public final void release(boolean resetState) {
        zze.zza(StringTable.StringLookup.decode(""));
        PanoramaRenderer textureProxy = this.textureProxy;
        if (textureProxy != null) {
            textureProxy.requestStop();
            this.textureProxy = null;
        }

        MediaPlayer mp = this.mediaPlayer;
        if (mp != null) {
            mp.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.setState(0);
            if (resetState) {
                this.targetState = 0;
            }
        }
    }

    /**
     * Side effects fire only on entering or leaving state 3: entering marks the controller visible
     * and the audio helper playing, leaving clears both. Moves between other states change only
     * playbackState.
     */
    public final void setState(int state) {
        if (state == 3) {
            this.controller.onVisible();
            this.audioFocus.playing = true;
            this.audioFocus.updateFocus();
        } else if (this.playbackState == 3) {
            this.controller.visible = false;
            this.audioFocus.playing = false;
            this.audioFocus.updateFocus();
        }

        this.playbackState = state;
    }

    @Override
    public final void pause() {
        zze.zza(StringTable.StringLookup.decode(""));
        // Only an actual pause changes state; targetState 4 is still recorded so a later
        // onPrepared will not start playback.
        if (this.isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.setState(4);
            zzs.zza.post(new ReleaseTask(this, 1));
        }
        this.targetState = 4;
    }

    /**
     * Does nothing unless both the URI and the surface texture are present; after the old player
     * is released it creates a new one, wires every listener to this view, and calls prepareAsync,
     * with onPrepared continuing the flow.
     */
    public final void prepare() {
        zze.zza(StringTable.StringLookup.decode(""));
        SurfaceTexture surfaceTexture = this.getSurfaceTexture();
        if (this.videoUri != null && surfaceTexture != null) {
            this.release(false);

            try {
                zzt.zzk();
                this.mediaPlayer = new MediaPlayer();
                this.mediaPlayer.setOnBufferingUpdateListener(this);
                this.mediaPlayer.setOnCompletionListener(this);
                this.mediaPlayer.setOnErrorListener(this);
                this.mediaPlayer.setOnInfoListener(this);
                this.mediaPlayer.setOnPreparedListener(this);
                this.mediaPlayer.setOnVideoSizeChangedListener(this);
                this.bufferPercent = 0;
                // With the proxy, the renderer draws into the view's own texture while the player
                // decodes into the renderer's input texture instead.
                if (this.useProxy) {
                    PanoramaRenderer proxy = new PanoramaRenderer(this.getContext());
                    this.textureProxy = proxy;
                    int width = this.getWidth();
                    int height = this.getHeight();
                    proxy.viewportWidth = width;
                    proxy.viewportHeight = height;
                    proxy.outputTexture = surfaceTexture;
                    this.textureProxy.start();
                    PanoramaRenderer startedProxy = this.textureProxy;
                    SurfaceTexture inputTexture;
                    if (startedProxy.outputTexture == null) {
                        inputTexture = null;
                    } else {
                        // Wait until the renderer thread has created its input texture.
                        try {
                            startedProxy.readyLatch.await();
                        } catch (InterruptedException ignore) {
                        }
                        inputTexture = startedProxy.inputTexture;
                    }
                    if (inputTexture != null) {
                        surfaceTexture = inputTexture;
                    } else {
                        // If the renderer produced no input texture it is stopped and the player
                        // falls back to the view's texture directly.
                        this.textureProxy.requestStop();
                        this.textureProxy = null;
                    }
                }

                this.mediaPlayer.setDataSource(this.getContext(), this.videoUri);
                zzt.zzl();
                this.mediaPlayer.setSurface(new Surface(surfaceTexture));
                // Stream type 3 is AudioManager.STREAM_MUSIC.
                this.mediaPlayer.setAudioStreamType(3);
                this.mediaPlayer.setScreenOnWhilePlaying(true);
                this.mediaPlayer.prepareAsync();
                this.setState(1);
            } catch (IOException | IllegalArgumentException | IllegalStateException err) {
                AdLogger.logWarningWithThrowable(StringTable.StringLookup.decode("") + this.videoUri, err);
                // Routes setup failures through the same error path as player errors, putting both
                // state fields at -1.
                this.onError(this.mediaPlayer, 1, 0);
            }

        }
    }

    @Override
    public final void setVideoPath(String path) {
        Uri uri = Uri.parse(path);
        UrlOverride play = UrlOverride.resolve(uri);
        // A resolved override whose url is null makes this call a no-op: the current URI, seek and
        // player are left untouched.
        if (play != null && play.url == null) {
            return;
        }

        this.videoUri = play == null ? uri : Uri.parse(play.url);
        // A new source discards any seek saved for the previous one.
        this.savedSeekPosition = 0;
        this.prepare();
        this.requestLayout();
        this.invalidate();
    }

    @Override
    public final void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    @Override
    public final int getCurrentPosition() {
        // Returns 0 until the player is prepared, since position queries are only made in
        // prepared, playing, paused or completed states.
        return this.isInPlaybackState() ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public final int getDuration() {
        // Returns -1 until the player is prepared.
        return this.isInPlaybackState() ? this.mediaPlayer.getDuration() : -1;
    }

    @Override
    public final int getVideoHeightValue() {
        MediaPlayer mp = this.mediaPlayer;
        return mp != null ? mp.getVideoHeight() : 0;
    }

    @Override
    public final int getVideoWidth() {
        MediaPlayer mp = this.mediaPlayer;
        return mp != null ? mp.getVideoWidth() : 0;
    }

    @Override
    public final String getSourceInfo() {
        String suffix = useProxy ? StringTable.StringLookup.decode("") : "";
        return StringTable.StringLookup.decode("").concat(suffix);
    }

    @Override
    public final void seekTo(int msec) {
        zze.zza(StringTable.StringLookup.decode("") + msec);
        if (this.isInPlaybackState()) {
            this.mediaPlayer.seekTo(msec);
            this.savedSeekPosition = 0;
        } else {
            this.savedSeekPosition = msec;
        }

    }

    @Override
    public final long getBufferedPosition() {
        // Scales the duration by the buffered percentage, e.g. getDurationUs() of 10000 at 40
        // percent gives 4000; -1 while durationScale is null.
        return this.durationScale != null ? this.getDurationUs() * this.bufferPercent / 100L : -1L;
    }

    @Override
    public final long getDurationUs() {
        // Milliseconds from getDuration multiplied by durationScale; -1 while durationScale is
        // null, and -1 times the scale when the player is not prepared.
        return this.durationScale != null ? (long) this.getDuration() * (long) this.durationScale : -1L;
    }

    @Override
    public final long getBufferedDuration() {
        return 0L;
    }

    @Override
    public final int getVideoMetricInt() {
        // MediaPlayer.getMetrics exists from API 26; earlier or before preparation this returns
        // -1.
        return Build.VERSION.SDK_INT >= 26 && this.isInPlaybackState() ? ((BaseBundle) this.mediaPlayer.getMetrics()).getInt(StringTable.StringLookup.decode("")) : -1;
    }

    @Override
    public final void setVolume(float dx, float dy) {
        PanoramaRenderer textureProxy = this.textureProxy;
        if (textureProxy != null) {
            textureProxy.applyDrag(dx, dy);
        }
    }

    public final boolean isInPlaybackState() {
        // True for states 2 to 5, the states in which the player can seek, start, pause and report
        // position.
        return this.mediaPlayer != null && this.playbackState != -1 && this.playbackState != 0 && this.playbackState != 1;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        zze.zza(StringTable.StringLookup.decode(""));
        // If a URI was already set this starts preparation; otherwise prepare waits for
        // setVideoPath.
        this.prepare();
        zzs.zza.post(new SurfaceAvailableCallback(this, 2));
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        zze.zza(StringTable.StringLookup.decode(""));
        // Saves the position unless a seek is already pending, so the next onPrepared can resume
        // there.
        if (this.mediaPlayer != null && this.savedSeekPosition == 0) {
            this.savedSeekPosition = this.mediaPlayer.getCurrentPosition();
        }

        if (this.textureProxy != null) {
            this.textureProxy.requestStop();
        }
        zzs.zza.post(new SurfaceDestroyedCallback(this, 0));
        // Clears targetState as well, so playback does not resume by itself on a new surface.
        // Returning true tells TextureView it may release the surface texture.
        this.release(true);
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        zze.zza(StringTable.StringLookup.decode(""));
        int targetState = this.targetState;
        // Auto-start here happens only when the surface has grown to exactly the video's size and
        // play was requested.
        boolean playOnReady = this.videoWidth == width && this.videoHeight == height;
        if (this.mediaPlayer != null && targetState == 3 && playOnReady) {
            if (this.savedSeekPosition != 0) {
                this.seekTo(this.savedSeekPosition);
            }

            this.start();
        }

        if (this.textureProxy != null) {
            this.textureProxy.setViewportSize(width, height);
        }
        zzs.zza.post(new ProgressDispatchTask(this, width, height, 0));
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Called for each new frame: the controller captures it first, then the frame-available
        // hook is notified.
        this.controller.captureFrame(this);
        FrameCallbacks.onFrameAvailable(surface, this.playbackListener);
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.bufferPercent = percent;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        zze.zza(StringTable.StringLookup.decode(""));
        this.setState(5);
        this.targetState = 5;
        zzs.zza.post(new CompletionCallback(this, 1));
    }

    /**
     * Returning true marks the error handled, which keeps MediaPlayer from calling onCompletion
     * afterwards.
     */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        String whatMsg = (String) errorMessages.get(what);
        String extraMsg = (String) errorMessages.get(extra);
        AdLogger.logWarning(StringTable.StringLookup.decode("") + whatMsg + StringTable.StringLookup.decode("") + extraMsg);
        this.setState(-1);
        this.targetState = -1;
        zzs.zza.post(new ErrorCallback(this, whatMsg, extraMsg));
        return true;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        String whatMsg = (String) errorMessages.get(what);
        String extraMsg = (String) errorMessages.get(extra);
        zze.zza(StringTable.StringLookup.decode("") + whatMsg + StringTable.StringLookup.decode("") + extraMsg);
        return true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
        // Aspect fitting applies only with known video dimensions and no renderer; otherwise the
        // default sizes stand and the renderer is told them below.
        if (this.videoWidth > 0 && this.videoHeight > 0 && this.textureProxy == null) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            width = widthSpecSize;
            height = heightSpecSize;
            // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is MeasureSpec.AT_MOST.
            if (widthSpecMode == 1073741824 && heightSpecMode == 1073741824) {
                // These are cross-products, not ratios. For a 1920x1080 video in an exact
                // 1000x1000 box: 1920000 > 1080000, so height = 1080000 / 1920 = 562 and width
                // stays 1000.
                int specRatio = this.videoWidth * heightSpecSize;
                int desiredRatio = widthSpecSize * this.videoHeight;
                if (specRatio < desiredRatio) {
                    width = specRatio / this.videoHeight;
                } else if (specRatio > desiredRatio) {
                    height = desiredRatio / this.videoWidth;
                }
            } else if (widthSpecMode == 1073741824) {
                // Width fixed: height follows the aspect ratio, unless an AT_MOST bound would be
                // exceeded, in which case the spec height is kept.
                int scaledHeight = this.videoHeight * widthSpecSize / this.videoWidth;
                if (heightSpecMode != Integer.MIN_VALUE || scaledHeight <= heightSpecSize) {
                    height = scaledHeight;
                }
            } else if (heightSpecMode == 1073741824) {
                int scaledWidth = this.videoWidth * heightSpecSize / this.videoHeight;
                if (widthSpecMode != Integer.MIN_VALUE || scaledWidth <= widthSpecSize) {
                    width = scaledWidth;
                }
            } else {
                int fitWidth;
                // Neither side exact: shrink to fit an AT_MOST height first, then shrink again if
                // the width still exceeds an AT_MOST width.
                if (heightSpecMode == Integer.MIN_VALUE && this.videoHeight > heightSpecSize) {
                    fitWidth = heightSpecSize * this.videoWidth / this.videoHeight;
                } else {
                    fitWidth = this.videoWidth;
                    height = this.videoHeight;
                }

                if (widthSpecMode == Integer.MIN_VALUE && fitWidth > widthSpecSize) {
                    height = this.videoHeight * widthSpecSize / this.videoWidth;
                } else {
                    width = fitWidth;
                }
            }
        }

        this.setMeasuredDimension(width, height);
        PanoramaRenderer textureProxy = this.textureProxy;
        if (textureProxy != null) {
            textureProxy.setViewportSize(width, height);
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        zze.zza(StringTable.StringLookup.decode(""));
        // State 2 must be set before the seek below so that seekTo applies it instead of saving it
        // again.
        this.setState(2);
        this.controller.onLoaded();
        zzs.zza.post(new DispatchTask2(2, this, mp));
        this.videoWidth = mp.getVideoWidth();
        this.videoHeight = mp.getVideoHeight();
        if (this.savedSeekPosition != 0) {
            this.seekTo(this.savedSeekPosition);
        }

        // Runs only when a saved seek moved the player past 0 and play was not requested, so a
        // paused view still shows a frame at that position.
        if (this.preloadFrame && this.isInPlaybackState() && this.mediaPlayer.getCurrentPosition() > 0 && this.targetState != 3) {
            zze.zza(StringTable.StringLookup.decode(""));
            MediaPlayer mp_ = this.mediaPlayer;
            if (mp_ != null) {
                try {
                mp_.setVolume(0.0F, 0.0F);
                } catch (IllegalStateException ignore) {
                }
            } else {
                AdLogger.logWarning(StringTable.StringLookup.decode(""));
            }

            this.mediaPlayer.start();
            long start = this.mediaPlayer.getCurrentPosition();
            long timeout = zzt.zzB().FNpy();

            // Play muted until the position moves or 250 ms pass, so a first frame is rendered.
            while (this.isInPlaybackState() && (long) this.mediaPlayer.getCurrentPosition() == start && zzt.zzB().FNpy() - timeout <= 250L) {
            }

            this.mediaPlayer.pause();
            // Restores the volume muted above for the preview frame.
            this.updateVolume();
        }

        int logWidth = this.videoWidth;
        int logHeight = this.videoHeight;
        AdLogger.logInfo(StringTable.StringLookup.decode("") + logWidth + StringTable.StringLookup.decode("") + logHeight);
        // Honors a start call made before preparation finished.
        if (this.targetState == 3) {
            this.start();
        }

        this.updateVolume();
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        zze.zza(StringTable.StringLookup.decode("") + width + StringTable.StringLookup.decode("") + height);
        this.videoWidth = mp.getVideoWidth();
        this.videoHeight = mp.getVideoHeight();
        // Layout is requested only for non-zero sizes, since onMeasure ignores zero dimensions.
        if (this.videoWidth != 0 && this.videoHeight != 0) {
            this.requestLayout();
        }

    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        zze.zza(StringTable.StringLookup.decode("") + visibility);
        // The callback is posted before super runs, so it executes later on the handler's thread,
        // not inline.
        zzs.zza.post(new WindowVisibilityCallback(this, visibility));
        super.onWindowVisibilityChanged(visibility);
    }
}
