/*
 * Reacts to a button in ItemDetailDialog. It logs a click event when the item's code matches one
 * of the two prompt statuses, calls onCancel on the dialog's callback, then dismisses the dialog.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.view.View;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.model3.GlucoseStatus;
import app.model3.Message2;

public final class ConfirmClickListener implements View.OnClickListener {

    public final Message2 item;
    public final ItemDetailDialog target;

    public ConfirmClickListener(Message2 item, ItemDetailDialog target) {
        this.item = item;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Message2 thisItem = item;
        ItemDetailDialog fragment = target;

        // Codes other than the two prompt ids skip logging but still reach the callback and the
        // dismissal.
        int itemCode = thisItem.code;
        if (itemCode == GlucoseStatus.FIRST_PROMPT.id) {
            EventLogger.sendEvent(
                    null, EventCategory.GENERAL, EventAction.CLICK,
                    DebugLog.decodeString(""));
        } else if (itemCode == GlucoseStatus.SECOND_PROMPT.id) {
            EventLogger.sendEvent(
                    null, EventCategory.GENERAL, EventAction.CLICK,
                    DebugLog.decodeString(""));
        }

        ItemDetailDialog.Callback2 callback = fragment.callback;

        // A null callback is allowed; the dialog is dismissed either way.
        if (callback != null) {
            callback.onCancel();
        }

        fragment.dismiss();
    }
}
