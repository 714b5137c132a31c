/*
 * Binds one ClockTime row to a checkbox, an icon and two text views, and turns clicks on them into
 * view-model and database actions. setVariable stores the model or the item, sets a dirty bit and
 * requests a rebind. executeBindings then reads and clears the bits under the object's lock and
 * pushes only the affected values into the views. The click listeners are attached on the
 * full-rebind pass, and each one routes into onClick with a fixed index.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.db.DataSource;
import app.health.db.DatabaseManager;
import app.model.ClockTime;
import app.ads3.ReminderAlarm;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.RecordViewModel;

import com.pritevik.healthly.lifestyle.R;

public final class CheckableItemBinding extends CheckBoxItemBinding implements ClickListener.ClickHandler {
    /**
     * Maps view IDs that carry no binding tag to their slots in the storage array: slots 5 and 6
     * are filled this way, and slots 1 to 4 come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 1: model, bit 2: item, bit 4: rebind all
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final ClickListener checkClickListener;
    public final ClickListener rowClickListener;
    public final ClickListener deleteClickListener;

    static {
        sViewsWithIds.put(R.id.ku, 5);
        sViewsWithIds.put(R.id.vx, 6);
    }

    public CheckableItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // Seven storage slots hold every view, indexed by the layout's binding tags and by
        // sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private CheckableItemBinding(DataBindingComponent component, View view, Object[] storage) {
        super(component, view, (CheckBox) storage[3], (AppCompatImageView) storage[4], (AppCompatTextView) storage[1], (AppCompatTextView) storage[2]);
        // All bits start set, and invalidateAll below narrows this to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // The views that were found through binding tags have those tags cleared once mapping is
        // done.
        this.checkBox.setTag(null);
        this.imageIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) view;
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        // The index given to each ClickListener is the case that onClick runs for that view.
        this.checkClickListener = new ClickListener(this, 1);
        this.rowClickListener = new ClickListener(this, 2);
        this.deleteClickListener = new ClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed, because the full-rebind bit already makes
            // executeBindings refresh every view and listener.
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
        // No observable fields are registered, so the views change only through setVariable and
        // the rebind that follows it.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String formatHour;
        String formatMinute = null;
        boolean repeat = false;
        // The flags are copied and cleared under the lock, so a setVariable that arrives during
        // the update marks a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ClockTime clockTime = this.item;
        // Mask 6 picks the item bit and the full-rebind bit. A model-only change (bit 1) updates
        // no view, because the model is read only inside onClick.
        long itemFlags = dirtyFlags & 6L;
        // With a null item, both texts are set to null and repeat stays false, so the checkbox
        // ends up unchecked.
        if (itemFlags != 0L && clockTime != null) {
            formatMinute = clockTime.formatMinute();
            repeat = clockTime.repeat;
            formatHour = clockTime.formatHour();
        } else {
            formatHour = null;
        }
        if (itemFlags != 0L) {
            CompoundButton button = this.checkBox;
            // The checked state is set only when it differs, so a box that already shows the value
            // is left alone.
            if (button.isChecked() != repeat) {
                button.setChecked(repeat);
            }
            TextViewBindingAdapter.setText(this.titleText, formatHour);
            TextViewBindingAdapter.setText(this.subtitleText, formatMinute);
        }
        // Listeners are attached only when bit 4 is set, as it is after the constructor's
        // invalidateAll.
        if ((dirtyFlags & 4L) != 0L) {
            // The checkbox gets index 2, the icon gets index 3 and the whole row gets index 1.
            this.checkBox.setOnClickListener(this.rowClickListener);
            this.imageIcon.setOnClickListener(this.deleteClickListener);
            this.rootLayout.setOnClickListener(this.checkClickListener);
        }
    }

    @Override
    public final void onClick(int variableIndex) {
        RecordViewModel model;
        ClockTime item;
        switch (variableIndex) {
            // Index 1 makes this item the model's selected record and sets its loading flag to
            // true.
            case 1:
                model = this.model;
                item = this.item;
                if (model != null) {
                    model.selectedRecord.setValue(item);
                    model.isLoading.setValue(Boolean.TRUE);
                }
                break;
            // Index 2 flips the item's repeat flag in memory and writes the item back through the
            // DAO.
            case 2:
                model = this.model;
                item = this.item;
                if (model != null) {
                    item.repeat = !item.repeat;
                    DatabaseManager.Holder.getManager().noteDao.update(item);
                }
                break;
            // Index 3 deletes the item through the data source and then cancels its reminder
            // alarm.
            case 3:
                model = this.model;
                item = this.item;
                // All three cases act only when a model has been set, even though cases 2 and 3
                // never read it.
                if (model != null) {
                    ((DataSource) DatabaseManager.Holder.getManager().noteDao.dao).delete(item);
                    ReminderAlarm.Companion.getInstance();
                    ReminderAlarm.cancelAlarm(item);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable ID 4 holds the model and ID 3 holds the item. Any other ID returns false so the
        // caller knows it was not handled.
        if (4 == variableId) {
            this.model = (RecordViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            if (3 != variableId) {
                return false;
            }
            this.item = (ClockTime) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        return true;
    }
}
