/*
 * Exposes an asynchronous JS bridge method that refreshes the shared ad configuration and then
 * asks the weakly held ad web view to close its ad, with register supplying a provider that builds
 * a new handler per create call.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handlers;

import decoder.StringDecoder2;

import com.bytedance.sdk.component.bridge.AsyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge2;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdConfig;
import com.bytedance.sdk.openadsdk.core.AdJsBridge;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class CloseAdHandler extends AsyncMethod<JSONObject, JSONObject> {

    private WeakReference<AdJsBridge> webViewRef;

    public CloseAdHandler(final AdJsBridge webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public static void register(JsBridge2 bridge2, final AdJsBridge webView) {
        bridge2.addHandler(StringDecoder2.decode(""), new AsyncMethod.Provider2() {
            @Override
            public AsyncMethod create() {
                return new CloseAdHandler(webView);
            }
        });
    }

    @Override
    public void doExecute(JSONObject jsonObject, CallContext jsCallback) throws Exception {
        // Runs before the web view check, so the configuration update happens even when the call
        // is then cancelled.
        AdConfig.getInstance().update();

        AdJsBridge webView = webViewRef.get();
        // A collected web view is logged and the call is cancelled; on the other path closeAd is
        // called and this method does not finish the call itself.
        if (webView == null) {
            Logger2.e(StringDecoder2.decode(""), StringDecoder2.decode(""));
            cancel();
            return;
        }
        
        webView.closeAd();
    }

    @Override
    public void onTerminate() {
    }
}
