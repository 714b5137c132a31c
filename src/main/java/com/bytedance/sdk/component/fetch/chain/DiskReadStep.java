/*
 * Reads the disk cache under the disk key and falls back to NetworkStep when there is no disk
 * cache or no entry. A hit goes to BytesStep with a null response and is then copied into the
 * bytes cache, so the next DiskLookupStep for that key finds it.
 */
package com.bytedance.sdk.component.fetch.chain;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.fetch.DiskCache;
import com.bytedance.sdk.component.d.cache.RequestContext;

public class DiskReadStep extends ChainStep {
  @Override public void execute(RequestContext requestCtx) {
    String key = requestCtx.getDiskKey();
    DiskCache memoryCache = requestCtx.getCacheManager().getDiskCache(requestCtx.getPolicy());

    if (memoryCache == null){
      requestCtx.proceed(new NetworkStep());
      return;
    }

    Object result = memoryCache.get(key);
    if (result == null) {
      requestCtx.proceed(new NetworkStep());
    } else {
      // The entry is cast to byte[]; any other stored type throws ClassCastException.
      requestCtx.proceed(new BytesStep((byte[]) result, null));
      requestCtx.getCacheManager().getBytesCache(requestCtx.getPolicy()).put(key, (byte[]) result);
    }
  }

  @Override public String getName() {
    return DebugLog.decodeString("");
  }
}
