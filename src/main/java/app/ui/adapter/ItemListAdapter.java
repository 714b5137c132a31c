/*
 * Pages schedule items into rows inflated from one data-binding layout. Each bind gives the row
 * the schedule, an option built from its rank and the paging view model, so row actions go back
 * through that view model. The shared diff callback treats schedules with equal ids as the same
 * item and redraws them only when they differ by equals.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BindingViewHolder;
import app.binding.FoodDetailBinding;
import app.core2.AppContext;
import app.core2.CacheDir;
import app.model.Schedule;
import app.viewmodel.RecordPagingViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.pritevik.healthly.lifestyle.R;

import androidx.paging.PagingDataAdapter;

public final class ItemListAdapter extends PagingDataAdapter {
    /**
     * Set on every bound row as its tips view model.
     */
    public final RecordPagingViewModel listener;

    public ItemListAdapter(RecordPagingViewModel recordPagingViewModel) {
        super(diffCallback);
        this.listener = recordPagingViewModel;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BindingViewHolder bindingViewHolder = (BindingViewHolder) viewHolder;
        // Holders whose binding has another type are left unbound.
        if (bindingViewHolder.binding instanceof FoodDetailBinding) {
            // getItem returns null for a paging placeholder, which is why the rank lookup below
            // checks for null.
            Object item = getItem(i);
            Schedule schedule = (Schedule) item;
            ViewDataBinding binding = bindingViewHolder.binding;
            FoodDetailBinding foodDetailBinding = (FoodDetailBinding) binding;
            foodDetailBinding.setFoodViewModel(schedule);
            // A null schedule passes a null rank to createOption.
            foodDetailBinding.setDietViewModel(CacheDir.createOption(schedule != null ? Integer.valueOf(schedule.rank) : null));
            foodDetailBinding.setTipsViewModel(this.listener);
        }
    }

    @Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row is not attached here because RecyclerView attaches each row itself, and every
        // view type uses this one layout.
        FoodDetailBinding adapter = (FoodDetailBinding) DataBindingUtil.inflate(LayoutInflater.from(AppContext.requireContext())
                , R.layout.ce, parent, false);

        return new BindingViewHolder(adapter);
    }

    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object schedule, Object schedule2) {
            // Compares the two schedules in full through Intrinsics.areEqual.
            return Intrinsics.areEqual((Schedule) schedule, (Schedule) schedule2);
        }

        @Override
        public boolean areItemsTheSame(Object schedule, Object schedule2) {
            Schedule first = (Schedule) schedule;
            Schedule second = (Schedule) schedule2;
            // Identity is the id alone. An edited schedule with the same id is treated as the same
            // row and rebound in place if its contents changed.
            return first.id == second.id;
        }
    };
}
