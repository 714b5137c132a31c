package app.viewmodel;

import java.util.List;

public final class ItemsPostRunnable implements Runnable {
    public final ItemListViewModel viewModel;
    public final List items;

    public ItemsPostRunnable(ItemListViewModel viewModel, List items) {
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public final void run() {
        ItemListViewModel owner = viewModel;
        List list = items;
        owner.items.update(list);
    }
}
