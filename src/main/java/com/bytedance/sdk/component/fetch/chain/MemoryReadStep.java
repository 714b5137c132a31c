/*
 * Looks the memory key up in the policy's memory cache, but only for BITMAP and AUTO requests;
 * BYTES requests, or a miss, continue to DiskLookupStep. A hit goes straight to ResultStep with no
 * response, so the result carries no headers.
 */
package com.bytedance.sdk.component.fetch.chain;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.fetch.RequestType;
import com.bytedance.sdk.component.d.cache.RequestContext;

public class MemoryReadStep extends ChainStep {

  @Override public void execute(RequestContext requestCtx) {

    RequestType requestType = requestCtx.getRequestType();

    Object result = null;
    if (requestType == RequestType.BITMAP || requestType == RequestType.AUTO) {
      String key = requestCtx.getMemoryKey();
      result = requestCtx.getCacheManager().getMemoryCache(requestCtx.getPolicy()).get(key);
    }
    if (result == null) {
      requestCtx.proceed(new DiskLookupStep());
    } else {
      requestCtx.proceed(new ResultStep(result, null, false));
    }
  }

  @Override public String getName() {
    return DebugLog.decodeString("");
  }
}
