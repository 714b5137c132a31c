/*
 * Exposes an asynchronous JS bridge method that asks the ad web view to load ads and reports the
 * outcome back to the page. register hands the bridge a provider that builds a fresh handler for
 * the given web view on each create call. doExecute passes the request JSON to loadAds. The
 * listener then finishes the call with a JSON object that carries the ad list on success and is
 * empty on failure.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handlers;

import decoder.StringDecoder2;

import com.bytedance.sdk.component.bridge.AsyncMethod;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge2;
import com.bytedance.sdk.openadsdk.core.AdJsBridge;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.jslistener.JsResultListener;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdListHandler extends AsyncMethod<JSONObject, JSONObject> {

    /**
     * Held weakly so a pending bridge call does not keep the web view alive, which is why
     * doExecute must cope with it being cleared.
     */
    private WeakReference<AdJsBridge> webViewRef;

    public AdListHandler(final AdJsBridge webView) {
        webViewRef = new WeakReference<>(webView);
    }

    /**
     * Same body as sendFailure: both just finish the call with the given object, so the page tells
     * success from failure by whether the list entry is present rather than by a separate status.
     */
    public static void sendSuccess(AdListHandler handler, Object result) {
        handler.finishWithResult(result);
    }

    /**
     * Every handler the provider creates shares the one webView passed here, each wrapping it in
     * its own weak reference.
     */
    public static void register(JsBridge2 bridge2, final AdJsBridge webView) {
        bridge2.addHandler(StringDecoder2.decode(""), new AsyncMethod.Provider2() {
            @Override
            public AsyncMethod create() {
                return new AdListHandler(webView);
            }
        });
    }

    @Override
    public void doExecute(JSONObject jsonObject, CallContext jsCallback) throws Exception {
        AdJsBridge webView = webViewRef.get();
        // If the web view has been collected, the call is cancelled instead of finished and no
        // load is attempted.
        if (webView == null) {
            cancel();
            return;
        }
        
        // The result arrives later through the listener, so doExecute returns without finishing
        // the call; finishing happens inside onResult.
        webView.loadAds(jsonObject, new JsResultListener() {
            @Override
            public void onResult(boolean result, List<AdModel> list) {
                // Any Throwable raised while building or sending the reply is swallowed here, in
                // which case this listener delivers no result for the call.
                try {
                    JSONObject jsonObj = new JSONObject();
                    if (result) {
                        // On success the model list is converted by AdJsBridge.toJsonArray and
                        // stored under a single decoded key.
                        JSONArray jsonArray = AdJsBridge.toJsonArray(list);
                        jsonObj.put(StringDecoder2.decode(""), jsonArray);
                        sendSuccess(AdListHandler.this, jsonObj);
                    } else {
                        // Failure replies with the still-empty object created above.
                        sendFailure(AdListHandler.this, jsonObj);
                    }
                } catch (Throwable ignored) {}
            }
        });
    }

    public static void sendFailure(AdListHandler handler, Object result) {
        handler.finishWithResult(result);
    }

    /**
     * Nothing to release on termination, since the only state is the weak reference.
     */
    @Override
    public void onTerminate() {
    }
}
