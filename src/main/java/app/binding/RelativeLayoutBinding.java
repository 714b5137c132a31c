/*
 * Base binding for a layout whose root is a RelativeLayout, stored in layout; it passes 0 observed
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding extends ViewDataBinding {
    public final RelativeLayout layout;

    public RelativeLayoutBinding(Object obj, View view, RelativeLayout relativeLayout) {
        super(obj, view, 0);
        this.layout = relativeLayout;
    }
}
