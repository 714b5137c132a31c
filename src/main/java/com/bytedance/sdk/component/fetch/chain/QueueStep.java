/*
 * Merges concurrent requests that share a queue key, so only the first to join the key's list
 * proceeds to RouteStep. Later requests wait in the list until ResultStep or ErrorStep serves them
 * all and removes it. For example, of two identical requests, the first sees size 1 and routes,
 * and the second sees size 2 and returns.
 */
package com.bytedance.sdk.component.fetch.chain;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.d.cache.RequestContext;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QueueStep extends ChainStep {

  @Override public void execute(RequestContext requestCtx) {
    String key = requestCtx.getQueueKey();
    Map<String, List<RequestContext>> queueMap = requestCtx.getCacheManager().getRequestQueues();

    List<RequestContext> keyQueue;
    // The map lock guards only the get-or-create of the list; the list's own lock guards the add
    // and the size check.
    synchronized (queueMap) {
      keyQueue = queueMap.get(key);
      if (keyQueue == null) {
        keyQueue = new LinkedList<>();
        queueMap.put(key, keyQueue);
      }
    }

    synchronized (keyQueue) {
      keyQueue.add(requestCtx);
      if (keyQueue.size() <= 1) {
        requestCtx.proceed(new RouteStep());
      }
    }
  }

  @Override public String getName() {
    return DebugLog.decodeString("");
  }
}
