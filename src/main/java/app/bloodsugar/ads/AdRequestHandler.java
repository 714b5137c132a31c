/*
 * Banner ad callback for a pager screen: a delivered ad is logged as a pager event and placed in
 * the binding's container, while a warning only logs the same event.
 */
package app.bloodsugar.ads;

import app.ad.BannerAd;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventTarget;
import app.binding.PagerLayoutBinding;
import app.sync2.DebugLog;
import app.model2.UserProfile;

import callbacks.ErrorCallback;

public final class AdRequestHandler extends ErrorCallback {
  /**
   * Binding whose container view receives the ad once it is delivered.
   */
  public final PagerLayoutBinding response;

  public AdRequestHandler(PagerLayoutBinding decodeBitmap) {
    this.response = decodeBitmap;
  }

  @Override
  public final void onStatus(BannerAd ad) {
    EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.NEWBIE, EventAction.CLICK, EventTarget.PAGER);
    ad.attachToLayout(this.response.container);
  }

  @Override
  public final void onWarning(UserProfile outError) {
    EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.NEWBIE, EventAction.CLICK, EventTarget.PAGER);
  }
}
