/*
 * Preloads ad media by preparing a LoadCounter player with one or more URIs and registering itself
 * with the ad web view under a hash-based cache key. startPreload returns right after preparing
 * and posts a SwitchingRunnable. preloadBlocking polls the player under this object's monitor and
 * stops on success, a byte cap, finished, cancel or a time limit. cancel sets cancelled and calls
 * notify to wake that loop. Every failure is logged, releases the player and sends notifyFailure
 * with the URL and cache key.
 */
package app.ads4;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;

public final class MediaPreloader extends LoadStrategy implements PlayerListener {

    /**
     * Chosen in the constructor from adConfig.useHttps; release detaches this listener and then
     * releases it.
     */
    public LoadCounter player;

    /**
     * Set by each preload call and read by cancel to report a failure; it stays null until the
     * first preload.
     */
    public String url;

    public MediaSourceHolder callbacks;

    public long startTime;

    public long lastBytes;

    /**
     * Read and written under this object's monitor; once set, the blocking loop throws on its next
     * pass.
     */
    public boolean cancelled;

    /**
     * Checked under the monitor by the blocking loop, which returns true as soon as it is set.
     */
    public boolean finished;

    @Override
    public void onVideoSize(int v, int v1) {
    }

    public MediaPreloader(AdWebViewBase adWebViewBase, AdConfig adConfig) {
        super(adWebViewBase);
        Context context = adWebViewBase.getContext();
        this.player = adConfig.useHttps ? new MediaPlayerImpl(context, adConfig, this.webViewRef.get()) : new LegacyMediaPlayer(context, adConfig, this.webViewRef.get());
        // This preloader receives the player's callbacks until release clears the listener.
        this.player.setListener(this);
    }

    @Override
    public void onLoadError(Exception e) {
        AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
        zzt.zzo().z4(StringDecoder.DebugLog.decodeString(""), e);
    }

    @Override
    public void onProgress(long j10, boolean z10) {
        AdWebViewBase adWebViewBase = this.webViewRef.get();
        // If the web view is gone, the progress update is dropped.
        if (adWebViewBase != null) {
            ThreadPools2.directExecutor.execute(new ProgressNotifier(adWebViewBase, z10, j10));
        }
    }

    @Override
    public void onError(String str, Exception exc) {
        // Same handling as onLoadError: log and forward, with no release or notice.
        AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), exc);
        zzt.zzo().z4(StringDecoder.DebugLog.decodeString(""), exc);
    }

    @Override
    public void cancel() {
        // notify wakes a preloadBlocking thread waiting on this monitor, so it sees cancelled at
        // once instead of after its poll interval.
        synchronized (this) {
            this.cancelled = true;
            notify();
            release();
        }
        // The failure is reported outside the lock, and only after a preload has set url.
        String str = this.url;
        if (str != null) {
            notifyFailure(this.url, cacheKey(str), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
        }
    }

    @Override
    public final void release() {
        LoadCounter loadCounter = this.player;
        if (loadCounter != null) {
            // The listener is cleared before the player is released.
            loadCounter.setListener(null);
            this.player.releaseInternal();
        }
    }

    public static final String cacheKey(String str) {
        // A fixed prefix followed by the decimal hash from AdUtils.hashDefault, so equal URLs
        // always map to the same key.
        return StringDecoder.DebugLog.decodeString("").concat(String.valueOf(AdUtils.hashDefault(str)));
    }

    @Override
    public boolean startPreload(String str, String[] strArr, MediaSourceHolder aVar) {
        // url and callbacks are stored before any work, so cancel can still report on this URL if
        // preparing fails.
        this.url = str;
        this.callbacks = aVar;
        String cacheKey = cacheKey(str);
        try {
            // Source strings become Uris in the same order; any exception while preparing ends in
            // the catch below.
            Uri[] uriArr = new Uri[strArr.length];
            for (int i = 0; i < strArr.length; i++) {
                uriArr[i] = Uri.parse(strArr[i]);
            }
            this.player.prepareWithUris(uriArr, this.mediaType);
            AdWebViewBase adWebViewBase = this.webViewRef.get();
            if (adWebViewBase != null) {
                adWebViewBase.registerPreloader(cacheKey, this);
            }
            // startTime records when preparing began, and lastBytes starts at -1.
            this.startTime = zzt.zzB().currentTimeMillis();
            this.lastBytes = -1L;
            // Posts a SwitchingRunnable with argument 2 and no delay, so the follow-up work runs
            // later rather than inside this call.
            zzs.zza.postDelayed(new SwitchingRunnable(this, 2), 0L);
            return true;
        } catch (Exception e10) {
            AdLog.logWarning(StringDecoder.DebugLog.decodeString("") + str + StringDecoder.DebugLog.decodeString("") + e10.getMessage());
            zzt.zzo().z4(StringDecoder.DebugLog.decodeString(""), e10);
            // On failure the player is released before the notice is sent, and false tells the
            // caller that nothing was started.
            release();
            notifyFailure(str, cacheKey, StringDecoder.DebugLog.decodeString(""), formatError(StringDecoder.DebugLog.decodeString(""), e10));
            return false;
        }
    }

    /**
     * Builds the failure detail from the reason text, the exception's canonical class name and its
     * message.
     */
    public static String formatError(String str, Exception exc) {
        return Strings.SqlStatements.concat("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(str), exc.getClass().getCanonicalName(), "", exc.getMessage());
    }

    @Override
    public void onForwardSeek(int i) {
        this.player.setForwardSeekMs(i);
    }

    @Override
    public boolean preload(String str) {
        // Single-URL form: the URL is both the cache identity and the only source, and the call
        // blocks.
        return preloadBlocking(str, new String[]{str});
    }

    @Override
    public void onBufferForPlayback(int i) {
        this.player.setBufferForPlaybackMs(i);
    }

    @Override
    public void onMaxRebuffer(int i) {
        this.player.setMaxRebufferMs(i);
    }

    @Override
    public void onBackwardSeek(int i) {
        this.player.setBackwardSeekMs(i);
    }

    @Override
    public void onVisible() {
        AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
    }

    @Override
    public boolean preloadBlocking(String str, String[] strArr) {
        // Unlike startPreload, this does not store callbacks; the method blocks until it can
        // return an outcome.
        this.url = str;
        String cacheKey = cacheKey(str);
        // Holds the failure reason; each throwing path below overwrites it first, so the catch
        // reports the matching reason.
        String string2 = StringDecoder.DebugLog.decodeString("");
        try {
            Uri[] uriArr = new Uri[strArr.length];
            for (int i = 0; i < strArr.length; i++) {
                uriArr[i] = Uri.parse(strArr[i]);
            }
            this.player.prepareWithUris(uriArr, this.mediaType);
            AdWebViewBase adWebViewBase = this.webViewRef.get();
            if (adWebViewBase != null) {
                adWebViewBase.registerPreloader(cacheKey, this);
            }
            TimeUtils.Clock clock = zzt.zzB();
            long currentTimeMillis = clock.currentTimeMillis();
            // Limits come from SdkFlags: tinyDelayMillis is the poll interval, maxWaitSeconds is
            // converted to milliseconds (30 becomes 30000), maxStorageBytes is the byte cap, and
            // collectBufferStats decides whether buffer figures are reported.
            LongConfig longFlag = SdkFlags.tinyDelayMillis;
            long longValue = (Long) zzba.zzc().FNpy(longFlag);
            LongConfig longFlag2 = SdkFlags.maxWaitSeconds;
            long longValue2 = ((Long) zzba.zzc().FNpy(longFlag2)) * 1000;
            IntConfig intFlag = SdkFlags.maxStorageBytes;
            long intValue = ((Integer) zzba.zzc().FNpy(intFlag)).intValue();
            BooleanFlag bool = SdkFlags.collectBufferStats;
            boolean booleanValue = (Boolean) zzba.zzc().FNpy(bool);
            // Last reported content position, so progress is reported only when it changes; -1
            // lets the first reading through.
            long j10 = -1;
            while (true) {
                // Each pass holds the monitor so cancel cannot change state mid-check, and wait
                // releases it between passes.
                synchronized (this) {
                    // The timeout is checked first, so it wins over cancellation or completion in
                    // the same pass.
                    if (clock.currentTimeMillis() - currentTimeMillis > longValue2) {
                        string2 = StringDecoder.DebugLog.decodeString("");
                        throw new IOException(StringDecoder.DebugLog.decodeString("") + longValue2 + StringDecoder.DebugLog.decodeString(""));
                    }
                    if (this.cancelled) {
                        string2 = StringDecoder.DebugLog.decodeString("");
                        throw new IOException(StringDecoder.DebugLog.decodeString(""));
                    }
                    if (this.finished) {
                        return true;
                    }
                    // A player that is not prepared ends the preload with an IOException instead
                    // of waiting.
                    if (this.player.isPrepared()) {
                        long currentPosition = this.player.getCurrentPosition();
                        // Until the current position is positive, nothing is reported and the loop
                        // just waits.
                        if (currentPosition > 0) {
                            long contentPosition = this.player.getContentPosition();
                            if (contentPosition != j10) {
                                boolean z10 = contentPosition > 0;
                                // Buffer figures are -1 when stats collection is off; the two
                                // counters are shared static totals on LoadCounter.
                                reportProgress(str, cacheKey, contentPosition, currentPosition, z10, booleanValue ? this.player.getBufferedPosition() : -1L, booleanValue ? this.player.getBufferedDuration() : -1L, booleanValue ? this.player.getNetworkLatency() : -1L, LoadCounter.requestCounter.get(), LoadCounter.bufferCounter.get());
                                j10 = contentPosition;
                            }
                            // The content position catching up with the current position counts as
                            // complete: ReportTask is posted to mainHandler and true is returned.
                            if (contentPosition >= currentPosition) {
                                AdUtils.mainHandler.post(new ReportTask(this, str, cacheKey, currentPosition));
                                return true;
                            }
                            // Also stops once loaded bytes reach the cap, but only with a positive
                            // content position; 5,000,000 bytes against a 4,000,000 cap returns
                            // true.
                            if (this.player.getTotalBytesLoaded() >= intValue && contentPosition > 0) {
                                return true;
                            }
                        }
                        try {
                            // Waits up to the poll interval; cancel's notify cuts the wait short.
                            wait(longValue);
                        } catch (InterruptedException unused) {
                            // An interrupt is turned into an IOException, so it is reported like
                            // any other failure.
                            string2 = StringDecoder.DebugLog.decodeString("");
                            throw new IOException(StringDecoder.DebugLog.decodeString(""));
                        }
                    } else {
                        string2 = StringDecoder.DebugLog.decodeString("");
                        throw new IOException(StringDecoder.DebugLog.decodeString(""));
                    }
                }
            }
        } catch (Exception e10) {
            AdLog.logWarning(StringDecoder.DebugLog.decodeString("") + str + StringDecoder.DebugLog.decodeString("") + e10.getMessage());
            zzt.zzo().z4(StringDecoder.DebugLog.decodeString(""), e10);
            // Every failure releases the player and sends notifyFailure with the recorded reason
            // before returning false.
            release();
            notifyFailure(str, cacheKey, string2, formatError(string2, e10));
            return false;
        }
    }

    @Override
    public void onIdle(int i) {
    }
}
