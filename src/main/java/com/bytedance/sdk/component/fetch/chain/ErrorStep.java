/*
 * Ends a request with a failure: it records an ErrorResult on the context, calls onFailure for
 * every request waiting under the same queue key and drops that queue. If no queue exists, only
 * this context's callback is notified. Contexts without a callback are skipped.
 */
package com.bytedance.sdk.component.fetch.chain;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.fetch.ResultCallback;
import com.bytedance.sdk.component.d.cache.ErrorResult;
import com.bytedance.sdk.component.d.cache.RequestContext;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ErrorStep extends ChainStep {

  private int code;
  private String message;
  private Throwable cause;

  public ErrorStep(int code, String message, Throwable cause) {
    this.code = code;
    this.message = message;
    this.cause = cause;
  }

  private void sendMessageIfNeed(RequestContext requestCtx) {
    ResultCallback resultCallback = requestCtx.getCallback();
    if (resultCallback != null) {
      resultCallback.onFailure(code, message, cause);
    }
  }

  @Override public void execute(RequestContext requestCtx) {
    requestCtx.setError(new ErrorResult(code, message, cause));

    String key = requestCtx.getQueueKey();
    Map<String, List<RequestContext>> queueMap = requestCtx.getCacheManager().getRequestQueues();

    List<RequestContext> keyQueue;
    keyQueue = queueMap.get(key);
    if (keyQueue == null) {
      sendMessageIfNeed(requestCtx);
    } else {
      // Holds the lock QueueStep takes when appending, so no request joins this key while waiters
      // are being failed; removing the map entry lets the next request start a fresh queue.
      synchronized (keyQueue) {
        Iterator<RequestContext> iterator = keyQueue.iterator();
        while (iterator.hasNext()) {
          RequestContext ctx = iterator.next();
          sendMessageIfNeed(ctx);
        }
        keyQueue.clear();
        queueMap.remove(key);
      }
    }
  }

  @Override public String getName() {
    return DebugLog.decodeString("");
  }
}
