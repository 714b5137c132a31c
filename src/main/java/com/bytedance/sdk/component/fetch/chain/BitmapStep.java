/*
 * Decodes image bytes into a Bitmap with the decoder that CacheManager supplies for the request,
 * hands the Bitmap to ResultStep and stores it in the memory cache under the memory key. A null
 * decode or any throwable becomes error 1002. The exception is bytes that came from a cache, which
 * are fetched again through NetworkStep.
 */
package com.bytedance.sdk.component.fetch.chain;

import android.graphics.Bitmap;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.fetch.Response2;
import com.bytedance.sdk.component.fetch.cache.decode.BitmapDecoder;
import com.bytedance.sdk.component.fetch.cache.CacheManager;
import com.bytedance.sdk.component.d.cache.RequestContext;

public class BitmapStep extends ChainStep {

  private byte[] data;

  /**
   * Null when the bytes came from a cache (DiskLookupStep and DiskReadStep pass null) and non-null
   * when NetworkStep downloaded them; fail depends on this.
   */
  private Response2 response;

  public BitmapStep(byte[] data, Response2 response) {
    this.data = data;
    this.response = response;
  }

  @Override public void execute(RequestContext requestCtx) {
    CacheManager cacheManager = requestCtx.getCacheManager();
    BitmapDecoder bitmapDecoder = cacheManager.getBitmapDecoder(requestCtx);
    try {
      Bitmap bitmap = bitmapDecoder.decode(data);
      if (bitmap != null) {
        requestCtx.proceed(new ResultStep(bitmap, response, false));

        // The bitmap is cached only after proceed returns, under the key CacheCheckStep generated,
        // which MemoryReadStep later reads.
        String mk = requestCtx.getMemoryKey();
        cacheManager.getMemoryCache(requestCtx.getPolicy()).put(mk, bitmap);
      } else {
        fail(1002, DebugLog.decodeString(""), null, requestCtx);
      }
    }catch (Throwable e){
      fail(1002, DebugLog.decodeString("") + e.getMessage(), e, requestCtx);
    }
  }

  private void fail(int errorCode, String errorMessage, Throwable ex,
                    RequestContext requestCtx) {
    if (response == null) {// bytes came from a cache, so fetch them again from the network
      requestCtx.proceed(new NetworkStep());
    } else {
      requestCtx.proceed(new ErrorStep(errorCode, errorMessage, ex));
    }
  }

  @Override public String getName() {
    return DebugLog.decodeString("");
  }
}
