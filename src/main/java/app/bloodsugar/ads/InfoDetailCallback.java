/*
 * Runs when an animation dialog on the info detail screen finishes and decides which ad to show.
 * If the activity already holds an ad, loading starts only when that ad is fresh and not yet
 * consumed. Without an ad, it hides the divider and shows a banner, provided the binding still
 * exists.
 */
package app.bloodsugar.ads;

import android.view.View;

import app.ad.SmartAd;
import app.alarm.ui.AnimationDialog;
import app.binding.ContentPanelBinding;

import com.pritevik.healthly.lifestyle.view.activity.InfoDetailActivity;

public final class InfoDetailCallback implements AnimationDialog.CompleteListener {
  @Override
  public final void onComplete() {
    final InfoDetailActivity activity = this.activity;
    SmartAd trackerInitializer = activity.navigator;
    if (trackerInitializer != null) {
      // A stale or already consumed ad is left alone, and no banner is shown in its place.
      if (trackerInitializer.isFresh() && !trackerInitializer.consumed) {
        trackerInitializer.startLoad(trackerInitializer.context);
      }
    } else {
      ContentPanelBinding listPageBinding = activity.binding;
      if (listPageBinding != null) {
        listPageBinding.divider.setVisibility(View.GONE);
        InfoDetailActivity.showBannerAd(activity);
      }
    }
  }

  public InfoDetailCallback(InfoDetailActivity activity) {
    this.activity = activity;
  }

  public final InfoDetailActivity activity;
}
