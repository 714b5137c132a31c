package app.ad;

import app.continuation.Continuation;

import app.coroutine.CoroutineSingletons;

import app.util2.CoroutineUtils;

import callbacks.ProgressCallback;

import app.functions.Continuation2;

import app.scope.DataStore;

import core.util.UnitValue;

import app.lambda.AdVideoModel;
import app.lambda.DebugMetadata;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.health.ad.core.SmartAppOpenAd$callBackAdClosed$1", f = "SmartAppOpenAd.kt", l = {}, m = "invokeSuspend")
public final class AdClosedCoroutine extends AdVideoModel implements Continuation2 {
    /**
     * Loader whose listener is notified.
     */
    public final AppOpenAdLoader loader;

    public AdClosedCoroutine(AppOpenAdLoader loader, Continuation<? super AdClosedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.loader = loader;
    }

    @Override
    public final Continuation<UnitValue> create(Object obj, Continuation<?> continuation) {
        return (Continuation<UnitValue>) (Continuation) new AdClosedCoroutine(loader, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdClosedCoroutine) (Object) create((DataStore) scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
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
        return UnitValue.INSTANCE;
    }
}
