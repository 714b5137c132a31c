package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.chips.ChipHelper;
import app.viewmodel.SettingsViewModel;

import com.pritevik.healthly.lifestyle.R;

import java.util.List;

/**
 * Binding of the target-range screen (R.layout.a5): the title follows the view model's rangeTitle and the list its
 * entries.
 */
public final class LayoutBinding04 extends ListBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wq, 1);
    }

    public LayoutBinding04(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutBinding04(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[1], (RecyclerView) bindings[3], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) root).setTag(null);
        this.mRecyclerView.setTag(null);
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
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
        if (4 != variableId) {
            return false;
        }
        this.mDetail = (SettingsViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SettingsViewModel detail = this.mDetail;
        String title = null;
        List entries = null;
        if ((dirtyFlags & 13L) != 0) {
            LiveData<String> titleData = detail != null ? detail.rangeTitle : null;
            updateLiveDataRegistration(0, titleData);
            if (titleData != null) {
                title = titleData.getValue();
            }
        }
        if ((dirtyFlags & 14L) != 0) {
            LiveData entriesData = detail != null ? detail.entries : null;
            updateLiveDataRegistration(1, entriesData);
            if (entriesData != null) {
                entries = (List) entriesData.getValue();
            }
        }
        if ((dirtyFlags & 13L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, title);
        }
        if ((dirtyFlags & 14L) != 0 && entries != null) {
            ChipHelper.submitAdapterList(this.mRecyclerView, entries);
        }
    }
}
