/*
 * Copies ad timing settings from a JSON string in Firebase Remote Config into the AppConfig kept
 * by ConfigStore. AdManager.updateAppConfig launches it after a successful fetch. invokeSuspend
 * reads the string and skips everything when it is empty. Otherwise it parses nine fields and
 * either updates the loaded AppConfig or saves a new one with id 0L. Errors thrown during parsing
 * or saving are rethrown unchanged through sneakyThrow.
 */
package app.ads3;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.db.ConfigStore;
import app.health.db.DatabaseManager;
import app.model.AppConfig;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;
import kotlin.coroutines.Continuation;
import core.util.UnitValue;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Holds the manager only to read its log tag; create copies it into each new run.
 */
@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.manager.AdManager$updateAppConfig$1$1", f = "AdManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateAppConfigAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdManager manager;

    public UpdateAppConfigAction(AdManager manager, Continuation<? super UpdateAppConfigAction> continuation) {
        super(2, (Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateAppConfigAction(this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        return ((UpdateAppConfigAction) (Object) this.create((CoroutineScope) object, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            CoroutineUtils.throwOnFailure(object);
            String config = FirebaseRemoteConfig.getInstance().getString(DebugLog.decodeString(""));
            // An empty string becomes null, so an unset value skips the whole update instead of
            // failing in the JSONObject parse.
            if ((config.length() > 0 ? 1 : 0) == 0) {
                config = null;
            }
            if (config != null) {
                String tag = this.manager.tag;
                DebugLog.decodeString("");
                JSONObject json = new JSONObject(config);
                // optInt and optBoolean yield 0 and false for absent keys, so a partial JSON
                // object overwrites the missing settings with those defaults rather than keeping
                // the stored ones.
                int timeoutSplash = json.optInt(DebugLog.decodeString(""));
                boolean infoShowFirst = json.optBoolean(DebugLog.decodeString(""));
                int infoIntervalFirst = json.optInt(DebugLog.decodeString(""));
                int infoIntervalLast = json.optInt(DebugLog.decodeString(""));
                boolean trackerShowFirst = json.optBoolean(DebugLog.decodeString(""));
                int trackerIntervalFirst = json.optInt(DebugLog.decodeString(""));
                int trackerIntervalLast = json.optInt(DebugLog.decodeString(""));
                int infoLoadingMaxTime = json.optInt(DebugLog.decodeString(""));
                boolean infoAdBackSwitch = json.optBoolean(DebugLog.decodeString(""));
                // The store is taken from the database manager's locationDao holder and cast to
                // ConfigStore.
                ConfigStore configStore = (ConfigStore) DatabaseManager.Holder.getManager().locationDao.dao;
                AppConfig appConfig = configStore.load();
                // An existing config is changed field by field and saved, keeping its id; without
                // one, a new AppConfig with id 0L is saved with the same nine values in
                // constructor order.
                if (appConfig != null) {
                    appConfig.setTimeoutSplash(timeoutSplash);
                    appConfig.setInfoShowFirst(infoShowFirst);
                    appConfig.setInfoIntervalFirst(infoIntervalFirst);
                    appConfig.setInfoIntervalLast(infoIntervalLast);
                    appConfig.setTrackerShowFirst(trackerShowFirst);
                    appConfig.setTrackerIntervalFirst(trackerIntervalFirst);
                    appConfig.setTrackerIntervalLast(trackerIntervalLast);
                    appConfig.setInfoLoadingMaxTime(infoLoadingMaxTime);
                    appConfig.setInfoAdBackSwitch(infoAdBackSwitch);
                    configStore.save(appConfig);
                } else {
                    configStore.save(new AppConfig(0L, timeoutSplash, infoShowFirst, infoIntervalFirst, infoIntervalLast,
                            trackerShowFirst, trackerIntervalFirst, trackerIntervalLast, infoLoadingMaxTime, infoAdBackSwitch));
                }
            }
            return UnitValue.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
