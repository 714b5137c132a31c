/*
 * Checks the policy's bytes cache under the disk key. A hit goes to BytesStep with a null
 * response, which marks the bytes as cached, and a miss falls through to DiskReadStep.
 */
package com.bytedance.sdk.component.fetch.chain;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.d.cache.RequestContext;

public class DiskLookupStep extends ChainStep {
  @Override public void execute(RequestContext requestCtx) {
    String key = requestCtx.getDiskKey();
    byte[] result = requestCtx.getCacheManager().getBytesCache(requestCtx.getPolicy()).get(key);
    if (result == null) {
      requestCtx.proceed(new DiskReadStep());
    } else {
      requestCtx.proceed(new BytesStep(result, null));
    }
  }

  @Override public String getName() {
    return DebugLog.decodeString("");
  }
}
