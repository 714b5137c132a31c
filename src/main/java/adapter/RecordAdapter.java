package adapter;

import app.base.BindingRecyclerAdapter;
import app.binding.CheckBoxItemBinding;
import app.viewmodel.RecordViewModel;

import com.pritevik.healthly.lifestyle.R;

/**
 * Rows of the alarm list: one checkable alarm row per entry.
 */
public final class RecordAdapter extends BindingRecyclerAdapter<CheckBoxItemBinding, RecordViewModel> {
    public RecordAdapter(RecordViewModel recordViewModel) {
        super(4, recordViewModel);
        enableStableIds();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.c6;
    }
}
