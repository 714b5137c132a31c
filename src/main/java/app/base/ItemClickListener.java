package app.base;

import android.view.View;

/**
 * Forwards a click on an item view to the adapter's listener together with
 * the item's position and the item itself.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final OnItemClickListener clickListener;
    public final int position;
    public final BindingRecyclerAdapter adapter;

    public ItemClickListener(OnItemClickListener clickListener, int position, BindingRecyclerAdapter adapter) {
        this.clickListener = clickListener;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        OnItemClickListener listener = this.clickListener;
        int itemPosition = this.position;
        Object item = this.adapter.items.get(itemPosition);
        listener.onItemClick(itemPosition, item);
    }
}
