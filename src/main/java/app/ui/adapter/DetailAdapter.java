/*
 * Shows the view model's items with stable ids, where positions 0 and 5 get view type 2 and layout
 * ci, and every other position gets type 1 and layout ch.
 */
package app.ui.adapter;

import androidx.databinding.ViewDataBinding;

import app.base.BindingRecyclerAdapter;
import app.viewmodel.IconViewModel;

import com.pritevik.healthly.lifestyle.R;

public final class DetailAdapter extends BindingRecyclerAdapter<ViewDataBinding, IconViewModel> {
    public DetailAdapter(IconViewModel vm) {
        super(4, vm);
        enableStableIds();
    }

    @Override
    public int getLayoutId(int i) {
        return i == 1 ? R.layout.ch : R.layout.ci;
    }

    @Override
    public int getItemViewType(int i) {
        return (i == 0 || i == 5) ? 2 : 1;
    }
}
