/*
 * Supplies a signal whose type code is 44. The value is fetched by a task on the executor and
 * post-processed. The wait is bounded by a flag-controlled timeout, and any exception is routed to
 * a handler.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimedSignalProvider implements AdSignalSource {
    public final AdsManager adsManager;
    public final Context context;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;

    public TimedSignalProvider(Context context, AdsManager adsManager, ScheduledExecutorService scheduler, ThreadPoolConfig executor) {
        this.context = context;
        this.adsManager = adsManager;
        this.scheduler = scheduler;
        this.executor = executor;
    }

    @Override
    public final int getType() {
        // The fixed code that identifies this source, which is also what latency reporting records
        // as the signal type.
        return 44;
    }

    @Override
    public final ExecutableFuture get() {
        // FetchCallable runs on the executor. Its result is wrapped as a ForwardingFuture and
        // mapped through ResultFunctions.INSTANCE, also on the executor.
        FunctionStep transformed = EventDispatcher4.transform(ForwardingFuture.of(EventDispatcher4.submit(new FetchCallable(this, 4), this.executor)), ResultFunctions.INSTANCE, this.executor);
        // The timeout is read from AdFlags.signalTimeoutMillis and treated as milliseconds, with
        // the scheduler as its timer. Exceptions are handed to ExceptionHandler on the direct
        // executor, so the handler runs on the completing thread.
        return EventDispatcher4.catching((ForwardingFuture) EventDispatcher4.withTimeout(transformed, ((Long) zzba.zzc().FNpy(AdFlags.signalTimeoutMillis)).longValue(), TimeUnit.MILLISECONDS, this.scheduler), Exception.class, new ExceptionHandler(this), DirectExecutors.DIRECT);
    }
}
