/*
 * Shows label items in one layout and lets ItemTouchHelper reorder them through onItemMove.
 * getSelectedItems then reads the final order back by writing each label's list index into its
 * order field.
 */
package app.ui.adapter;

import app.base.BindingRecyclerAdapter;
import app.binding.SummaryBinding;
import app.model.LabelItem;
import app.viewmodel.NoteDetailViewModel;

import com.pritevik.healthly.lifestyle.R;

import java.util.ArrayList;

public final class ReorderableAdapter extends BindingRecyclerAdapter<SummaryBinding, NoteDetailViewModel> implements ForegroundCallback {
    public ReorderableAdapter(NoteDetailViewModel noteDetailViewModel) {
        super(4, noteDetailViewModel);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.ca;
    }

    // Returns the label items in list order, each stamped with its position.
    public ArrayList<LabelItem> getSelectedItems() {
        ArrayList<LabelItem> result = new ArrayList<>();

        // The index counts every entry, not only labels, so mixed lists leave gaps. For example,
        // [label, other, label] gives the labels orders 0 and 2.
        int len = items.size();
        for (int i = 0; i < len; i++) {
            Object item = items.get(i);

            if (item instanceof LabelItem) {
                ((LabelItem) item).order = i;
                result.add((LabelItem) item);
            }
        }
        return result;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition)
    {
        // Removes the item and then inserts it at toPosition. Moving 0 to 2 in [A, B, C] gives [B,
        // C, A], and notifyItemMoved keeps the animation in step with that list.
        Object fi = items.get(fromPosition);
        items.remove(fromPosition);
        items.add(toPosition, fi);

        notifyItemMoved(fromPosition, toPosition);
    }
}
