/*
 * Fills in the memory and disk keys from CacheManager's KeyGenerator when the memory key is still
 * empty, then enters QueueStep.
 */
package com.bytedance.sdk.component.fetch.chain;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.bytedance.sdk.component.fetch.KeyGenerator;
import com.bytedance.sdk.component.d.cache.RequestContext;

public class CacheCheckStep extends ChainStep {

  @Override public void execute(RequestContext requestCtx) {
    // Both keys are generated only together: a preset memory key leaves the disk key untouched,
    // even if the disk key is unset.
    if (TextUtils.isEmpty(requestCtx.getMemoryKey())) {
      KeyGenerator keyGenerator = requestCtx.getCacheManager().getKeyGenerator();
      requestCtx.setMemoryKey(keyGenerator.generateMemoryKey(requestCtx));
      requestCtx.setDiskKey(keyGenerator.generateDiskKey(requestCtx));
    }
    requestCtx.proceed(new QueueStep());
  }

  @Override public String getName() {
    return DebugLog.decodeString("");
  }
}
