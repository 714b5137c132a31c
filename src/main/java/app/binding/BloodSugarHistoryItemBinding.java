/*
 * Binds a history list row whose root ConstraintLayout opens BloodSugarHistoryActivity when
 * clicked, but only once a BloodSugarViewModel has been bound as variable 4. setVariable stores
 * the bound values in the untyped fields inherited from SummaryBinding. executeBindings only has
 * to attach the click listener, which it does after a full invalidation.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.NavigationViewModel;
import callback.ClickListener;
import app.model3.ItemDetails;
import app.model.Reading;
import app.viewmodel.BloodSugarViewModel;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarHistoryActivity;

public final class BloodSugarHistoryItemBinding extends SummaryBinding implements ClickListener.ClickHandler {

    public final ClickListener mCallback;
    public final ConstraintLayout mboundView0;
    /**
     * Bit 8 marks a full invalidation and bit 2 a newly set item; executeBindings acts only on bit
     * 8.
     */
    public long mDirtyFlags;

    public BloodSugarHistoryItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    private BloodSugarHistoryItemBinding(DataBindingComponent component, View root, Object[] objects) {
        super(root, component);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) root;
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickListener(this, 1);
        // Overwrites the -1 set above with 8, so the first executeBindings attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public final void onClick(int rowNumber) {
        // The item is read at click time, so an item set after binding is used without reattaching
        // the listener; with no item bound the click does nothing.
        BloodSugarViewModel viewModel = (BloodSugarViewModel) this.mItem;
        if (viewModel != null) {
            NavigationViewModel.navigateWithDefaults(viewModel, null, BloodSugarHistoryActivity.class, 5);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock: a setter that runs after this point raises its
            // bit on the cleared mask and requests another pass, so its change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 8) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback);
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
        // Variables 1 and 3 are only stored, with no dirty bit, because executeBindings reads
        // neither; any other id returns false.
        if (1 == variableId) {
            this.mTitleView = (ItemDetails) variable;
        } else if (4 == variableId) {
            this.mItem = (BloodSugarViewModel) variable;
            synchronized (this) {
                long j = this.mDirtyFlags;
                this.mDirtyFlags = 2 | j;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else if (3 == variableId) {
            this.mSubtitleView = (Reading) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor registers zero observable fields, so there is no field change to
        // handle.
        return false;
    }
}
