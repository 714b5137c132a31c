/*
 * Coroutine body launched by fetchRemoteConfig that reads one string from Firebase Remote Config
 * and passes it to QuietHoursPolicy.parseConfig. It never suspends, so it keeps no label and runs
 * straight through on its first invocation. An empty string becomes null and parseConfig is not
 * called for it.
 */
package app.alert;

import kotlin.Unit;
import app.sync2.DebugLog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import core.util.UnitValue;

/**
 * Reads the remote config value and hands it to AlertLimitManager when not empty.
 */
@DebugMetadata(c = "com.pritevik.healthly.lifestyle.common.alert.AlertLimitManager$updateRemoteData$1$1", f = "AlertLimitManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateRemoteDataState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final QuietHoursPolicy manager;

    public UpdateRemoteDataState(QuietHoursPolicy alertLimitManager, Continuation<? super UpdateRemoteDataState> continuation) {
        super(2, (Continuation) continuation);
        this.manager = alertLimitManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance bound to the same policy.
        return (Continuation<Unit>) (Continuation) new UpdateRemoteDataState(this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateRemoteDataState) (Object) create(scope, (Continuation<?>) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start result is rethrown before any config is read.
        ResultKt.throwOnFailure(obj);
        String json = FirebaseRemoteConfig.getInstance().getString(DebugLog.decodeString(""));
        if (json.length() <= 0) {
            json = null;
        }
        if (json != null) {
            // parseConfig is static and receives only the string; the held policy is not passed.
            QuietHoursPolicy.parseConfig(json);
        }
        return UnitValue.INSTANCE;
    }
}
