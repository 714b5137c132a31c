/*
 * Binds a LabelItem's display label into a single subtitle text inside a LinearLayout root.
 * setVariable marks bit 2 for a new title and invalidateAll sets bit 4. executeBindings takes and
 * clears both, then writes the label, or null when no title is set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.LabelItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.NoteDetailViewModel;

import com.pritevik.healthly.lifestyle.R;

public final class SummaryTextBinding extends SummaryBinding {
    public long mDirtyFlags;
    public LabelItem mTitle;

    public SummaryTextBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots and no id map: slot 0 is the root and slot 1 the subtitle. Both are found
        // through their binding tags, which the constructor then clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SummaryTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) root).setTag(null);
        ((AppCompatTextView) this.mSubtitleView).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _viewModel, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            // Variable 4 is stored as mItem without a dirty bit or a rebind, so on its own it
            // changes no view.
            this.mItem = (NoteDetailViewModel) variable;
        } else if (3 == variableId) {
            // Variable 3 is cast to LabelItem, and any other non-null type throws
            // ClassCastException. A null value clears the text on the next bind.
            this.mTitle = (LabelItem) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LabelItem TitleDescription = (LabelItem) this.mTitle;
        String itemDisplayName = null;
        // 6 covers bit 2 (a new title) and bit 4 (a full rebind).
        if ((dirtyFlags & 6) != 0) {
            if (TitleDescription != null) {
                itemDisplayName = TitleDescription.getDisplayLabel();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText((AppCompatTextView) this.mSubtitleView, itemDisplayName);
        }
    }
}
