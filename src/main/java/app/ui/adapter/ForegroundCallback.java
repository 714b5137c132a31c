package app.ui.adapter;

/**
 * An adapter whose rows can be dragged to another position.
 */
public interface ForegroundCallback {
    void onItemMove(int fromPosition, int toPosition);
}
