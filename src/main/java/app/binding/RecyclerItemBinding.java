/*
 * Binds an IconViewModel's items LiveData to a RecyclerView by handing the current list to
 * ChipHelper.submitAdapterList. Three dirty bits drive it: 1 when the observed list changes, 2
 * when a new view model is set and 4 for a full rebind. executeBindings acts when any of them is
 * set: it re-registers the observer and submits the list, which is null when the model or its
 * LiveData is null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.chips.ChipHelper;
import app.viewmodel.IconViewModel;

import com.pritevik.healthly.lifestyle.R;

import java.util.List;

public final class RecyclerItemBinding extends RecyclerBinding {
    public static final SparseIntArray sIdViews = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot 2 of the three-entry array built by mapBindings; the RecyclerView itself is read
        // from slot 1.
        sIdViews.put(R.id.wq, 2);
    }

    public RecyclerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sIdViews));
    }

    private RecyclerItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (RecyclerView) objects[1]);
        // Overwritten with 4 by invalidateAll below.
        this.mDirtyFlags = -1;
        this.mRecyclerView.setTag(null);
        ((ConstraintLayout) root).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = false;
        // Only slot 0, the items LiveData, is registered; fieldId 0 marks a whole-value change and
        // sets bit 1.
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                z = true;
            }
        }
        return z;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Variable id 4 is the only one handled; storing it sets bit 2, so the next pass re-reads
        // items from the new model.
        if (4 != localFieldId) {
            return false;
        }
        this.mItems = (IconViewModel) object;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveData liveData;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        IconViewModel itemVM2 = this.mItems;
        List listFromLiveData = null;
        long dirtyFlags2 = dirtyFlags & 7;
        if (dirtyFlags2 != 0) {
            if (itemVM2 != null) {
                liveData = itemVM2.items;
            } else {
                liveData = null;
            }
            // Called even with null, so the observer on a previous model's LiveData is dropped.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                listFromLiveData = (List) liveData.getValue();
            }
        }
        if (dirtyFlags2 != 0) {
            // Runs whenever any of bits 1, 2 or 4 was set, so a null list is also submitted when
            // the model is missing.
            ChipHelper.submitAdapterList(this.mRecyclerView, listFromLiveData);
        }
    }
}
