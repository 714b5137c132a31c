/*
 * Downloads the request URL with its headers and body through CacheManager's Downloader. On HTTP
 * 200 the body bytes go to BytesStep with the response attached. A task on CacheManager's executor
 * then stores those bytes in the bytes cache and the disk cache, as the policy allows. Any other
 * status is reported to the monitor and becomes an ErrorStep whose code is that status; a thrown
 * error becomes code 1004.
 */
package com.bytedance.sdk.component.fetch.chain;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.fetch.Downloader;
import com.bytedance.sdk.component.fetch.RequestPolicy;
import com.bytedance.sdk.component.fetch.Response2;
import com.bytedance.sdk.component.fetch.cache.CacheManager;
import com.bytedance.sdk.component.d.cache.RequestContext;
import com.bytedance.sdk.component.d.network.HttpRequest;

public class NetworkStep extends ChainStep {

  @Override public void execute(RequestContext requestCtx) {
    final CacheManager cacheManager = requestCtx.getCacheManager();
    final Downloader downloader = cacheManager.getDownloader();

    // Cleared before the download so that a failed call leaves the context marked as not served
    // from cache.
    requestCtx.setCacheHit(false);
    try {
      HttpRequest httpRequest = new HttpRequest(requestCtx.getUrl(),
          requestCtx.getHeaders(), requestCtx.getBody());
      final Response2 response = downloader.download(httpRequest);
      int statusCode = response.getCode();
      requestCtx.setCacheHit(response.isCacheHit());
      if (response.getCode() == 200) {
        // On success the body must be a byte[]; any other type throws and ends in the 1004 branch.
        final byte[] bytes = (byte[]) response.getBody();
        requestCtx.proceed(new BytesStep(bytes, response));
        //save cache
        cacheManager.getExecutor().submit(new Runnable() {
          @Override public void run() {
            final String key = requestCtx.getDiskKey();
            RequestPolicy policy = requestCtx.getPolicy();
            if (policy.isMemoryCacheEnabled()) {
              cacheManager.getBytesCache(requestCtx.getPolicy()).put(key, bytes);
            }
            if (policy.isDiskCacheEnabled()) {
              cacheManager.getDiskCache(requestCtx.getPolicy()).put(key, bytes);
            }
          }
        });

      } else {
        cacheManager.getMonitor().report(String.valueOf(response));

        // For example, a 404 whose body is an exception becomes ErrorStep(404, response message,
        // that exception); a body that is not a Throwable gives a null cause.
        Object resultObj = response.getBody();
        Throwable error = null;
        if (resultObj instanceof Throwable) {
          error = ((Throwable) resultObj);
        }
        fail(statusCode, response.getMessage(), error, requestCtx);
      }
    } catch (Throwable e) {
      fail(1004, DebugLog.decodeString(""), e, requestCtx);
    }
  }

  private void fail(int errorCode, String errorMessage, Throwable ex,
                    RequestContext requestCtx) {
    requestCtx.proceed(new ErrorStep(errorCode, errorMessage, ex));
  }

  @Override public String getName() {
    return DebugLog.decodeString("");
  }
}
