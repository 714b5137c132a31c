/*
 * Receives JSON calls from the page, turns each into a request, routes it to a method manager and
 * writes the reply back as a script. invokeMethod posts parsing and dispatch to the main-thread
 * handler. handleRequest picks the manager by namespace and asks it to dispatch. sendResponse
 * wraps the result with the callback id and passes it to evaluateJs through sendResult. init must
 * run before any call, because it creates the default manager and copies the converter and
 * listener; destroy clears every manager, drops queued work and sets the flag that each entry
 * point checks.
 */
package com.bytedance.sdk.component.bridge;

import decoding.StringDecoder2;

import textbuild.SuffixBuilder;

import textjoin.PrefixJoiner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public abstract class JsBridge {
    /**
     * Managers for namespaces other than the default one, looked up by findManager.
     */
    private final Map<String, MethodManager> managers = new HashMap<>();
    /**
     * Volatile so the check at the top of invokeMethod, which may run on a thread other than the
     * handler's, sees a destroy.
     */
    public volatile boolean destroyed = false;
    public JsonConverter serializer;
    public Handler handler = new Handler(Looper.getMainLooper());
    public MethodManager methodManager;
    public InvokeMonitor listener;
    public String namespace;
    public Context context;

    public abstract Context createContext(BridgeBuilder builder);

    public abstract void onSetup(BridgeBuilder builder);

    public abstract String getNamespace();

    public abstract void evaluateJs(String js);

    public void destroy() {
        methodManager.clearAll();
        for (MethodManager manager : managers.values()) {
            manager.clearAll();
        }
        // Removes queued request runnables so nothing posted before destroy starts afterwards.
        handler.removeCallbacksAndMessages(null);
        destroyed = true;
    }

    public void invokeMethod(final String script) {
        if (destroyed) {
            return;
        }
        Logger2.logInfo(PrefixJoiner.join("", new StringBuilder(), script));
        // Parsing and dispatch run on the main looper, so managers and handlers run on the main
        // thread. destroyed is checked again because destroy can happen between post and run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                BridgeRequest request = null;
                try {
                    request = buildRequest(new JSONObject(script));
                } catch (JSONException e) {
                    Logger2.logError(StringDecoder2.decodeString(""), e);
                }

                // A JSON parse failure leaves request null and is dropped after logging. A request
                // with a failure code, or with a missing method or params, gets an error reply,
                // which sendResponse skips if there is no callback id.
                if (BridgeRequest.isInvalid(request)) {
                    Logger2.logInfo(StringDecoder2.decodeString("") + request);
                    if (request != null) {
                        sendResponse(DebugUtils.formatError(new JsBridgeException(request.code, StringDecoder2.decodeString(""))), request);
                    }
                    return;
                }
                handleRequest(request);
            }
        });
    }

    /**
     * Subclass hook; by default the request is ignored and the script is simply evaluated.
     */
    public void sendResult(String js, BridgeRequest request) {
        evaluateJs(js);
    }

    public final void init(BridgeBuilder builder, UrlRuleCache rv) {
        context = createContext(builder);
        serializer = builder.serializer;
        listener = builder.listener;
        methodManager = new MethodManager(builder, this, rv);
        namespace = builder.fallbackNamespace;

        onSetup(builder);
    }

    public final void handleRequest(BridgeRequest request) {
        if (destroyed) {
            return;
        }
        // A null namespace from the subclass drops the request without a reply.
        String jsbNamespace = getNamespace();
        if (jsbNamespace == null) {
            return;
        }
        MethodManager manager = findManager(request.namespace);
        if (manager == null) {
            Logger2.logError(StringDecoder2.decodeString("") + request);
            if (listener != null) {
                listener.onInvokeFailed(getNamespace(), request.method, 2);
            }
            // Code -4 tells the page that no manager exists for the requested namespace.
            sendResponse(DebugUtils.formatError(new JsBridgeException(-4, SuffixBuilder.appendAndBuild(new StringBuilder().append(StringDecoder2.decodeString("")), request.namespace, ""))), request);
            return;
        }

        CallContext invocation = new CallContext();
        invocation.namespace = jsbNamespace;
        invocation.context = context;
        invocation.methodManager = manager;
        try {
            MethodManager.Result output = manager.dispatch(request, invocation);
            // Null means the name matched no usable registration, so the page gets code -2.
            if (output == null) {
                Logger2.logError(StringDecoder2.decodeString("") + request);

                if (listener != null) {
                    listener.onInvokeFailed(getNamespace(), request.method, 2);
                }
                sendResponse(DebugUtils.formatError(new JsBridgeException(-2, StringDecoder2.decodeString("") + request.method + StringDecoder2.decodeString(""))), request);
                return;
            }
            // Asynchronous, typed and deferred calls return success false and reply later, if at
            // all, so only synchronous results are sent here. The success event is still reported
            // for all of them.
            if (output.success) {
                sendResponse(output.payload, request);
            }
            if (listener != null) {
                listener.onInvokeSuccess(getNamespace(), request.method);
            }
        } catch (Exception e) {
            // Any exception from dispatch, including the JsBridgeException for denied access,
            // becomes an error reply.
            Logger2.logWarning(StringDecoder2.decodeString("") + request, e);
            sendResponse(DebugUtils.formatError(e), request);
        }
    }

    private BridgeRequest buildRequest(JSONObject object) {
        if (destroyed) {
            return null;
        }
        // Callback id and method are read first so that a later parse failure can still be
        // reported and answered.
        String callbackId = object.optString(StringDecoder2.decodeString(""));
        String method = object.optString(StringDecoder2.decodeString(""));

        String jsbNamespace = getNamespace();
        if (jsbNamespace == null) {
            if (listener != null) {
                listener.onInvokeFailed(null, null, 3);
            }
            return null;
        }
        try {
            // getString throws for a missing host or type, and that leads to an error request with
            // code -1 rather than null.
            String host = object.getString(StringDecoder2.decodeString(""));
            String params = "";
            try {
                Object opt = object.opt(StringDecoder2.decodeString(""));
                if (opt != null) {
                    // Objects and other values are stringified and strings are used as they are,
                    // so params may be JSON text or a plain string.
                    params = opt instanceof JSONObject ? String.valueOf(opt) : opt instanceof String ? (String) opt : String.valueOf(opt);
                }
            } catch (Throwable t) {
                params = object.optString(StringDecoder2.decodeString(""));
            }

            String type = object.getString(StringDecoder2.decodeString(""));
            String namespace = object.optString(StringDecoder2.decodeString(""));

            String extra = object.optString(StringDecoder2.decodeString(""));

            return BridgeRequest.builder()
                    .setType(type)
                    .setHost(host)
                    .setMethod(method)
                    .setParams(params)
                    .setCallbackId(callbackId)
                    .setNamespace(namespace)
                    .setExtra(extra)
                    .build();
        } catch (JSONException e) {
            Logger2.logError(StringDecoder2.decodeString(""), e);
            if (listener != null) {
                listener.onInvokeFailed(jsbNamespace, method, 1);
            }
            return BridgeRequest.error(callbackId, -1);
        }
    }

    // An empty or the bridge's own namespace maps to the default manager.
    private MethodManager findManager(String namespace) {
        if (TextUtils.equals(namespace, this.namespace) || TextUtils.isEmpty(namespace)) {
            return methodManager;
        }
        return managers.get(namespace);
    }

    public final void sendResponse(String result, BridgeRequest request) {
        if (destroyed) {
            return;
        }
        // Without a callback id the page expects no answer, so the result is only logged.
        if (TextUtils.isEmpty(request.callbackId)) {
            Logger2.logInfo(PrefixJoiner.join("", new StringBuilder(), result));
            return;
        }

        // A result of the wrong shape throws only in debug mode; otherwise it is still sent.
        if (!result.startsWith(StringDecoder2.decodeString("")) || !result.endsWith(StringDecoder2.decodeString(""))) {
            Logger2.rethrowIfDebug(new IllegalArgumentException(PrefixJoiner.join("", new StringBuilder(), result)));
        }

        Logger2.logInfo(StringDecoder2.decodeString("") + request.callbackId);

        JSONObject msg = null;

        try {
            // An unparsable result is replaced by an empty object instead of failing the reply.
            msg = new JSONObject(result);
        } catch (Exception e) {
            msg = new JSONObject();
        }

        // The script payload carries a fixed tag, the callback id and the parsed result object.
        String js = JsonBuilder.create()
                .put(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""))
                .put(StringDecoder2.decodeString(""), request.callbackId)
                .put(StringDecoder2.decodeString(""), msg)
                .build();
        sendResult(js, request);
    }
}
