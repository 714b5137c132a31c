/*
 * Binds a layout that has no variables and no binding expressions. The constructor maps six views
 * found by id, passes five of them to the base binding, and clears the root tag. executeBindings
 * only clears the dirty flags. setVariable accepts any id and onFieldChange never reports a
 * change, so invalidateAll is the only thing that changes the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pritevik.healthly.lifestyle.R;

public final class DetailTextBinding extends ProgressBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    public DetailTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEWS_WITH_IDS));
    }

    // Views are mapped once and handed to the base binding.
    private DetailTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot order follows VIEWS_WITH_IDS: slot 3 is R.id.pe, 4 is pf, 6 is pg, 2 is ph and
        // 1 is pj.
        super(bindingComponent, view, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        TextView textView = (TextView) bindings[5];
        ((ConstraintLayout) view).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it keeps hasPendingBindings true until the next
            // executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.pj, 1);
        sparseIntArray.put(R.id.ph, 2);
        sparseIntArray.put(R.id.pe, 3);
        sparseIntArray.put(R.id.pf, 4);
        sparseIntArray.put(R.id.xl, 5);
        sparseIntArray.put(R.id.pg, 6);
    }
}
