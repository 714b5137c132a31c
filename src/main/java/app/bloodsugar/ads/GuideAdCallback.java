/*
 * Reacts to the outcome of an ad action started from the guide screen. A failure sends the user
 * straight to the main activity. Completion logs an ad load event and clears the content layout of
 * the activity's binding. A request logs the same kind of event and stores the supplied ad on the
 * activity's navigator field.
 */
package app.bloodsugar.ads;

import android.view.ViewGroup;

import app.ad.SmartAd;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.binding.ActionPagerBinding;
import app.model2.UserProfile;
import app.sync2.DebugLog;

import callbacks.ActionCallback;

import com.pritevik.healthly.lifestyle.view.activity.GuideActivity;

public final class GuideAdCallback extends ActionCallback {
  @Override
  public final void onFailure(UserProfile adData) {
    final GuideActivity activity = this.activity;
    int unused = GuideActivity.defaultIndex;
    activity.openMainActivity();
  }

  @Override
  public final void onComplete(UserProfile adData) {
    EventLogger eventLogger = EventLogger.instance;
    String message = DebugLog.decodeString("");
    EventCategory category = EventCategory.AD;
    EventAction action = EventAction.LOAD;
    eventLogger.getClass();
    // The event goes through the static sendEvent with a null first argument, the AD category, the
    // LOAD action and a decoded message.
    EventLogger.sendEvent(null, category, action, message);

    final GuideActivity activity = this.activity;
    int unused = GuideActivity.defaultIndex;

    ActionPagerBinding actionPagerBinding = activity.binding;
    ViewGroup viewGroup = null;
    // If the binding or its content layout is null, no views are removed.
    if (actionPagerBinding != null) {
      viewGroup = actionPagerBinding.contentLayout;
    }
    if (viewGroup != null) {
      viewGroup.removeAllViews();
    }
  }

  @Override
  public final void onRequest(SmartAd smartAd) {
    EventLogger eventLogger = EventLogger.instance;
    String message = DebugLog.decodeString("");
    EventCategory category = EventCategory.AD;
    EventAction action = EventAction.LOAD;
    eventLogger.getClass();
    EventLogger.sendEvent(null, category, action, message);

    // This overwrites any ad stored by an earlier request.
    this.activity.navigator = smartAd;
  }

  public GuideAdCallback(GuideActivity activity) {
    super();
    this.activity = activity;
  }

  public final GuideActivity activity;
}
