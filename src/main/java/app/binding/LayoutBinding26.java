package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.GlucoseReading;
import app.viewmodel.SettingsViewModel;

/**
 * Binding of a target-range row (R.layout.cb, SortedListAdapter): the state's label and its three thresholds in the
 * unit the screen shows.
 */
public final class LayoutBinding26 extends TextGridBinding {
    public long mDirtyFlags;

    public LayoutBinding26(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private LayoutBinding26(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) root).setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            this.model = (GlucoseReading) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(3);
        } else if (4 == variableId) {
            this.viewModel = (SettingsViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(4);
        } else {
            return false;
        }
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GlucoseReading model = this.model;
        SettingsViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 7L) != 0 && model != null) {
            int unit = viewModel != null ? viewModel.savedValue : model.unit;
            TextViewBindingAdapter.setText(this.textOne, model.getStatusLabel());
            TextViewBindingAdapter.setText(this.textTwo, model.formatLowThreshold(unit));
            TextViewBindingAdapter.setText(this.textThree, model.formatHighThreshold(unit));
            TextViewBindingAdapter.setText(this.textFour, model.formatReading(unit));
        }
    }
}
