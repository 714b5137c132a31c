/*
 * Builds an ad slot from a rewarded request and loads it in a task through a static method found
 * by reflection, with the caller's listener wrapped in class c. The code id is set first, then a
 * bid from a non-empty ad string, then the base class builder step, and the extra info map last.
 * If the base class check of the request returns true, the call stops before any of this. Task,
 * wrapper and slot go to a base class method together.
 */
package com.bytedance.sdk.openadsdk.a.e;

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
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import java.lang.reflect.Method;

public class a extends a_2 {

  public void a(String adUnitId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
    // The casts select the base class check rather than this overload
    if (a(adUnitId, (PAGRequest) request, (PAGLoadListener) listener)) {
      return;
    }
    AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adUnitId);

    if (!TextUtils.isEmpty(request.getAdString())) {
      builder.withBid(request.getAdString());
    }

    a(builder, request);
    AdSlot adSlot = builder.setRequestExtraMap(request.getExtraInfo()).build();
    c listenerProxy = new c(listener);
    a(new g(lTqGMF_2.MYTYb1x("")) {
      @Override public void run() {
        // This check runs before the try, so a Throwable it throws is not caught by this task.
        if (a.this.a(listenerProxy)) {
          return;
        }
        try {
          // The loading method is resolved by reflection
          Method method = w.a(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""),
              new Class[] {
                  Context.class, AdSlot.class,
                  PAGRewardedAdLoadListener.class
              });
          // When the lookup yields null, the task ends with no listener callback.
          if (method != null) {
            method.invoke(null, a.this.a(), adSlot, listenerProxy);
          }
        } catch (Throwable e) {
          // Any Throwable, including one from inside the invoked method, is handed to l.b and
          // swallowed.
          l.b(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), e);
        }
      }
    }, listenerProxy, adSlot);
  }
}
