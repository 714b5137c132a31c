/*
 * Plays a video into this TextureView and keeps the player, the surface, an optional
 * PanoramaRenderer, audio focus and eventHub in step. A player is built in setSourceInternal only
 * once both sourceUrl and surface exist, so whichever of setSources and onSurfaceTextureAvailable
 * arrives last starts it. A URL with the cache prefix is served from a preloader found through
 * host, whose player or downloaded bytes are taken over; any other URL gets a fresh player
 * prepared from sourceUrls. Player callbacks update playerState, the video size and errorOccurred,
 * and those fields gate play, pause, seekTo and the getters through hasActivePlayer and
 * isPlayerReady. Follow-up notifications are posted as task objects through zzs.zza instead of
 * being run inline.
 */
package app.ads4;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class VideoTextureView extends AdWebView implements
        TextureView.SurfaceTextureListener, PlayerEventListener {

    /**
     * Source of the context, version info and preloaders; when null, notifyProgress does nothing.
     */
    public final AdSlot2 host;
    /**
     * Set from the constructor's isSphere flag; when true, onSurfaceTextureAvailable routes video
     * through a PanoramaRenderer.
     */
    public final boolean useThreadTexture;
    public final AdSignalState eventHub;
    public final AdConfig config;
    /**
     * Current player, or null before setSourceInternal builds or adopts one and after
     * releasePlayer.
     */
    public LoadCounter mediaPlayer;
    /**
     * URL from the latest setSources call; only it is checked for the cache prefix and used for
     * the preloader lookup.
     */
    public String sourceUrl;
    /**
     * URIs handed to prepareWithUris for a non-cache source: either just sourceUrl or a copy of
     * the fallback array.
     */
    public String[] sourceUrls;
    public PanoramaRenderer textureThread;
    /**
     * Last state reported by the player; 1 is the initial value restored by releasePlayer and
     * makes hasActivePlayer false, 3 triggers startPlayback, and 4 runs the end handling in
     * onPlaybackStateChanged.
     */
    public int playerState = 1;
    public Surface surface;
    /**
     * Width over height used by onMeasure; it stays 0 until first computed, which turns
     * letterboxing off.
     */
    public float aspectRatio;
    public int videoWidth;
    public int videoHeight;
    public PlaybackListener listener;
    /**
     * Set by onError and cleared only by releasePlayer; while set, isPlayerReady is false.
     */
    public boolean errorOccurred;
    /**
     * Guards startPlayback so it runs once per player.
     */
    public boolean started;
    /**
     * Records a play call made before the player was active, so startPlayback can replay it.
     */
    public boolean pendingStart;

    public VideoTextureView(Context context, AdConfig config, AdOverlayHolder host, AdSignalState eventHub, Integer screenshotMode, boolean isSphere) {
        super(context, screenshotMode);
        this.host = host;
        this.eventHub = eventHub;
        this.useThreadTexture = isSphere;
        this.config = config;
        setSurfaceTextureListener(this);
        eventHub.attachFrame(this);
    }

    @Override
    public final void pause() {
        if (hasActivePlayer()) {
            // With autoPlay on, track selection is re-enabled while paused and disabled again by
            // play.
            if (config.autoPlay) {
                LoadCounter mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setTrackSelectionDisabled(false);
                }
            }
            // Stops output first, then clears eventHub visibility and gives up audio focus through
            // updateFocus.
            mediaPlayer.setPlayWhenReady(false);
            eventHub.visible = false;
            audioFocus.playing = false;
            audioFocus.updateFocus();
            zzs.zza.post(new RunnableTask(this, 0));
        }
    }

    @Override
    public final void play() {
        if (hasActivePlayer()) {
            if (config.autoPlay) {
                LoadCounter mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setTrackSelectionDisabled(true);
                }
            }
            mediaPlayer.setPlayWhenReady(true);
            eventHub.onVisible();
            audioFocus.playing = true;
            audioFocus.updateFocus();
            frameCallbacks.active = true;
            zzs.zza.post(new TaskRunnable6(this, 1));
        } else {
            // Without an active player the request is remembered and replayed by startPlayback
            // once state 3 arrives.
            pendingStart = true;
        }
    }

    @Override
    public final void seekTo(int timeMs) {
        // Ignored unless hasActivePlayer holds, so a seek made while the player is in state 1 or
        // not ready is lost.
        if (hasActivePlayer()) {
            mediaPlayer.seekTo(timeMs);
        }
    }

    @Override
    public final void notifyProgress(long timeMs, boolean shouldContinue) {
        if (host == null) {
            return;
        }
        // Runs DeferredCall through ThreadPools2.directExecutor with the position and flag
        // captured.
        ThreadPools2.directExecutor.execute(new DeferredCall(this, shouldContinue, timeMs));
    }

    @Override
    public final long getBufferedDuration() {
        LoadCounter mediaPlayer = this.mediaPlayer;
        // Each buffering and network getter returns -1 when no player exists, prepared or not.
        return mediaPlayer != null ? mediaPlayer.getBufferedDuration() : -1;
    }

    @Override
    public final long getBufferedPosition() {
        LoadCounter mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null ? mediaPlayer.getBufferedPosition() : -1;
    }

    @Override
    public final int getRebufferCount() {
        LoadCounter mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null ? mediaPlayer.getRebufferCount() : -1;
    }

    @Override
    public final long getNetworkLatency() {
        LoadCounter mediaPlayer = this.mediaPlayer;
        return mediaPlayer != null ? mediaPlayer.getNetworkLatency() : -1;
    }

    @Override
    public final int getDuration() {
        // Returns 0 unless the player is active; the long millisecond value is narrowed to int,
        // which holds up to 2147483647 ms, about 24.8 days.
        return hasActivePlayer() ? (int) mediaPlayer.getDuration() : 0;
    }

    @Override
    public final int getCurrentPosition() {
        return hasActivePlayer() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public final int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public final int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public final void destroy() {
        // The player is released only if isPlayerReady holds; visibility, audio focus and the
        // eventHub signals are handled in every case.
        if (isPlayerReady()) {
            mediaPlayer.releaseResources();
            releasePlayer();
        }
        eventHub.visible = false;
        audioFocus.playing = false;
        audioFocus.updateFocus();
        eventHub.sendSignals();
    }

    @Override
    public final void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public final String describe() {
        String str = true == useThreadTexture ? StringTable.StringLookup.decodeString("") : "";
        return StringTable.StringLookup.decodeString("").concat(str);
    }

    @Override
    public final void setSource(String source) {
        // Null is ignored; otherwise the single URL becomes the whole sourceUrls list.
        if (source == null) return;
        setSources(source, null);
    }

    @Override
    public final void setSources(String source, String[] fallbackSources) {
        if (source == null) {
            return; // Invalid call.
        }

        if (fallbackSources == null) {
            sourceUrls = new String[]{source};
        } else {
            // The fallback list replaces sourceUrls wholesale and source is not added, so
            // setSources("a", {"b","c"}) prepares a non-cache player from b and c only, while a
            // still decides the cache check.
            sourceUrls = Arrays.copyOf(fallbackSources, fallbackSources.length);
        }

        // A new source replaces the player only once the current one has ended.
        boolean clearPlayer = config.keepAlive
                && sourceUrl != null && !source.equals(sourceUrl)
                && playerState == 4;
        // When clearPlayer is false and a player already exists, setSourceInternal returns at
        // once, so the new URL is stored but not played.
        sourceUrl = source;
        setSourceInternal(clearPlayer);
    }

    @Override
    public final void setReceiveBufferSize(int receiveBufferSizeBytes) {
        // Tuning setters forward only to an existing player; values set while mediaPlayer is null
        // are not kept.
        LoadCounter mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setReceiveBufferSize(receiveBufferSizeBytes);
        }
    }

    @Override
    public final void setBufferForPlaybackMs(int bufferForPlaybackMs) {
        LoadCounter mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setBufferForPlaybackMs(bufferForPlaybackMs);
        }
    }

    @Override
    public final void setMaxRebufferMs(int maxRebufferMs) {
        LoadCounter mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setMaxRebufferMs(maxRebufferMs);
        }
    }

    @Override
    public final void setForwardSeekMs(int forwardSeekMs) {
        LoadCounter mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setForwardSeekMs(forwardSeekMs);
        }
    }

    @Override
    public final void setBackwardSeekMs(int backwardSeekMs) {
        LoadCounter mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setBackwardSeekMs(backwardSeekMs);
        }
    }

    @Override
    public final void scheduleCheck() {
        zzs.zza.post(new CheckTask(this, 1));
    }

    @Override
    public final void applyDrag(float deltaX, float deltaY) {
        // Drag only has an effect while a PanoramaRenderer is running; otherwise it is dropped.
        PanoramaRenderer renderer = textureThread;
        if (renderer != null) {
            renderer.applyDrag(deltaX, deltaY);
        }
    }

    @Override
    public final void updateVolume() {
        // With useHttps the volume work is posted as VolumeTask and this call returns without
        // touching the player.
        if (config.useHttps) {
            zzs.zza.post(new VolumeTask(this, 0));
            return;
        }

        AudioFocusHelper focus = audioFocus;
        float volume = 0;
        // Volume is focus.volume unless paused or lacking focus: volume 0.8 with focus gives 0.8,
        // and losing focus forces 0 even when not paused.
        if (!focus.paused) {
            volume = focus.volume;
        }
        if (!focus.hasFocus) {
            volume = 0;
        }

        LoadCounter mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // setVolume failures are logged, not thrown.
            try {
                mediaPlayer.setVolume(volume);
            } catch (IOException e) {
                AdLog.logWarningWithThrowable("", e);
            }
        } else {
            AdLog.logWarning(StringTable.StringLookup.decodeString(""));
        }
    }

    // SurfaceTextureListener methods
    // ------------------------------------------------------------------------

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        SurfaceTexture surfaceTexture2 = surfaceTexture;
        // Starts a PanoramaRenderer that draws into the view's texture and blocks on readyLatch
        // until it exposes inputTexture, which then becomes the player's target.
        if (useThreadTexture) {
            textureThread = new PanoramaRenderer(getContext());
            PanoramaRenderer renderer = textureThread;
            renderer.viewWidth = width;
            renderer.viewHeight = height;
            renderer.outputSurface = surfaceTexture2;

            renderer.start();
            PanoramaRenderer startedRenderer = textureThread;
            SurfaceTexture surfaceTexture3;
            if (startedRenderer.outputSurface == null) {
                surfaceTexture3 = null;
            } else {
                try {
                    startedRenderer.readyLatch.await();
                } catch (InterruptedException e) {
                    // stop waiting and take whatever texture is available
                }
                surfaceTexture3 = startedRenderer.inputTexture;
            }
            // If the renderer yields no input texture, it is stopped and the view's own texture is
            // used directly.
            if (surfaceTexture3 != null) {
                surfaceTexture2 = surfaceTexture3;
            } else {
                textureThread.requestStop();
                textureThread = null;
            }
        }

        // The Surface wraps whichever texture was chosen; a missing player is created now if
        // sourceUrl is already set, while an existing one is just reattached.
        surface = new Surface(surfaceTexture2);
        if (mediaPlayer == null) {
            setSourceInternal(false);
        } else {
            setSurfaceOnPlayer(surface, true);

            // Without autoPlay, attaching a surface disables track selection.
            if (!config.autoPlay) {
                LoadCounter mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setTrackSelectionDisabled(true);
                }
            }
        }
        // Prefers the video's dimensions for the ratio and falls back to the view's: 1920x1080
        // gives about 1.778, a view height of 0 gives 1, and layout is requested only on a change.
        if (videoWidth != 0 && videoHeight != 0) {
            float f = videoHeight > 0 ? (float) videoWidth / (float) videoHeight : 1;
            if (aspectRatio != f) {
                aspectRatio = f;
                requestLayout();
            }
        } else {
            float f2 = height > 0 ? (float) width / (float) height : 1;
            if (aspectRatio != f2) {
                aspectRatio = f2;
                requestLayout();
            }
        }
        zzs.zza.post(new TaskRunnerFour(this, 1));
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // Keeps the renderer viewport matched to the new size before posting ProgressDispatchTask
        // with it.
        PanoramaRenderer renderer = textureThread;
        if (renderer != null) {
            renderer.setViewportSize(width, height);
        }
        zzs.zza.post(new ProgressDispatchTask(this, width, height, 1));
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Pauses while the surface is still attached, then stops the renderer before the texture
        // goes away.
        pause();

        PanoramaRenderer renderer = textureThread;
        if (renderer != null) {
            renderer.requestStop();
            textureThread = null;
        }

        LoadCounter mediaPlayer = this.mediaPlayer;
        // The Surface is released and detached only when a player exists.
        if (mediaPlayer != null) {
            if (mediaPlayer != null) {
                mediaPlayer.setTrackSelectionDisabled(false);
            }

            Surface surface = this.surface;
            if (surface != null) {
                surface.release();
            }
            this.surface = null;

            setSurfaceOnPlayer(null, true);
        }
        zzs.zza.post(new SurfaceDestroyedCallback(this, 1));
        // Returning true tells TextureView the SurfaceTexture may be released after this call.
        return true;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Called per new frame: eventHub captures it and frameCallbacks receives the texture and
        // listener.
        eventHub.captureFrame(this);
        frameCallbacks.updateTexture(surfaceTexture, listener);
    }

    // View methods
    // ------------------------------------------------------------------------

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Letterboxes only when a ratio is known and no renderer runs: for a 1000x1000 measure and
        // ratio 1.778 the deformation exceeds 1 and height becomes 562; for ratio 0.5 width
        // becomes 500.
        if (aspectRatio != 0 && textureThread == null) {
            float viewAspectRatio = (float) width / height;
            float aspectDeformation = aspectRatio / viewAspectRatio;
            if (aspectDeformation > 1) {
                height = (int) (width / aspectRatio);
            }
            if (aspectDeformation < 1) {
                width = (int) (height * aspectRatio);
            }
        }

        setMeasuredDimension(width, height);

        // With a renderer, no letterboxing was applied, so its viewport gets the full measured
        // size.
        PanoramaRenderer renderer = textureThread;
        if (renderer != null) {
            renderer.setViewportSize(width, height);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        zze.zza(StringTable.StringLookup.decodeString("") + visibility);
        // Posts WindowVisibilityNotifier with the new visibility before the superclass handles it.
        zzs.zza.post(new WindowVisibilityNotifier(this, visibility));
        super.onWindowVisibilityChanged(visibility);
    }

    // Internal
    // ------------------------------------------------------------------------

    public final void setSourceInternal(boolean resetPlayer) {
        LoadCounter currentPlayer = mediaPlayer;
        // An existing player is kept unless a reset is asked for, so repeat calls from setSources
        // and surface setup do nothing.
        if (currentPlayer != null && !resetPlayer) {
            return;
        }

        // Both a URL and a surface are needed; whichever arrives later calls this again.
        if (sourceUrl == null || surface == null) {
            return; // cannot start playback
        }

        if (resetPlayer) {
            // A reset needs a ready player; if it has failed or is unprepared, the old player
            // stays and nothing new is built.
            if (!isPlayerReady()) {
                AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                return;
            }

            currentPlayer.releaseResources();
            releasePlayer();
        }

        String clientInfo;
        // URLs with the cache prefix are served from a preloader that host finds; a null or
        // unrecognised preloader falls through to the warning branch.
        boolean isCacheUrl = sourceUrl.startsWith(StringTable.StringLookup.decodeString(""));
        if (isCacheUrl) {
            LoadStrategy preloader = host.findPreloader(sourceUrl);

            if (preloader instanceof MediaPreloader) {
                MediaPreloader mediaPreloader = (MediaPreloader) preloader;
                // Sets stopRequested and notifies under the preloader's monitor, so a thread
                // waiting on it wakes and sees the flag.
                synchronized (mediaPreloader) {
                    mediaPreloader.stopRequested = true;
                    mediaPreloader.notify();
                }
                // Detaches the preloader's listener and clears its reference, so the preloader no
                // longer holds the player this view adopts.
                mediaPreloader.mediaPlayer.setListener(null);
                LoadCounter preloadedPlayer = mediaPreloader.mediaPlayer;
                mediaPreloader.mediaPlayer = null;
                mediaPlayer = preloadedPlayer;

                // An adopted player that is not yet prepared ends the call here.
                if (!preloadedPlayer.isPrepared()) {
                    AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                    return;
                }
            } else if (preloader instanceof UrlBufferLoader) {
                UrlBufferLoader cacheMediaPreloader = (UrlBufferLoader) preloader;
                clientInfo = zzt.zzp().zzc(host.getContext(), host.getVersionInfo().version);
                // The flip and the consumed flag are set under the loader's lock; buffer,
                // completeDownload and currentUrl are read after it is released.
                synchronized (cacheMediaPreloader.lock) {
                    ByteBuffer buffer = cacheMediaPreloader.buffer;
                    // Make the downloaded bytes readable once before handing them over.
                    if (buffer != null && !cacheMediaPreloader.flipped) {
                        ((Buffer) buffer).flip();
                        cacheMediaPreloader.flipped = true;
                    }
                    cacheMediaPreloader.consumed = true;
                }
                ByteBuffer byteBuffer = cacheMediaPreloader.buffer;
                boolean isCompleteFlv = cacheMediaPreloader.completeDownload;
                String currentUrl = cacheMediaPreloader.currentUrl;

                // Without a URL from the loader no player is built.
                if (currentUrl == null) {
                    AdLog.logWarning(StringTable.StringLookup.decodeString(""));
                    return;
                }

                mediaPlayer = createMediaPlayer();
                // Prepares with one URI, the client info string and the downloaded bytes, with
                // completeDownload passed as the last flag.
                mediaPlayer.prepare(new Uri[]{Uri.parse(currentUrl)}, clientInfo,
                        byteBuffer, isCompleteFlv);

            } else {
                AdLog.logWarning(StringTable.StringLookup.decodeString("").concat(String.valueOf(sourceUrl)));
                return;
            }

        } else {
            // Non-cache sources build a fresh player and prepare it with every URL in sourceUrls,
            // in order.
            mediaPlayer = createMediaPlayer();
            String clientInfo2 = zzt.zzp().zzc(host.getContext(), host.getVersionInfo().version);
            Uri[] uris = new Uri[sourceUrls.length];
            for (int i = 0; i < sourceUrls.length; i++) {
                uris[i] = Uri.parse(sourceUrls[i]);
            }
            mediaPlayer.prepareWithUris(uris, clientInfo2);
        }

        // Listener and surface are attached only after preparation has been started, on each path
        // that reaches here.
        mediaPlayer.setListener(this);
        setSurfaceOnPlayer(surface, false);

        // Reading the state here covers a player that reached state 3 before this view became its
        // listener; storing it also makes a later callback with the same state a no-op.
        if (mediaPlayer.isPrepared()) {
            playerState = mediaPlayer.getPlaybackState();
            if (playerState == 3) {
                startPlayback();
            }
        }
    }

    public final LoadCounter createMediaPlayer() {
        // useHttps picks MediaPlayerImpl, otherwise BasicMediaPlayer; both get the host's context,
        // config and host.
        return config.useHttps ?
                new MediaPlayerImpl(host.getContext(), config, host)
                : new BasicMediaPlayer(host.getContext(), config, host);
    }

    public final void releasePlayer() {
        if (mediaPlayer != null) {
            // Detaches the surface and the listener before releaseInternal so this view gets no
            // callbacks from the released player, then resets playerState, errorOccurred, started
            // and pendingStart.
            setSurfaceOnPlayer(null, true);
            if (mediaPlayer != null) {
                mediaPlayer.setListener(null);
                mediaPlayer.releaseInternal();
                mediaPlayer = null;
            }
            playerState = 1;
            errorOccurred = false;
            started = false;
            pendingStart = false;
        }
    }

    public final void setSurfaceOnPlayer(Surface surface, boolean abandonFocus) {
        LoadCounter mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            try {
                // Passes the surface, or null to detach, with the boolean unchanged; an
                // IOException is logged, and without a player only a warning is logged.
                mediaPlayer.setVideoSurface(surface, abandonFocus);
            } catch (IOException e) {
                AdLog.logWarningWithThrowable("", e);
            }
        } else {
            AdLog.logWarning(StringTable.StringLookup.decodeString(""));
        }
    }

    public final void startPlayback() {
        // Runs once per player: it posts CompletionCallback, applies the volume, reports the load
        // to eventHub and replays a deferred play.
        if (started) {
            return;
        }
        started = true;
        zzs.zza.post(new CompletionCallback(this, 2));

        updateVolume();
        eventHub.onLoaded();

        if (pendingStart) {
            play();
        }
    }

    public final boolean hasActivePlayer() {
        // Active means ready and past the initial state 1.
        return isPlayerReady() && playerState != 1;
    }

    public final boolean isPlayerReady() {
        // Ready means a player exists, reports itself prepared and has had no onError since the
        // last release.
        return mediaPlayer != null && mediaPlayer.isPrepared() && !errorOccurred;
    }

    @Override
    public final void onPlayerError(Exception e) {
        // Unlike onError, this leaves errorOccurred unset, so isPlayerReady can still hold
        // afterwards.
        String errMsg = describeError(StringTable.StringLookup.decodeString(""), e);
        AdLog.logWarning(StringTable.StringLookup.decodeString("").concat(errMsg));
        zzt.zzo().z4(StringTable.StringLookup.decodeString(""), e);
        zzs.zza.post(new ActionRunnable2(this, errMsg, 3));
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Repeated states are ignored, so the state 3 or 4 handling runs once per transition.
        if (playerState == playbackState) {
            return;
        }

        playerState = playbackState;
        switch (playbackState) {
            case 3:
                startPlayback();
                break;
            case 4:
                // Mirrors pause: with autoPlay, track selection is re-enabled; visibility and
                // audio focus are cleared, and PlaybackEndedTask is posted.
                if (config.autoPlay) {
                    LoadCounter mediaPlayer = this.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.setTrackSelectionDisabled(false);
                    }
                }
                eventHub.visible = false;
                audioFocus.playing = false;
                audioFocus.updateFocus();
                zzs.zza.post(new PlaybackEndedTask(this, 2));
                break;
            // Other states are only recorded in playerState.
            default:
                break;
        }
    }

    @Override
    public final void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;

        // 640x480 gives about 1.333; a zero height gives 1, and layout is requested only when the
        // ratio changes.
        float f = videoHeight > 0 ? (float) videoWidth / (float) videoHeight : 1;
        if (aspectRatio != f) {
            aspectRatio = f;
            requestLayout();
        }
    }

    @Override
    public final void onError(String message, Exception e) {
        String errMsg = describeError(message, e);
        AdLog.logWarning(StringTable.StringLookup.decodeString("").concat(errMsg));
        // Once set, hasActivePlayer and isPlayerReady turn false, so play, pause and seekTo do
        // nothing, the position getters return 0 and destroy skips the release.
        errorOccurred = true;
        if (config.autoPlay) {
            LoadCounter mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setTrackSelectionDisabled(false);
            }
        }
        zzs.zza.post(new TaskRunnable8(0, this, errMsg));
        zzt.zzo().z4(StringTable.StringLookup.decodeString(""), e);
    }

    public static String describeError(String message, Exception e) {
        // getCanonicalName is null for anonymous and local classes, and getMessage may be null.
        String name = e.getClass().getCanonicalName();
        String error = e.getMessage();
        // Joins message, as transformed by ufoLg, with the exception's class name and its message
        // into one string.
        return TextUtil.Concat.join("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message), name, "", error);
    }
}
