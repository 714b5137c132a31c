package app.bloodsugar.ads;

import Rq.MBjM_2;

import app.ads3.ActionStateCheck;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.sync2.DebugLog;

import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;

import qiQVy.uGuF64O_2;

@GzGq.z4_2(c = "com.pritevik.healthly.lifestyle.view.activity.RecordActivity$loadApiAd$1", f = "RecordActivity.kt", l = {206}, m = "invokeSuspend")
public final class LoadApiAdCoroutine extends GzGq.OySf_2 implements f291TL1.fQ_2 {
  @Override
  public final Object fQ(Object result) {
    final UWMlZX.FNpy_2 coroutineSuspended = UWMlZX.FNpy_2.nlLVWt;
    final String slotId;
    // label 0 starts the check on the background dispatcher, label 1 resumes with its result
    switch (this.label) {
      case 0:
        GFCOVw.Kpw_2.GB4ZAWr(result);
        slotId = DebugLog.decodeString("");
        AdManager.Companion.getClass();
        final AdManager adManager = AdManager.Companion.getInstance();
        this.slotId = slotId;
        this.label = 1;
        adManager.getClass();
        result = MBjM_2.OJoNCH(uGuF64O_2.ufoLg, new
            ActionStateCheck(slotId, adManager, null), this);
        if (result == coroutineSuspended) return coroutineSuspended;
        break;
      case 1:
        slotId = this.slotId;
        GFCOVw.Kpw_2.GB4ZAWr(result);
        break;
      default:
        throw new IllegalStateException(DebugLog.decodeString(""));
    }
    if (((Boolean) result).booleanValue()) {
      AdManager.Companion.getClass();
      AdManager.Companion.getInstance().recordData(slotId, true);
      EventLogger eventLogger = EventLogger.instance;
      String message = DebugLog.decodeString("");
      EventCategory category = EventCategory.AD;
      EventAction action = EventAction.LOAD;
      eventLogger.getClass();
      EventLogger.sendEvent(null, category, action, message);
      AdManager.loadInterstitial(AdManager.Companion.getInstance(), activity, DebugLog.decodeString(""), new LoadApiAdCallback(activity, slotId));
    } else {
      AdManager.Companion.getClass();
      AdManager.Companion.getInstance().recordData(slotId, false);
    }
    return vM.s9CVfn_2.FNpy;
  }

  public LoadApiAdCoroutine(RecordActivity activity, aT4R.Kpw_2<? super LoadApiAdCoroutine> continuation) {
    super(2, (aT4R.Kpw_2)continuation);
    this.activity = activity;
  }

  @Override
  public final aT4R.Kpw_2<vM.s9CVfn_2> FNpy(Object value, aT4R.Kpw_2<?> continuation) {
    return ((aT4R.Kpw_2<vM.s9CVfn_2> )(aT4R.Kpw_2<? extends Object> )new LoadApiAdCoroutine(activity, (aT4R.Kpw_2)continuation));
  }

  @Override
  public final Object d7kZk(Object scope, Object continuation) {
    return ((LoadApiAdCoroutine )(Object)FNpy((qiQVy.IvBaXLm)scope, (aT4R.Kpw_2)continuation)).fQ(vM.s9CVfn_2.FNpy);
  }

  public String slotId;

  public int label;

  public final RecordActivity activity;
}
