/*
 * Abstract data-binding base with three untyped fields and three constructors, each passing zero
 * observable field slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {

    // Untyped: subclasses keep either views or bound variables in these fields.
    public Object mItem;
    /**
     * BloodSugarHistoryItemBinding stores a Reading here through variable 3.
     */
    public Object mSubtitleView;
    /**
     * BloodSugarHistoryItemBinding stores an ItemDetails here through variable 1.
     */
    public Object mTitleView;

    public SummaryBinding(Object bindingComponent, View root, TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.mSubtitleView = subtitleView;
        this.mTitleView = titleView;
    }

    /**
     * Takes root before component, the reverse of the other constructors, and leaves all three
     * fields null for the subclass to fill.
     */
    public SummaryBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }

    public SummaryBinding(Object bindingComponent, View root, AppCompatTextView subtitleView) {
        super(bindingComponent, root, 0);
        this.mSubtitleView = subtitleView;
    }
}
