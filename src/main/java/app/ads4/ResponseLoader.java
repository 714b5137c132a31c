/*
 * Loads an ad response from a primary source with a fallback. When zzs.zzy accepts the request
 * content, the fetch is skipped and a pending result built from a CapacityBuffer(1) is used.
 * Otherwise source.fetch runs, with ExecutionException handled by ExceptionMapper. The result then
 * passes through step, and a CapacityBuffer failure goes to a FallbackLoader, all on the
 * background executor.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.ExecutionException;

public final class ResponseLoader {
   public final ListeningExecutor executor;
   public final AdClient store;
   public final Supplier scheduler;

   public ResponseLoader(BackgroundExecutor backgroundExecutor, AdClient store, Supplier scheduler) {
      this.executor = backgroundExecutor;
      this.store = store;
      this.scheduler = scheduler;
   }

   public final PendingFuture load(AdRequestParcel request, ResponseSource source, ResponseSource fallbackSource, AsyncStep step) {
      String content = request.content;
      zzt.zzp();
      AbstractPendingResult pendingResult;
      if (zzs.zzy(content)) {
         CapacityBuffer error = new CapacityBuffer(1);
         pendingResult = new SuccessStep(error);
      } else {
         pendingResult = SetUtil.catching(source.fetch(request), ExecutionException.class, ExceptionMapper.INSTANCE, this.executor);
      }

      return SetUtil.catching(SetUtil.transform(ForwardingFuture.wrap(pendingResult), step, this.executor), CapacityBuffer.class, new FallbackLoader(this, fallbackSource, request, step), this.executor);
   }
}
