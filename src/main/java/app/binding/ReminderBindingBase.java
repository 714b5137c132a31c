package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.LanguageViewModel;

public abstract class ReminderBindingBase extends ViewDataBinding {
    public final BaseRequest footerBinding;
    public final AppCompatTextView emptyText;
    public final RecyclerView itemList;
    public LanguageViewModel mViewModel;
    public final TextView titleText;

    public ReminderBindingBase(Object _bindingComponent, View _root, TextView titleText, BaseRequest footerBinding, RecyclerView itemList, AppCompatTextView emptyText) {
        super(3, _root, _bindingComponent);
        this.titleText = titleText;
        this.footerBinding = footerBinding;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }
}
