/*
 * Base binding that holds five text views for a subclass to fill in, and reserves no observable
 * slots of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBindingBase extends ViewDataBinding {
    public final TextView detailText;
    public final TextView labelText;
    public final TextView statusText;
    public final TextView unitText;
    public final TextView valueText;

    public ProgressBindingBase(Object _bindingComponent, View _root, TextView detailText, TextView labelText, TextView statusText, TextView unitText, TextView valueText) {
        // With zero local slots, nothing built on this base can register a LiveData or observable
        // through it.
        super(_bindingComponent, _root, 0);
        this.detailText = detailText;
        this.labelText = labelText;
        this.statusText = statusText;
        this.unitText = unitText;
        this.valueText = valueText;
    }
}
