/*
 * Front-end object that owns one JsBridge for a WebView. The constructor picks or creates the
 * bridge, hands it the builder config and an optional rule cache, and applies the debug flags. The
 * addHandler overloads register named handlers with the bridge's method manager and notify the
 * listener. dispose tears everything down once, and later registrations go through
 * checkNotDisposed.
 */
package com.bytedance.sdk.component.bridge;

import strings.StringDecoder2;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class JsBridge2 {
  private BridgeListener listener;

  public static RuleManager defaultManager;

  public static BridgeBuilder create(WebView webView) {
    return new BridgeBuilder(webView);
  }

  private final BridgeBuilder config;

  private final JsBridge bridge;

  private final List<JsHandlerHolder> handlers = new ArrayList<>();

  private volatile boolean disposed = false;
  private final WebView webView;

  public JsBridge2(BridgeBuilder config) {
    this.config = config;
    UrlRuleCache manager = null;
    // A rule cache is looked up only when verbose is set and a default manager exists; otherwise
    // init receives null.
    if (config.verbose && defaultManager != null) {
      manager = defaultManager.get(config.fallbackNamespace);
    }
    if (config.webView != null) {
      // When there is a WebView but no supplied bridge, a WebViewJsBridge is created; a supplied
      // bridge is always used as it is.
      if (config.bridge == null) {
        bridge = new WebViewJsBridge();
      } else {
        bridge = config.bridge;
      }
    } else {
      bridge = config.bridge;
    }
    bridge.init(config, manager);
    webView = config.webView;
    // The network holder is kept so dispose can release it; null entries are skipped there.
    handlers.add(config.network);
    Logger2.setDebug(config.allowRetry);
    DebugUtils.setDebug(config.cacheEnabled);
  }

  private void checkNotDisposed() {
    if (disposed) {
      Logger2.rethrowIfDebug(
          new IllegalStateException(StringDecoder2.decodeString("")));
    }
  }

  public JsBridge2 addHandler(String namespace, JsHandler<?, ?> handler) {
    return addHandler(namespace, null, handler);
  }

  public JsBridge2 addHandler(String methodName, String aliasName, JsHandler<?, ?> handler) {
    checkNotDisposed();
    bridge.methodManager.registerMethod(methodName, handler);
    if (listener != null) {
      listener.onAdded(methodName);
    }
    return this;
  }

  public JsBridge2 addHandler(String namespace, AsyncMethod.Provider2 handler) {
    return addHandler(namespace, null, handler);
  }

  public JsBridge2 addHandler(String methodName, String aliasName, AsyncMethod.Provider2 handler) {
    checkNotDisposed();
    bridge.methodManager.decodeArgs(methodName, handler);
    if (listener != null) {
      listener.onAdded(methodName);
    }
    return this;
  }

  public void dispose() {
    // The disposed flag turns repeat calls into no-ops. It is set after bridge.destroy, so the
    // bridge is destroyed before the handler holders are released.
    if (disposed) return;
    bridge.destroy();
    disposed = true;
    for (JsHandlerHolder handler : handlers)
      if (handler != null) handler.dispose();
  }
}
