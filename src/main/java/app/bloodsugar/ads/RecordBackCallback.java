/*
 * Runs when an animation dialog on the record screen completes. If the activity holds an ad saved
 * by LoadApiAdCallback, the ad starts loading with its own context. Otherwise the view model's
 * loading value is passed to setTrackingEnabled, the same fallback LoadApiAdCallback uses on
 * failure.
 */
package app.bloodsugar.ads;

import app.ad.SmartAd;
import app.alarm.ui.AnimationDialog;
import app.viewmodel.HomeViewModel;

import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;

public final class RecordBackCallback implements AnimationDialog.CompleteListener {
  @Override
  public final void onComplete() {
    final RecordActivity activity = this.activity;
    SmartAd trackerInitializer = activity.unitWheel;
    if (trackerInitializer != null) {
      trackerInitializer.startLoad(trackerInitializer.context);
    } else {
      HomeViewModel viewModel = activity.viewModel;
      if (viewModel != null) {
        viewModel.setTrackingEnabled(viewModel.loading);
      }
    }
  }

  public RecordBackCallback(RecordActivity activity) {
    this.activity = activity;
  }

  public final RecordActivity activity;
}
