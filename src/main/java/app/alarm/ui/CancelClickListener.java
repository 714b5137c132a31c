/*
 * Click handler that logs a click, calls onConfirm on its ConfirmDialog's listener when one is
 * set, and then dismisses that dialog.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.view.View;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;

public final class CancelClickListener implements View.OnClickListener {
   public final ConfirmDialog owner;

   public CancelClickListener(ConfirmDialog owner) {
      this.owner = owner;
   }

   @Override public final void onClick(View view) {
      ConfirmDialog owner = this.owner;
      int defaultFlag = ConfirmDialog.DEFAULT_FLAG;
      EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
      ConfirmDialog.ConfirmListener listener = owner.listener;
      // Dismissal happens even when no listener is set.
      if (listener != null) {
         listener.onConfirm();
      }

      owner.dismiss();
   }
}
