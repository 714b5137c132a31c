/*
 * Binds one row of a language list. The root TextView shows the ItemHolder's language name and is
 * marked selected when the holder is. A click makes that holder the view model's current item and
 * marks only its language as selected among all options. When the view model's languageChanged
 * flag is set, the click also applies the language and puts a LocaleInfo built from two string
 * resources on languageHeader. setVariable sets dirty bits, executeBindings updates the label only
 * for bits 2 and 4, and the click listener is set only on a full rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import callback.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core2.AppContext;
import app.model3.LocaleInfo;
import app.model3.ItemHolder;
import app.model3.AppLanguage;
import app.viewmodel.LanguageViewModel;

import com.pritevik.healthly.lifestyle.R;

import java.util.List;

public final class SelectableItemBinding extends StateBinding implements ClickListener.ClickHandler {
    public final ClickListener clickListener;
    public long dirtyFlags;
    public final TextView label;

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (4 == i) {
            // Id 4 is the view model, which is read only at click time, so its bit 1 triggers no
            // view update.
            this.mData = (LanguageViewModel) obj;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            if (3 != i) {
                return false;
            }
            // Id 3 is the row's holder, and its bit 2 refreshes the label text and the selected
            // state.
            this.mItem = (ItemHolder) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean z = false;
        ItemHolder itemHolder = this.mItem;
        String str = null;
        long j2 = j & 6;
        if (j2 != 0) {
            AppLanguage language;
            // A null holder, or one with no target language, leaves the label empty and
            // unselected.
            if (itemHolder != null) {
                z = itemHolder.selected;
                language = itemHolder.target;
            } else {
                language = null;
            }
            if (language != null) {
                str = language.displayName;
            }
        }
        if (j2 != 0) {
            this.label.setSelected(z);
            TextViewBindingAdapter.setText(this.label, str);
        }
        if ((j & 4) != 0) {
            this.label.setOnClickListener(this.clickListener);
        }
    }

    public SelectableItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    // Views are mapped once and handed to the base binding.
    private SelectableItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class receives no views; the root itself is the only bound view and is kept
        // here as label.
        super(view, bindingComponent);
        this.dirtyFlags = -1L;
        TextView textView = (TextView) view;
        this.label = textView;
        textView.setTag(null);
        setRootTag(view);
        // This is the only listener, with id 1, so onClick does not check the id.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int i) {
        LanguageViewModel languageViewModel = this.mData;
        ItemHolder itemHolder = this.mItem;
        if (languageViewModel != null) {
            // currentItem is set on every click, even when the language is not applied.
            languageViewModel.currentItem = itemHolder;
            if (languageViewModel.languageChanged) {
                // The clicked holder's target language is applied here, and this happens only when
                // languageChanged is true.
                languageViewModel.applyLanguage(itemHolder.target);
                MutableLiveData<LocaleInfo> dialogEvent = languageViewModel.languageHeader;
                String title = AppContext.getString(R.string.jp);
                String message = AppContext.getString(R.string.cu);
                dialogEvent.setValue(new LocaleInfo(title, message));
            }
            Iterable iterable = (List<ItemHolder>) languageViewModel.languageOptions.getValue();
            if (iterable != null) {
                // Mark only the clicked language as selected.
                for (ItemHolder holder : (Iterable<ItemHolder>) iterable) {
                    // Example: with three options and the second one clicked, only the second
                    // holder ends up selected; targets are compared by reference.
                    holder.selected = itemHolder.target == holder.target;
                }
                ((MutableLiveData) languageViewModel.languageOptions).setValue(iterable);
            }
        }
    }
}
