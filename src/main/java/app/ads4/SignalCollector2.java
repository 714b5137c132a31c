/*
 * Handles signal collection for any request whose network config has a signal config. handle runs
 * SignalCollectTask on the executor, starting from an already completed future. It then registers
 * a TaskRunner3 on that same future, and the task and the runner share one Placeholder3.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.Executor;

public final class SignalCollector2 implements RequestHandler {
    public final Context context;
    public final AdRequestConfig3 adConfig;
    public final TimeoutPolicy timeoutPolicy;
    public final Executor executor;
    public final AdRequestParams tokenGenerator;
    public final Scheduler clock;
    public final AdConfiguration eventSink;
    public final boolean enabled;

    public SignalCollector2(Context context, AdConfiguration eventSink, AdRequestConfig3 adConfig, Executor executor, TimeoutPolicy timeoutPolicy, Scheduler clock, AdRequestParams tokenGenerator) {
        this.context = context;
        this.adConfig = adConfig;
        this.timeoutPolicy = timeoutPolicy;
        this.executor = executor;
        this.eventSink = eventSink;
        this.clock = clock;
        this.tokenGenerator = tokenGenerator;
        // The flag is read once, in the constructor, so a later change to the flag does not affect
        // an existing instance.
        this.enabled = ((Boolean) zzba.zzc().getValue(AdFlags.signalCollectionEnabled)).booleanValue();
    }

    @Override
    public final boolean isApplicable(ServerTransaction transaction, AdConfig3 adConfig) {
        // Unlike AsyncSignalCollector, nothing else is checked here besides the signal config.
        NetworkConfig networkConfig = adConfig.networkConfig;
        if (networkConfig != null && networkConfig.signalConfig != null) {
            return true;
        }
        return false;
    }

    @Override
    public final ExecutableFuture handle(ServerTransaction transaction, AdConfig3 adConfig) {
        Placeholder3 holder = new Placeholder3();
        // The holder is created for each call, so separate requests do not share it.
        ListenerFuture future = SetUtil.chain(SetUtil.immediate(null), new SignalCollectTask(this, adConfig, transaction, holder), this.executor);
        future.zzc(new TaskRunner3(holder, 4), this.executor);
        return future;
    }
}
