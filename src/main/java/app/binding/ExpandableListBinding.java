/*
 * Shows a RecordViewModel's LiveData list of ClockTime records in a RecyclerView. setVariable
 * stores the view model and marks it dirty. executeBindings then registers the records LiveData in
 * observer slot 0 and passes its current value to ChipHelper.submitAdapterList. When that LiveData
 * later emits, onFieldChange sets the records bit and the next pass submits the list again.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.chips.ChipHelper;
import app.model.ClockTime;
import app.viewmodel.RecordViewModel;

import com.pritevik.healthly.lifestyle.R;

import java.util.List;

public final class ExpandableListBinding extends BindTargetContinuation {
    /**
     * Maps untagged view IDs to storage slots 2 to 6, next to the tagged RecyclerView in slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 1: records, bit 2: view model, bit 4: rebind all
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.wq, 2);
        sViewsWithIds.put(R.id.f7, 3);
        sViewsWithIds.put(R.id.f8, 4);
        sViewsWithIds.put(R.id.wj, 5);
        sViewsWithIds.put(R.id.qz, 6);
    }

    public ExpandableListBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private ExpandableListBinding(DataBindingComponent component, View view, Object[] storage) {
        super(component, view, (ConstraintLayout) storage[3], (ConstraintLayout) storage[4], (AppCompatImageView) storage[6], (RecyclerView) storage[1], (AppCompatTextView) storage[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) view).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning the full-rebind bit replaces any narrower bits, since that pass refreshes
            // everything.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the records LiveData registered in executeBindings; no other slot is
                // observed.
                return onChangeRecords((LiveData) sender, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeRecords(LiveData records, int fieldId) {
        // Field ID 0 means the LiveData value itself changed. Anything else returns false, so no
        // rebind is scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RecordViewModel viewModel = this.viewModel;
        // Any dirty bit (records, view model or full rebind) leads to reading the list and
        // submitting it again.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData<List<ClockTime>> data;
            List<ClockTime> currentData = null;
            if (viewModel != null) {
                data = viewModel.records;
            } else {
                data = null;
            }
            // Registering on each pass moves the observer to the current view model's LiveData,
            // and a null view model removes it.
            updateLiveDataRegistration(0, data);
            if (data != null) {
                // A null view model, or a LiveData that has no value yet, passes a null list on.
                currentData = data.getValue();
            }
            if ((dirtyFlags & 7L) != 0L) {
                ChipHelper.submitAdapterList(this.recyclerView, currentData);
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (4 != variableId) {
            return false;
        }
        this.viewModel = (RecordViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }
}
