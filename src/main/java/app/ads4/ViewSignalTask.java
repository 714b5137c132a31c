/*
 * Ignores its input and returns an already-completed future holding a view signal. The signal is
 * built synchronously from the adapter's factory, the view and the config.
 */
package app.ads4;

import android.view.View;

public final class ViewSignalTask implements AsyncStep{
    public final ViewAdapter adapter;
    public final View view;
    public final AdConfig3 signals;

    public ViewSignalTask(ViewAdapter adapter, View view, AdConfig3 signals) {
        this.adapter = adapter;
        this.view = view;
        this.signals = signals;
    }

    @Override
    public final ExecutableFuture execute(Object ignored) {
        return EventDispatcher4.immediateFuture(ViewSignalFactory.create(adapter.factory, view, signals));
    }

}
