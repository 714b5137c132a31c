/*
 * Coroutine body that decides whether an interstitial ad should appear on the info detail screen,
 * and drives the screen from that decision. It first runs an ActionStateCheck for a placement key
 * on the IO dispatcher, suspending meanwhile, and branches on the Boolean it returns. On true it
 * records the decision, shows the divider and the animation dialog, and requests an interstitial
 * whose callback stores the ready ad, updates the record on completion, and on failure closes the
 * screen or falls back to a banner. On false it records the refusal and shows the banner directly.
 */
package app.bloodsugar.ads;

import kotlin.Unit;
import android.view.View;

import app.ad.SmartAd;
import app.ads3.ActionStateCheck;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.BaseActivity;
import app.binding.ContentPanelBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.alarm.ui.AnimationDialog;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import app.sync2.DebugLog;
import app.model2.UserProfile;
import app.ui.DispatcherHub;
import app.util2.CoroutineUtils;
import app.viewmodel.SelectionViewModel;

import callbacks.ActionCallback;

import com.pritevik.healthly.lifestyle.view.activity.InfoDetailActivity;

import core.util.UnitValue;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.view.activity.InfoDetailActivity$loadAd$1", f = "InfoDetailActivity.kt", l = 102, m = "invokeSuspend")
public final class LoadAdContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Resume point of the state machine: 0 before the IO check and 1 after it has been started; any
   * other value is rejected in invokeSuspend.
   */
  public int state;
  /**
   * Holds the placement key across the suspension so the resumed call in state 1 can reuse it.
   */
  public String placementKey;
  public final InfoDetailActivity activity;

  public LoadAdContinuation(InfoDetailActivity decodeStringAsync, Continuation<? super LoadAdContinuation> completion) {
    super(2, (Continuation) completion);
    this.activity = decodeStringAsync;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    // Each launch gets a fresh instance, so every run starts in state 0 with its own fields.
    return (Continuation<Unit>) (Continuation) new LoadAdContinuation(this.activity, (Continuation) completion);
  }

  @Override
  public final Object invoke(Object dataStore, Object continuation) {
    return ((LoadAdContinuation) (Object) create((CoroutineScope) dataStore, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    String decodeStringAsync;
    // withContext returns this marker when it suspends; returning it hands control back until the
    // check completes and this method is called again.
    Object decodeStringAsync2 = CoroutineSingletons.COROUTINE_SUSPENDED;
    int state = this.state;
    // State 1 is a resumption: the check's value arrives as the argument and the key is restored
    // from the field.
    if (state != 0) {
      if (state != 1) {
        throw new IllegalStateException(DebugLog.decodeString(""));
      }
      decodeStringAsync = this.placementKey;
      CoroutineUtils.throwOnFailure(result);
    } else {
      CoroutineUtils.throwOnFailure(result);
      String string = DebugLog.decodeString("");
      final AdManager instance = AdManager.Companion.getInstance();
      // Key and state are saved before the call because withContext may suspend and re-enter this
      // method in state 1 later.
      this.placementKey = string;
      this.state = 1;
      Object withContext = BuildersKt.withContext(Dispatchers.getIO(), new ActionStateCheck(string, instance, null), this);
      // If the check finished without suspending, its value is used directly and the flow
      // continues below in this same call.
      if (withContext == decodeStringAsync2) {
        return decodeStringAsync2;
      }
      decodeStringAsync = string;
      result = withContext;
    }
    // Whether it came directly or was resumed, the check result must be a Boolean here.
    boolean recordedTriggerTime2 = (boolean) Boolean.valueOf(((Boolean) result).booleanValue());
    if (recordedTriggerTime2) {
      AdManager.Companion.getInstance().recordData(decodeStringAsync, true);
      EventLogger.sendEvent(null, EventCategory.NEWBIE, EventAction.CLICK, DebugLog.decodeString(""));
      // A null binding or divider skips the visibility step.
      ContentPanelBinding listBinding = (ContentPanelBinding) ((BaseActivity) this.activity).binding;
      View listBinding2 = listBinding != null ? listBinding.divider : null;
      if (listBinding2 != null) {
        listBinding2.setVisibility(0);
      }
      InfoDetailActivity infoDetailActivity = this.activity;
      // Showing the dialog is wrapped so a failing show only prints a trace and the interstitial
      // request still goes ahead; isAdded keeps the same fragment from being added twice.
      try {
        AnimationDialog animationDialog = infoDetailActivity.dialog;
        if (animationDialog != null) {
          if (!animationDialog.isAdded()) {
            animationDialog.show(infoDetailActivity.getSupportFragmentManager(), null);
          }
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
      AdManager instance2 = AdManager.Companion.getInstance();
      // Copied into finals so the anonymous callback can capture them.
      final String str = decodeStringAsync;
      final InfoDetailActivity target = this.activity;
      AdManager.loadInterstitial(instance2, target, str, new ActionCallback() {

        @Override
        public void onComplete(UserProfile lambda) {
          AdManager.Companion.getInstance().updateLastRecordData(str);
          EventLogger.sendEvent(null, EventCategory.NEWBIE, EventAction.CLICK, DebugLog.decodeString(""));
        }

        @Override
        public void onRequest(SmartAd onPrepareAd) {
          EventLogger.sendEvent(null, EventCategory.NEWBIE, EventAction.CLICK, DebugLog.decodeString(""));
          // Stores the prepared ad on the activity's navigator field.
          target.navigator = onPrepareAd;
        }

        @Override
        public void onFailure(UserProfile firebaseErr) {
          // Failure depends on unitIndex: 0 hides the divider and falls back to a banner, 1 shows
          // the divider and finishes the activity, and any other value or a null view model does
          // nothing.
          SelectionViewModel selectionViewModel = target.viewModel;
          if (selectionViewModel != null) {
            int unitIndex = selectionViewModel.unitIndex;
            if (unitIndex != 0) {
              if (unitIndex == 1) {
                ContentPanelBinding listBinding = (ContentPanelBinding) ((BaseActivity) target).binding;
                View listBinding2 = listBinding != null ? listBinding.divider : null;
                if (listBinding2 != null) {
                  listBinding2.setVisibility(0);
                }
                target.finish();
              }
            } else {
              ContentPanelBinding listBinding3 = (ContentPanelBinding) ((BaseActivity) target).binding;
              View listBinding4 = listBinding3 != null ? listBinding3.divider : null;
              if (listBinding4 != null) {
                listBinding4.setVisibility(8);
              }
              InfoDetailActivity.showBannerAd(target);
            }
          }
        }

        @Override
        public void log(String reqId, boolean isShow) {
          super.log(reqId, isShow);
          // After the default logging, launches InfoDetailFinishLoading in the activity's
          // lifecycle scope, so it is cancelled if the activity is destroyed.
          BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(target), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InfoDetailFinishLoading(target, null));
        }
      });
    } else {
      // A false check records the negative decision and shows the banner at once, with no dialog
      // or interstitial.
      AdManager.Companion.getInstance().recordData(decodeStringAsync, false);
      InfoDetailActivity.showBannerAd(this.activity);
    }
    return UnitValue.INSTANCE;
  }
}
