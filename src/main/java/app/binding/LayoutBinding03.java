package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BloodSugarHistoryViewModel;

import com.pritevik.healthly.lifestyle.R;

/**
 * Binding of the blood-sugar history screen (R.layout.a4): the ad header include, the list and its two date labels.
 */
public final class LayoutBinding03 extends ListPanelBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.history_list, 3);
        sViewsWithIds.put(R.id.history_start, 4);
        sViewsWithIds.put(R.id.history_end, 5);
    }

    public LayoutBinding03(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutBinding03(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include is bound here: its hidden tag does not let mapBindings find it.
        super(bindingComponent, root, (RelativeLayoutBinding) bind(bindingComponent, root.findViewById(R.id.header_ad), R.layout.f7),
                (LinearLayout) bindings[2], (RecyclerView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        this.mDirtyFlags = -1L;
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        ((ConstraintLayout) root).setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        if (this.headerBinding != null) {
            this.headerBinding.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding != null && this.headerBinding.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (4 != variableId) {
            return false;
        }
        this.mViewModel = (BloodSugarHistoryViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        if (this.headerBinding != null) {
            this.headerBinding.setLifecycleOwner(owner);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        if (this.headerBinding != null) {
            executeBindingsOn(this.headerBinding);
        }
    }
}
