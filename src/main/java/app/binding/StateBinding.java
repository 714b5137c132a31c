/*
 * Abstract base with no views of its own, holding an ItemHolder and a LanguageViewModel for a
 * subclass to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model3.ItemHolder;
import app.viewmodel.LanguageViewModel;

public abstract class StateBinding extends ViewDataBinding {
    public ItemHolder mItem;

    public LanguageViewModel mData;

    public StateBinding(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }
}
