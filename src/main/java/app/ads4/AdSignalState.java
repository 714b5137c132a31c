/*
 * Tracks the display life of one ad web view and turns it into a one-time signal upload.
 * attachFrame, onLoaded and onVisible must happen in that order: onLoaded sets ready only after a
 * frame is attached, and onVisible marks the ad viewable only once ready. captureFrame is called
 * per rendered frame; it reports viewability once, adds frame-rate samples to a six-range
 * histogram while the ad stays visible, and fills brightness hashes for frames near configured
 * target times. sendSignals then packs the histogram, hashes, unit id and SDK data into a Bundle
 * and sends it, at most once per instance.
 */
package app.ads4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzbc;
import com.google.android.gms.ads.internal.util.zzbd;
import com.google.android.gms.ads.internal.util.zzbf;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzk;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AdSignalState {

    public boolean visible;
    public final Context context;
    public final AdConfiguration config;
    public final String adUnitId;
    public final AdRequestConfig logger;
    public final ChainedError scheduler;
    public final zzbf histogram;
    public final String[] hashes;
    public final long[] hashTimes;
    public boolean signalsSent;
    public boolean wasVisible;
    public AdWebView currentFrame;
    public boolean frameAttached;
    public boolean ready;
    public boolean viewable;
    public boolean viewableReported;
    public long lastCaptureNanos;

    public AdSignalState(Context context, AdConfiguration config, String adUnitId,
                         AdRequestConfig logger, ChainedError scheduler) {
        // The six ranges are contiguous: below 1, 1 to 5, 5 to 10, 10 to 20, 20 to 30 and above
        // 30, matching the frames-per-second values that captureFrame feeds in.
        zzbd histogramBuilder = new zzbd();
        String bin1 = StringDecoder.DebugLog.decodeString("");
        String bin2 = StringDecoder.DebugLog.decodeString("");
        String bin3 = StringDecoder.DebugLog.decodeString("");
        String bin4 = StringDecoder.DebugLog.decodeString("");
        String bin5 = StringDecoder.DebugLog.decodeString("");
        String bin6 = StringDecoder.DebugLog.decodeString("");
        histogramBuilder.zza(bin1, Double.MIN_VALUE, 1.0);
        histogramBuilder.zza(bin2, 1.0, 5.0);
        histogramBuilder.zza(bin3, 5.0, 10.0);
        histogramBuilder.zza(bin4, 10.0, 20.0);
        histogramBuilder.zza(bin5, 20.0, 30.0);
        histogramBuilder.zza(bin6, 30.0, Double.MAX_VALUE);
        this.histogram = histogramBuilder.zzb();
        this.frameAttached = false;
        this.ready = false;
        this.viewable = false;
        this.viewableReported = false;
        this.lastCaptureNanos = -1L;
        this.context = context;
        this.config = config;
        this.adUnitId = adUnitId;
        this.logger = logger;
        this.scheduler = scheduler;

        // The flag holds a separated list of target times; when it is absent both arrays are empty
        // and captureFrame never computes a hash.
        String prefsKey = (String) zzba.zzc().getFlag(AdFlags.secondaryStringKey);
        if (prefsKey == null) {
            this.hashes = new String[0];
            this.hashTimes = new long[0];
            return;
        }

        String separator = StringDecoder.DebugLog.decodeString("");
        String[] entries = TextUtils.split(prefsKey, separator);
        this.hashes = new String[entries.length];
        // hashes has the same length as hashTimes and starts all null; a null slot means its
        // target time has not been matched yet.
        this.hashTimes = new long[entries.length];

        for (int idx = 0; idx < entries.length; idx++) {
            try {
                this.hashTimes[idx] = Long.parseLong(entries[idx]);
            } catch (NumberFormatException ex) {
                String logKey = StringDecoder.DebugLog.decodeString("");
                AdLog.logWarningWithThrowable(logKey, ex);
                // A malformed entry keeps its slot but gets -1 as target time, so the arrays stay
                // aligned index for index.
                this.hashTimes[idx] = -1L;
            }
        }
    }

    /**
     * Must run before sendSignals, which reads currentFrame's label, and before onLoaded, which
     * does nothing until frameAttached is true.
     */
    public final void attachFrame(final AdWebView frame) {
        String eventName = StringDecoder.DebugLog.decodeString("");
        ExecutorUtils.addSignals(logger, scheduler, eventName);
        frameAttached = true;
        logger.log(StringDecoder.DebugLog.decodeString(""), frame.getLabel());
        currentFrame = frame;
    }

    public final void sendSignals() {
        // Returns early when the switch is off or a send already succeeded; signalsSent is set
        // only after sendTrackingUrl returns, so a throwing send leaves the next call free to
        // retry.
        if (!((Boolean) AdSwitches.signalsEnabled.get()).booleanValue() || signalsSent) {
            return;
        }

        Bundle bundle = new Bundle();
        String surfaceKey = StringDecoder.DebugLog.decodeString("");
        String surfaceValue = StringDecoder.DebugLog.decodeString("");
        bundle.putString(surfaceKey, surfaceValue);

        String unitKey = StringDecoder.DebugLog.decodeString("");
        bundle.putString(unitKey, adUnitId);

        String assetsKey = StringDecoder.DebugLog.decodeString("");
        bundle.putString(assetsKey, currentFrame.getLabel());

        // Each histogram range contributes two entries, its sample count and its rate value, with
        // keys formed by appending the range name to a fixed prefix.
        for (zzbc bucket : (List<zzbc>) histogram.zza()) {
            String binKey = StringDecoder.DebugLog.decodeString("").concat(String.valueOf(bucket.zza));
            String countStr = Integer.toString(bucket.zze);
            bundle.putString(binKey, countStr);
            String rateKey = StringDecoder.DebugLog.decodeString("").concat(String.valueOf(bucket.zza));
            String rateStr = Double.toString(bucket.zzd);
            bundle.putString(rateKey, rateStr);
        }

        // Only slots that captureFrame filled are sent, each keyed by its target time; slots never
        // matched are skipped.
        for (int idx = 0; idx < hashTimes.length; idx++) {
            String hashStr = hashes[idx];
            if (hashStr != null) {
                Long timestamp = hashTimes[idx];
                String hashKey = StringDecoder.DebugLog.decodeString("").concat(timestamp.toString());
                bundle.putString(hashKey, hashStr);
            }
        }

        zzt.zzp();
        final Context appContext = this.context;
        final String keyword = config.keyword;

        zzt.zzp();
        String sdkKey = StringDecoder.DebugLog.decodeString("");
        String sdkVersion = zzs.zzq();
        bundle.putString(sdkKey, sdkVersion);

        String excludeKey = StringDecoder.DebugLog.decodeString("");
        String delimiter = StringDecoder.DebugLog.decodeString("");
        ConfigFlag sdkFlag = AdFlags.sdkStrings;
        String allowed = TextUtils.join(delimiter, zzba.zza().listEntries());
        bundle.putString(excludeKey, allowed);

        zzay.zzb();
        final zzk handler = new zzk(appContext, keyword);
        StringDecoder.DebugLog.decodeString("");

        // Sends the assembled bundle together with the ad keyword and a handler built from the
        // same context and keyword.
        AdUtils.sendTrackingUrl(appContext, keyword, bundle, handler);
        signalsSent = true;
    }

    public final void captureFrame(AdWebView frame) {
        // Viewability is reported on the first capture after onVisible has set viewable, and never
        // again for this instance.
        if (viewable && !viewableReported) {
            if (zze.zzc() && !viewableReported) {
                String signalMsg = StringDecoder.DebugLog.decodeString("");
                zze.zza(signalMsg);
            }
            String visibleSignal = StringDecoder.DebugLog.decodeString("");
            ExecutorUtils.addSignals(logger, scheduler, visibleSignal);
            viewableReported = true;
        }

        long captureTime = zzt.zzB().nanoTime();
        // A sample needs both this and the previous capture to be visible plus a stored time; for
        // captures 100,000,000 ns apart, 1,000,000,000 / 100,000,000 gives 10.0 frames per second.
        if (visible && wasVisible && lastCaptureNanos != -1L) {
            long capDuration = TimeUnit.SECONDS.toNanos(1L);
            double delta = (double) capDuration / (captureTime - lastCaptureNanos);
            histogram.zzb(delta);
        }

        // Updated on every capture, visible or not, so a gap spent hidden is never measured as one
        // long frame.
        wasVisible = visible;
        lastCaptureNanos = captureTime;

        LongFlag gateThreshold = AdFlags.halfSecondMillis;
        // The window in which a frame counts as matching a target time, read from a flag each
        // call.
        long halfSecond = (long) zzba.zzc().getFlag(gateThreshold);
        long frameTime = frame.getFrameTime();

        // only the first empty slot close enough to the frame time is filled
        for (int i = 0; i < hashes.length; i++) {
            // Slots already hashed are skipped, so each target time receives at most one hash over
            // the object's life.
            if (hashes[i] != null) {
                continue;
            }
            // For target 1000 and frame time 1300 with a window of 500, diff is 300 and the slot
            // is filled; with frame time 1600, diff is 600 and the next slot is tried.
            long diff = Math.abs(frameTime - hashTimes[i]);
            boolean withinWindow = halfSecond > diff;
            if (withinWindow) {
                // 64-bit brightness hash of an 8x8 copy of the frame
                long hashMetric = 0L;
                // Each bit of the hash stands for one pixel of the scaled-down 8x8 copy.
                Bitmap bitmap = frame.getBitmap(8, 8);
                long bitIndex = 63L;

                for (int row = 0; row < 8; row++) {
                    for (int col = 0; col < 8; col++) {
                        int pixel = bitmap.getPixel(col, row);
                        // The sum of the three channels ranges from 0 to 765; pixels whose sum
                        // exceeds 128 set their bit.
                        long intensity = Color.blue(pixel) + Color.red(pixel) + Color.green(pixel);
                        boolean aboveThreshold = intensity > 128L;
                        if (aboveThreshold) {
                            // Pixels are read row by row, left to right, from bit 63 down to bit
                            // 0; a frame where only the top-left pixel is bright gives 1L << 63,
                            // the sign bit, i.e. Long.MIN_VALUE.
                            hashMetric |= 1L << (int) bitIndex;
                        }
                        bitIndex--;
                    }
                }

                Object[] formatArgs = new Object[] { Long.valueOf(hashMetric) };
                String format = StringDecoder.DebugLog.decodeString("");
                hashes[i] = String.format(format, formatArgs);
                break;
            }
        }
    }

    /**
     * visible is recorded even when not yet ready, but the viewable event needs ready; if
     * onVisible comes before onLoaded, another onVisible call is needed to mark viewable.
     */
    public final void onVisible() {
        visible = true;
        if (ready && !viewable) {
            String viewableEvent = StringDecoder.DebugLog.decodeString("");
            ExecutorUtils.addSignals(logger, scheduler, viewableEvent);
            viewable = true;
        }
    }

    /**
     * Ignored until attachFrame has run; fires its event at most once.
     */
    public final void onLoaded() {
        if (frameAttached && !ready) {
            String loadedEvent = StringDecoder.DebugLog.decodeString("");
            ExecutorUtils.addSignals(logger, scheduler, loadedEvent);
            ready = true;
        }
    }
}
