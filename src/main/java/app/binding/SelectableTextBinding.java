/*
 * Binds a selectable text row: the root LinearLayout's selected state follows the bound
 * TimedEvent's enabled flag. One text view shows its tag, and the other shows its priority as a
 * count, or nothing when the priority is not positive. Only variable 3 is accepted, and setting it
 * triggers a rebind of all three views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model3.TimedEvent;

import com.pritevik.healthly.lifestyle.R;

public final class SelectableTextBinding extends ErrorValue {

    public final LinearLayout mboundView0;
    /**
     * Bit 1 marks a new event and bit 2 a full invalidation.
     */
    public long mDirtyFlags;

    public SelectableTextBinding(DataBindingComponent component, View root) {
        // Three slots: the root at 0, then the tag view at 1 and the count view at 2.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private SelectableTextBinding(DataBindingComponent component, View root, Object[] objects) {
        // Array order is the reverse of the parameter order, so objects[2] becomes the count view
        // and objects[1] the tag view.
        super(component, root, (TextView) objects[2], (TextView) objects[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) root;
        this.mboundView0.setTag(null);
        this.mCountView.setTag(null);
        this.mTagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = ((long) 2);
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean inColumn = false;
        String cellValue = null;
        String cellNote = null;
        TimedEvent obj = this.mEvent;
        // Either bit triggers a refresh; with no event the root is deselected and both texts
        // become null.
        long j = dirtyFlags & 3;
        if (!(j == 0 || obj == null)) {
            inColumn = obj.enabled;
            cellValue = obj.tag;
            int activationCount = obj.priority;
            // A priority of 3 shows "3", while 0 or any negative value shows an empty count.
            if (activationCount > 0) {
                cellNote = String.valueOf(activationCount);
            } else {
                cellNote = "";
            }
        }
        if (j != 0) {
            this.mboundView0.setSelected(inColumn);
            TextViewBindingAdapter.setText(this.mCountView, cellNote);
            TextViewBindingAdapter.setText(this.mTagView, cellValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 3 is rejected with false and changes nothing.
        if (3 != variableId) {
            variableSet = false;
        } else {
            this.mEvent = (TimedEvent) variable;
            synchronized (this) {
                long j = this.mDirtyFlags;
                this.mDirtyFlags = ((long) 1) | j;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base registers no observable fields, so there is nothing to handle.
        return false;
    }
}
