/*
 * Records the byte count on the context, then picks the next step from the request type. BYTES
 * always yields a ResultStep. BITMAP requires image bytes; otherwise cached bytes are fetched
 * again and downloaded ones fail with 1001. Any other type decodes images and returns all other
 * bytes raw.
 */
package com.bytedance.sdk.component.fetch.chain;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.fetch.RequestType;
import com.bytedance.sdk.component.fetch.Response2;
import com.bytedance.sdk.component.d.cache.RequestContext;
import com.bytedance.sdk.component.hash.BytesUtils;

public class BytesStep implements StepHandler {

  private byte[] bytes;

  private Response2 response;

  public BytesStep(byte[] bytes, Response2 response) {
    this.bytes = bytes;
    this.response = response;
  }

  @Override public void execute(RequestContext requestCtx) {
    RequestType requestType = requestCtx.getRequestType();

    // bytes must be non-null; a null array throws here.
    requestCtx.setDataSize(bytes.length);

    ChainStep step;
    switch (requestType) {
      case BYTES:
        // The third argument is the GIF check, which ResultStep passes to ResultBuilder in its
        // fromCache slot.
        step = new ResultStep<>(bytes, response, BytesUtils.isGif(bytes));
        break;
      case BITMAP:
        if (BytesUtils.isImage(bytes)) {
          step = new BitmapStep(bytes, response);
        } else if (response == null){
          step = new NetworkStep();
        } else {
          step = new ErrorStep(1001, DebugLog.decodeString(""), null);
        }
        break;
      default:
        if (BytesUtils.isImage(bytes)) {
          step = new BitmapStep(bytes, response);
        } else {
          step = new ResultStep<>(bytes, response, BytesUtils.isGif(bytes));
        }
        break;
    }
    requestCtx.proceed(step);
  }

  @Override public String getName() {
    return DebugLog.decodeString("");
  }
}
