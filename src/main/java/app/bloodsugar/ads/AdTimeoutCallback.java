/*
 * Handler callback that dismisses the info detail screen's animation dialog when a message
 * arrives, skipping a null dialog; both paths return true, so the message always counts as
 * handled.
 */
package app.bloodsugar.ads;

import android.os.Handler;
import android.os.Message;

import app.alarm.ui.AnimationDialog;

import com.pritevik.healthly.lifestyle.view.activity.InfoDetailActivity;

public final class AdTimeoutCallback implements Handler.Callback {
  public final InfoDetailActivity activity;

  public AdTimeoutCallback(InfoDetailActivity decodeBitmap) {
    this.activity = decodeBitmap;
  }

  @Override
  public final boolean handleMessage(Message msg) {
    AnimationDialog animationDialog = this.activity.dialog;
    if (animationDialog == null) {
      return true;
    }
    animationDialog.dismiss();
    return true;
  }
}
