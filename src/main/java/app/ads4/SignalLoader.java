/*
 * Produces a future of signal results for a request. create resolves the config's TaskSource and
 * calls load. load takes a cached response if the processor has one; otherwise it reads signals
 * synchronously or through an async pipeline, depending on a flag. It then maps the response, and
 * any Exception becomes the EmptySignalFallback result.
 */
package app.ads4;

import java.util.concurrent.Executor;

public final class SignalLoader implements RequestFactory2 {
   public final BoxParser lockCounter;
   public final Executor executor;
   public final Cache signalProvider;

   public SignalLoader(Cache cache, ThreadPoolConfig executor) {
      this.lockCounter = new BoxParser(0);
      this.signalProvider = cache;
      this.executor = executor;
   }

   public final ExecutableFuture create(RequestConfig2 config, LoadParams params) {
      return this.load(config, params, (TaskSource)params.lookup(config.config).resolve());
   }

   public final Object zzd() {
      return null;
   }

   public final ExecutableFuture load(RequestConfig2 config, LoadParams params, TaskSource taskSource) {
      Cache cache = this.signalProvider;
      Executor executor = this.executor;
      ResponseProcessor2 processor = new ResponseProcessor2(cache, taskSource, executor);
      CachedResponse cached = processor.callback;
      ExecutableFuture response;
      // When the processor already holds a cached response, no signals are read and that response
      // is wrapped as an already-finished future.
      if (cached == null) {
         ExecutableFuture signals;
         if (!(Boolean)SignalFlags.asyncSignals.get()) {
            // With async signals off, signals are read on the calling thread. The result is stored
            // as the processor's callback before it is wrapped.
            signals = SetUtil.immediateFuture(processor.callback = new CachedResponse(null, processor.readSignals()));
         } else {
            AdLoadTask2 task = taskSource.zzb();
            AdSizeParcel adConfig = ((RequestCache)cache).config;
            PipelineTask pipeline = task.taskExecutor.submit(task.signalSource.getSignals(), ResourceConfig.SIGNALS).then(new SignalRequestFunction(task, adConfig)).build();
            SetUtil.addCallback(pipeline, new CallbackAdapter3(task, 0), task.executor);
            // A CapacityBuffer failure in the pipeline is turned into a result by ResultMapper
            // instead of failing the future.
            signals = SetUtil.catching(SetUtil.transform(ForwardingFuture.from(pipeline), new SignalResponseMapper(processor, 0), executor), CapacityBuffer.class, new ResultMapper(processor, 0), executor);
         }

         response = SetUtil.transform(signals, CachedResponseMapper.INSTANCE, executor);
      } else {
         response = SetUtil.immediateFuture(cached);
      }

      // Every path passes through SignalResultMapper on the loader's executor. Any Exception is
      // then replaced by the fallback result, so callers do not see a failed future for an
      // Exception.
      return SetUtil.catching(SetUtil.transformAsync(ForwardingFuture.from(response), new SignalResultMapper(this, taskSource), this.executor), Exception.class, new EmptySignalFallback(), this.executor);
   }
}
