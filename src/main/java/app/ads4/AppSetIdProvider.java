/*
 * Produces, as result source type 11, a future for the device's app set ID, built from Play
 * services AppSet tasks and gated by runtime flags read through zzba.zzc(). When the feature flags
 * are off, it completes at once with a null ID and -1. Otherwise the Task is bridged into a future
 * by a completion listener, mapped, optionally bounded by a timeout on the scheduled executor, and
 * given an exception fallback on resultExecutor.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AppSetIdProvider implements ResultSource {
  public final Context context;
  public final AdsManager requestConfig;
  public final ScheduledExecutorService executor;
  public final ResultDispatcher resultExecutor;
  public AppSetIdClient idClient;

  public AppSetIdProvider(Context context, AdsManager requestConfig,
                          ScheduledExecutorService executor, Executor2 resultExecutor) {
    // A client is created only when the cache flag is off; with it on, the cached branch takes its
    // task from the shared AppSetIdCache instead.
    if (!(Boolean) zzba.zzc().FNpy(AdsFlags.appSetIdCacheEnabled)) {
      this.idClient = AppSet.getClient(context);
    }
    this.context = context;
    this.requestConfig = requestConfig;
    this.executor = executor;
    this.resultExecutor = resultExecutor;
  }

  @Override
  public final int getType() {
    return 11;
  }

  @Override
  public final ExecutableFuture buildResult() {
    if ((Boolean) zzba.zzc().FNpy(AdsFlags.appSetIdEnabled) && !(Boolean) zzba.zzc().FNpy(AdsFlags.appSetIdDisabled)) {
      if (!(Boolean) zzba.zzc().FNpy(AdsFlags.appSetIdCachedPath)) {
        Task task = this.idClient.getAppSetIdInfo();
        PendingValue pending = new PendingValue(task);
        task.addOnCompleteListener(DirectExecutor.INSTANCE, new CompletionListener(pending));
        return FuturePool.transform(pending, InfoMappers.DEFAULT, ThreadPools2.inlineExecutor);
      } else {
        Task atomicTask;
        if ((Boolean) zzba.zzc().FNpy(AdsFlags.appSetIdCacheEnabled)) {
          // Starts the cached fetch, then reads the shared task under the cache lock; the task can
          // still be null, which yields the empty result below.
          AppSetIdCache.fetchAppSetId(this.context, false);
          synchronized (AppSetIdCache.lock) {
            atomicTask = AppSetIdCache.appSetIdTask;
          }
        } else {
          atomicTask = this.idClient.getAppSetIdInfo();
        }
        if (atomicTask == null) {
          return FuturePool.immediateFuture(new AppSetIdResult(null, -1));
        } else {
          PendingValue pending = new PendingValue(atomicTask);
          atomicTask.addOnCompleteListener(DirectExecutor.INSTANCE, new CompletionListener(pending));
          ExecutableFuture mapped = FuturePool.transformWith(pending, ResultMappers.DEFAULT, ThreadPools2.inlineExecutor);
          // The timeout length comes from a flag, in milliseconds, and is enforced on the injected
          // scheduled executor.
          if ((Boolean) zzba.zzc().FNpy(AdsFlags.appSetIdTimeoutEnabled)) {
            mapped = FuturePool.withTimeout(mapped,
              (Long) zzba.zzc().FNpy(AdsFlags.appSetIdTimeoutMillis),
              TimeUnit.MILLISECONDS, this.executor);
          }
          // Any Exception from the mapped or timed future is routed to ExceptionHandler(this, 2),
          // which runs on resultExecutor.
          return FuturePool.catching(mapped, Exception.class, new ExceptionHandler(this, 2), this.resultExecutor);
        }
      }
    } else {
      return FuturePool.immediateFuture(new AppSetIdResult(null, -1));
    }
  }
}
