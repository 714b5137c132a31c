/*
 * Abstract data-binding base holding one RecyclerView and an IconViewModel variable, with one
 * observable field slot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.IconViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView mRecyclerView;
    /**
     * Left for subclasses to assign.
     */
    public IconViewModel mItems;

    public RecyclerBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 1);
        this.mRecyclerView = recyclerView;
    }

}
