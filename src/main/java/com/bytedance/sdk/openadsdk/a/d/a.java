/*
 * Wraps an app open ad load listener and forwards each callback to it inside a Runnable handed to
 * w.a. The wrapped listener is fixed at construction and may be null, in which case both callbacks
 * return at once.
 */
package com.bytedance.sdk.openadsdk.a.d;

import Rq.lTqGMF_2;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.device.w;

public class a implements PAGAppOpenAdLoadListener {
  private final PAGAppOpenAdLoadListener a_4;

  public a(PAGAppOpenAdLoadListener listener) {
    this.a_4 = listener;
  }

  @Override public void onError(int code, String message) {
    if (a_4 == null) {
      return;
    }
    // The fallback is chosen before the Runnable is built, so a null message is swapped out rather
    // than forwarded.
    String errorMessage = message == null ? lTqGMF_2.MYTYb1x("") : message;
    w.a(new Runnable() {
      @Override public void run() {
        if (a_4 != null) {
          a_4.onError(code, errorMessage);
        }
      }
    });
  }

  @Override public void onAdLoaded(PAGAppOpenAd ad) {
    if (a_4 == null) {
      return;
    }
    w.a(new Runnable() {
      @Override public void run() {
        if (a_4 != null) {
          a_4.onAdLoaded(ad);
        }
      }
    });
  }
}
