/*
 * Callback that passes the index fixed at construction to notifyIndex on the ConnectionListener it
 * receives; the other constructor arguments are not stored.
 */
package app.ads4;

public final class IndexedSetter implements ResultCallback2 {
    public final int index;

    public IndexedSetter(int index, DispatchNode node, DispatchNode otherNode, DispatchRecord record) {
        this.index = index;
    }

    @Override
    public final void onResult(Object o) {
        int index = this.index;
        ((ConnectionListener) o).notifyIndex(index);
    }
}
