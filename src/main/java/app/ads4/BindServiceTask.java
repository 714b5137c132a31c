/*
 * Runs one request against a ServiceBridge and binds the service the first time it is needed. If
 * the bridge has no service and is not bound, the request is queued and a bind starts. While bound
 * is set, requests only queue. When a service is present and bound is clear, the request runs at
 * once. A failed bind clears bound and fails every queued request.
 */
package app.ads4;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;

public final class BindServiceTask extends BaseTask2 {

  public final ServiceBridge binder;

  public final BaseTask2 task;

  public BindServiceTask(
      ServiceBridge iAdView,
      TaskCompletionSource taskCompletionSource, BaseTask2 baseTask) {
    super(taskCompletionSource);
    this.binder = iAdView;
    this.task = baseTask;
  }

  @Override
  public final void bindOrQueue() {
    ServiceBridge iAdView = this.binder;
    BaseTask2 baseTask = this.task;
    if (iAdView.service == null && !iAdView.bound) {
      iAdView.logger.debug(StringDecoder.DebugLog.decodeString(""));
      iAdView.requests.add(baseTask);
      iAdView.connection = new ServiceConnectionImpl(iAdView);
      // Setting bound before bindService means a call that arrives while this bind is pending
      // queues instead of starting a second bind.
      iAdView.bound = true;
      if (iAdView
          .context
          .bindService(iAdView.intent, iAdView.connection, 1)) {
        return;
      }
      // Binding failed: fail every queued request.
      iAdView.logger.debug(StringDecoder.DebugLog.decodeString(""));
      iAdView.bound = false;
      Iterator iterator = iAdView.requests.iterator();
      while (iterator.hasNext()) {
        BaseTask2 request = (BaseTask2) iterator.next();
        TaskException taskException = new TaskException();
        TaskCompletionSource taskCompletionSource = request.completionSource;
        // Requests with no completion source are dropped without notice, and each of the others
        // gets its own new TaskException.
        if (taskCompletionSource != null) {
          taskCompletionSource.trySetException(taskException);
        }
      }
      // Clearing the queue lets a later call start a new bind with an empty queue.
      iAdView.requests.clear();
    } else if (iAdView.bound) {
      iAdView.logger.debug(StringDecoder.DebugLog.decodeString(""));
      iAdView.requests.add(baseTask);
    } else {
      baseTask.run();
    }
  }
}
