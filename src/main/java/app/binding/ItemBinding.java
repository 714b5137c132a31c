/*
 * Binds a screen whose only bound content is an included header layout. The constructor binds that
 * include directly and registers it as a contained binding. Every invalidateAll,
 * hasPendingBindings, lifecycle owner change and executeBindings is forwarded to the header. The
 * view model variable with id 4 is accepted but not stored.
 */
package app.binding;

import app.sync2.DebugLog;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.RecordPagingViewModel;

import com.pritevik.healthly.lifestyle.R;

public final class ItemBinding extends LocationsBindingBase {
    /**
     * INCLUDES lists the header include in slot 1 with layout R.layout.f7, and VIEWS_WITH_IDS maps
     * two views found by id to slots 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    public ItemBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root in 0, the include in 1, and the two views found by id in 2 and 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    // Views are mapped once and handed to the base binding.
    private ItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The include is bound here: its hidden tag does not let mapBindings find it.
        super(bindingComponent, view, (RelativeLayoutBinding) bind(bindingComponent, view.findViewById(R.id.header_ad), R.layout.f7), (RecyclerView) bindings[3], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        // The base constructor sets headerBinding from its first argument, and registering it as a
        // contained binding ties its rebinds to this binding.
        RelativeLayoutBinding relativeLayoutBinding = this.headerBinding;
        if (relativeLayoutBinding != null) {
            setContainedBinding(relativeLayoutBinding);
        }
        ((ConstraintLayout) view).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The header is invalidated as well, so a full rebind of this screen also redraws the
        // included layout.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for this binding too.
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only a whole-object change (id 0) of slot 0, the header binding, sets bit 1.
        if (i != 0) {
            return false;
        }
        RelativeLayoutBinding relativeLayoutBinding = (RelativeLayoutBinding) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (4 != i) {
            return false;
        }
        RecordPagingViewModel recordPagingViewModel = (RecordPagingViewModel) obj;
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The header gets the same owner, so LiveData in the included layout is observed with the
        // same lifecycle.
        this.headerBinding.setLifecycleOwner(owner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // No view of this layout is bound directly; only the header's pending bindings run.
        executeBindingsOn(this.headerBinding);
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES = includedLayouts;
        String[] strArr = new String[1];
        strArr[0] = DebugLog.decodeString("");
        includedLayouts.setIncludes(0, strArr, new int[]{1}, new int[]{R.layout.f7});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.wq, 2);
        sparseIntArray.put(R.id.rj, 3);
        VIEWS_WITH_IDS = sparseIntArray;
    }
}
