/*
 * Hands each completion event, together with itself, to a mode-2 ActionRunnable2 run on the direct
 * executor.
 */
package app.ads4;

public final class ExecutorListener implements Consumer2 {
  @Override
  public final void accept(Object obj) {
    CompletionEvent event = (CompletionEvent) obj;
    ThreadPools2.directExecutor.execute(new ActionRunnable2(this, event, 2));
  }
}
