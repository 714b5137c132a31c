/*
 * Coroutine body for the blood sugar record screen that follows the info-detail ad flow but has no
 * dialog or banner fallback. It runs an ActionStateCheck for a placement key on the IO dispatcher,
 * suspending if needed, and branches on the Boolean result. True records the decision, logs an
 * event and requests an interstitial. That interstitial's callback stores the prepared ad in the
 * activity's viewModelFactory field, clears the form's content layout and updates the record on
 * completion, and asks the view model to close on failure. False only records the decision.
 */
package app.bloodsugar.ads;

import kotlin.Unit;
import android.view.ViewGroup;

import app.ad.SmartAd;
import app.ads3.ActionStateCheck;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.binding.EntryFormBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import app.sync2.DebugLog;
import app.model2.UserProfile;
import app.util2.CoroutineUtils;
import app.viewmodel.BloodSugarRecordViewModel;

import callbacks.ActionCallback;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

import core.util.UnitValue;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity$loadApiAd$1", f = "BloodSugarRecordActivity.kt", l = 139, m = "invokeSuspend")
public final class LoadApiAdContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Resume point: 0 on the first call and 1 once the IO check has been launched; other values
   * throw.
   */
  public int state;
  /**
   * Keeps the key across a suspension; it is the key later passed to recordData and
   * updateLastRecordData.
   */
  public String placementKey;
  public final BloodSugarRecordActivity activity;

  public LoadApiAdContinuation(BloodSugarRecordActivity decodeStringAsync, Continuation<? super LoadApiAdContinuation> completion) {
    super(2, (Continuation) completion);
    this.activity = decodeStringAsync;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new LoadApiAdContinuation(this.activity, (Continuation) completion);
  }

  @Override
  public final Object invoke(Object dataStore, Object continuation) {
    return ((LoadApiAdContinuation) (Object) create((CoroutineScope) dataStore, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    String decodeStringAsync;
    // withContext returns this marker when it suspends, and the method returns it so that it is
    // called again in state 1 with the check's result.
    Object decodeStringAsync2 = CoroutineSingletons.COROUTINE_SUSPENDED;
    int state = this.state;
    if (state != 0) {
      if (state != 1) {
        throw new IllegalStateException(DebugLog.decodeString(""));
      }
      decodeStringAsync = this.placementKey;
      CoroutineUtils.throwOnFailure(result);
    } else {
      CoroutineUtils.throwOnFailure(result);
      String string = DebugLog.decodeString("");
      AdManager instance = AdManager.Companion.getInstance();
      // Saved before the call so a resumed run can restore the key without repeating the check.
      this.placementKey = string;
      this.state = 1;
      Object withContext = BuildersKt.withContext(Dispatchers.getIO(), new ActionStateCheck(string, instance, null), this);
      if (withContext == decodeStringAsync2) {
        return decodeStringAsync2;
      }
      decodeStringAsync = string;
      result = withContext;
    }
    // This is either the direct or the resumed check result, and it must be a Boolean.
    boolean recordedTriggerTime2 = (boolean) Boolean.valueOf(((Boolean) result).booleanValue());
    if (recordedTriggerTime2) {
      AdManager.Companion.getInstance().recordData(decodeStringAsync, true);
      EventLogger.sendEvent(null, EventCategory.NEWBIE, EventAction.CLICK, DebugLog.decodeString(""));
      // Finals so the anonymous callback can capture them.
      final String str = decodeStringAsync;
      final BloodSugarRecordActivity bloodSugarRecordActivity = this.activity;
      AdManager.loadInterstitial(AdManager.Companion.getInstance(), bloodSugarRecordActivity, DebugLog.decodeString(""), new ActionCallback() {

        @Override
        public void onComplete(UserProfile lambda) {
          // Empties the content layout when the interstitial completes; a null binding or layout
          // skips this step.
          EntryFormBinding entryFormBinding = (EntryFormBinding) bloodSugarRecordActivity.binding;
          if (entryFormBinding != null) {
            ViewGroup adContainer = entryFormBinding.contentLayout;
            if (adContainer != null) {
              adContainer.removeAllViews();
            }
          }
          AdManager.Companion.getInstance().updateLastRecordData(str);
          EventLogger.sendEvent(null, EventCategory.NEWBIE, EventAction.CLICK, DebugLog.decodeString(""));
        }

        @Override
        public void onRequest(SmartAd onPrepareAd) {
          EventLogger.sendEvent(null, EventCategory.NEWBIE, EventAction.CLICK, DebugLog.decodeString(""));
          // Stores the prepared ad on the activity's viewModelFactory field.
          bloodSugarRecordActivity.viewModelFactory = onPrepareAd;
        }

        @Override
        public void onFailure(UserProfile firebaseErr) {
          // Failure closes through the view model's onCloseClicked; with no view model nothing
          // happens.
          BloodSugarRecordViewModel bloodSugarRecordViewModel = (BloodSugarRecordViewModel) bloodSugarRecordActivity.viewModel;
          if (bloodSugarRecordViewModel != null) {
            bloodSugarRecordViewModel.onCloseClicked();
          }
        }
      });
    } else {
      // A false result requests no interstitial; only the negative decision is recorded.
      AdManager.Companion.getInstance().recordData(decodeStringAsync, false);
    }
    return UnitValue.INSTANCE;
  }
}
