/*
 * Holds the methods registered for one namespace and runs requests against them. dispatch first
 * looks up a synchronous or typed method by name, then an asynchronous provider. Each path checks
 * access through RequestInterceptor unless the builder was marked wrapped, decodes params into the
 * handler's first generic type, and returns a Result. Asynchronous tasks stay in activeTasks until
 * their callback replies through the bridge. clearAll terminates the remaining tasks, drops every
 * registration and detaches from the interceptor.
 */
package com.bytedance.sdk.component.bridge;

import decoding.StringDecoder2;

import textjoin.PrefixJoiner;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

@SuppressWarnings("all")
class MethodManager implements RuleManager.Listener {
    private final JsonConverter serializer;
    private final Map<String, MethodBase> methods = new HashMap<>();
    private final Map<String, AsyncMethod.Provider2> callbacks = new HashMap<>();
    /**
     * Requests that could not be checked because the rule lookup threw.
     */
    private final List<BridgeRequest> pendingRequests = new ArrayList<>();
    /**
     * Async methods that were started but have not answered yet.
     */
    private final Set<AsyncMethod> activeTasks = new HashSet<>();
    private final RequestInterceptor queue;
    private final JsBridge bridge;
    private final InvokeMonitor listener;
    private final boolean verbose;
    private final boolean legacyMode;

    public MethodManager(BridgeBuilder builder, JsBridge bridge, UrlRuleCache rv) {
        this.bridge = bridge;
        this.serializer = builder.serializer;
        this.queue = new RequestInterceptor(rv, builder.allowedMethods, builder.blockedMethods);
        // Registers with the interceptor as its listener; clearAll removes it again.
        this.queue.addListener(this);
        this.queue.setPolicy(builder.callbacks);
        this.listener = builder.listener;
        this.verbose = builder.verbose;
        this.legacyMode = builder.wrapped;
    }

    /**
     * Wrapped bridges skip the interceptor and get UNRESTRICTED. A null result means access is
     * denied.
     */
    private ResolveResult resolveAccess(String namedspace, MethodBase method) {
        if (legacyMode) {
            return ResolveResult.UNRESTRICTED;
        }
        return queue.resolve(verbose, namedspace, method);
    }

    public Result dispatch(BridgeRequest request, CallContext invocation) throws Exception {
        // Entries in methods take precedence. A provider under the same name runs only when the
        // method here is neither JsHandler nor TypedMethod, because control then falls through.
        MethodBase method = methods.get(request.method);

        try {

            if (method != null) {
                ResolveResult access = resolveAccess(invocation.namespace, method);
                invocation.permission = access;

                // Denied access is reported to the listener with code 1 and raised as
                // JsBridgeException -1, which JsBridge.handleRequest turns into an error reply.
                if (access == null) {
                    if (listener != null) {
                        listener.onInvokeFailed(invocation.namespace, request.method, 1);
                    }
                    Logger2.logInfo(StringDecoder2.decodeString("") + request);
                    throw new JsBridgeException(-1);
                }

                if (method instanceof JsHandler) {
                    Logger2.logInfo(StringDecoder2.decodeString("") + request);
                    return invokeSync(request, (JsHandler) method, invocation);
                }
                if (method instanceof TypedMethod) {
                    Logger2.logInfo(StringDecoder2.decodeString("") + request);
                    return invokeTyped(request, (TypedMethod) method, access);
                }
            }

            AsyncMethod.Provider2 providers = callbacks.get(request.method);
            if (providers != null) {
                // Each call gets a fresh instance from the provider, so a task's callback and
                // state belong to one request.
                AsyncMethod method2 = providers.create();
                method2.setName(request.method);
                invocation.permission = resolveAccess(invocation.namespace, method2);
                if (invocation.permission == null) {
                    Logger2.logInfo(StringDecoder2.decodeString("") + request);
                    // The rejected instance is released so it cannot deliver a result.
                    method2.release();
                    throw new JsBridgeException(-1);
                }
                Logger2.logInfo(StringDecoder2.decodeString("") + request);
                return invokeAsync(request, method2, invocation);
            }

        } catch (UrlRuleCache.RuleLookupException e) {
            // When the rule lookup throws, the request is kept and answered with success false, so
            // JsBridge sends no reply now.
            Logger2.logWarning(StringDecoder2.decodeString("") + request, e);
            pendingRequests.add(request);
            return new Result(false, DebugUtils.defaultValue());
        }
        // Reached when no registration could run; returning null makes JsBridge reply with code
        // -2.
        if (listener != null) {
            listener.onInvokeFailed(invocation.namespace, request.method, 2);
        }

        Logger2.logError(StringDecoder2.decodeString("") + request + StringDecoder2.decodeString(""));
        return null;
    }


    /**
     * Names the handler after its key; registering the same name again replaces the earlier
     * handler.
     */
    public void registerMethod(String name, JsHandler<?, ?> handler) {
        handler.setName(name);
        methods.put(name, handler);
        Logger2.logInfo(PrefixJoiner.join("", new StringBuilder(), name));
    }

    public void registerProvider(String name, AsyncMethod.Provider2 provider2) {
        callbacks.put(name, provider2);
        Logger2.logInfo(PrefixJoiner.join("", new StringBuilder(), name));
    }

    /**
     * Terminating a task runs its onTerminate and releases it, so later resolve or reject calls
     * deliver nothing.
     */
    public void clearAll() {
        for (AsyncMethod task : activeTasks) {
            task.terminate();
        }
        activeTasks.clear();

        methods.clear();
        callbacks.clear();
        queue.removeListener(this);
    }

    private Result invokeSync(final BridgeRequest request, JsHandler method, CallContext invocation) throws Exception {
        Object arg = decodeArgs(request.params, method);
        Object result = method.invoke(arg, invocation);
        // success true makes JsBridge send this serialized return value at once.
        return new Result(true, DebugUtils.formatScript(serializer.toJson(result)));
    }

    private Result invokeAsync(final BridgeRequest request, final AsyncMethod method, CallContext invocation) throws Exception {
        // Added before execute, so a method that resolves inside doExecute is removed again by its
        // own callback.
        activeTasks.add(method);
        method.execute(decodeArgs(request.params, method), invocation, new AsyncMethod.Callback2() {
            @Override
            public void onSuccess(Object result) {
                if (bridge == null) {
                    return;
                }
                // Removed only after the reply is sent. AsyncMethod releases itself after this
                // callback returns.
                bridge.sendResponse(DebugUtils.formatScript(serializer.toJson(result)), request);
                activeTasks.remove(method);
            }

            @Override
            public void onError(Throwable throwable) {
                if (bridge == null) {
                    return;
                }
                bridge.sendResponse(DebugUtils.formatError(throwable), request);
                activeTasks.remove(method);
            }
        });
        // success false because the callback sends the reply later.
        return new Result(false, DebugUtils.defaultValue());
    }

    private Result invokeTyped(final BridgeRequest request, TypedMethod handler, ResolveResult rule) throws Exception {
        // The typed method receives the request and a TypedCallback that carries the method name
        // and the access result.
        handler.call(request, new TypedCallback(request.method, rule, new TypedCallback.Listener() {
        }));
        return new Result(false, DebugUtils.defaultValue());
    }

    // The first generic type argument of the handler is the parameter type.
    private Object decodeArgs(String params, MethodBase handler) throws JSONException {
        // For example, a class extending AsyncMethod<JSONObject, String> gets its params decoded
        // as a JSONObject.
        Type argType = getTypeArguments(handler)[0];
        return serializer.fromJson(params, argType);
    }

    /**
     * Reads the type arguments from the handler's direct superclass declaration. The handler class
     * must therefore extend a parameterized base itself; extending a non-generic intermediate
     * class makes the cast throw ClassCastException.
     */
    private static Type[] getTypeArguments(Object object) {
        Type type = object.getClass().getGenericSuperclass();

        if (type == null) {
            throw new IllegalStateException(StringDecoder2.decodeString(""));
        }

        return ((ParameterizedType) type).getActualTypeArguments();
    }

    /**
     * success true means payload should be sent now. false means no immediate reply, with a
     * default payload.
     */
    public static final class Result {
        public String payload;
        public boolean success;

        private Result(boolean success, String payload) {
            this.success = success;
            this.payload = payload;
        }
    }
}
