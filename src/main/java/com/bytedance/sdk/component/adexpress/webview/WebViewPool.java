/*
 * Keeps a process-wide pool of reusable SSWebView instances and tracks the JavaScript proxy
 * objects registered on each web view. obtainWebView takes from the front of the list.
 * recycleWebView resets a view, runs a script and unbinds its JS client, then addToPool appends it
 * while there is room and destroys it otherwise. Proxies are held in maps keyed by the web view's
 * hashCode, so binding again swaps the target inside the existing proxy instead of registering a
 * new object.
 */
package com.bytedance.sdk.component.adexpress.webview;

import app.sync2.DebugLog;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.component.sdk.annotation.Nullable;
import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.adexpress.core.config.AdExpressSettings;
import com.bytedance.sdk.component.adexpress.core.config.AdSdkContext;
import com.bytedance.sdk.component.bridge.WebViewJsBridge;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.widget.SSWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewPool {

    /**
     * volatile lets getInstance's unlocked first check see a fully built instance.
     */
    private static volatile WebViewPool instance;

    private static final byte[] lock = new byte[0];
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    //WebView池
    private List<SSWebView> pool = new ArrayList<>();
    //池的默认大小
    private static int maxPoolSize = 10;

    /**
     * One proxy per web view hashCode; rebinding or unbinding changes only the proxy's target
     * client.
     */
    private Map<Integer, JsClientProxy> clientMap;

    private Map<Integer, JsBridgeProxy> jsBridgeMap;

    private WebViewPool() {
        clientMap = new HashMap<>();
        jsBridgeMap = new HashMap<>();

        AdExpressSettings config = AdSdkContext.getInstance().getSettings();
        if (config != null) {
            maxPoolSize = config.getWebViewPoolSize();
        }
    }

    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                // The second check inside the lock keeps two threads that both passed the first
                // check from building two instances.
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }


    /**
     * 复用缓冲池中的Webview
     * Get WebView from pool.
     *
     * @return 获取的WebView(可能为null)
     */
    @Nullable
    public SSWebView obtainWebView() {
        // An empty pool gives null, and the caller then creates its own web view.
        if (getPoolSize() <= 0) {
            return null;
        }
        // Taking index 0 while addToPool appends at the end hands out the longest-pooled view
        // first.
        SSWebView browserView = pool.remove(0);
        if (browserView == null) {
            return null;
        }
        Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + getPoolSize());
        return browserView;
    }

    /**
     * destroy webview
     */
    public boolean destroyWebView(SSWebView browserView) {
        if (browserView == null) {
            return false;
        }
        Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
        browserView.destroy();
        return true;
    }

    /**
     * 返回缓冲池大小
     * Get pool size.
     */
    public int getPoolSize() {
        return pool.size();
    }

    /**
     * 获取可复用的WebView数量
     */
    public int getAvailableCount() {
        // Same value as getPoolSize: every pooled view counts as available.
        return pool.size();
    }

    private void resetWebView(SSWebView webView) {
        // Content, child views and listeners are cleared so the next ad gets none of the previous
        // ad's callbacks; the settings after this are then reapplied to fixed values.
        webView.removeAllViews();
        webView.resetContent();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.setDownloadListener(null);


        webView.setJavaScriptEnabled(true);
        webView.setAppCacheEnabled(false);
        webView.setSupportZoom(false);
        webView.setUseWideViewPort(true);
        webView.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setDomStorageEnabled(true);
        webView.setBuiltInZoomControls(false);
        webView.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setLoadWithOverviewMode(false);

        webView.setUserAgentString(DebugLog.decodeString(""));
        webView.setDefaultTextEncodingName(DebugLog.decodeString(""));
        webView.setDefaultFontSize(16);
    }

    /**
     * Unbinds the JS client from the given view.
     */
    public void unbindWebView(SSWebView browserView) {
        if (browserView == null) {
            return;
        }
        JsClientProxy client = clientMap.get(browserView.hashCode());
        if (client != null) {
            // The proxy stays registered on the web view; only its client is set to null.
            client.setClient(null);
        }
        browserView.evaluateScript(DebugLog.decodeString(""));
    }

    /**
     * 清理缓冲池
     * Clear pool.
     */
    public void clearPool() {
        // Each non-null pooled view is destroyed before the list is emptied.
        for (SSWebView webView : pool) {
            if (webView != null) {
                webView.destroy();
            }
        }
        pool.clear();
    }

    /**
     * @param webView 添加到缓冲池的WebView
     * @description 缓冲池未满时才添加WebView，否则销毁该WebView
     */
    public void addToPool(SSWebView webView) {
        if (webView == null) {
            return;
        }
        //具体判断逻辑
        if (pool.size() >= maxPoolSize) {
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
            webView.destroy();
        } else {
            if (!pool.contains(webView)) {
                pool.add(webView);
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + getPoolSize());
            }
        }
    }

    /**
     * @param webView 回收可复用的WebView至缓冲池
     * @description 回收可复用的WebView至缓冲池
     */
    @UiThread
    public void recycleWebView(SSWebView webView) {
        if (webView == null) {
            return;
        }
        // Order matters: the view is reset and unbound before it becomes visible to obtainWebView
        // through addToPool.
        resetWebView(webView);
        webView.evaluateScript(DebugLog.decodeString(""));
        unbindWebView(webView);
        // 可复用的WebView在这里添加至缓冲池
        addToPool(webView);
    }

    @SuppressLint("JavascriptInterface")
    public void bindWebViewClient(SSWebView webView, JsClient client) {
        if (webView == null || client == null) {
            return;
        }

        // Reusing the view's existing proxy keeps the same object behind the interface; a new
        // proxy is made and stored only on the first bind.
        JsClientProxy localClient = clientMap.get(webView.hashCode());
        if (localClient != null) {
            localClient.setClient(client);
        } else {
            localClient = new JsClientProxy(client);
            clientMap.put(webView.hashCode(), localClient);
        }
        webView.addJavascriptInterface(localClient, DebugLog.decodeString(""));
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(WebView webView, WebViewJsBridge jsInterface, String alias) {
        if (webView == null || jsInterface == null || TextUtils.isEmpty(alias)) {
            return;
        }
        // One bridge proxy serves every alias on a web view, so binding a new bridge also
        // retargets aliases added earlier.
        JsBridgeProxy jsBridge = jsBridgeMap.get(webView.hashCode());
        if (jsBridge != null) {
            jsBridge.setBridge(jsInterface);
        } else {
            jsBridge = new JsBridgeProxy(jsInterface);
            jsBridgeMap.put(webView.hashCode(), jsBridge);
        }
        webView.addJavascriptInterface(jsBridge, alias);
    }

    public void removeJsInterface(WebView webView, String alias) {
        if (webView == null || TextUtils.isEmpty(alias)) {
            return;
        }
        JsBridgeProxy jsBridge = jsBridgeMap.get(webView.hashCode());
        if (jsBridge != null) {
            // Clearing the bridge affects every alias sharing this proxy, not only the one removed
            // next.
            jsBridge.setBridge(null);
        }
        webView.removeJavascriptInterface(alias);
    }

}
