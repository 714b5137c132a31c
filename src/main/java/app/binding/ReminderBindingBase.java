/*
 * Base binding that holds a title text view, an included footer binding, a RecyclerView and a
 * second text view, together with a LanguageViewModel field for a subclass to bind against.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.LanguageViewModel;

public abstract class ReminderBindingBase extends ViewDataBinding {
    public final RelativeLayoutBinding footerBinding;
    public final AppCompatTextView emptyText;
    public final RecyclerView itemList;
    public LanguageViewModel mViewModel;
    public final TextView titleText;

    public ReminderBindingBase(Object _bindingComponent, View _root, TextView titleText, RelativeLayoutBinding footerBinding, RecyclerView itemList, AppCompatTextView emptyText) {
        // Three local slots are reserved for the subclass to register observables in.
        super(_bindingComponent, _root, 3);
        this.titleText = titleText;
        this.footerBinding = footerBinding;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }
}
