/*
 * Handles ad requests whose configuration carries a network payload. It chains a SignalsLoadTask,
 * running on the given executor, after an already-completed null result. When that result
 * completes, a DestroyTask is run for the same placeholder. The constructor stores its
 * collaborators and reads the SIGNALS_ENABLED flag once, through zzba.zzc().
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.Executor;

public final class AdSignalsLoader implements RequestHandler {
    public final boolean enabled;
    public final Context context;
    public final AdConfiguration adConfiguration;
    public final Executor executor;
    public final AdRequestParams requestParams;
    public final RequestHelper helper;
    public final AdRequestConfig3 requestConfig;
    public final Scheduler scheduler;
    
    @Override
    public final boolean accepts(ResultPair request, AdConfig3 config) {
        NetworkConfig networkConfig = config.networkConfig;
        // This is true only when both the network config and its payload are non-null; the request
        // itself plays no part in the decision.
        return (networkConfig == null || networkConfig.payload == null) ? false : true;
    }
    
    @Override
    public final ExecutableFuture handle(ResultPair request, AdConfig3 config) {
        // The same placeholder goes to both the load task and the completion listener, so the
        // cleanup acts on whatever the task put into it.
        final Placeholder3 placeholder = new Placeholder3();
        // Starting from a completed future lets the load step be expressed as a transform that
        // runs on the supplied executor.
        final AbstractPendingResult initial = SetUtil.immediate(null);
        final AbstractPendingResult result = SetUtil.transform(initial, new SignalsLoadTask(this, config, request, placeholder), executor);
        
        result.addListener(new DestroyTask(placeholder, 5), executor);
        return result;
    }
    
    public AdSignalsLoader(
            Context context,
            AdConfiguration adConfiguration,
            AdRequestConfig3 requestConfig,
            Executor executor,
            RequestHelper helper,
            Scheduler scheduler,
            AdRequestParams requestParams
    ) {
        super();
        this.context = context;
        this.requestConfig = requestConfig;
        this.helper = helper;
        this.executor = executor;
        this.adConfiguration = adConfiguration;
        this.scheduler = scheduler;
        this.requestParams = requestParams;
        final BooleanFlag flag = AdFlags.SIGNALS_ENABLED;
        // The flag is read only at construction time. Casting to Boolean and storing into a
        // primitive unboxes the value, so a null flag value throws NullPointerException here.
        this.enabled = (Boolean) zzba.zzc().FNpy(flag);
    }
}
