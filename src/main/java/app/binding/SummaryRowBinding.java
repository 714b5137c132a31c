/*
 * Declares a label and value TextView pair and the ChannelRef summary field for a row binding; the
 * 0 passed to ViewDataBinding reserves no observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.model3.ChannelRef;

public abstract class SummaryRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelView;


    @NonNull
    public final TextView valueView;

    public ChannelRef summary;

    public SummaryRowBinding(Object bindingComponent, View root, TextView labelView, TextView valueView) {
        super(bindingComponent, root, 0);
        this.labelView = labelView;
        this.valueView = valueView;
    }
}
