/*
 * Chooses where a queued request starts looking: the memory cache if enabled, otherwise the disk
 * cache if enabled, otherwise the network; a null policy goes straight to the network.
 */
package com.bytedance.sdk.component.fetch.chain;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.fetch.RequestPolicy;
import com.bytedance.sdk.component.d.cache.RequestContext;

public class RouteStep extends ChainStep {

  @Override public void execute(RequestContext requestCtx) {
    ChainStep nextChain;
    RequestPolicy policy = requestCtx.getPolicy();
    if (policy != null) {
      if (policy.isMemoryCacheEnabled()) {
        // Misses continue through DiskLookupStep and DiskReadStep, and DiskReadStep does not check
        // isDiskCacheEnabled.
        nextChain = new MemoryReadStep();
      } else if (policy.isDiskCacheEnabled()) {
        nextChain = new DiskReadStep();
      } else {
        nextChain = new NetworkStep();
      }
    } else {
      nextChain = new NetworkStep();
    }

    requestCtx.proceed(nextChain);
  }

  @Override public String getName() {
    return DebugLog.decodeString("");
  }
}
