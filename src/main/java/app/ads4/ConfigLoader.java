/*
 * Loads signals by chaining providers whose names come from a flag string. The request is first
 * reported to the listener. Each known provider is then added as a fallback that runs when the
 * future before it fails with Delay, starting from a future already failed with Delay(3).
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Map;

public final class ConfigLoader implements SignalLoader {
    public final Map signalMap;
    public final TaskExecutor executor;
    public final SignalListener listener;

    public ConfigLoader(Map signalMap, ThreadPoolConfig executor, SignalListener listener) {
        this.signalMap = signalMap;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final ExecutableFuture loadSignals(LoadRequest request) {
        this.listener.onRequest(request);
        ChainedFuture future = new FailedFuture(new Delay(3));
        // Names are trimmed before lookup, and names with no entry in signalMap are skipped. If
        // none match, the returned future stays failed with Delay(3).
        for (String key : ((String) zzba.zzc().get(FlagRegistry.keysFlag)).split(Strings.DebugLog.decodeString("jQ=="))) {
            Provider2 signal = (Provider2) this.signalMap.get(key.trim());
            if (signal != null) {
                future = SetUtil.withFallback(future, Delay.class, new SignalStep(0, signal, request), this.executor);
            }
        }

        // The SwitchingAdapter callback runs on the inline executor once the whole chain settles.
        SetUtil.addCallback(future, new SwitchingAdapter(this, 7), ThreadPools.inlineExecutor);
        return future;
    }
}
