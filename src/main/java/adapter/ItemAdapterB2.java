package adapter;

import app.base.BindingRecyclerAdapter;
import app.binding.SummaryBinding;
import app.viewmodel.SelectionViewModel;

import com.pritevik.healthly.lifestyle.R;

/**
 * Rows of the health-info detail list: a name and its range for each entry.
 */
public final class ItemAdapterB2 extends BindingRecyclerAdapter<SummaryBinding, SelectionViewModel> {
    public ItemAdapterB2() {
        enableStableIds();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cf;
    }
}
