/*
 * Delivers a finished value to every request waiting under the context's queue key, then drops the
 * queue; with no queue, only the current context is served. ResultBuilder builds each waiter its
 * own result from that waiter's context. Headers come from the response and are null for values
 * read from a cache.
 */
package com.bytedance.sdk.component.fetch.chain;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.fetch.ResultCallback;
import com.bytedance.sdk.component.fetch.Response2;
import com.bytedance.sdk.component.d.cache.RequestContext;
import com.bytedance.sdk.component.d.cache.ResultBuilder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResultStep<T> extends ChainStep {

  private T value;
  private Response2 response;
  /**
   * Passed to ResultBuilder.build as given; BytesStep supplies the GIF check here, while
   * BitmapStep and MemoryReadStep pass false.
   */
  private boolean fromCache;

  public ResultStep(T value, Response2 response, boolean fromCache) {
    this.value = value;
    this.response = response;
    this.fromCache = fromCache;
  }

  private Map<String, String> getHeaders(){
    if (response != null) {
      return response.getHeaders();
    } else {
      return null;
    }
  }

  @Override public void execute(RequestContext requestCtx) {
    String key = requestCtx.getQueueKey();
    Map<String, List<RequestContext>> queueMap = requestCtx.getCacheManager().getRequestQueues();

    List<RequestContext> keyQueue;
    keyQueue = queueMap.get(key);
    if (keyQueue == null) {
      deliverResultTo(requestCtx);
    } else {
      // Holds the lock QueueStep uses when appending, so the list cannot grow during delivery.
      synchronized (keyQueue) {
        Iterator<RequestContext> iterator = keyQueue.iterator();
        while (iterator.hasNext()) {
          RequestContext ctx = iterator.next();
          deliverResultTo(ctx);
        }
        keyQueue.clear();
        queueMap.remove(key);
      }
    }
  }


  private void deliverResultTo(RequestContext requestContext) {
    ResultCallback resultCallback = requestContext.getCallback();
    if (resultCallback != null) {
      resultCallback.onSuccess(
          new ResultBuilder()
              .build(requestContext, value, getHeaders(), fromCache));
    }
  }

  @Override public String getName() {
    return DebugLog.decodeString("");
  }
}
