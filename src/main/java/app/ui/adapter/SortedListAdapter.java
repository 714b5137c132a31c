/*
 * Shows settings rows in one layout with stable ids. Each submitted list is sorted with
 * ItemSortComparator before it replaces the current rows.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;

import app.base.BindingRecyclerAdapter;
import app.binding.TextGridBinding;
import app.viewmodel.SettingsViewModel;

import kotlin.collections.CollectionsKt;

import com.pritevik.healthly.lifestyle.R;

import java.util.List;

public final class SortedListAdapter extends BindingRecyclerAdapter<TextGridBinding, SettingsViewModel> {
    public SortedListAdapter(SettingsViewModel settingsViewModel) {
        super(4, settingsViewModel);
        enableStableIds();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
	public void submitList(List<Object> list)
    {
        // The caller's own list is sorted in place before its entries are copied into items.
        if (!list.isEmpty())
        {
            // Sorting is skipped for a single entry, and an empty list only clears the rows.
            if (list.size() > 1)
            {
                CollectionsKt.sortWith(list, new ItemSortComparator<>());
            }
            items.clear();
            items.addAll(list);
        }
        else
        {
            items.clear();
        }

        // Every submit triggers a full refresh, because the whole content may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cb;
    }
}
