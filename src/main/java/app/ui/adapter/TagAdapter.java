/*
 * Binds the language view model's items into one row layout with stable ids, so every view type
 * shares that layout.
 */
package app.ui.adapter;

import app.base.BindingRecyclerAdapter;
import app.binding.StateBinding;
import app.viewmodel.LanguageViewModel;

import com.pritevik.healthly.lifestyle.R;

public final class TagAdapter extends BindingRecyclerAdapter<StateBinding, LanguageViewModel> {
    public TagAdapter(LanguageViewModel languageViewModel) {
        super(4, languageViewModel);
        enableStableIds();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cj;
    }
}
