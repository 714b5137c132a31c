/*
 * Tracks the state of a native ad placed in the footer of the language screen. A failed step hides
 * the footer layout. Finishing and receiving the ad each log an ad load event. A received ad is
 * bound into the footer at once while the activity is running, or is kept on the activity's
 * nativeAd field while it is paused. The activity's paused flag and binding are the shared state
 * read here.
 */
package app.bloodsugar.ads;

import android.view.View;
import android.widget.RelativeLayout;

import app.ad.FullScreenAdLoader;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventTarget;
import app.binding.ReminderBindingBase;
import app.binding.RelativeLayoutBinding;
import app.model2.UserProfile;
import app.sync2.DebugLog;

import callbacks.StateCallback;

import com.pritevik.healthly.lifestyle.view.activity.LanguageActivity;

public final class LanguageAdCallback extends StateCallback {
  @Override
  public final void log(String action, boolean isSuccess) {
    // The base class logs first. The footer is hidden only when isSuccess is false, so a
    // successful step leaves the layout visible.
    super.log(action, isSuccess);
    if (!isSuccess) {

      final LanguageActivity activity = this.activity;
      int unused = LanguageActivity.defaultIndex;

      View relativeLayout = null;
      ReminderBindingBase reminderBinding = activity.binding;
      if (reminderBinding != null) {
        RelativeLayoutBinding relativeLayoutBinding = reminderBinding.footerBinding;
        if (relativeLayoutBinding != null) {
          relativeLayout = relativeLayoutBinding.layout;
        }
      }
      // A missing binding, footer binding or layout means there is nothing to hide, so the call is
      // skipped.
      if (relativeLayout != null) {
        relativeLayout.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public final void onFinish(UserProfile adData) {
    EventLogger eventLogger = EventLogger.instance;
    String message = DebugLog.decodeString("");
    EventCategory category = EventCategory.AD;
    EventAction action = EventAction.LOAD;
    EventTarget trigger = EventTarget.DEFAULT;
    eventLogger.getClass();
    // The event is logged through logDeleteEvent with the AD category, the LOAD action and the
    // default target, the same call onToken makes.
    EventLogger.logDeleteEvent(message, category, action, trigger);
  }

  @Override
  public final void onToken(FullScreenAdLoader fullScreenAdLoader) {
    EventLogger eventLogger = EventLogger.instance;
    String message = DebugLog.decodeString("");
    EventCategory category = EventCategory.AD;
    EventAction action = EventAction.LOAD;
    EventTarget trigger = EventTarget.DEFAULT;
    eventLogger.getClass();
    EventLogger.logDeleteEvent(message, category, action, trigger);
    final LanguageActivity activity = this.activity;
    int unused = LanguageActivity.defaultIndex;
    // While paused, the loader is stored instead of bound, replacing any earlier one.
    if (!activity.paused) {
      ReminderBindingBase reminderBinding = activity.binding;
      // While running, if any link from the binding down to the layout is null, the ad is neither
      // bound nor stored.
      if (reminderBinding != null) {
        RelativeLayoutBinding relativeLayoutBinding = reminderBinding.footerBinding;
        if (relativeLayoutBinding != null) {
          RelativeLayout relativeLayout = relativeLayoutBinding.layout;
          if (relativeLayout != null) {
            AdManager.Companion.getClass();
            AdManager manager = AdManager.Companion.getInstance();
            manager.getClass();
            AdManager.bindAdView(fullScreenAdLoader, relativeLayout);
          }
        }
      }
    } else {
      activity.nativeAd = fullScreenAdLoader;
    }
  }

  public LanguageAdCallback(LanguageActivity activity) {
    super();
    this.activity = activity;
  }

  public final LanguageActivity activity;
}
