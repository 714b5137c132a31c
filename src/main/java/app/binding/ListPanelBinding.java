/*
 * Abstract base for a list panel binding. It keeps an included header binding, a container, a
 * RecyclerView and two texts, plus the BloodSugarHistoryViewModel a subclass binds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BloodSugarHistoryViewModel;

public abstract class ListPanelBinding extends ViewDataBinding {
    /**
     * A nested binding of an included layout, not a view itself. Its view is reached through
     * getRoot().
     */
    public final RelativeLayoutBinding headerBinding;

    public final LinearLayout container;

    public final RecyclerView listView;

    public final AppCompatTextView startText;

    public final AppCompatTextView endText;

    public BloodSugarHistoryViewModel mViewModel;

    public ListPanelBinding(Object _bindingComponent, View _root,
            RelativeLayoutBinding headerBinding, LinearLayout container, RecyclerView listView,
            AppCompatTextView startText, AppCompatTextView endText) {
        // Reserves two observable slots, local field ids 0 and 1, for a subclass.
        super(_bindingComponent, _root, 2);
        this.headerBinding = headerBinding;
        this.container = container;
        this.listView = listView;
        this.startText = startText;
        this.endText = endText;
    }
}
