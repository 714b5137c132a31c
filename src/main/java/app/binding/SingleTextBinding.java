/*
 * Binds a LabelItem to a single TextView that is the layout's root. setModel stores the item and
 * sets bit 1, and invalidateAll sets bit 2. When either bit is pending, executeBindings applies
 * the item's selected flag and display label.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.LabelItem;

import com.pritevik.healthly.lifestyle.R;

public final class SingleTextBinding extends ItemSummaryBinding {

    public long dirtyFlags;

    public SingleTextBinding(DataBindingComponent c, View view) {
        // No mapBindings call is needed because the root is the only bound view; the cast fails
        // for any other root type.
        super(c, view, (TextView) view);
        this.dirtyFlags = -1L;
        titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isSelected = false;
        String displayText = null;
        LabelItem labelItem = this.model;
        long changed = dirty & 3L;
        // A null item leaves the view unselected with null text, which clears whatever the view
        // showed before.
        if (changed != 0L && labelItem != null) {
            isSelected = labelItem.selected;
            displayText = labelItem.getDisplayLabel();
        }
        if (changed != 0L) {
            this.titleView.setSelected(isSelected);
            TextViewBindingAdapter.setText(this.titleView, displayText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int value) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 3 goes through setModel, so both entry points set the same bit and notify
        // the same id.
        if (3 == variableId) {
            setModel((LabelItem) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(LabelItem labelItem) {
        this.model = labelItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
}
