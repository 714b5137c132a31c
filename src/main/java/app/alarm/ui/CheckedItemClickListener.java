/*
 * Closes the history dialog on click and then, if the dialog has a selection listener, passes it
 * the first enabled TimedEvent among the adapter's items.
 */
package app.alarm.ui;

import android.view.View;

import java.util.Iterator;

import app.base.BindingRecyclerAdapter;
import app.model3.TimedEvent;
import app.ui.adapter.ItemAdapter;

public final class CheckedItemClickListener implements View.OnClickListener {

    public final HistoryDialog owner;
    public final ItemAdapter adapter;

    public CheckedItemClickListener(HistoryDialog owner, ItemAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        HistoryDialog dialog = this.owner;
        BindingRecyclerAdapter source = this.adapter;
        int index = HistoryDialog.DEFAULT_INDEX;

        // The dialog is dismissed before the listener runs, and with no listener the click only
        // dismisses it.
        dialog.dismiss();
        HistoryDialog.ItemSelectListener listener = dialog.listener;
        if (listener != null) {
            // hand over the first enabled event, or null when there is none
            Iterator iterator = source.items.iterator();
            TimedEvent item = null;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                // Items of other types are skipped and disabled events are passed over, so for
                // items [off, on, on] the second one is chosen.
                if (next instanceof TimedEvent) {
                    if (((TimedEvent) next).enabled) {
                        item = (TimedEvent) next;
                        break;
                    }
                }
            }

            listener.onItemSelected(item);
        }

    }
}
