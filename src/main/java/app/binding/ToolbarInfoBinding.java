/*
 * Maps a constraint layout with five id-tagged views into TextQuadBinding and binds no data.
 * invalidateAll sets bit 2 and schedules a rebind, and executeBindings only clears the flags.
 * hasPendingBindings therefore turns false again without any view changing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.NavigationViewModel;

import com.pritevik.healthly.lifestyle.R;

public final class ToolbarInfoBinding extends TextQuadBinding {
    /**
     * Ids map to slots 1 to 5, and slot 0 is the root. Four of the mapped views go to the
     * superclass; slot 2 is cast locally.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wq, 1);
        sViewsWithIds.put(R.id.w8, 2);
        sViewsWithIds.put(R.id.x5, 3);
        sViewsWithIds.put(R.id.wc, 4);
        sViewsWithIds.put(R.id.x3, 5);
    }

    public ToolbarInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ToolbarInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[4],
                (AppCompatTextView) bindings[1],
                (TextView) bindings[5],
                (AppCompatTextView) bindings[3]);
        // Mapped view that this binding does not bind
        AppCompatTextView labelView = (AppCompatTextView) bindings[2];
        // -1 marks everything dirty until invalidateAll sets it to 2.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) root).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        // No observables are registered, so field changes always return false.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is accepted and cast to NavigationViewModel, which throws ClassCastException for
        // any other non-null type. The value is not kept and no rebind is requested.
        if (4 == variableId) {
            NavigationViewModel lifecycleViewModel = (NavigationViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
