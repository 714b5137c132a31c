/*
 * Handles an interstitial ad that LoadApiAdCoroutine starts for one slot on the record screen. A
 * request logs an ad load event and keeps the ad on the activity's unitWheel field, where
 * RecordBackCallback later starts it. Completion clears the chart container, updates the manager's
 * last record data for the slot and logs again. A failure passes the view model's loading value to
 * setTrackingEnabled.
 */
package app.bloodsugar.ads;

import android.view.ViewGroup;

import app.ad.SmartAd;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.binding.ChartPageBinding2;
import app.model2.UserProfile;
import app.sync2.DebugLog;
import app.viewmodel.HomeViewModel;

import callbacks.ActionCallback;

import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;

public final class LoadApiAdCallback extends ActionCallback {
  @Override
  public final void onFailure(UserProfile adData) {
    RecordActivity activity = this.activity;
    int unused = RecordActivity.DEFAULT_INDEX;
    HomeViewModel viewModel = activity.viewModel;
    if (viewModel != null) {
      // This is the same fallback RecordBackCallback uses when the activity holds no ad.
      viewModel.setTrackingEnabled(viewModel.loading);
    }
  }

  @Override
  public final void onComplete(UserProfile adData) {
    RecordActivity activity = this.activity;
    int unused = RecordActivity.DEFAULT_INDEX;
    ChartPageBinding2 binding = activity.binding;
    if (binding != null) {
      ViewGroup contentLayout = binding.chartContainer;
      if (contentLayout != null) {
        contentLayout.removeAllViews();
      }
    }
    AdManager.Companion.getClass();
    // The slot id given at construction keys this update.
    AdManager.Companion.getInstance().updateLastRecordData(slotId);
    EventLogger eventLogger = EventLogger.instance;
    String message = DebugLog.decodeString("");
    EventCategory category = EventCategory.AD;
    EventAction action = EventAction.LOAD;
    eventLogger.getClass();
    EventLogger.sendEvent(null, category, action, message);
  }

  @Override
  public final void onRequest(SmartAd smartAd) {
    EventLogger eventLogger = EventLogger.instance;
    String message = DebugLog.decodeString("");
    EventCategory category = EventCategory.AD;
    EventAction action = EventAction.LOAD;
    eventLogger.getClass();
    EventLogger.sendEvent(null, category, action, message);
    // This overwrites any ad from an earlier request.
    this.activity.unitWheel = smartAd;
  }

  public LoadApiAdCallback(RecordActivity activity, String slotId) {
    super();
    this.activity = activity;
    this.slotId = slotId;
  }

  public final RecordActivity activity;

  /**
   * Slot identifier passed in by LoadApiAdCoroutine, which uses the same value for recordData.
   */
  public final String slotId;
}
