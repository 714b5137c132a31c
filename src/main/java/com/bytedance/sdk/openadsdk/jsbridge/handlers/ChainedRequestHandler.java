/*
 * Registers a synchronous JS bridge handler that forwards the page's call to the ad web view as a
 * message and returns its reply. Each instance remembers one request type and the web view. handle
 * copies that type into the message's func field, attaches the page's parameters and returns
 * whatever webView.call produces. register builds the handler name through nested FNpy_2.z4 calls,
 * each of which also receives its own ChainedRequestHandler, and then adds one more instance under
 * the outermost result.
 */
package com.bytedance.sdk.openadsdk.jsbridge.handlers;

import decoder.StringDecoder2;

import com.anythink.basead.preload.FNpy_2;
import com.bytedance.sdk.component.bridge.CallContext;
import com.bytedance.sdk.component.bridge.JsBridge2;
import com.bytedance.sdk.component.bridge.JsHandler;
import com.bytedance.sdk.openadsdk.core.AdJsBridge;

import org.json.JSONObject;

public class ChainedRequestHandler extends JsHandler<JSONObject, JSONObject> {

    /**
     * Held strongly, unlike the weak references in the asynchronous handlers, so a registered
     * instance keeps the web view reachable for as long as the bridge holds the handler.
     */
    private AdJsBridge webView;
    /**
     * Copied into the func field of each outgoing message and fixed at construction.
     */
    private String requestType;

    public static void register(JsBridge2 jsBridge2, AdJsBridge webView) {
        StringDecoder2.decode("");

        // Evaluation runs from the innermost call outward. The innermost z4 gets the bridge, a
        // decoded name, a new handler and two empty strings. Each enclosing z4 gets the bridge,
        // the inner result, another new handler and two empty strings. The outermost result
        // becomes the name passed to addHandler together with the last handler instance, and every
        // handler built here shares the same webView.
        jsBridge2.addHandler(FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2,
                FNpy_2.z4(jsBridge2, StringDecoder2.decode(""), new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView), "", ""),
                new ChainedRequestHandler(StringDecoder2.decode(""), webView));
    }

    /**
     * No null checks are made, so a null webView only surfaces when handle calls it.
     */
    public ChainedRequestHandler(String requestType, AdJsBridge webView) {
        this.webView = webView;
        this.requestType = requestType;
    }

    @Override
    public JSONObject handle(JSONObject p, CallContext jsCallback) throws Exception {
        // The loop always returns from the default branch on its second pass. Starting from 95,
        // case 95's inner switch takes default and sets 94, the statement after it sets 94, and
        // the fall-through into case 96 sets 94 again. On re-entry with 94, the inner switch sets
        // 96, but control falls through into default, which builds the message and returns before
        // the loop test runs again.
        for (int state = 95; state != 96; ) {
            switch (state) {
                case 94:
                    switch (state) {
                        case 39:
                        default:
                            state = 96;
                        case 125:
                    }
                default:
                    // Reached only by falling through from case 94 on the second pass, so the
                    // state value at this point no longer matters.
                    AdJsBridge.Message request = new AdJsBridge.Message();

                        // The message type is a fixed decoded string; only func and params vary
                        // per handler and per call.
                        request.type = StringDecoder2.decode("");
                        request.func = requestType;
                        request.params = p;

                    // The page receives the web view's reply unchanged as this handler's result,
                    // including null if call returns null.
                    return webView.call(request, 3);
                case 95:
                    switch (state) {
                        
                        case 55:
                        default:
                            state = 94;
                        case 56:
                    }
                    state = 94;
                case 96:
                    state = 94;
            }
        }
        return null;
    }
}
