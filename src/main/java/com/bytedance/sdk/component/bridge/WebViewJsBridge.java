/*
 * Binds a JsBridge to an Android WebView. Setup stores the WebView and namespace and, unless
 * secure mode is on, exposes this object to page script under that namespace so JavaScript can
 * call invokeMethod. Results and events become JavaScript strings that runScript evaluates in the
 * page, moving work to the handler when called off the main thread. destroy also removes the
 * exposed interface.
 */
package com.bytedance.sdk.component.bridge;

import strings.StringDecoder2;

import text.StringBuilder2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WebViewJsBridge extends JsBridge {
  public String bridgeName;
  public WebView webView;

  @Override
  public Context createContext(BridgeBuilder builder) {
    // An explicit context wins; otherwise the WebView's context is used, and having neither
    // throws.
    if (builder.context != null) return builder.context;
    if (builder.webView == null)
      throw new IllegalStateException(StringDecoder2.decodeString(""));
    return builder.webView.getContext();
  }

  @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
  @Override
  public void onSetup(BridgeBuilder builder) {
    webView = builder.webView;
    bridgeName = builder.namespace;
    // In secure mode no interface is added here, so injectInterface must be called separately
    // before page calls can arrive.
    if (!builder.secure) injectInterface();
  }

  @SuppressLint({"AddJavascriptInterface"})
  public void injectInterface() {
    assert webView != null;
    webView.addJavascriptInterface(this, bridgeName);
  }

  @Override
  public String getNamespace() {
    // Returns the page's current URL, which is what callers receive as the namespace.
    return webView.getUrl();
  }

  @Override
  public void destroy() {
    super.destroy();
    removeInterface();
  }

  @Override
  public void sendResult(String eventName, BridgeRequest response) {
    if (response != null && !TextUtils.isEmpty(response.extra)) {
      final String respTxt = response.extra;

      // NO_WRAP keeps the Base64 output on one line so it can sit inside a script string. Both the
      // raw response and the formatted callback are encoded before they go into the final template
      // with the event name.
      final String b64Line = Base64.encodeToString(respTxt.getBytes(), Base64.NO_WRAP);

      final String callbackScript =
          String.format(StringDecoder2.decodeString(""), respTxt);
      final String b64Script =
          Base64.encodeToString(callbackScript.getBytes(), Base64.NO_WRAP);
      final String b64Js =
          String.format(StringDecoder2.decodeString(""), b64Script, eventName, b64Line);
      runScript(eventName, b64Js);
    } else {
      // An empty or missing response falls back to the parent's handling.
      super.sendResult(eventName, response);
    }
  }

  @Override
  public void evaluateJs(String eventName) {
    final String js =
        StringDecoder2.decodeString("") + bridgeName + StringDecoder2.decodeString("") + eventName + StringDecoder2.decodeString("");
    runScript(eventName, js);
  }

  private void runScript(final String eventName, final String js) {
    // destroyed is checked again inside the runnable because destroy can run between posting and
    // execution.
    if (destroyed) return;
    if (TextUtils.isEmpty(js)) return;
    final Runnable r =
        new Runnable() {

          @Override
          public void run() {
            if (destroyed) return;
            try {
              Logger2.logInfo(StringDecoder2.decodeString("") + js);
              // Failures during evaluation are only printed, so one bad script doesn't propagate
              // out of the runnable.
              webView.evaluateJavascript(js, null);
            } catch (Throwable e) {
              e.printStackTrace();
            }
          }
        };
    // WebView calls belong on the main thread, so calls from other threads post the runnable
    // through the inherited handler instead of running it inline.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      Logger2.logInfo(StringBuilder2.appendTo("", new StringBuilder(), js));
      handler.post(r);
    } else {
      r.run();
    }
  }

  public void removeInterface() {
    webView.removeJavascriptInterface(bridgeName);
  }

  @JavascriptInterface
  @Override
  public void invokeMethod(String msg) {
    // The annotation lets page JavaScript call this method through the exposed interface. WebView
    // delivers such calls on a background thread, not the main thread.
    super.invokeMethod(msg);
  }
}
