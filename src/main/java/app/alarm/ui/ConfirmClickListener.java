package app.alarm.ui;

import android.view.View;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.model3.LiveDataState;
import app.model3.Message2;
import app.sync2.StringDecoder;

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

        int itemCode = thisItem.code;
        if (itemCode == LiveDataState.LINK.code) {
            EventLogger.sendEvent(
                    null, EventCategory.DEFAULT, EventAction.DEFAULT,
                    StringDecoder.decodeString(""));
        } else if (itemCode == LiveDataState.BODY.code) {
            EventLogger.sendEvent(
                    null, EventCategory.DEFAULT, EventAction.DEFAULT,
                    StringDecoder.decodeString(""));
        }

        ItemDetailDialog.Callback2 callback = fragment.callback;

        if (callback != null) {
            callback.onCancel();
        }

        fragment.dismiss();
    }
}
