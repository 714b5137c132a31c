/*
 * Reports task type 23 and, on each createTask call, submits a new SignalTask built from this
 * provider and 0 to the dispatcher.
 */
package app.ads4;

public final class DelayedTaskProvider implements TaskProvider {
  public final Executor2 dispatcher;
  public final AdSignalManager options;

  public DelayedTaskProvider(BackgroundExecutor dispatcher, AdSignalManager options) {
    this.dispatcher = dispatcher;
    this.options = options;
  }

  @Override
  public int getType() {
    return 23;
  }

  @Override
  public ExecutableFuture createTask() {
    return dispatcher.submit(
        new SignalTask(
            this,
            0));
  }
}
