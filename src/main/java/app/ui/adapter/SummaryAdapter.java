/*
 * Shows the view model's readings with stable ids, where positions 0 to 2 use one layout and every
 * position from 3 on uses another. Rows with the record binding also get a status built from the
 * reading held in their handler.
 */
package app.ui.adapter;

import androidx.databinding.ViewDataBinding;

import app.base.BindingRecyclerAdapter;
import app.base.BindingViewHolder;
import app.binding.RecordBinding;
import app.core2.GlucoseAdvisor;
import app.model.Reading;
import app.viewmodel.BloodSugarViewModel;

import com.pritevik.healthly.lifestyle.R;

public final class SummaryAdapter extends BindingRecyclerAdapter<ViewDataBinding, BloodSugarViewModel> {
    public final int summaryViewType;

    public SummaryAdapter(BloodSugarViewModel vm) {
        super(4, vm);
        enableStableIds();
        this.summaryViewType = 1;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder bindingViewHolder, int i) {
        super.onBindViewHolder(bindingViewHolder, i);
        ViewDataBinding binding = bindingViewHolder.binding;
        // Only record-binding rows get a status. The reading is read after the base bind, and the
        // step is skipped while it is null.
        if (binding instanceof RecordBinding) {
            RecordBinding recordBinding = (RecordBinding) binding;
            Reading handler = recordBinding.handler;
            if (handler != null) {
                // The status is built fresh on each bind, so it follows the current reading.
                recordBinding.setRecord(GlucoseAdvisor.buildStatus(handler, true, null, null));
            }
        }
    }

    @Override
    public int getLayoutId(int i) {
        // Type 1 maps to c9 and type 0 to c8. For example, position 4 gives type 1 and so layout
        // c9.
        return i == this.summaryViewType ? R.layout.c9 : R.layout.c8;
    }

    @Override
    public int getItemViewType(int i) {
        return i >= 3 ? this.summaryViewType : 0;
    }
}
