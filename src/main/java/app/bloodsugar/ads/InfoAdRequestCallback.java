/*
 * Banner ad callback for the info detail screen. A delivered ad is logged as an info-detail event,
 * then attached to the panel's container at once if the view model reports loading, or otherwise
 * kept in the activity's adTracker field for later. A warning only logs the same event.
 */
package app.bloodsugar.ads;

import app.ad.BannerAd;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventTarget;
import app.binding.ContentPanelBinding;
import app.sync2.DebugLog;
import app.model2.UserProfile;
import app.viewmodel.SelectionViewModel;

import callbacks.ErrorCallback;

import com.pritevik.healthly.lifestyle.view.activity.InfoDetailActivity;

public final class InfoAdRequestCallback extends ErrorCallback {
  public final InfoDetailActivity activity;
  public final ContentPanelBinding adHolder;

  public InfoAdRequestCallback(InfoDetailActivity infoDetailActivity, ContentPanelBinding listBinding) {
    this.activity = infoDetailActivity;
    this.adHolder = listBinding;
  }

  @Override
  public final void onStatus(BannerAd ad) {
    EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.NEWBIE, EventAction.CLICK, EventTarget.INFO_DETAIL);
    InfoDetailActivity infoDetailActivity = this.activity;
    SelectionViewModel selectionViewModel = infoDetailActivity.viewModel;
    // Attach right away while the screen is loading, otherwise keep the ad for later
    if (selectionViewModel != null && selectionViewModel.isLoading) {
      ad.attachToLayout(this.adHolder.container);
    } else {
      infoDetailActivity.adTracker = ad;
    }
  }

  @Override
  public final void onWarning(UserProfile outError) {
    EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.NEWBIE, EventAction.CLICK, EventTarget.INFO_DETAIL);
  }
}
