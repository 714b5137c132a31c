/*
 * Builds the signal bundle for one ad request, with each part switched on by a runtime flag read
 * through zzba.zzc(). When the first flag is on, the ad unit id goes into the shared sink's values
 * map, not into the bundle. When the second flag is on, the listener is told about the request's
 * loader options, and then the provider's signals are copied into the bundle. The bundle is
 * returned wrapped in an AdUnitSignal inside an already completed AsyncResult.
 */
package app.ads4;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

public final class BundleSignalCollector implements SignalSource {

    public static final Object LOCK = new Object();

    public final SignalsProvider signalsProvider;
    public final String adUnitId;
    public final String adFormat;
    public final AdRequestConfig3 adRequest;
    public final RequestObserver listener;
    public final zzj utils;
    public final SignalSink sink;

    public BundleSignalCollector(String adUnitId, String adFormat, RequestObserver listener,
                                 SignalsProvider signalsProvider, AdRequestConfig3 adRequest, SignalSink sink) {
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.listener = listener;
        this.signalsProvider = signalsProvider;
        this.adRequest = adRequest;
        this.utils = zzt.zzo().getUtil();
        this.sink = sink;
    }

    @Override
    public final int getSignalType() {
        // Type code 12 is how callers tell this source apart from other SignalSource
        // implementations.
        return 12;
    }

    @Override
    public final AsyncResult generateSignals() {
        Bundle bundle = new Bundle();
        FlagKey recordFlag = AdFlags.recordAdUnitId;
        if (((Boolean) zzba.zzc().get(recordFlag)).booleanValue()) {
            this.sink.values.put(StringDecoder.DebugLog.decodeString(""), this.adUnitId);
        }
        FlagKey collectFlag = AdFlags.collectRequestSignals;
        if (((Boolean) zzba.zzc().get(collectFlag)).booleanValue()) {
            // The listener is notified before collectSignals runs, so it always sees the request
            // first.
            this.listener.onAdRequest(this.adRequest.adLoaderOptions);
            bundle.putAll(this.signalsProvider.collectSignals());
        }
        // With both flags off the result still carries a Bundle, just an empty one, never null.
        return EventDispatcher4.immediate(new AdUnitSignal(this, bundle));
    }
}
