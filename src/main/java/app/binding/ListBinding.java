/*
 * Abstract data-binding base holding a RecyclerView, an icon, a title and a SettingsViewModel
 * variable that subclasses assign.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.SettingsViewModel;

public abstract class ListBinding extends ViewDataBinding {

    public final RecyclerView mRecyclerView;
    public final AppCompatImageView mIconView;
    public final AppCompatTextView mTitleView;
    /**
     * Null until a subclass binds the settings view model.
     */
    public SettingsViewModel mDetail;

    public ListBinding(Object bindingComponent, View root, AppCompatImageView iconView, RecyclerView recyclerView, AppCompatTextView titleView) {
        // Two local observable field slots are reserved for subclasses.
        super(bindingComponent, root, 2);
        this.mIconView = iconView;
        this.mRecyclerView = recyclerView;
        this.mTitleView = titleView;
    }
}
