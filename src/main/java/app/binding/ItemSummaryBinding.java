/*
 * Declares the title view and the LabelItem model field for an item summary binding; concrete
 * subclasses implement setModel and reserve no observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.LabelItem;

public abstract class ItemSummaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    public LabelItem model;

    public abstract void setModel(@Nullable LabelItem model);

    public ItemSummaryBinding(Object bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
    }
}
