/*
 * Suspending body that decides whether the record screen should load an interstitial ad. It
 * resolves a slot id and runs an ActionStateCheck for it on the IO dispatcher. On resume it
 * records the boolean outcome in the AdManager. When the check passes, it also logs an ad load
 * event and starts the interstitial with a LoadApiAdCallback for the same slot. The label field
 * and the saved slotId carry state across the one suspension point.
 */
package app.bloodsugar.ads;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.ads3.ActionStateCheck;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.sync2.DebugLog;

import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.view.activity.RecordActivity$loadApiAd$1", f = "RecordActivity.kt", l = {206}, m = "invokeSuspend")
public final class LoadApiAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  @Override
  public final Object invokeSuspend(Object result) {
    final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    final String slotId;
    // label 0 starts the check on the background dispatcher, label 1 resumes with its result
    switch (this.label) {
      case 0:
        // A failure delivered to the coroutine is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        slotId = DebugLog.decodeString("");
        AdManager.Companion.getClass();
        final AdManager adManager = AdManager.Companion.getInstance();
        // slotId is saved on the object because the local variable is lost if the call suspends.
        // Setting label to 1 makes the next invokeSuspend resume after withContext.
        this.slotId = slotId;
        this.label = 1;
        adManager.getClass();
        result = BuildersKt.withContext(Dispatchers.getIO(), new
            ActionStateCheck(slotId, adManager, null), this);
        // If withContext suspended, the marker is returned, and this method runs again later in
        // label 1 with the check's result. Otherwise the result is used right away.
        if (result == coroutineSuspended) return coroutineSuspended;
        break;
      case 1:
        slotId = this.slotId;
        ResultKt.throwOnFailure(result);
        break;
      default:
        // Any other label means the body was resumed after it had already finished.
        throw new IllegalStateException(DebugLog.decodeString(""));
    }
    // The check's result must be a Boolean; any other type throws ClassCastException here.
    if (((Boolean) result).booleanValue()) {
      AdManager.Companion.getClass();
      AdManager.Companion.getInstance().recordData(slotId, true);
      EventLogger eventLogger = EventLogger.instance;
      String message = DebugLog.decodeString("");
      EventCategory category = EventCategory.AD;
      EventAction action = EventAction.LOAD;
      eventLogger.getClass();
      EventLogger.sendEvent(null, category, action, message);
      // The check and the callback share the same slotId, so the callback's updateLastRecordData
      // applies to the slot just recorded.
      AdManager.loadInterstitial(AdManager.Companion.getInstance(), activity, DebugLog.decodeString(""), new LoadApiAdCallback(activity, slotId));
    } else {
      AdManager.Companion.getClass();
      AdManager.Companion.getInstance().recordData(slotId, false);
    }
    return Unit.INSTANCE;
  }

  public LoadApiAdCoroutine(RecordActivity activity, Continuation<? super LoadApiAdCoroutine> continuation) {
    super(2, (Continuation)continuation);
    this.activity = activity;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    // Each start builds a fresh instance with label 0, so state from an earlier run is never
    // reused.
    return ((Continuation<Unit> )(Continuation<? extends Object> )new LoadApiAdCoroutine(activity, (Continuation)continuation));
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Creates a new instance and runs it from its first label with Unit as the initial result.
    return ((LoadApiAdCoroutine )(Object)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
  }

  public String slotId;

  public int label;

  public final RecordActivity activity;
}
