/*
 * Adapts an internal playback core (PlayerCore and its ExoEngine) to the BasePlayer interface for
 * ad video, and also listens to data-source and connection events to keep load statistics. The
 * constructor builds the core, registers this object as a core listener, and picks a chain of
 * request providers from AdConfig and global flags that is kept in mediaSourceHolder. prepare
 * turns URIs into media sources through createMediaSource and replaces the engine's playlist;
 * releaseInternal tears the engine down and nulls internalPlayer. Byte, ping and latency counters
 * are written by callbacks and read by getters, and pendingMetadataMaps is shared under
 * sourcesLock.
 */
package app.ads4;

import android.content.Context;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;

import javax.annotation.concurrent.GuardedBy;

public final class MediaPlayerImpl extends BasePlayer implements SourceManager, ConnectionListener {
    public static final int INITIAL_INDEX;
    static {
        INITIAL_INDEX = 0;
    }

    public final AdConfig config;
    public final Context context;
    public final String userAgent;
    public final MediaSourceHolder mediaSourceHolder;
    /**
     * Weak references to HttpDataSource objects, read only by setReceiveBufferSize, which skips
     * entries whose referent has been collected.
     */
    public final HashSet trackedSources = new HashSet();
    /**
     * Weak reference to the web view, so this player does not stop it being collected; every
     * reader checks get() for null before use.
     */
    public final WeakReference listenerRef;
    @GuardedBy("httpDataSourcesLock")
    public final ArrayList pendingMetadataMaps;
    /**
     * Shared with the core through the CallbackAdapter3 built in the constructor; the four setters
     * write microsecond values while holding this object's monitor.
     */
    public final TimeoutConfig timeouts;
    /**
     * Passed to the core builder and also used by setTrackSelectionDisabled, which reads and
     * replaces its parameters under selector.lock.
     */
    public final Flags trackSelector;
    /**
     * Taken from the web view's zzh() value, or 0 when there is no web view.
     */
    public final int cacheSize;
    public final Object sourcesLock = new Object();
    public PlayerCore internalPlayer;
    /**
     * Set by prepare together with hasSideData; the constructor reads both fields when it chooses
     * the request provider.
     */
    public ByteBuffer sideDataBuffer;
    public boolean hasSideData;
    /**
     * Running sum of the counts passed to onPing; getRebufferCount returns it.
     */
    public int rebufferCount;
    /**
     * Running total of latency header values parsed by getNetworkLatency; this class resets it
     * only in the constructor.
     */
    public long accumulatedLatency;
    /**
     * Volatile because handleDataSourceEvent replaces it while getters may read it on other
     * threads; each reader checks it for null first.
     */
    public volatile SourceInfo currentSourceInfo;
    public MediaListener listener;
    /**
     * Sum of the byte counts passed to onBytesTransferred. It is an int, so a sum above
     * 2,147,483,647 wraps to a negative value.
     */
    public int totalBytesLoaded;

    public MediaPlayerImpl(Context context, AdConfig adConfig, AdWebViewBase webView) {
        this.context = context;
        this.config = adConfig;
        // Holds the web view weakly; the later reads in this constructor still use the strong
        // webView parameter.
        this.listenerRef = new WeakReference(webView);
        this.timeouts = new TimeoutConfig();
        this.trackSelector = new Flags(this.context);
        if (zze.zzc()) {
            zze.zza(StringDecoder.DebugLog.decodeString("").concat(this.toString()));
        }
        // Counts live instances; finalize decrements the same counter.
        BasePlayer.instanceCounter.incrementAndGet();
        ClientBuilder builder = new ClientBuilder(this.context, new ListenerAdapter(this, 4));
        boolean requestFlag = true;
        // Each checkState requires that the builder is not yet marked enabled. Setting enabled at
        // the end means any later setter call on this builder fails.
        Preconditions2.checkState(!builder.enabled);
        builder.clock = new SessionState(this.trackSelector, 9);
        Preconditions2.checkState(!builder.enabled);
        builder.systemClock = new CallbackAdapter3(this.timeouts, 8);
        Preconditions2.checkState(!builder.enabled);
        builder.enabled = true;
        PlayerCore player = new PlayerCore(builder);
        this.internalPlayer = player;
        // Registers this object for core events unless the listener set is already released;
        // releaseInternal later removes this entry.
        player.threadChecker.check();
        ListenerSet listenerSet = player.engine.playbackQueue.listenerSet;
        if (!listenerSet.released) {
            listenerSet.listeners.add(new ListenerEntry(this));
        }
        this.totalBytesLoaded = 0;
        this.accumulatedLatency = 0;
        this.rebufferCount = 0;
        this.pendingMetadataMaps = new ArrayList();
        this.currentSourceInfo = null;
        String agent;
        // The web view's zzt() value becomes the user agent; a missing web view or a null value
        // gives the empty string.
        if (webView != null && webView.zzt() != null) {
            agent = webView.zzt();
        } else {
            agent = "";
        }
        this.userAgent = agent;
        this.cacheSize = webView != null ? webView.zzh() : 0;
        // This string is passed to whichever request provider is built below. Without a web view,
        // an empty SDK version is used.
        String userAgentString = zzt.zzp().zzc(this.context, webView != null ? webView.zzp().sdkVersion : "");
        SourceFactory source;
        // Copies limit() bytes starting at the buffer's current position and advances that
        // position, so one buffer can only be read once this way.
        if (this.hasSideData && this.sideDataBuffer.limit() > 0) {
            byte[] data = new byte[this.sideDataBuffer.limit()];
            this.sideDataBuffer.get(data);
            source = new ByteArraySource(data, 1);
        } else {
            // Debug mode turns the flag off unless both request and logging flags are on
            if (!((Boolean) zzba.zzc().get(FlagRegistry.enableRequestsFlag)
                    && (Boolean) zzba.zzc().get(FlagRegistry.enableLoggingFlag)) && adConfig.debugMode) {
                requestFlag = false;
            }
            // Only one provider is chosen, in this order: the caching one if useCacheSource is
            // set, the buffered one if bufferSegments is above 0, otherwise the plain one. For
            // example, useCacheSource false with bufferSegments 3 selects BufferedRequestProvider.
            if (adConfig.useCacheSource) {
                source = new CachingRequestProvider(this, userAgentString, requestFlag);
            } else if (adConfig.bufferSegments > 0) {
                source = new BufferedRequestProvider(this, userAgentString, requestFlag);
            } else {
                source = new AdRequestProvider(this, userAgentString, requestFlag);
            }
            // In debug mode the chosen provider is wrapped in a ThrottledSource created with 0.
            if (adConfig.debugMode) {
                source = new ThrottledSource(0, this, source);
            }
            // When side data is present, the bytes are copied out and paired with the provider so
            // that requests carry them.
            if (this.sideDataBuffer != null && this.sideDataBuffer.limit() > 0) {
                byte[] data = new byte[this.sideDataBuffer.limit()];
                this.sideDataBuffer.get(data);
                source = new AdSignalPair(source, data);
            }
        }

        // The enabledPrimary flag decides whether periods load on the shared background executor
        // or on the default executor.
        Object executor = ((Boolean) zzba.zzc().get(FlagRegistry.enabledPrimary)).booleanValue()
                ? AdExecutors.shared.backgroundExecutor : ExecutorHolder.defaultExecutor;
        final PeriodFactory periodFactory = new PeriodFactory(executor, 7);
        // createMediaSource reuses this holder's factories for every URI passed to prepare.
        this.mediaSourceHolder = new MediaSourceHolder(source, periodFactory);
    }

    @Override
    public final void setBufferForPlaybackMs(int ms) {
        TimeoutConfig config = timeouts;
        synchronized (config) {
            // Multiplying by 1000L keeps the arithmetic in long, so large inputs do not overflow
            // int. For example, 2500 ms is stored as 2,500,000 µs.
            config.playbackBufferUs = ms * 1000L;
        }
    }

    @Override
    public final long getBufferedPosition() {
        // A missing source info counts as not live.
        boolean isLive;
        if (this.currentSourceInfo != null && this.currentSourceInfo.isLive) {
            isLive = true;
        } else {
            isLive = false;
        }
        if (!isLive) {
            // For non-live sources this returns the byte counter, not a time position; live
            // sources always report 0.
            return (long) this.totalBytesLoaded;
        } else {
            return 0;
        }
    }


    @Override
    public final void setVolume(float volume) {
        PlayerCore player = this.internalPlayer;
        // Does nothing before construction has finished or after releaseInternal has nulled the
        // core.
        if (player == null) {
            return;
        }
        player.threadChecker.check();
        ExoEngine engine = player.engine;
        engine.assertThread();
        int sdkInt = Util.SDK_INT;
        // Clamps the volume to [0, 1]; for example 1.5 becomes 1.0 and -0.2 becomes 0.0.
        float clamped = Math.max(0.0F, Math.min(volume, 1.0F));
        // Renderers and listeners are only notified when the clamped value actually changes. The
        // renderer gets the volume scaled by the audio-focus multiplier, and listeners get event
        // 22.
        if (engine.volume != clamped) {
            engine.volume = clamped;
            engine.sendRendererMessage(1, 2, engine.audioFocus.volumeMultiplier * clamped);
            ListenerSet dispatcher = engine.eventDispatcher;
            dispatcher.queueEvent(22, new VolumeEvent(clamped));
            dispatcher.flushEvents();
        }
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        PlayerCore player = this.internalPlayer;
        player.threadChecker.check();
        ExoEngine engine = player.engine;
        engine.assertThread();
        AudioFocusController audioFocus = engine.audioFocus;
        // Audio focus is refreshed before the new play-when-ready value is applied.
        engine.getPlaybackState();
        audioFocus.updateFocus();
        int command;
        // The flag becomes command 1 for true and -1 for false; the command, a reason code and the
        // flag are then passed to the engine together.
        if (playWhenReady) {
            command = 1;
        } else {
            command = -1;
        }
        engine.setPlayWhenReadyInternal(command, playWhenReady && command != 1 ? 2 : 1, playWhenReady);
    }

    @Override
    public final void handleDataSourceEvent(DataSource source, DataSpec2 spec, boolean isNetwork) {
        // Metadata sources are only queued here; their headers are parsed later by
        // getNetworkLatency. Any other source type, apart from SourceInfo, is ignored.
        if (source instanceof MetadataSource) {
            synchronized (sourcesLock) {
                pendingMetadataMaps.add((MetadataSource) source);
            }
        } else if (source instanceof SourceInfo) {
            // The latest SourceInfo replaces the previous one and decides whether the byte-based
            // getters treat the stream as live.
            this.currentSourceInfo = (SourceInfo) source;
            AdWebViewBase webView = (AdWebViewBase) listenerRef.get();
            // Reporting needs the logging flag, a web view that has not been collected, and a
            // source marked as logged. The fullyCached and height values are then sent as strings
            // through a TaskRunnable4 posted to zzs.zza.
            if ((Boolean) zzba.zzc().get(FlagRegistry.enableLoggingFlag) && webView != null && this.currentSourceInfo.logged) {
                HashMap params = new HashMap();
                params.put(StringDecoder.DebugLog.decodeString(""), String.valueOf(this.currentSourceInfo.fullyCached));
                params.put(StringDecoder.DebugLog.decodeString(""), String.valueOf(this.currentSourceInfo.height));
                zzs.zza.post(new TaskRunnable4(1, webView, params));
            }
        }
    }

    @Override
    public final void releaseResources() {
        // Must not be called after releaseInternal, because internalPlayer is then null. Unlike
        // releaseInternal, this stops playback but keeps the core.
        PlayerCore player = this.internalPlayer;
        player.threadChecker.check();
        ExoEngine engine = player.engine;
        engine.assertThread();
        engine.assertThread();
        AudioFocusController audioFocus = engine.audioFocus;
        engine.shouldPlay();
        audioFocus.updateFocus();
        // Stops the engine after audio focus has been updated.
        engine.stopInternal(null);
        ArrayBackedList emptyCues = ArrayBackedList.EMPTY;
        long positionUs = engine.playbackInfo.positionUs;
        new CueGroup(emptyCues);
    }

    @Override
    public final long getCurrentPosition() {
        // Must not be called after releaseInternal, because internalPlayer is then null.
        PlayerCore player = this.internalPlayer;
        player.threadChecker.check();
        return player.engine.getCurrentPosition();
    }

    @Override
    public final void setTrackSelectionDisabled(boolean disabled) {
        // Does nothing once the core has been released.
        if (this.internalPlayer == null) {
            return;
        }
        int i = 0;
        while (true) {
            PlayerCore player = this.internalPlayer;
            player.threadChecker.check();
            ExoEngine engine = player.engine;
            engine.assertThread();
            int rendererCount = engine.renderers.length;
            // Handles indices 0 and 1 only, whatever rendererCount holds.
            if (i >= 2) {
                return;
            }
            Flags selector = this.trackSelector;
            RequestConfig3 current;
            // Takes a snapshot of the current parameters under the selector lock; the new
            // parameters are built outside the lock.
            synchronized (selector.lock) {
                current = selector.parameters;
            }


            boolean enable = !disabled;
            RequestConfigBuilder configBuilder = new RequestConfigBuilder(current);
            // After this step, the entry for index i is present (true) when the argument is false
            // and absent when it is true. An entry that already matches is left alone.
            if (configBuilder.disabled.get(i) != enable) {
                if (enable) {
                    configBuilder.disabled.put(i, true);
                } else {
                    configBuilder.disabled.delete(i);
                }
            }
            RequestConfig3 updated = new RequestConfig3(configBuilder);

            boolean changed;
            synchronized (selector.lock) {
                // Replaces the parameters and records whether they differ according to equals.
                // Calling twice with the same argument gives no change the second time, so no
                // message is sent.
                changed = !selector.parameters.equals(updated);
                selector.parameters = updated;
            }
            if (changed) {
                if (updated.logEnabled && selector.owner == null) {
                    NumberFormatter.LogMessageBuilder.reportError("", "");
                }
                LoopController loopController = selector.listener;
                // When the parameters changed, the playback loop is told through message 10.
                if (loopController != null) {
                    ((HandlerWrapper) ((PlaybackLoop) loopController).handler).sendEmptyMessage(10);
                }
            }
            i++;
        }
    }

    @Override
    public final void setBackwardSeekMs(int ms) {
        TimeoutConfig config = timeouts;
        synchronized (config) {
            // Stored in microseconds; for example 5000 ms becomes 5,000,000.
            config.backwardSeekUs = ms * 1000L;
        }
    }

    @Override
    public final long getBufferedDuration() {
        // Returns 0 unless the source is live and fully cached.
        if (this.currentSourceInfo == null || !this.currentSourceInfo.isLive) {
            return 0;
        }
        if (!this.currentSourceInfo.fullyCached) {
            return 0;
        }
        // The result is capped by the source's maxBufferedUs. For example, 5000 loaded with a cap
        // of 3000 returns 3000.
        return Math.min(totalBytesLoaded, this.currentSourceInfo.maxBufferedUs);
    }

    @Override
    public final void onSettingsReceived(AdSettings2 settings) {
        AdEventListener2 eventListener = (AdWebViewBase) this.listenerRef.get();
        // Reports only when the logging flag is on, the web view is still alive and the settings
        // are non-null.
        if (!(Boolean) zzba.zzc().get(FlagRegistry.enableLoggingFlag) || eventListener == null || settings == null) {
            return;
        }
        HashMap params = new HashMap();
        params.put(StringDecoder.DebugLog.decodeString(""), settings.label);
        params.put(StringDecoder.DebugLog.decodeString(""), settings.placement);
        params.put(StringDecoder.DebugLog.decodeString(""), settings.mediationId);
        // Sends the label, placement and mediation id as one event.
        eventListener.reportEvent(StringDecoder.DebugLog.decodeString(""), params);
    }

    @Override
    public final void finalize() {
        // Balances the constructor's increment of the instance counter.
        BasePlayer.instanceCounter.decrementAndGet();
        if (zze.zzc()) {
            zze.zza(StringDecoder.DebugLog.decodeString("").concat(this.toString()));
        }
    }

    @Override
    public final void setForwardSeekMs(int ms) {
        TimeoutConfig config = timeouts;
        synchronized (config) {
            // Stored in microseconds, using the same long conversion as the other setters.
            config.forwardSeekUs = ms * 1000L;
        }
    }

    @Override
    public final void setVideoSurface(Surface surface, boolean refresh) {
        PlayerCore player = this.internalPlayer;
        // Does nothing once the core has been released.
        if (player == null) {
            return;
        }
        player.threadChecker.check();
        ExoEngine engine = player.engine;
        engine.assertThread();
        engine.setSurfaceInternal(surface);
        int size;
        // A null surface reports size 0 x 0; a non-null surface reports -1 for both dimensions.
        if (surface == null) {
            size = 0;
        } else {
            size = -1;
        }
        engine.notifySurfaceSize(size, size);
    }

    @Override
    public final void setReceiveBufferSize(int priority) {
        // Walks every tracked source that has not been collected, stores the value on it, and
        // applies the value as the receive buffer size of each of its sockets that is still open.
        for (WeakReference reference : (HashSet<WeakReference>) this.trackedSources) {
            HttpDataSource dataSource = (HttpDataSource) reference.get();
            if (dataSource != null) {
                dataSource.priority = priority;
                for (Socket socket : (HashSet<Socket>) dataSource.connections) {
                    if (!socket.isClosed()) {
                        try {
                            socket.setReceiveBufferSize(dataSource.priority);
                        } catch (SocketException e) {
                            AdLog.zzk(StringDecoder.DebugLog.decodeString(""), e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setMaxRebufferMs(int ms) {
        TimeoutConfig config = timeouts;
        synchronized (config) {
            // Stored in microseconds, using the same long conversion as the other setters.
            config.maxRebufferUs = ms * 1000L;
        }
    }


    @Override
    public final void prepare(Uri[] uris, String str, ByteBuffer sideData, boolean preventsDisk) {
        // Does nothing once the core has been released.
        if (this.internalPlayer != null) {
            this.sideDataBuffer = sideData;
            this.hasSideData = preventsDisk;
            LegacyRequestProvider listener;
            // One URI gives one source. Any other count, including zero, is wrapped in a
            // ConcatenatedSource over the per-URI sources.
            if (uris.length == 1) {
                listener = createMediaSource(uris[0]);
            } else {
                MediaSource[] listeners = new MediaSource[uris.length];
                for (int i = 0; i < uris.length; ++i) {
                    listeners[i] = createMediaSource(uris[i]);
                }
                listener = new ConcatenatedSource(listeners);
            }
            PlayerCore player = this.internalPlayer;
            player.threadChecker.check();
            ExoEngine engine = player.engine;
            engine.assertThread();
            // The engine always gets exactly one playlist entry: the single or concatenated
            // source.
            List sources = Collections.singletonList(listener);
            engine.assertThread();
            engine.assertThread();
            engine.getCurrentWindowIndexInternal();
            engine.getCurrentPositionSnapshot();
            engine.stateCounter++;
            // Removes every existing playlist holder from the end backwards before the new entry
            // is added.
            if (!engine.mediaSourceHolders.isEmpty()) {
                int size = engine.mediaSourceHolders.size();
                for (int i = size - 1; i >= 0; i--) {
                    engine.mediaSourceHolders.remove(i);
                }
                // Drop the removed holders from the shuffle order and shift the remaining indices down
                ShuffleOrder oldOrder = engine.shuffleOrder;
                // Drops indices below size and shifts the others down by size; negative values are
                // kept unchanged. For example, [4,1,3,0,2] with size 2 becomes [2,1,0].
                int[] shuffled = new int[oldOrder.shuffled.length - size];
                int i = 0;
                int removed = 0;
                while (i < oldOrder.shuffled.length) {
                    int index = oldOrder.shuffled[i];
                    if (index >= 0 && index < size) {
                        removed++;
                    } else {
                        int target = i - removed;
                        if (index >= 0) {
                            index -= size;
                        }
                        shuffled[target] = index;
                    }
                    i++;
                }
                // The new shuffle order is seeded from the old order's random generator.
                engine.shuffleOrder = new ShuffleOrder(shuffled, new Random(oldOrder.random.nextLong()));
            }
            ArrayList entries = new ArrayList();
            for (int i = 0; i < sources.size(); i++) {
                PlaylistEntry entry = new PlaylistEntry((MediaSource) sources.get(i), engine.useLazyPreparation);
                entries.add(entry);
                engine.mediaSourceHolders.add(i, new HolderSnapshot(entry.uid, entry.source.timeline));
            }
            // Adds the one new entry to the shuffle order, and the timeline is rebuilt from the
            // updated holders.
            engine.shuffleOrder = engine.shuffleOrder.cloneAndInsert(entries.size());
            PlaylistTimeline timeline = new PlaylistTimeline(engine.mediaSourceHolders, engine.shuffleOrder);
            // A non-empty timeline with a negative window count is rejected before any message is
            // sent.
            if (!timeline.isEmpty() && timeline.windowCount < 0) {
                throw new InvalidStateException();
            }
            int firstWindow = timeline.getFirstWindowIndex(false);
            PlaybackInfo masked = engine.maskTimelineAndPosition(engine.playbackInfo, timeline,
                    engine.getPeriodPosition(timeline, firstWindow, -9223372036854775807L));
            int state = masked.playbackState;
            // When there is a first window and the masked state is not 1, the state becomes 2 if
            // that window lies inside the timeline and 4 otherwise.
            if (firstWindow != -1 && state != 1) {
                if (!timeline.isEmpty() && firstWindow < timeline.windowCount) {
                    state = 2;
                } else {
                    state = 4;
                }
            }
            PlaybackInfo withState = masked.withState(state);
            PlaybackLoop loop = engine.eventHandler;
            long startPositionUs = Util.msToUs(-9223372036854775807L);
            ShuffleOrder shuffleOrder = engine.shuffleOrder;
            MessageHandler loopHandler = loop.handler;
            // Message 17 hands the new entries, shuffle order, start window and unset start
            // position to the playback loop. The sentinel -9223372036854775807 is passed through
            // Util.msToUs.
            SetSourcesMessage message = new SetSourcesMessage(entries, shuffleOrder, firstWindow, startPositionUs);
            ((HandlerWrapper) loopHandler).obtainMessage(17, message).sendToTarget();
            // Reports a discontinuity only when the period uid changes and the old timeline was
            // not empty.
            engine.updatePlaybackInfo(withState, 0, 1, false,
                    !engine.playbackInfo.periodId.periodUid.equals(withState.periodId.periodUid)
                            && !engine.playbackInfo.timeline.isEmpty(),
                    4, engine.getCurrentPositionUs(withState), -1);
            PlayerCore core = this.internalPlayer;
            core.threadChecker.check();
            ExoEngine currentEngine = core.engine;
            boolean playWhenReady;
            currentEngine.assertThread();
            // Play-when-ready is recomputed from the engine's current state after the playlist
            // swap.
            if (!currentEngine.shouldPlay()) {
                playWhenReady = false;
            } else {
                playWhenReady = true;
            }
            currentEngine.audioFocus.updateFocus();
            int command;
            if (playWhenReady) {
                command = 1;
            } else {
                command = -1;
            }
            int reason;
            if (playWhenReady && command != 1) {
                reason = 2;
            } else {
                reason = 1;
            }
            currentEngine.setPlayWhenReadyInternal(command, reason, playWhenReady);
            // When the engine is in state 1, it clears any error, moves to 2 (timeline present) or
            // 4 (empty timeline), and sends message 0 to the playback loop.
            if (currentEngine.playbackInfo.playbackState == 1) {
                PlaybackInfo cleared = currentEngine.playbackInfo.withError(null);
                int nextState;
                if (!cleared.timeline.isEmpty()) {
                    nextState = 2;
                } else {
                    nextState = 4;
                }
                PlaybackInfo preparing = cleared.withState(nextState);
                currentEngine.stateCounter = 1 + currentEngine.stateCounter;
                HandlerWrapper wrapper = (HandlerWrapper) currentEngine.eventHandler.handler;
                SystemMessage systemMessage = HandlerWrapper.obtainSystemMessage();
                systemMessage.message = wrapper.handler.obtainMessage(0);
                systemMessage.sendToTarget();
                currentEngine.updatePlaybackInfo(preparing, 1, 1, false, false, 5, -9223372036854775807L, -1);
            }
            // Balanced by the decrement in releaseInternal.
            releaseCounter.incrementAndGet();
        }
    }

    @Override
    public final void onSettingsAck(AdSettings2 settings) {
        AdEventListener2 eventListener = (AdWebViewBase) this.listenerRef.get();
        // Uses the same reporting conditions as onSettingsReceived.
        if (!(Boolean) zzba.zzc().get(FlagRegistry.enableLoggingFlag) || eventListener == null || settings == null) {
            return;
        }
        HashMap params = new HashMap();
        params.put(StringDecoder.DebugLog.decodeString(""), String.valueOf(settings.density));
        params.put(StringDecoder.DebugLog.decodeString(""), String.valueOf(settings.resolvedWidth));
        int height = settings.height;
        int orientation = settings.orientation;
        // Joins height and orientation with a separator into one value.
        StringBuilder builder = com.anythink.basead.preload.FNpy_2.MYTYb1x(height)
                .append(StringDecoder.DebugLog.decodeString("")).append(orientation);
        params.put(StringDecoder.DebugLog.decodeString(""), builder.toString());
        params.put(StringDecoder.DebugLog.decodeString(""), settings.label);
        params.put(StringDecoder.DebugLog.decodeString(""), settings.placement);
        params.put(StringDecoder.DebugLog.decodeString(""), settings.mediationId);
        // Sends the six collected fields as one event.
        eventListener.reportEvent(StringDecoder.DebugLog.decodeString(""), params);
    }

    @Override
    public final void releaseInternal() {
        PlayerCore player = this.internalPlayer;
        // Does nothing when the core is already released, so a second call has no effect.
        if (player != null) {
            player.threadChecker.check();
            ListenerSet listenerSet = player.engine.playbackQueue.listenerSet;
            // Iterates a CopyOnWriteArraySet, so removing entries inside the loop does not throw.
            // Each entry belonging to this object is marked released and removed, and its pending
            // flags are delivered first.
            for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) listenerSet.listeners) {
                if (entry.listener.equals(this)) {
                    Callback3 invoker = listenerSet.listenerInvoker;
                    entry.released = true;
                    if (entry.flagsChanged) {
                        invoker.invoke(entry.listener, entry.flagsBuilder.build());
                    }
                    listenerSet.listeners.remove(entry);
                }
            }

            PlayerCore core = this.internalPlayer;
            core.threadChecker.check();
            ExoEngine engine = core.engine;
            Integer.toHexString(System.identityHashCode(engine));
            int sdkInt = Util.SDK_INT;
            HashSet hashSet = SetHolder.modules;
            synchronized (SetHolder.class) {
                hashSet = SetHolder.modules;
            }
            StringDecoder.DebugLog.decodeString("");
            StringDecoder.DebugLog.decodeString("");
            StringDecoder.DebugLog.decodeString("");
            StringDecoder.DebugLog.decodeString("");
            StringDecoder.DebugLog.decodeString("");
            synchronized (Logs.lock) {
            }
            engine.assertThread();
            // Below SDK 21 the engine owns an AudioTrack, which is released here.
            if (Util.SDK_INT < 21) {
                AudioTrack track = engine.audioTrack;
                if (track != null) {
                    track.release();
                    engine.audioTrack = null;
                }
            }
            VolumeMonitor monitor = engine.volumeMonitor;
            VolumeReceiver receiver = monitor.receiver;
            // A failure to unregister is logged and does not stop the release; the receiver field
            // is cleared either way.
            if (receiver != null) {
                try {
                    monitor.context.unregisterReceiver(receiver);
                } catch (RuntimeException e) {
                    StringDecoder.DebugLog.decodeString("");
                    Logs.logError(StringDecoder.DebugLog.decodeString(""), e);
                }
                monitor.receiver = null;
            }
            AudioFocusController audioFocus = engine.audioFocus;
            // Clearing the callback before refreshing focus means focus changes no longer reach
            // the engine.
            audioFocus.callback = null;
            audioFocus.updateFocus();
            PlaybackLoop loop = engine.eventHandler;
            boolean releasedCleanly;
            synchronized (loop) {
                // Message 7 asks a live, unreleased loop thread to release. A loop that is already
                // released or whose thread is dead counts as released cleanly.
                if (!loop.released && loop.thread.isAlive()) {
                    ((HandlerWrapper) loop.handler).sendEmptyMessage(7);
                    long timeoutMs = loop.timeoutMs;
                    synchronized (loop) {
                        // Waits until released or the deadline passes. wait frees the loop monitor
                        // so another thread can take it. For example, a timeoutMs of 500 and a
                        // wake-up after 200 ms leaves 300 ms.
                        long deadline = SystemClock.elapsedRealtime() + timeoutMs;
                        long remainingMs = timeoutMs;
                        boolean interrupted = false;
                        while (!Boolean.valueOf(loop.released).booleanValue() && remainingMs > 0) {
                            try {
                                loop.wait(remainingMs);
                            } catch (InterruptedException interruptedException) {
                                interrupted = true;
                            }
                            remainingMs = deadline - SystemClock.elapsedRealtime();
                        }
                        // An interrupt does not end the wait early; the interrupt status is
                        // restored afterwards.
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    releasedCleanly = loop.released;
                } else {
                    releasedCleanly = true;
                }
            }
            // When the loop did not release in time, listeners get event 10 before the dispatcher
            // is released.
            if (!releasedCleanly) {
                ListenerSet dispatcher = engine.eventDispatcher;
                dispatcher.queueEvent(10, DataHandler.INSTANCE);
                dispatcher.flushEvents();
            }
            engine.eventDispatcher.release();
            ((HandlerWrapper) engine.playerHandler).handler.removeCallbacksAndMessages(null);
            Loader loader = engine.loader;
            PlaybackQueue queue = engine.playbackQueue;
            loader.eventListeners.remove(queue);
            // Leaves the playback info in state 1 with the buffered position equal to the current
            // position and no buffered duration.
            engine.playbackInfo = engine.playbackInfo.withState(1);
            engine.playbackInfo = engine.playbackInfo.withLoadingPeriodId(engine.playbackInfo.periodId);
            engine.playbackInfo.bufferedPositionUs = engine.playbackInfo.positionUs;
            engine.playbackInfo.totalBufferedDurationUs = 0;
            PlaybackQueue playbackQueue = engine.playbackQueue;
            MessageHandler queueHandler = playbackQueue.handler;
            Preconditions2.checkNotNull(queueHandler);
            ((HandlerWrapper) queueHandler).handler.post(new MessageRunnable(playbackQueue, 1));
            engine.lockManager.release();
            // Releases and clears the surface set through setVideoSurface.
            if (engine.surface != null) {
                engine.surface.release();
                engine.surface = null;
            }
            int cueIndex = CueGroup.DEFAULT_INDEX;
            // From here on isPrepared returns false, and most null-checked methods do nothing.
            this.internalPlayer = null;
            releaseCounter.decrementAndGet();
        }
    }

    @Override
    public final long getNetworkLatency() {
        final boolean isLive;
        if (this.currentSourceInfo != null && this.currentSourceInfo.isLive) {
            isLive = true;
        } else {
            isLive = false;
        }
        if (!isLive) {
            // For non-live sources, drains every queued metadata source under the same lock that
            // handleDataSourceEvent uses.
            synchronized (sourcesLock) {
                while (!pendingMetadataMaps.isEmpty()) {
                    final long previousLatency = accumulatedLatency;
                    final Map headers = ((MetadataSource) this.pendingMetadataMaps.remove(0)).zze();
                    long latency = 0L;

                    if (headers != null) {
                        // Takes the first header whose key matches and whose first value is
                        // non-null, and parses that value as a long. If parsing fails, the scan
                        // moves on to the next header. If no header matches, 0 is added.
                        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                            if (entry != null) {
                                try {
                                    if (entry.getKey() != null && KeysetUtil.matches(StringDecoder.DebugLog.decodeString(""), (CharSequence) entry.getKey()) && entry.getValue() != null && ((List) entry.getValue()).get(0) != null) {
                                        latency = Long.parseLong((String) ((List) entry.getValue()).get(0));
                                        break;
                                    }
                                } catch (NumberFormatException ignored) {

                                }
                            }
                        }
                    }

                    // For example, two queued sources with values "120" and "80" raise the running
                    // total by 200.
                    this.accumulatedLatency = previousLatency + latency;

                }
            }
            return this.accumulatedLatency;
        } else {
            // For live sources, latencyNanos caches the result, with -1 meaning unknown.
            final SourceInfo info = this.currentSourceInfo;
            LatencyFuture future = info.durationFuture;
            long l = -1L;
            if (future != null) {
                if (info.latencyNanos.get() != -1) {
                    l = info.latencyNanos.get();
                } else {
                    // Under the info's monitor at most one LoadTask is submitted per SourceInfo.
                    synchronized (info) {
                        if (info.latencyTask == null) {
                            info.latencyTask = ThreadPools2.executor.submit(new LoadTask(info, 0));
                        }
                    }
                    // Only a finished task is read. compareAndSet from -1 keeps the first stored
                    // result. The method returns -1 while the task is pending, when it failed, or
                    // when there is no durationFuture.
                    if (info.latencyTask.isDone()) {
                        try {
                            info.latencyNanos.compareAndSet(-1L, (Long) info.latencyTask.get());
                            l = info.latencyNanos.get();
                        } catch (final ExecutionException | InterruptedException ignored) {

                        }
                    }
                }
            }
            return l;
        }
    }

    @Override
    public final long getContentPosition() {
        PlayerCore player = this.internalPlayer;
        player.threadChecker.check();
        ExoEngine engine = player.engine;
        engine.assertThread();
        long position;
        // During an ad, the result is the buffered position when the loading and playing periods
        // are the same, and the current position otherwise.
        if (engine.isPlayingAd()) {
            PlaybackInfo info = engine.playbackInfo;
            position = info.loadingPeriodId.equals(info.periodId)
                    ? Util.usToMs(engine.playbackInfo.bufferedPositionUs) : engine.getCurrentPosition();
        } else {
            engine.assertThread();
            // With an empty timeline, the masking position is returned.
            if (engine.playbackInfo.timeline.isEmpty()) {
                position = engine.maskingPositionMs;
            } else {
                PlaybackInfo info = engine.playbackInfo;
                long loadingSequence = info.loadingPeriodId.windowSequenceNumber;
                long playingSequence = info.periodId.windowSequenceNumber;
                long contentBufferedUs = 0L;
                // When a later window is already loading, the current window's duration is
                // returned.
                if (loadingSequence != playingSequence) {
                    position = Util.usToMs(info.timeline.getWindow(engine.getCurrentWindowIndex(), engine.window, 0L).durationUs);
                } else {
                    long bufferedUs = info.bufferedPositionUs;
                    // An ad loading period leaves contentBufferedUs at 0. Otherwise the buffered
                    // position is converted, for example 4,500,000 µs to 4500 ms.
                    if (engine.playbackInfo.loadingPeriodId.isAd()) {
                        PlaybackInfo current = engine.playbackInfo;
                        Period period = current.timeline.getPeriodByUid(current.loadingPeriodId.periodUid, engine.period);
                        int adGroupIndex = engine.playbackInfo.loadingPeriodId.adGroupIndex;
                        period.adPlaybackState.getAdGroup(adGroupIndex);
                    } else {
                        contentBufferedUs = bufferedUs;
                    }
                    PlaybackInfo current = engine.playbackInfo;
                    current.timeline.getPeriodByUid(current.loadingPeriodId.periodUid, engine.period);
                    position = Util.usToMs(contentBufferedUs);
                }
            }
        }
        return position;
    }

    @Override
    public final void seekTo(long positionMs) {
        // Seeks within the current window only; positionMs is an offset in that window.
        int windowIndex = this.internalPlayer.getCurrentWindowIndex();
        PlayerCore player = this.internalPlayer;
        player.threadChecker.check();
        ExoEngine engine = player.engine;
        engine.assertThread();
        PlaybackQueue queue = engine.playbackQueue;
        // The first seek sends queue event 4 once; seekStarted keeps later seeks from repeating
        // it.
        if (!queue.seekStarted) {
            MediaPeriodId eventTime = queue.createEventTime();
            queue.seekStarted = true;
            queue.sendEvent(eventTime, -1, new EventRunnable(eventTime, 4));
        }
        final ChildOptions timeline = engine.playbackInfo.timeline;
        // The window index must be non-negative, and within the window count unless the timeline
        // is empty; otherwise InvalidStateException is thrown.
        if (windowIndex >= 0 && (timeline.isEmpty() || windowIndex < timeline.getWindowCount())) {
            engine.stateCounter = 1 + engine.stateCounter;
            // During an ad, the seek is not applied. A warning is logged, and a SeekRequest with
            // one acknowledgement is posted to the owner's handler.
            if (engine.isPlayingAd()) {
                StringDecoder.DebugLog.decodeString("");
                StringDecoder.DebugLog.decodeString("");
                Logs.logWarning();
                SeekRequest request = new SeekRequest(engine.playbackInfo);
                request.incrementAcks(1);
                ExoEngine owner = (ExoEngine) engine.updateListener.owner;
                MessageHandler ownerHandler = owner.playerHandler;
                ((HandlerWrapper) ownerHandler).handler.post(new ActionRunnable2(owner, request, 4));
            } else {
                boolean buffering;
                int state;
                // The masked state is 2 unless the engine is in state 1, which stays 1.
                if (engine.getPlaybackState() != 1) {
                    buffering = true;
                } else {
                    buffering = false;
                }
                if (buffering) {
                    state = 2;
                } else {
                    state = 1;
                }
                int previousWindow = engine.getCurrentWindowIndex();
                PlaybackInfo info = engine.maskTimelineAndPosition(engine.playbackInfo.withState(state), timeline, engine.getPeriodPosition(timeline, windowIndex, positionMs));
                ((HandlerWrapper) engine.eventHandler.handler).obtainMessage(3, new TimedEntry(timeline, windowIndex, Util.msToUs(positionMs))).sendToTarget();
                engine.updatePlaybackInfo(info, 0, 1, true, true, 1, engine.getCurrentPositionUs(info), previousWindow);
            }
        } else {
            throw new InvalidStateException();
        }
    }

    @Override
    public final void onConnectionError(IOException e) {
        // Errors are dropped when no listener is set. useHttps decides whether the listener gets a
        // fatal error or an ordinary error with a label.
        if (this.listener != null) {
            if (this.config.useHttps) {
                StringDecoder.DebugLog.decodeString("");
                this.listener.onFatalError(e);
            } else {
                this.listener.onError(StringDecoder.DebugLog.decodeString(""), e);
            }
        }
    }

    @Override
    public final void onTrackReleased(DataSpec2 spec, boolean isNetwork) {
    }

    @Override
    public final int getPlaybackState() {
        // Must not be called after releaseInternal, because internalPlayer is then null.
        return internalPlayer.getPlaybackState();
    }

    @Override
    public final void onHeadersReceived(MediaPeriodId periodId, int index, long timeMs) {
    }

    @Override
    public final void onRequestReady(PlaybackSession session, SeekTableHolder seekTable) {

    }

    @Override
    public final void prepareWithUris(Uri[] uris, String str) {
        // Prepares with a zero-capacity buffer and the flag false.
        this.prepare(uris, str, ByteBuffer.allocate(0), false);
    }

    @Override
    public final int getRebufferCount() {
        return rebufferCount;
    }

    @Override
    public final void onStreamStart() {
        if (this.listener != null) {
            // Forwards the stream start to the listener, if one is set.
            this.listener.zzv();
        }
    }

    @Override
    public final void onFrameData(CacheKey key) {
        if (this.listener != null) {
            // Passes the frame width and height from the key to the listener.
            this.listener.onFrameSizeChanged(key.width, key.height);
        }
    }

    @Override
    public final void onSeekIndex(int index) {

    }

    @Override
    public final void onStreamReset(int errorCode) {
        if (this.listener != null) {
            // Forwards the error code unchanged.
            this.listener.onStreamReset(errorCode);
        }
    }

    @Override
    public final long getTotalBytesLoaded() {
        return totalBytesLoaded;
    }

    @Override
    public final long getDuration() {
        // Must not be called after releaseInternal, because internalPlayer is then null.
        return this.internalPlayer.getDuration();
    }

    @Override
    public final void onGoAway(GoAwayInfo info) {
    }

    @Override
    public final void onPing(int count) {
        // Adds the count to the total without any lock.
        rebufferCount = rebufferCount + count;
    }

    @Override
    public final void onPriorityUpdate(PriorityInfo info) {
        if (this.listener != null) {
            // Forwards the priority info to the listener as an error with a fixed label.
            this.listener.onError(StringDecoder.DebugLog.decodeString(""), info);
        }
    }

    @Override
    public final void setListener(MediaListener listener) {
        // May be null; every callback checks it before use.
        this.listener = listener;
    }

    @Override
    public final void onBytesTransferred(DataSpec2 spec, boolean isNetwork, int bytes) {
        // Adds the byte count to the total without any lock; three getters read this total.
        totalBytesLoaded = totalBytesLoaded + bytes;
    }

    @Override
    public final void onHeaderParsed(MediaPeriodId periodId, FrameExtractor extractor) {

    }

    @Override
    public final boolean isPrepared() {
        // True from construction onward, even before prepare, until releaseInternal nulls the
        // core.
        return this.internalPlayer != null;
    }

    @Override
    public final void zzc() {

    }

    /**
     * Utility function for creating a single media source.
     */

    public final MediaSourceHandle createMediaSource(Uri uri) {
        final ImmutableMapImpl emptyMap = ImmutableMapImpl.EMPTY;
        final IndexedListIterator emptyIterator = BoxData.EMPTY_ITERATOR;
        final ArrayBackedList emptyArrayList = ArrayBackedList.EMPTY;
        // The empty collections keep the request free of extra headers and subtitles.
        final List emptyList = Collections.emptyList();
        final ArrayBackedList emptyHeaders = ArrayBackedList.EMPTY;
        final SingletonComparator comparator = SingletonComparator.INSTANCE;
        UriSource uriSource = null;
        // A null URI gives a request with no URI source.
        if (uri != null) {
            uriSource = new UriSource(uri, emptyList, emptyHeaders);
        }
        final LegacyAdapter adapter = new LegacyAdapter(0);
        final TrackSelectionParams selectionParams = new TrackSelectionParams();
        final MediaMetadata emptyMetadata = MediaMetadata.EMPTY;
        final MediaItemRequest request = new MediaItemRequest("", adapter, uriSource, selectionParams, comparator);
        final MediaSourceHolder holder = this.mediaSourceHolder;
        // Writes the configured timeout into the shared holder, so this handle and any later ones
        // use the latest config value.
        holder.timeoutMs = this.config.timeoutMs;
        return new MediaSourceHandle(request, holder.sourceFactory, holder.periodFactory, holder.loadPolicy, holder.timeoutMs);
    }
}
