/*
 * Loads one ad at a time. requestAd rejects a null ad unit, and it also rejects a request while
 * the previous load's future is still running. It then fills the shared requestParams builder and
 * builds a loader component whose listeners forward events through the executor. Finally it starts
 * the load task and stores its future in pendingTask. isReady reports whether that future is still
 * running, which is what blocks a second request. LoadResultCallback gets the outcome on the
 * executor, along with the optional monitor, the request info and the component.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/** Entity that manages loading ads and passing events to an ad listener. */
public final class AdRequestHandler4 implements AdRequester {
  /**
   * Runs the early failure callback, every ExecutorListener registered in requestAd and the
   * load-result callback.
   */
  public final Executor executor;
  public final Context context;
  public final AdComponent clientFactory;
  public final AdEventRelay listener;
  public final AdConfig2 signalHolder;

  @GuardedBy("this")
  public final RequestParamsBuilder requestParams;

  public final AdEventRelay2 adapterRef;

  /**
   * Future of the current load. It is null before the first accepted request and is replaced by
   * each later one.
   */
  @GuardedBy("this")
  public LoadFuture pendingTask;

  public AdLoaderHandle adLoader;

  public AdRequestHandler4(
      Context context,
      Executor executor,
      AdComponent ik,
      AdEventRelay listener,
      AdEventRelay2 loadCallback,
      RequestParamsBuilder params) {
    this.context = context;
    this.executor = executor;
    this.clientFactory = ik;
    this.listener = listener;
    this.requestParams = params;
    this.adapterRef = loadCallback;
    // The mediation registry is fetched once from the component factory here, not on each request.
    this.signalHolder = ik.getMediationRegistry();
  }

  /** Returns whether a load is still in progress. */
  @Override
  public boolean isReady() {
    // Reads the field once into a local, so the null check and the isDone check look at the same
    // future.
    LoadFuture task = pendingTask;
    if (task == null || task.isDone()) {
      return false;
    }

    return true;
  }

  @Override
  public boolean requestAd(zzl modifiedAdRequest, String adUnitId,
      KeysetTemplates placement, AdLoadCallback callback) {
    // A null ad unit id fails at once: the error is logged and CompletionCallback with code 4 runs
    // on the executor, so the caller hears of the failure asynchronously and no params are
    // touched.
    if (adUnitId == null) {
      AdLog.logError(
          DebugLog.decoder.decodeString(""));
      executor.execute(new CompletionCallback(this, 4));
      return false;
    }
    // A request made while the previous future is still running is refused without any callback.
    if (isReady()) {
      return false;
    }
    // The factory's ad loader is enabled only when the loader flag is on and the request's zzf
    // field is true; otherwise it is left as it is.
    if (((Boolean) zzba.zzc().get(Flags.SET_LOADER_FLAG))
        && modifiedAdRequest.zzf) {
      clientFactory.getAdLoader().setEnabled(true);
    }
    // The placement must be an AdPlacement; any other implementation throws ClassCastException
    // here.
    zzq adSize = ((AdPlacement) placement).adSize;
    // The shared builder is overwritten field by field, replacing the previous request's values,
    // and build() turns them into allParams.
    RequestParamsBuilder params = requestParams;
    params.adUnitId = adUnitId;
    params.adSize = adSize;
    params.request = modifiedAdRequest;
    RequestParams allParams = params.build();
    // The request info is captured here so the result callback can report on this exact request.
    RequestInfo interstitialRequestInfo =
        Preconditions2.createRequestInfo(context, AdFormats.fromParams(allParams),
            4, modifiedAdRequest);

    LoaderComponent component;
    // With SIMPLE_LISTENERS on, only progress and cancel events reach the listener and adapterRef
    // receives nothing. The else branch registers adapterRef for open, close and completion, and
    // the listener for every event type.
    if (((Boolean) zzba.zzc().get(Flags.SIMPLE_LISTENERS))) {
      ComponentBuilder loadingProcedureFactory = clientFactory.getScheduler();
      ContextModuleBuilder baseParamsBuilder = new ContextModuleBuilder();
      baseParamsBuilder.context = context;
      baseParamsBuilder.params = allParams;
      loadingProcedureFactory.contextModule = new ContextModule(baseParamsBuilder);

      // Build up listeners
      ListenerRegistry listenersBuilder = new ListenerRegistry();
      listenersBuilder.addProgressListener(listener, this.executor);
      listenersBuilder.addCancelListener(listener, this.executor);

      loadingProcedureFactory.listenerModule = new FilterSets(listenersBuilder);
      loadingProcedureFactory.loaderModule = new LoaderModule(adLoader, 0);

      component = loadingProcedureFactory.build();
    } else {
      ListenerRegistry listenersBuilder = new ListenerRegistry();

      // adapterRef is optional; when it is null, only the main listener is wired.
      if (adapterRef != null) {
        listenersBuilder.openListeners.add(
            new ExecutorListener(this.adapterRef, this.executor));
        listenersBuilder.closeListeners.add(
            new ExecutorListener(this.adapterRef, this.executor));
        listenersBuilder.addCompletionListener(
            this.adapterRef, this.executor);
      }

      // Build up procedures
      ComponentBuilder loadingProcedureFactory = clientFactory.getScheduler();
      ContextModuleBuilder baseParamsBuilder = new ContextModuleBuilder();
      baseParamsBuilder.context = context;
      baseParamsBuilder.params = allParams;
      loadingProcedureFactory.contextModule = new ContextModule(baseParamsBuilder);

      // Build up listeners
      listenersBuilder.addProgressListener(listener, this.executor);
      listenersBuilder.openListeners.add(new ExecutorListener(this.listener, this.executor));
      listenersBuilder.closeListeners.add(new ExecutorListener(this.listener, this.executor));
      listenersBuilder.addCompletionListener(this.listener, this.executor);
      listenersBuilder.failureListeners.add(new ExecutorListener(this.listener, this.executor));
      listenersBuilder.addReadyListener(this.listener, this.executor);
      listenersBuilder.addCancelListener(this.listener, this.executor);
      listenersBuilder.startedListeners.add(new ExecutorListener(this.listener, this.executor));
      listenersBuilder.loadingListeners.add(new ExecutorListener(this.listener, this.executor));
      loadingProcedureFactory.listenerModule = new FilterSets(listenersBuilder);
      loadingProcedureFactory.loaderModule = new LoaderModule(adLoader, 0);

      component = loadingProcedureFactory.build();
    }

    MessageHub monitor;
    // The monitor is taken from the component only when ENABLE_B is on, and is tagged with format
    // 4 and the request's zzp extra. Otherwise it stays null, so LoadResultCallback must handle a
    // null monitor.
    if (((Boolean) FlagConstants.ENABLE_B.get())) {
      MessageHub b = (MessageHub) component.monitorProvider.get();
      b.setAdFormat(4);
      b.setRequestExtra(modifiedAdRequest.zzp);
      monitor = b;
    } else {
      monitor = null;
    }

    AdLoadTask2 loadAdProcedure = component.createTask();
    // pendingTask is assigned before the callback is attached, so isReady already reports a load
    // in progress before any result arrives.
    EventDispatcher4.addCallback(
        this.pendingTask = loadAdProcedure.start(loadAdProcedure.createInput()),
        new LoadResultCallback(this, callback, monitor, interstitialRequestInfo, component),
        this.executor);

    // True means a load was started, not that it succeeded.
    return true;
  }
}
