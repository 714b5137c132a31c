/*
 * RecyclerView adapter base that keeps its own copy of the items and inflates a data-binding
 * layout chosen per view type by getLayoutId. On each bind it sets the ViewModel and the item as
 * layout variables. When a click listener is set, it is attached to each bound row and reports
 * that row's position and item.
 */
package app.base;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter that inflates a data-binding layout per view type and binds
 * the ViewModel and the item to configured variable ids.
 */
public abstract class BindingRecyclerAdapter<V extends ViewDataBinding, VM extends NavigationViewModel> extends RecyclerView.Adapter {

    {
        // Instance initializer that binds the item to variable id 3 in every subclass; 0 would
        // turn item binding off.
        itemVariableId = 3;
    }

    public BindingRecyclerAdapter() {
        // Variable id 0 and a null ViewModel make onBindViewHolder skip the ViewModel binding.
        this(0, (NavigationViewModel) null);
    }

    public abstract int getLayoutId(int viewType);

    public BindingRecyclerAdapter(int viewModelVariableId, NavigationViewModel viewModel) {
        this.viewModelVariableId = viewModelVariableId;
        this.viewModel = (VM) viewModel;
        this.items = new ArrayList();
    }

    public final void enableStableIds() {
        // RecyclerView rejects changing stable-id mode once observers are attached, so this only
        // takes effect before the adapter is set on a list, and only once.
        if (!this.hasObservers() && !this.hasStableIds()) {
            this.setHasStableIds(true);
        }
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so with stable ids on, an item's id changes when it
        // moves.
        return position;
    }
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void submitList(List<Object> list) {
        // Contents are copied, so later changes to the caller's list aren't seen until the next
        // submitList; an empty list just clears, and both cases end in a full refresh.
        if (true ^ list.isEmpty()) {
            this.items.clear();
            this.items.addAll(list);
        } else {
            this.items.clear();
        }

        this.notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppContext.INSTANCE.getClass();

        // Inflates with the context from AppContext rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(AppContext.requireContext());
        int layoutRes = this.getLayoutId(viewType);

        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
        return new BindingViewHolder(binding);
    }

    public void onBindViewHolder(BindingViewHolder holder, int position) {
        if (this.viewModelVariableId != 0 && this.viewModel != null) {
            holder.binding.setVariable(this.viewModelVariableId, this.viewModel);
        }

        if (this.itemVariableId != 0) {
            holder.binding.setVariable(this.itemVariableId, this.items.get(position));
        }

        OnItemClickListener listener = this.clickListener;
        if (listener != null) {
            // The position is fixed at bind time, and ItemClickListener reads items at that index
            // when the row is clicked.
            holder.binding.getRoot().setOnClickListener(new ItemClickListener(listener, position, this));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a BindingViewHolder, so this cast holds.
        onBindViewHolder((BindingViewHolder) holder, position);
    }

    public final int itemVariableId;

    public final int viewModelVariableId;

    public final VM viewModel;

    public ArrayList items;

    public OnItemClickListener clickListener;
}
