package app.alert;

import app.config.ConfigFetcher;
import app.coroutine.SuspendState;
import core.async.HbMath;
import core.continuation.Continuation2;
import core.functions.Func2;
import core.result.Results;
import core.suspend.SuspendBlock;
import core.suspend.SuspendDebugInfo;
import core.util.UnitValue;

/**
 * Reads the remote config value and hands it to AlertLimitManager when not empty.
 */
@SuspendDebugInfo(c = "com.pritevik.healthly.lifestyle.common.alert.AlertLimitManager$updateRemoteData$1$1", f = "AlertLimitManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateRemoteDataState extends SuspendBlock implements Func2 {
    public final AlertLimitManager manager;

    public UpdateRemoteDataState(AlertLimitManager alertLimitManager, Continuation2<? super UpdateRemoteDataState> continuation) {
        super(2, (Continuation2) continuation);
        this.manager = alertLimitManager;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<UnitValue>) (Continuation2) new UpdateRemoteDataState(this.manager, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateRemoteDataState) (Object) create(scope, (Continuation2<?>) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.SUSPENDED;
        Results.throwOnFailure(obj);
        String json = ConfigFetcher.getInstance().getString(HbMath.decrypt(""));
        if (json.length() <= 0) {
            json = null;
        }
        if (json != null) {
            AlertLimitManager.parseConfig(json);
        }
        return UnitValue.INSTANCE;
    }
}
