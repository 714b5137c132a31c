/*
 * Base for bridge methods that finish later. execute stores the caller's callback and context and
 * hands the decoded parameter to doExecute. The subclass then calls resolve or reject to deliver
 * one outcome. After the first delivery, release clears the active flag, so any later resolve or
 * reject reaches no callback and goes through checkActive instead.
 */
package com.bytedance.sdk.component.bridge;

import decoding.StringDecoder2;

@SuppressWarnings("all")
public abstract class AsyncMethod<P, R> extends MethodBase<P, R> {
    private boolean active = true;
    private Callback2 callback;
    private CallContext invocation;

    /**
     * Returns false once released. In debug mode it throws the IllegalStateException built from
     * the method name and hash code instead.
     */
    private boolean checkActive() {
        if (!active) {
            Logger2.rethrowIfDebug(new IllegalStateException(StringDecoder2.decodeString("") + getName() + StringDecoder2.decodeString("") + hashCode()));
            return false;
        }
        return true;
    }

    public void release() {
        active = false;
        invocation = null;
    }

    /**
     * Lets the subclass stop its work through onTerminate, then releases so late results are
     * dropped.
     */
    public void terminate() {
        onTerminate();
        release();
    }

    public abstract void onTerminate();


    public final void resolve(R result) {
        if (checkActive()) {
            callback.onSuccess(result);
            release();
        }
    }


    public final void reject(Throwable throwable) {
        if (checkActive()) {
            callback.onError(throwable);
            release();
        }
    }

    /**
     * A cancellation is a rejection with a null throwable, so onError receives null.
     */
    public final void cancel() {
        reject(null);
    }

    public void execute(P param, CallContext invocation, Callback2 callback) throws Exception {
        this.invocation = invocation;
        this.callback = callback;
        this.doExecute(param, invocation);
    }

    public abstract void doExecute(P param, CallContext invocation) throws Exception;

    public interface Callback2 {
        void onSuccess(Object result);

        void onError(Throwable throwable);
    }

    public interface Provider2 {
        AsyncMethod create();
    }
}
