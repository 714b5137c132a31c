package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model3.TimedEvent;

/**
 * The binding of a selectable row of two texts (a value and its note) bound to a TimedEvent.
 */
public abstract class ErrorValue extends ViewDataBinding {
    public final TextView mCountView;
    public final TextView mTagView;
    public TimedEvent mEvent;

    public ErrorValue(Object bindingComponent, View root, TextView countView, TextView tagView) {
        super(bindingComponent, root, 0);
        this.mCountView = countView;
        this.mTagView = tagView;
    }
}
