/*
 * Wraps a rewarded ad load listener and forwards both callbacks to it inside a Runnable handed to
 * w.a. A null wrapped listener turns each callback into an immediate return.
 */
package com.bytedance.sdk.openadsdk.a.e;

import Rq.lTqGMF_2;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.device.w;

public class c implements PAGRewardedAdLoadListener {

  private PAGRewardedAdLoadListener a;

  public c(PAGRewardedAdLoadListener listener) {
    this.a = listener;
  }

  @Override public void onError(int code, String message) {
    if (a == null) {
      return;
    }
    // A null message is replaced by the fallback before capture and is never forwarded as null.
    String errorMessage = message == null ? lTqGMF_2.MYTYb1x("") : message;
    w.a(new Runnable() {
      @Override public void run() {
        if (a != null) {
          a.onError(code, errorMessage);
        }
      }
    });
  }

  @Override public void onAdLoaded(PAGRewardedAd ad) {
    if (a == null) {
      return;
    }
    w.a(new Runnable() {
      @Override public void run() {
        if (a != null) {
          a.onAdLoaded(ad);
        }
      }
    });
  }
}
