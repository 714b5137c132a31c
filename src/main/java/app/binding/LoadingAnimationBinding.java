/*
 * Binds a loading layout whose root is a RelativeLayout holding an animation view. It has no
 * variables, so a binding pass only clears the pending flags. The public constructor maps the
 * views first, then the private one hands the root to the parent and marks everything for a first
 * pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.pritevik.healthly.lifestyle.R;

@SuppressWarnings("unchecked")
public final class LoadingAnimationBinding extends RelativeLayoutBinding {

    /**
     * Maps a view id to its slot in the mapped array; the animation view lands in slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lt, 1);
    }

    public LoadingAnimationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, just enough for index 1 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LoadingAnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) root);
        // Type check on the mapped animation view.
        LottieAnimationView animationView = (LottieAnimationView) bindings[1];
        // Clears the tag the mapping step used to find the root, so the view's tag is free after
        // construction.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses; it just marks that a pass is due.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so this returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a flag set by another thread during the
        // pass is not wiped by it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = -1L;
}
