/*
 * Handles the second button (R.id.dy) of an ItemDialog: it logs a click event only when the card's
 * position equals ResultCodes.DELETE.code, then calls the dialog listener's onConfirm if one is
 * set and dismisses the dialog.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.view.View;

import app.analytics2.EventAction;
import dialog.ResultCodes;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.model3.CardItem;

public final class ButtonClickListener implements View.OnClickListener {
    public final ItemDialog dialog;
    public final CardItem content;

    public ButtonClickListener(ItemDialog dialog, CardItem content) {
        this.dialog = dialog;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        ItemDialog dialog = this.dialog;
        CardItem content = this.content;
        ItemDialog.ItemDialogFactory factory = ItemDialog.FACTORY;

        // ItemDialog runs the same DELETE check when its view is built, so a delete card sends one
        // event on display and another on this click.
        if (content.position == ResultCodes.DELETE.code) {
            EventLogger logger = EventLogger.instance;
            String label = DebugLog.decodeString("");
            EventCategory category = EventCategory.GENERAL;
            EventAction action = EventAction.CLICK;
            logger.getClass();
            EventLogger.sendEvent(null, category, action, label);
        }

        ItemDialog.ItemDialogListener listener = dialog.listener;
        // A null listener is allowed; the dialog still closes.
        if (listener != null) {
            listener.onConfirm();
        }
        dialog.dismiss();
    }
}
