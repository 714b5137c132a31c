/*
 * Lists label items from the public items list in a single layout and makes each row's title
 * toggle that item's selection through ToggleClickListener. The adapter reads items directly on
 * every bind and count and keeps no copy.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BindingViewHolder;
import app.binding.ItemSummaryBinding;
import app.core2.AppContext;
import app.model.LabelItem;

import com.pritevik.healthly.lifestyle.R;

import java.util.ArrayList;

public final class SelectableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and mutable. Rows refresh only when whoever changes the list also calls a notify
     * method.
     */
    public ArrayList<LabelItem> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context ctx = AppContext.requireContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // The row is not attached here because RecyclerView attaches each row itself.
        ItemSummaryBinding binding = (ItemSummaryBinding) DataBindingUtil.inflate(inflater, R.layout.c_, viewGroup, false);

        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewDataBinding binding = ((BindingViewHolder) viewHolder).binding;
        if (binding instanceof ItemSummaryBinding) {
            ItemSummaryBinding itemSummaryBinding = (ItemSummaryBinding) binding;
            itemSummaryBinding.setModel(this.items.get(i));
            // A new listener is created on each bind with the position at bind time. On click it
            // reads items at that index, so it assumes the list has not shifted since the row was
            // bound.
            itemSummaryBinding.titleView.setOnClickListener(new ToggleClickListener(this,
                    i, itemSummaryBinding));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
