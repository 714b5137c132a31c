/*
 * Binds a layout with two buttons, an image and a RecyclerView to a NoteDetailViewModel, and feeds
 * the view model's notesData list into the RecyclerView through ChipHelper. Three routes set bits
 * in mDirtyFlags: the LiveData observer through onFieldChange, setVariable, and invalidateAll.
 * requestRebind then schedules executeBindings, which takes and clears those bits under the lock,
 * re-registers the observer and resubmits the list.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.chips.ChipHelper;
import app.viewmodel.NoteDetailViewModel;

import com.pritevik.healthly.lifestyle.R;

import java.util.List;

public final class ActionListBinding extends ActionListLayoutBinding {
    /**
     * Maps view ids to slots 2 to 5 of the six-slot array that mapBindings builds. Slots 0 and 1
     * are filled from views found by their binding tags: the root and the RecyclerView.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a change in notesData, bit 2 a new view model and bit 4 a full rebind.
     * executeBindings acts when any of these bits is set.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ks, 2);
        sViewsWithIds.put(R.id.wa, 3);
        sViewsWithIds.put(R.id.dw, 4);
        sViewsWithIds.put(R.id.e7, 5);
    }

    public ActionListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[4],
                (AppCompatButton) bindings[5],
                (AppCompatImageView) bindings[2],
                (RecyclerView) bindings[1]);
        // Mapped view that this binding does not bind
        TextView labelView = (TextView) bindings[3];
        // -1 marks everything dirty until invalidateAll, called just below, narrows it to bit 4
        // and schedules the first bind.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) root).setTag(null);
        this.recyclerView.setTag(null);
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((MutableLiveData) _viewModel, fieldId);
        }

        return false;
    }

    /**
     * Only fieldId 0 counts as a change. Any other id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelData(MutableLiveData ViewModelData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted, and other ids return false. A value that is not a
        // NoteDetailViewModel throws ClassCastException on the cast.
        if (4 == variableId) {
            this.mData = (NoteDetailViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        List dataNotes = null;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives mid-bind sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NoteDetailViewModel Data = this.mData;
        if ((dirtyFlags & 7) != 0) {
            LiveData dataItemListData = null;
            if (Data != null) {
                dataItemListData = Data.notesData;
            }
            // Slot 0 is re-registered on every pass, so the observer follows the current view
            // model's LiveData. With a null view model the LiveData is null, dataNotes stays null
            // and null is submitted.
            updateLiveDataRegistration(0, dataItemListData);
            if (dataItemListData != null) {
                dataNotes = (List) dataItemListData.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            ChipHelper.submitAdapterList(this.recyclerView, dataNotes);
        }
    }
}
