/*
 * Chooses how to load an ad. create builds an AdLoader tagged with tag. If the request has neither
 * zzs nor zzx set, it loads signals through the SignalLoader and then carries on in continueLoad
 * on the executor. Otherwise it hands the loader straight to the CachingLoader. On both paths the
 * AdLoader in use is recorded in result, which getKey returns under the lock.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzl;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * RequestFactory2 implementation that either loads the ad directly with an inner loader, or first
 * loads signals and then continues the load.
 */
public final class ResolvedLoader implements RequestFactory2 {
  public final String tag;
  public final RequestFactory2 innerLoader;
  public final RequestFactory2 loader;
  public final TaskQueue scheduler;
  public final Executor executor;

  /**
   * AdLoader used by the latest load; null until create or continueLoad sets it.
   */
  @GuardedBy("this")
  public AdLoader result;

  public ResolvedLoader(
      CachingLoader y,
      SignalLoader signalLoader,
      TaskQueue taskQueue,
      String tag,
      Executor2 executor) {
    this.innerLoader = y;
    this.loader = signalLoader;
    this.scheduler = taskQueue;
    this.tag = tag;
    this.executor = executor;
  }

  @Override
  public ExecutableFuture create(
      RequestConfig2 adRequest, AdLoaderFactory signalRequest) {
    synchronized (this) {
      AdLoaderBuilder adLoaderBuilder = signalRequest.newBuilder(adRequest.config);
      adLoaderBuilder.addModule(new TagModule(tag));
      final AdLoader adLoader = (AdLoader) adLoaderBuilder.build();
      zzl request = adLoader.getParams().request;

      // Both fields null selects the signals path; a request with either one set skips signals.
      if (request.zzs == null && request.zzx == null) {
        RequestParams params = adLoader.getParams();
        PreloadTask preloadTask =
            new PreloadTask(
                signalRequest,
                adRequest,
                params.request,
                params.adUnitId,
                executor,
                params.options,
                null);
        // The signal future is transformed on the executor, so ContinueLoadFunction runs only
        // after the signals arrive and outside this synchronized block.
        ExecutableFuture handlerResult =
            EventDispatcher4.transform(
                ForwardingFuture.from(
                    ((SignalLoader) loader).load(adRequest, signalRequest, adLoader)),
                new ContinueLoadFunction(
                    this,
                    adRequest,
                    preloadTask,
                    signalRequest,
                    adLoader),
                executor);
        return handlerResult;
      } else {
        // On the direct path, result is recorded before the inner load starts.
        this.result = adLoader;
        return ((CachingLoader) innerLoader).load(adRequest, signalRequest, adLoader);
      }
    }
  }

  public ExecutableFuture continueLoad(PreloadResult result, RequestConfig2 adRequest) {
    this.result = result.loader;
    // A preloaded ad is returned as an already completed future, with its events pointed at the
    // loader's listener if there is one. Otherwise the signals are stored on the loader state and
    // the inner loader runs with a null factory.
    if (result.preloadedAd != null) {
      if (result.loader.getListener() != null) {
        result.preloadedAd.events.setListener(
            result.loader.getListener());
      }
      return EventDispatcher4.immediate(result.preloadedAd);
    }
    result.loader.getState().signals = result.signals;
    return ((CachingLoader) innerLoader)
        .load(adRequest, null, result.loader);
  }

  @Override
  public Object getKey() {
    synchronized (this) {
      return result;
    }
  }
}
