/*
 * Carries a list to an IconViewModel and, when run, publishes it through that model's items
 * LiveData; setValue needs the main thread, so this is posted there.
 */
package app.viewmodel;

import java.util.List;

public final class ItemsPostRunnable implements Runnable {
    public final IconViewModel viewModel;
    public final List items;

    public ItemsPostRunnable(IconViewModel viewModel, List items) {
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public final void run() {
        IconViewModel owner = viewModel;
        List list = items;
        owner.items.setValue(list);
    }
}
