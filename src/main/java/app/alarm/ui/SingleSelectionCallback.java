/*
 * Makes a list of TimedEvent rows behave as a single selection. Clicking a row whose priority is
 * above zero enables that row and disables every other TimedEvent. It then redraws the row that
 * was enabled before and the clicked one.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import app.ui.adapter.ItemAdapter;
import app.base.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.model3.TimedEvent;

import java.util.List;

public final class SingleSelectionCallback implements OnItemClickListener {

    public final ItemAdapter adapter;

    public SingleSelectionCallback(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position, Object item) {
        ItemAdapter itemAdapter = adapter;
        List<?> items = itemAdapter.items;

        // Clicks on rows that are not TimedEvent, or whose priority is zero or less, change
        // nothing.
        if (items.get(position) instanceof TimedEvent) {
            Object priorityObj = itemAdapter.items.get(position);
            Intrinsics.checkNotNull(
                    priorityObj,
                    DebugLog.decodeString(
                            "z+jX1oTKlaGj0OeLystRzs3U3JPV4ovY09VhoarN34vc36HQjMTX4I/V19nTy6eonMLlmdDLktfgydTsj9/U0MnaqKyhxqHY18qW15qj27bQ4c/T2NCjoYjW4NjJ2KqvzdXJ"));

            Number priority = ((TimedEvent) priorityObj).priority;

            boolean validPriority = priority.intValue() > 0;

            if ((validPriority ? priority : null) != null) {
                (priority).intValue();

                int unselectedCount = 0;
                int index = 0;
                int selected = 0;

                // Only the clicked entry stays enabled; the previous and the new one get refreshed.
                for (Object object : itemAdapter.items) {
                    // Non-TimedEvent rows still advance index, so currentIndex stays equal to the
                    // adapter position.
                    int currentIndex = index++;
                    if (currentIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    if (object instanceof TimedEvent) {
                        TimedEvent eventItem = (TimedEvent) object;

                        // The old selection is read before the flag is overwritten; if no row was
                        // enabled, selected stays 0 and row 0 is redrawn.
                        if (eventItem.enabled) {
                            selected = currentIndex;
                        }

                        if (index - 1 == position) {
                            eventItem.enabled = true;
                            unselectedCount = (index - 1);
                        } else {
                            eventItem.enabled = false;
                        }
                    }
                }

                // Example: rows A (enabled), B and C with a click on position 2 give selected 0
                // and unselectedCount 2, so rows 0 and 2 are redrawn with only C enabled.
                itemAdapter.notifyItemChanged(selected);
                itemAdapter.notifyItemChanged(unselectedCount);
            }
        }
    }
}
