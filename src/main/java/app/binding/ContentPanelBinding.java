/*
 * Abstract base for a content panel binding: holds the six views a subclass passes in and the
 * SelectionViewModel it binds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.SelectionViewModel;

public abstract class ContentPanelBinding extends ViewDataBinding {
    public final LinearLayout container;

    public final ConstraintLayout contentLayout;

    public final RecyclerView listView;

    public final TextView titleText;

    public final AppCompatTextView subtitleText;

    public final View divider;

    /**
     * Starts null and is meant to be set through a subclass's setVariable.
     */
    public SelectionViewModel mViewModel;

    public ContentPanelBinding(Object _bindingComponent, View _root,
            LinearLayout container, ConstraintLayout contentLayout, RecyclerView listView,
            TextView titleText, AppCompatTextView subtitleText, View divider) {
        // The 2 reserves two observable slots, local field ids 0 and 1, for a subclass's LiveData
        // or observable registrations.
        super(_bindingComponent, _root, 2);
        this.container = container;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}
