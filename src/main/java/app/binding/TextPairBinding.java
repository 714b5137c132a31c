/*
 * Binds a ChannelRef to a two-line row inside a ConstraintLayout. setVariable for id 3 stores the
 * reference in mItem and sets bit 1, and invalidateAll sets bit 2. Whenever either bit was
 * pending, executeBindings writes group to the subtitle and name to the title.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model3.ChannelRef;

import com.pritevik.healthly.lifestyle.R;

public final class TextPairBinding extends SummaryBinding {

    public long dirtyFlags;

    public TextPairBinding(DataBindingComponent c, View view) {
        // Three slots and no id-only views; the constructor reads indexes 1 and 2.
        this(c, view, ViewDataBinding.mapBindings(c, view, 3, null, null));
    }

    // Maps the views once and hands them to the super constructor
    private TextPairBinding(DataBindingComponent c, View view, Object[] bindings) {
        // Index 2 and index 1 go to SummaryBinding in that order. mSubtitleView and mTitleView are
        // cast back to TextView wherever they are used.
        super(c, view, (TextView) bindings[2], (TextView) bindings[1]);
        // Overwritten with 2 by invalidateAll below.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) view).setTag(null);
        ((TextView) this.mSubtitleView).setTag(null);
        ((TextView) this.mTitleView).setTag(null);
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
        String group;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChannelRef channelRef = (ChannelRef) this.mItem;
        String name = null;
        long changed = dirty & 3L;
        // A null ChannelRef or no pending bit leaves both strings null. The views are written only
        // when a bit is pending, so a null reference then clears both lines.
        if (changed == 0L || channelRef == null) {
            group = null;
        } else {
            String channelName = channelRef.name;
            group = channelRef.group;
            name = channelName;
        }
        if (changed != 0L) {
            TextViewBindingAdapter.setText((TextView) this.mSubtitleView, group);
            TextViewBindingAdapter.setText((TextView) this.mTitleView, name);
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
        if (3 != variableId) {
            return false;
        }
        // The cast throws ClassCastException for a value that is not a ChannelRef, before any flag
        // is set.
        this.mItem = (ChannelRef) value;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }
}
