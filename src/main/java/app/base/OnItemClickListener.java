package app.base;

/**
 * Receives clicks on adapter items with the item's position and the item.
 */
public interface OnItemClickListener {
    void onItemClick(int position, Object item);
}
