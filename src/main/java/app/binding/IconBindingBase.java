package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model3.TextStyle;

/**
 * The binding of a grid cell with an icon and a label, bound to a TextStyle.
 */
public abstract class IconBindingBase extends ViewDataBinding {
    public TextStyle textStyle;

    public IconBindingBase(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
