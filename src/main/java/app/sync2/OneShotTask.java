/*
 * Base for tasks that may start only once. start() runs onStart(), increments the handler's retry
 * counter, then sets started, so a second call throws.
 */
package app.sync2;

public abstract class OneShotTask extends BaseTask {

  public boolean started;

  public final void checkStarted() {
    if (!started) {
      throw new IllegalStateException(DebugLog.decodeString(""));
    }
  }

  public final void start() {
    if (started) {
      throw new IllegalStateException(DebugLog.decodeString(""));
    }
    onStart();
    handler.retryCount++;
    started = true;
  }

  public abstract void onStart();

  public OneShotTask(CacheResponseHandler checker) {
    super(checker);
    handler.count++;
  }
}
