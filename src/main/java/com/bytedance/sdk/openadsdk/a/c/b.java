/*
 * Builds an ad slot from an interstitial request and starts a named task that loads it through a
 * static method found by reflection. The caller's listener is wrapped in class a. If the base
 * class check of the request returns true, the call ends before any slot is built. The task,
 * wrapper and slot are then passed together to a base class method.
 */
package com.bytedance.sdk.openadsdk.a.c;

import Rq.lTqGMF_2;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.executor2.g;
import com.bytedance.sdk.component.utils.l;
import com.bytedance.sdk.component.utils.w;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.a.a_2;
import com.bytedance.sdk.openadsdk.api.PAGLoadListener;
import com.bytedance.sdk.openadsdk.api.PAGRequest;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import java.lang.reflect.Method;

public class b extends a_2 {

  public void a(String adUnitId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
    // The casts select the base class check rather than this overload
    if (a(adUnitId, (PAGRequest) request, (PAGLoadListener) listener)) {
      return;
    }
    AdSlot.Builder builder = new AdSlot.Builder()
        .setRequestExtraMap(request.getExtraInfo())
        .setCodeId(adUnitId);
    a(builder, request);

    // A null or empty ad string adds no bid, so the slot is built without one.
    if (!TextUtils.isEmpty(request.getAdString())) {
      builder.withBid(request.getAdString());
    }
    AdSlot adSlot = builder.build();
    a listenerProxy = new a(listener);
    a(new g(lTqGMF_2.MYTYb1x("")) {
      @Override public void run() {
        // The task repeats a base class check, this time on the wrapper, and skips the load when
        // it returns true.
        if (b.this.a(listenerProxy)) {
          return;
        }
        try {
          // The loading method is resolved by reflection
          Method method = w
              .a(
                  lTqGMF_2.MYTYb1x(""),
                  lTqGMF_2.MYTYb1x(""),
                  new Class[] {
                      Context.class, AdSlot.class, PAGInterstitialAdLoadListener.class
                  });
          // A failed lookup that yields null ends the task quietly, with no callback to the
          // listener.
          if (method != null) {
            // The receiver is null because the target is static. The arguments follow the Class
            // array order: the base class's a() value as the Context, then the slot, then the
            // wrapper.
            method.invoke(null, b.this.a(), adSlot, listenerProxy);
          }
        } catch (Throwable e) {
          // Any Throwable goes to l.b and is not rethrown, including one thrown inside the invoked
          // method and wrapped by invoke. The listener is not told from here.
          l.b(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
        }
      }
    }, listenerProxy, adSlot);
  }
}
