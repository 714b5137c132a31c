/*
 * Pages readings into rows inflated from one data-binding layout. On each bind a row gets the
 * reading, a status that GlucoseAdvisor builds from it, and the history view model for row
 * actions. The diff callback treats readings with equal ids as the same item and redraws them only
 * when they differ by equals.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BindingViewHolder;
import app.binding.HeaderInfoBinding;
import app.core2.AppContext;
import app.core2.GlucoseAdvisor;
import app.model.Reading;
import app.model3.ItemDetails;
import app.viewmodel.BloodSugarHistoryViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.pritevik.healthly.lifestyle.R;

import androidx.paging.PagingDataAdapter;

public final class RecordListAdapter extends PagingDataAdapter {
    /**
     * Passed to every bound row as its data item.
     */
    public final BloodSugarHistoryViewModel listener;

    public RecordListAdapter(BloodSugarHistoryViewModel bloodSugarHistoryViewModel) {
        super(diffCallback);
        this.listener = bloodSugarHistoryViewModel;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;

        Object object = bindingViewHolder.binding;

        // Rows with another binding type are skipped.
        if (object instanceof HeaderInfoBinding)
        {
            // getItem returns null for a paging placeholder. The row then gets a null reading and
            // a null status.
            Object item = getItem(i);
            Reading reading = (Reading) item;
            ViewDataBinding binding = bindingViewHolder.binding;
            HeaderInfoBinding headerInfoBinding = (HeaderInfoBinding) binding;

            headerInfoBinding.setIconInfo(reading);

            ItemDetails readingDetails = null;
            if (reading != null)
            {
                // The status is computed on every bind rather than stored, so it always follows
                // the reading currently bound.
                readingDetails = GlucoseAdvisor.buildStatus(reading, true, null, null);
            }
            headerInfoBinding.setHeaderModel(readingDetails);
            headerInfoBinding.setDataItem(this.listener);
        }
    }

    @Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(AppContext.requireContext());
        // The row is not attached here because RecyclerView attaches each row itself, and every
        // view type uses this one layout.
        HeaderInfoBinding binding = (HeaderInfoBinding) DataBindingUtil.inflate(inflater, R.layout.c7, parent, false);

        return new BindingViewHolder(binding);
    }

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Compares the two readings in full through Intrinsics.areEqual.
            return Intrinsics.areEqual((Reading) oldItem, (Reading) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            Reading first = (Reading) oldItem;
            Reading second = (Reading) newItem;
            // Matching ids mean the same row. areContentsTheSame then decides whether an edited
            // reading is redrawn.
            return first.id == second.id;
        }
    };
}
