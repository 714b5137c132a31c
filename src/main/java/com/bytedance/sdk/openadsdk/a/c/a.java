/*
 * Wraps an interstitial load listener and forwards both callbacks to it inside a Runnable handed
 * to w.a, rather than calling it directly. If the wrapped listener is null, each callback returns
 * at once and no Runnable is built.
 */
package com.bytedance.sdk.openadsdk.a.c;

import Rq.lTqGMF_2;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.device.w;

public class a implements PAGInterstitialAdLoadListener {
  private PAGInterstitialAdLoadListener a_4;

  public a(PAGInterstitialAdLoadListener listener) {
    this.a_4 = listener;
  }

  @Override public void onError(int code, String message) {
    if (a_4 == null) {
      return;
    }
    // A null message is replaced by the fallback before the Runnable captures it, so null is never
    // forwarded as the message.
    String errMsg = message == null ? lTqGMF_2.MYTYb1x("") : message;
    w.a(new Runnable() {
      @Override public void run() {
        if (a_4 != null) {
          a_4.onError(code, errMsg);
        }
      }
    });
  }

  @Override public void onAdLoaded(PAGInterstitialAd ad) {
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
