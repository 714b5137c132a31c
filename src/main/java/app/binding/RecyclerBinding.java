package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.RecordListViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView mRecyclerView;
    public RecordListViewModel mItems;

    public RecyclerBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(1, root, bindingComponent);
        this.mRecyclerView = recyclerView;
    }

}
