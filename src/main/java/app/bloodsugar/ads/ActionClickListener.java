/*
 * Click listener whose behaviour depends on the integer type given at construction. With type 0
 * the target is a guide screen: it logs a click event, then starts loading the stored ad or opens
 * the main screen. With any other type the target is a settings screen: it logs the same kind of
 * event and shows its tracker dialog.
 */
package app.bloodsugar.ads;

import android.view.View;

import app.ad.SmartAd;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.sync2.DebugLog;
import app.ui2.SettingsFragment;

import com.pritevik.healthly.lifestyle.view.activity.GuideActivity;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Only 0 has its own branch; every other value takes the settings path, and the target is cast
   * to match, so a wrong pairing throws ClassCastException on click.
   */
  public final int type;
  public final Object target;

  public ActionClickListener(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  @Override
  public final void onClick(View view) {
    switch (this.type) {
      case 0:
        GuideActivity outer = (GuideActivity) this.target;
        EventLogger.sendEvent(null, EventCategory.NEWBIE, EventAction.CLICK, DebugLog.decodeString(""));
        SmartAd smartAd = outer.navigator;
        // Without a loaded ad, go straight to the main screen
        if (smartAd != null) {
          smartAd.startLoad(outer);
        } else {
          outer.openMainActivity();
        }
        return;
      default:
        SettingsFragment outer2 = (SettingsFragment) this.target;
        EventLogger.sendEvent(null, EventCategory.NEWBIE, EventAction.CLICK, DebugLog.decodeString(""));
        try {
          // The isAdded check keeps repeated clicks from adding the same fragment twice; any
          // exception from show is printed and the click simply ends.
          if (!outer2.tracker.isAdded()) {
            outer2.tracker.show(outer2.getChildFragmentManager(), null);
          }
        } catch (Exception exception) {
          exception.printStackTrace();
        }
        return;
    }
  }
}
