/*
 * Binds a menu layout with a LinearLayout root and no variables. It maps six views by id and
 * passes them to the parent as a button, two frames, an image and two texts. With no variables,
 * setVariable accepts any id without storing it, and a binding pass only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.pritevik.healthly.lifestyle.R;

@SuppressWarnings("unchecked")
public final class SettingsMenuBinding extends ButtonPanelBinding {

    /**
     * Maps each view id to a slot from 1 to 6; the mapping call sizes the array at 7 so that slot
     * 6 fits.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kl, 1);
        sViewsWithIds.put(R.id.iz, 2);
        sViewsWithIds.put(R.id.wq, 3);
        sViewsWithIds.put(R.id.vr, 4);
        sViewsWithIds.put(R.id.j2, 5);
        sViewsWithIds.put(R.id.du, 6);
    }

    public SettingsMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SettingsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order differs from the id table: slot 6 is the button, slots 2 and
        // 5 the frames, slot 1 the image, and slots 4 then 3 the texts.
        super(bindingComponent, root
            , (AppCompatButton) bindings[6]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        ((LinearLayout) root).setTag(null);
        // Storing this binding on the root lets it be looked up later from the view.
        setRootTag(root);
        // Sets the single bit 0x1 so the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // Returns true for any id and stores nothing.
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
        // Only snapshots and clears the flags under the lock; there are no views to update.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = -1L;
}
