/*
 * Binds a summary row layout to a ChannelRef: the group string goes into the label view, the name
 * into the value view, and the name also decides the value view's visibility. setVariable stores
 * the ChannelRef under id 3 and sets dirty bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings applies all three view updates whenever either bit is set. The mapped-view array
 * has 28 slots: slots 3 to 27 come from the id table and hold the grid, six row layouts, icons,
 * titles and values. Slots 1 and 2 are the two text views handed to the parent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model3.ChannelRef;

import com.pritevik.healthly.lifestyle.R;

@SuppressWarnings("unchecked")
public final class MealGridBinding extends SummaryRowBinding {
    /**
     * Only set through setVariable with id 3, and read once per binding pass.
     */
    public ChannelRef mSummary;

    /**
     * Each entry maps a view id to its slot. Every fourth slot from 4 to 24 starts a row of
     * layout, icon, title and value; for example, row 2 is slots 8, 9, 10 and 11.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.f2, 3);
        sViewsWithIds.put(R.id.fd, 4);
        sViewsWithIds.put(R.id.li, 5);
        sViewsWithIds.put(R.id.wr, 6);
        sViewsWithIds.put(R.id.vi, 7);
        sViewsWithIds.put(R.id.fe, 8);
        sViewsWithIds.put(R.id.lj, 9);
        sViewsWithIds.put(R.id.ws, 10);
        sViewsWithIds.put(R.id.vj, 11);
        sViewsWithIds.put(R.id.ff, 12);
        sViewsWithIds.put(R.id.lk, 13);
        sViewsWithIds.put(R.id.wt, 14);
        sViewsWithIds.put(R.id.vk, 15);
        sViewsWithIds.put(R.id.fg, 16);
        sViewsWithIds.put(R.id.ll, 17);
        sViewsWithIds.put(R.id.wu, 18);
        sViewsWithIds.put(R.id.vl, 19);
        sViewsWithIds.put(R.id.fh, 20);
        sViewsWithIds.put(R.id.lm, 21);
        sViewsWithIds.put(R.id.wv, 22);
        sViewsWithIds.put(R.id.vm, 23);
        sViewsWithIds.put(R.id.fi, 24);
        sViewsWithIds.put(R.id.ln, 25);
        sViewsWithIds.put(R.id.ww, 26);
        sViewsWithIds.put(R.id.vn, 27);
    }

    public MealGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots covers index 27, the highest in the id table. The views at slots 1 and 2 are
        // not in the table, so the mapping step must find them by their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    private MealGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slot 2 and then slot 1 as its two text views; the later labelView
        // and valueView calls rely on that order.
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Type checks on the remaining mapped views.
        ConstraintLayout gridLayout = (ConstraintLayout) bindings[3];
        ConstraintLayout rowLayout1 = (ConstraintLayout) bindings[4];
        ConstraintLayout rowLayout2 = (ConstraintLayout) bindings[8];
        ConstraintLayout rowLayout3 = (ConstraintLayout) bindings[12];
        ConstraintLayout rowLayout4 = (ConstraintLayout) bindings[16];
        ConstraintLayout rowLayout5 = (ConstraintLayout) bindings[20];
        ConstraintLayout rowLayout6 = (ConstraintLayout) bindings[24];
        AppCompatImageView rowIcon1 = (AppCompatImageView) bindings[5];
        AppCompatImageView rowIcon2 = (AppCompatImageView) bindings[9];
        AppCompatImageView rowIcon3 = (AppCompatImageView) bindings[13];
        AppCompatImageView rowIcon4 = (AppCompatImageView) bindings[17];
        AppCompatImageView rowIcon5 = (AppCompatImageView) bindings[21];
        AppCompatImageView rowIcon6 = (AppCompatImageView) bindings[25];
        TextView rowValue1 = (TextView) bindings[7];
        TextView rowValue2 = (TextView) bindings[11];
        TextView rowValue3 = (TextView) bindings[15];
        TextView rowValue4 = (TextView) bindings[19];
        TextView rowValue5 = (TextView) bindings[23];
        TextView rowValue6 = (TextView) bindings[27];
        TextView rowTitle1 = (TextView) bindings[6];
        TextView rowTitle2 = (TextView) bindings[10];
        TextView rowTitle3 = (TextView) bindings[14];
        TextView rowTitle4 = (TextView) bindings[18];
        TextView rowTitle5 = (TextView) bindings[22];
        TextView rowTitle6 = (TextView) bindings[26];
        ((ConstraintLayout) root).setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, kept apart from the variable bit 0x1 so that both pass
            // the 0x3 test in executeBindings.
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 3 is the only variable id this layout knows. Any other id returns false and leaves the
        // flags unchanged.
        if (3 == variableId) {
            mSummary = (ChannelRef) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Tells observers of this binding that variable 3 changed; the views themselves update
            // on the pass that requestRebind schedules.
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setVariable call arriving mid-pass is not
        // lost: it sets its bit again and requests another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidXuiSlotSummarySlotName = null;
        int androidXuiSlotSummarySlotNameIsNullGoneIdValueViewAndroidXuiSlotSummarySlotName = 0;
        ChannelRef summary = mSummary;
        java.lang.String androidXuiSlotSummarySlotNameValue = null;
        boolean androidXuiSlotSummarySlotNameIsNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null summary leaves both name and group null, so both texts are cleared and
                // the value view stays visible.
                if (summary != null) {
                    androidXuiSlotSummarySlotName = summary.name;
                    androidXuiSlotSummarySlotNameValue = summary.group;
                }
                // Only a non-null empty name counts as hidden: "" gives GONE, while a null name
                // keeps VISIBLE with no text.
                if (androidXuiSlotSummarySlotName != null) {
                    androidXuiSlotSummarySlotNameIsNull = androidXuiSlotSummarySlotName.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidXuiSlotSummarySlotNameIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // An empty name hides the value view.
                androidXuiSlotSummarySlotNameIsNullGoneIdValueViewAndroidXuiSlotSummarySlotName = ((androidXuiSlotSummarySlotNameIsNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Each pass with bit 0x1 or 0x2 writes the label, the value text and the visibility
        // together. The value view therefore shows again once a non-empty name arrives.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, androidXuiSlotSummarySlotNameValue);
            TextViewBindingAdapter.setText(this.valueView, androidXuiSlotSummarySlotName);
            this.valueView.setVisibility(androidXuiSlotSummarySlotNameIsNullGoneIdValueViewAndroidXuiSlotSummarySlotName);
        }
    }
    // dirty flag
    public long dirtyFlags = -1L;
}
