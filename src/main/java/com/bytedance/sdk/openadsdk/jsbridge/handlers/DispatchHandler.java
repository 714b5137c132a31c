/*
 * Exposes an asynchronous JS bridge method that forwards the page's JSON payload unchanged to the
 * ad web view's dispatch method, and cancels the call when the weakly held web view is gone.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handlers;

import decoder.StringDecoder2;

import com.bytedance.sdk.component.bridge.AsyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge2;
import com.bytedance.sdk.openadsdk.core.AdJsBridge;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class DispatchHandler extends AsyncMethod<JSONObject, JSONObject> {

    private WeakReference<AdJsBridge> webViewRef;

    public DispatchHandler(final AdJsBridge webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public static void register(JsBridge2 bridge2, final AdJsBridge webView) {
        // The provider builds a new handler per create call, and each one weakly holds the same
        // webView.
        bridge2.addHandler(StringDecoder2.decode(""), new AsyncMethod.Provider2() {
            @Override
            public AsyncMethod create() {
                return new DispatchHandler(webView);
            }
        });
    }

    @Override
    public void doExecute(JSONObject jsonObject, CallContext jsCallback) throws Exception {
        AdJsBridge webView = webViewRef.get();
        if (webView == null) {
            cancel();
            return;
        }
        
        // The call is not finished here; the request object goes to dispatch exactly as received.
        webView.dispatch(jsonObject);
    }

    @Override
    public void onTerminate() {
    }
}
