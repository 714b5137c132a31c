/*
 * Builds an ad slot from an app open request and loads it in a task through a static method found
 * by reflection. That method also takes the request's timeout. After the base class check passes,
 * the builder gets the base class step first, then the code id and extra info map. No bid is set.
 */
package com.bytedance.sdk.openadsdk.a.d;

import Rq.lTqGMF_2;

import android.content.Context;

import com.bytedance.sdk.component.executor2.g;
import com.bytedance.sdk.component.utils.l;
import com.bytedance.sdk.component.utils.w;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.a.a_2;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import java.lang.reflect.Method;

public class b extends a_2 {
  /**
   * The task reads this field when it runs instead of capturing it, so it passes whatever value
   * the latest call stored.
   */
  private int b_3;

  public void a(String adUnitId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
    // The casts select the base class check rather than this overload
    if (a(adUnitId, (PAGRequest) request, (PAGLoadListener) listener)) {
      return;
    }

    AdSlot.Builder builder = new AdSlot.Builder();
    a(builder, request);
    AdSlot adSlot = builder.setCodeId(adUnitId).setRequestExtraMap(request.getExtraInfo()).build();
    b_3 = request.getTimeout();
    a listenerProxy = new a(listener);
    a(new g(lTqGMF_2.MYTYb1x("")) {
      @Override public void run() {
        try {
          // Unlike the other two loaders, this check sits inside the try, so a Throwable from it
          // is logged as well.
          if (b.this.a(listenerProxy)) {
            return;
          }
          // The loading method is resolved by reflection
          Method method = w
              .a(
                  lTqGMF_2.MYTYb1x(""),
                  lTqGMF_2.MYTYb1x(""),
                  new Class[] {
                      Context.class, AdSlot.class, PAGAppOpenAdLoadListener.class, int.class,
                  });
          if (method != null) {
            // b_3 is boxed to an Integer for invoke, which unwraps it to match the int.class
            // parameter in the lookup.
            method.invoke(null, b.this.a(), adSlot, listenerProxy, b.this.b_3);
          }
        } catch (Throwable e) {
          // Failures are passed to l.c, not l.b, and are not rethrown.
          l.c(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
        }
      }
    }, listenerProxy, adSlot);
  }
}
