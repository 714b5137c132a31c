/*
 * Reports task type 45 and, on each createTask call, submits a new ContextTask built from this
 * provider with argument 1 to the dispatcher, returning its future.
 */
package app.ads4;

import android.content.Context;

public final class ContextTaskProvider implements TaskProvider {
  public final Executor2 dispatcher;
  public final Context context;

  public ContextTaskProvider(BackgroundExecutor dispatcher, Context context) {
    this.dispatcher = dispatcher;
    this.context = context;
  }

  @Override
  public int getType() {
    return 45;
  }

  @Override
  public ExecutableFuture createTask() {
    return dispatcher.submit(
      new ContextTask(
        this
        ,
          1
      )
    );
  }
}
