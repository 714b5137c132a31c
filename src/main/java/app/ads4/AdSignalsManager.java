/*
 * Coordinates work that must wait on a shared signals future. Each request method reads
 * signalsFuture under the instance lock. If it is set, the method chains a callable or attaches a
 * callback, which runs on the executor once the future completes. While the future is null,
 * fetchSignals returns an immediate null result and the other methods do nothing. The constructor
 * copies collaborators from a builder and creates its own cache and metrics tracker.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.zza;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class AdSignalsManager {
    public final Executor executor;
    public final Dispatcher2 settings;
    public final ConfigBuilder5 configProvider;
    public final Context context;
    public final ClickUrlHelper signalStore;
    /**
     * Not final and not set by the constructor; until something assigns it, every method here
     * treats the manager as not ready.
     */
    public FunctionStep signalsFuture;
    public final SignalCache signalCache;
    public final zza service;
    public final AdConfiguration requestBuilder;
    public final MetricsTracker metrics;
    public final AdListener2 scheduler;
    public final Preloader clientInfo;

    public AdSignalsManager(AdSignalsManagerBuilder builder) {
        this.context = builder.context;
        this.executor = builder.executor;
        this.signalStore = builder.signalStore;
        this.requestBuilder = builder.requestBuilder;
        this.service = builder.service;
        this.signalCache = new SignalCache();
        this.metrics = new MetricsTracker();
        this.scheduler = builder.scheduler;
        this.clientInfo = builder.clientInfo;
        this.configProvider = builder.configProvider;
        this.settings = builder.settings;
    }

    /**
     * The returned future completes with SignalsCallable's result after the signals future
     * finishes, or with null at once when no signals future exists.
     */
    public final synchronized ExecutableFuture fetchSignals(String str, JSONObject jSONObject) {
        FunctionStep fu;
        fu = this.signalsFuture;
        if (fu == null) {
            return AdListenerAdapter.immediateFuture(null);
        }
        SignalsCallable signalsCallable = new SignalsCallable(this, str, jSONObject);
        return AdListenerAdapter.transformAsync(fu, signalsCallable, this.executor);
    }

    /**
     * The target reaches the forwarder only as a weak reference; the forwarder is then queued
     * exactly as runOnSignals would queue any handler.
     */
    public final void fetchWithCallback(WeakReference weakReference, String str, EventHandler handler) {
        WeakEventForwarder weakEventForwarder = new WeakEventForwarder(this, weakReference, str, handler);
        runOnSignals(str, weakEventForwarder);
    }

    public final synchronized void runOnSignals(String str, EventHandler handler) {
        FunctionStep fu = this.signalsFuture;
        if (fu == null) {
            return;
        }
        AdListenerAdapter.addCallback(fu, new RunOnSignals(str, handler), this.executor);
    }

    /**
     * The map goes into an UpdateParams callback that runs on the executor after the signals
     * future completes; nothing is applied when no future exists.
     */
    public final synchronized void updateParams(Map map) {
        FunctionStep fu = this.signalsFuture;
        if (fu == null) {
            return;
        }
        StringTable.StringLookup.decodeString("");
        UpdateParams updateParams = new UpdateParams(map);
        AdListenerAdapter.addCallback(fu, updateParams, this.executor);
    }
}
