/*
 * Downloads a URL into a fixed-size in-memory ByteBuffer, optionally through a caching reader, and
 * posts progress, completion and failure reports to the main handler. onHeadersReceived collects
 * HeaderResponse objects. notifyBufferFull consumes them to update the expected total size, then
 * posts a progress snapshot. loadUrl reads in chunks of up to 8192 bytes until end of stream, a
 * full buffer, cancellation or the time limit. cancel() sets a flag that loadUrl checks after each
 * read.
 */
package app.ads4;

import android.net.Uri;

import app.format.ThreePartJoiner;
import app.sync2.DebugLog;
import app.device.security.Clock;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UrlBufferLoader extends LoadStrategy implements LoadCallback {

    public final AdConfig options;
    public final HeaderState headerState;
    public final MediaDurationReader sizeCalculator;
    /**
     * Guards the buffer writes in loadUrl against the cancelled flag.
     */
    public final Object bufferLock;
    public ByteBuffer buffer;
    /**
     * Taken from the web view at construction and passed to the caching reader.
     */
    public final String cacheKey;
    public final int cacheSize;
    public boolean completed;
    public boolean closed;
    public boolean cancelled;
    /**
     * Kept so notifyBufferFull can rebuild the same cache name for its progress report.
     */
    public String currentUrl;

    public UrlBufferLoader(AdWebViewBase adWebViewBase, AdConfig adConfig) {
        super(adWebViewBase);
        this.options = adConfig;
        this.headerState = new HeaderState();
        this.sizeCalculator = new MediaDurationReader();
        this.bufferLock = new Object();
        this.cacheKey = adWebViewBase.zzt();
        this.cacheSize = adWebViewBase.zzh();
    }

    @Override
    public final void onHeadersReceived(Object source, DataSpec dataSpec) {
        HeaderState headerState = this.headerState;
        HeaderResponse response = (HeaderResponse) source;
        headerState.responses.add(response);
    }

    @Override
    public final void onStatus(int errorCode) {
    }

    @Override
    public final boolean loadUrl(String url) {
        String cacheName;
        String reportedName = null;
        try {
            this.currentUrl = url;
            // The cache name is a prefix plus the URL's hash. notifyBufferFull derives the same
            // name, so progress and final reports agree.
            cacheName = DebugLog.decodeString("").concat(String.valueOf(AdUtils.hashDefault(url)));
            String errorType = DebugLog.decodeString("");
            try {
                reportedName = cacheName;
                DataReader reader = new HeaderResponse(this.context, this, this.options.connectTimeout, this.options.readTimeout);
                if (this.options.useCache) {
                    // With caching on, the network reader is wrapped so reads go through the cache
                    // first.
                    reader = new CachedDataReader(this.cacheRoot, reader, this.cacheKey, this.cacheSize, null, null);
                }
                Uri parse = Uri.parse(url);
                // The reader must be opened before any read call in the loop below.
                reader.open(new DataSpec(parse, 0L, 0L, -1L));
                AdWebViewBase adWebViewBase = (AdWebViewBase) this.webViewRef.get();
                if (adWebViewBase != null) {
                    adWebViewBase.attachLoader(cacheName, this);
                }

                Clock clock = zzt.zzB();
                long startTime = clock.now();
                LongPreference intervalFlag = AdFlags.tinyDelayMillis;
                long progressInterval = ((Long) zzba.zzc().get(intervalFlag)).longValue();
                LongPreference stallFlag = AdFlags.stallSeconds;
                long stallLimit = ((Long) zzba.zzc().get(stallFlag)).longValue();
                // The buffer is sized once from options, so reads beyond bufferSize are never
                // kept.
                this.buffer = ByteBuffer.allocate(this.options.bufferSize);
                byte[] chunk = new byte[8192];
                long lastProgress = startTime;
                while (true) {
                    // Asking for at most the space left means put() never overflows the buffer.
                    int min = Math.min(this.buffer.remaining(), 8192);
                    int read = reader.read(0, min, chunk);
                    if (read == -1) {
                        break;
                    }
                    Object obj = this.bufferLock;
                    synchronized (obj) {
                        if (!this.cancelled) {
                            this.buffer.put(chunk, 0, read);
                        }
                    }
                    // A full buffer ends the load as a success. It sends a progress report but
                    // does not set completed or post a ReportTask.
                    if (this.buffer.remaining() <= 0) {
                        notifyBufferFull();
                        return true;
                    } else if (this.cancelled) {
                        // errorType is reassigned before each deliberate throw, so reportError
                        // gets the category. Any other exception keeps the initial value.
                        errorType = DebugLog.decodeString("");
                        int limit = this.buffer.limit();
                        throw new IOException(DebugLog.decodeString("") + limit + DebugLog.decodeString(""));
                    } else {
                        long now = clock.now();
                        // Progress is posted at most once per progressInterval milliseconds. For
                        // example, with a 500 ms interval and reads every 100 ms, roughly every
                        // fifth read reports.
                        if (now - lastProgress >= progressInterval) {
                            notifyBufferFull();
                            lastProgress = now;
                        }
                        // The limit counts from the start of the load, not from the last read, so
                        // it caps the total download time. For example, stallLimit 30 aborts once
                        // more than 30000 ms have passed.
                        if (now - startTime > 1000L * stallLimit) {
                            errorType = DebugLog.decodeString("");
                            String prefix = DebugLog.decodeString("");
                            String suffix = DebugLog.decodeString("");
                            throw new IOException(prefix + stallLimit + suffix);
                        }
                    }
                }
                this.completed = true;
                // The duration is truncated to int before being widened back to long.
                long duration = (int) this.sizeCalculator.readDuration(this.buffer);
                AdUtils.mainHandler.post(new ReportTask(this, url, cacheName, duration));
                return true;
            } catch (Exception e) {
                // Any failure, including the deliberate IOExceptions, is logged with the
                // exception's class name and message and reported, and the method returns false.
                String canonicalName = e.getClass().getCanonicalName();
                String message = e.getMessage();
                String details = ThreePartJoiner.join("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(canonicalName),
                        message);
                AdLog.zzj(DebugLog.decodeString("") + url
                        + DebugLog.decodeString("") + details);
                reportError(url, reportedName, errorType, details);
                return false;
            }
        } catch (Throwable undeclared) {
            // Only non-Exception throwables reach here. They are rethrown as the same object,
            // without wrapping.
            throw rethrow(undeclared);
        }
    }

    /**
     * Responses whose header map is still null stay in the list for a later call. The others are
     * scanned for one header name, compared ignoring case, and then removed. totalBytes keeps the
     * largest first value parsed, and values that fail to parse are ignored.
     */
    public final void notifyBufferFull() {
        HeaderState headerState = this.headerState;
        Iterator it = headerState.responses.iterator();
        while (it.hasNext()) {
            Map headers = ((HeaderResponse) it.next()).zze();
            if (headers != null) {
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    try {
                        if (DebugLog.decodeString("").equalsIgnoreCase((String) entry.getKey())) {
                            long parseLong = Long.parseLong((String) ((List) entry.getValue()).get(0));
                            headerState.totalBytes = Math.max(headerState.totalBytes, parseLong);
                        }
                    } catch (RuntimeException e) {
                        // Malformed header values are skipped
                    }
                }
                it.remove();
            }
        }
        int total = (int) headerState.totalBytes;
        int duration = (int) this.sizeCalculator.readDuration(this.buffer);
        int position = this.buffer.position();
        // Estimates progress as position ÷ total × duration. For example, 250000 of 1000000 bytes
        // with duration 40 gives 10. With total 0, a position of 0 yields NaN, which rounds to 0,
        // and a positive position yields infinity, which rounds to Integer.MAX_VALUE.
        int round = Math.round((((float) position) / ((float) total)) * ((float) duration));
        boolean hasProgress = round > 0;
        int primary = MessageAccessorHolder.primaryCount.get();
        int secondary = MessageAccessorHolder.secondaryCount.get();
        String url = this.currentUrl;
        String cacheName = DebugLog.decodeString("").concat(String.valueOf(AdUtils.hashDefault(url)));
        AdUtils.mainHandler.post(new SignalUploadTask(this, url, cacheName, position, total, round, duration, hasProgress, primary, secondary));
    }

    @Override
    public final void cancel() {
        // Takes effect at the next read: loadUrl skips the write and then fails the load with an
        // IOException.
        this.cancelled = true;
    }

    /**
     * The generic cast is erased at runtime, so the original throwable propagates unchanged
     * without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
