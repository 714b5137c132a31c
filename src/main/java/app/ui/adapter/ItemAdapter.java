package app.ui.adapter;

import app.base.BindingRecyclerAdapter;
import app.base.NavigationViewModel;
import app.binding.ErrorValue;

import com.pritevik.healthly.lifestyle.R;

/**
 * Chips of the history picker: one selectable chip per entry.
 */
public final class ItemAdapter extends BindingRecyclerAdapter<ErrorValue, NavigationViewModel> {
    public ItemAdapter() {
        enableStableIds();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.ck;
    }
}
