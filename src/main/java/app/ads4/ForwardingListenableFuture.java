/*
 * Wraps an ExecutableFuture and forwards every listener, cancel, get, status and toString call to
 * it unchanged. Callers get the delegate's behaviour through the ForwardingFuture type.
 */
package app.ads4;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingListenableFuture extends ForwardingFuture {
   public final ExecutableFuture delegate;

   public ForwardingListenableFuture(ExecutableFuture delegate) {
      // getClass() throws NullPointerException now for a null delegate, instead of on the first
      // forwarded call.
      delegate.getClass();
      this.delegate = delegate;
   }

   @Override
   public final void addListener(Runnable runnable, Executor executor) {
      this.delegate.addListener(runnable, executor);
   }

   @Override
   public final boolean cancel(boolean mayInterrupt) {
      return this.delegate.cancel(mayInterrupt);
   }

   @Override
   public final Object get() throws InterruptedException, ExecutionException {
      return this.delegate.get();
   }

   @Override
   public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      // Timeout and unit pass through unchanged; any TimeoutException comes from the delegate.
      return this.delegate.get(timeout, unit);
   }

   @Override
   public final boolean isCancelled() {
      return this.delegate.isCancelled();
   }

   @Override
   public final boolean isDone() {
      return this.delegate.isDone();
   }

   @Override
   public final String toString() {
      return this.delegate.toString();
   }
}
