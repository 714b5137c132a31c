/*
 * Click handler bound to one ItemDialog and one CardItem: it logs a click only when the item's
 * position equals the DELETE result code, calls onCancel on the dialog's listener if one is set,
 * and dismisses the dialog.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.view.View;

import app.analytics2.EventAction;
import dialog.ResultCodes;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.model3.CardItem;

public final class ConfirmClickListener2 implements View.OnClickListener {
   public final ItemDialog owner;
   public final CardItem item;

   public ConfirmClickListener2(ItemDialog owner, CardItem item) {
      this.owner = owner;
      this.item = item;
   }

   @Override public final void onClick(View view) {
      ItemDialog dialog = this.owner;
      CardItem cardItem = this.item;
      ItemDialog.ItemDialogFactory factory = ItemDialog.FACTORY;
      int position = cardItem.position;
      // The position is compared with DELETE's numeric code; any other position skips logging but
      // still cancels and dismisses.
      if (position == ResultCodes.DELETE.code) {
         EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
      }

      ItemDialog.ItemDialogListener listener = dialog.listener;
      if (listener != null) {
         listener.onCancel();
      }

      dialog.dismiss();
   }
}
