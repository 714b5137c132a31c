/*
 * Drives drag-to-reorder for an ItemTouchHelper. It picks the drag directions from the layout
 * manager and forwards each move to the adapter when that adapter implements ForegroundCallback.
 * No swipe flags are returned, so swiping never starts and onSwiped does nothing.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class ReorderCallback extends ItemTouchHelper.Callback {
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int id;

        // Lists drag up and down only, grids in all four directions.
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)
                && !(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)
                && !(recyclerView.getLayoutManager() instanceof FlexboxLayoutManager)) {
            // 3 is ItemTouchHelper.UP plus DOWN (1 and 2).
            id = 3;
        }
        else {
            // 15 adds LEFT and RIGHT (4 and 8), so grid and flexbox items can move sideways as
            // well.
            id = 15;
        }

        // Drag flags in the drag-state and idle-state bytes, no swipe flags.
        return id << 16 | id;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;

        // Binding adapter positions are read at the time of each move, so consecutive moves during
        // one drag see the already updated order.
        if (recyclerView.getAdapter() instanceof ForegroundCallback) {
            adapter = recyclerView.getAdapter();
            ((ForegroundCallback) adapter).onItemMove(viewHolder.getBindingAdapterPosition(),
                    target.getBindingAdapterPosition());
        }
        // Returns true for every target, so the helper treats each move as accepted.
        return true;
    }
}
