/*
 * A suspend lambda that runs without suspending and passes the ad-closed event to the loader's
 * listener as onAdvance with the loader's config. invoke builds a fresh copy bound to the same
 * loader through create and then runs invokeSuspend on it. Nothing happens when the loader has no
 * listener.
 */
package app.ad;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.util2.CoroutineUtils;

import callbacks.ProgressCallback;


import kotlinx.coroutines.CoroutineScope;

import core.util.UnitValue;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.health.ad.core.SmartAppOpenAd$callBackAdClosed$1", f = "SmartAppOpenAd.kt", l = {}, m = "invokeSuspend")
public final class AdClosedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Loader whose listener is notified.
     */
    public final AppOpenAdLoader loader;

    public AdClosedCoroutine(AppOpenAdLoader loader, Continuation<? super AdClosedCoroutine> continuation) {
        // The arity 2 matches the two arguments of Function2, the scope and the continuation.
        super(2, (Continuation) continuation);
        this.loader = loader;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return (Continuation) new AdClosedCoroutine(loader, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance per call keeps each run's continuation separate, and the lambda starts
        // with the unit value as its input.
        return ((AdClosedCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // Forward the ad-closed callback to the listener, if any
        ProgressCallback listener = this.loader.listener;
        if (listener != null) {
            listener.onAdvance(this.loader.config);
        }
        // Returning the unit value marks the lambda as finished.
        return UnitValue.INSTANCE;
    }
}
