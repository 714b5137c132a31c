/*
 * Holds typed references to a pager screen's views (an action button, a content layout,
 * empty-state text and a ViewPager2) and a PreferencesViewModel field, which a concrete
 * data-binding subclass fills in through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.PreferencesViewModel;

public abstract class ActionPagerBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ViewPager2 pager;

    public PreferencesViewModel listItems;

    public ActionPagerBinding(Object bindingComponent, View root, AppCompatButton actionButton, ConstraintLayout contentLayout, TextView emptyText, ViewPager2 pager) {
        // The 2 tells ViewDataBinding how many observable fields a subclass may register, so
        // registration indexes must stay at 0 or 1.
        super(bindingComponent, root, 2);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.pager = pager;
    }
}
