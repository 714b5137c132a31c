/*
 * Flips the selected flag of one label item in a SelectableListAdapter when its row is clicked,
 * then rebinds the row's model so the view shows the new state.
 */
package app.ui.adapter;

import android.view.View;

import app.binding.ItemSummaryBinding;
import app.model.LabelItem;

public final class ToggleClickListener implements View.OnClickListener {
    public final SelectableListAdapter adapter;
    public final int position;
    public final ItemSummaryBinding binding;

    public ToggleClickListener(SelectableListAdapter adapter, int position, ItemSummaryBinding binding) {
        this.adapter = adapter;
        this.position = position;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        LabelItem item = this.adapter.items.get(this.position);
        // The item is looked up again by position on each click, so two clicks return it to its
        // first state.
        item.selected = !adapter.items.get(this.position).selected;
        binding.setModel(adapter.items.get(this.position));
    }
}
