/*
 * Binds a blood sugar record card: an icon plus four text views filled from an ItemDetails record,
 * and a root click that logs an analytics event and opens BloodSugarRecordActivity. Each setter
 * stores its value, raises its own dirty bit and requests a rebind. executeBindings then refreshes
 * only what those bits cover. The view model (variable 4) and the Reading (variable 3) are read
 * only inside onClick, so changing them never rewrites the views.
 */
package app.binding;

import app.sync2.DebugLog;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.analytics2.EventLogger;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.base.NavigationViewModel;
import callback.ClickListener;
import app.model3.ItemDetails;
import app.model.Reading;
import app.core2.AndroidUtils;
import app.core2.GlucoseAdvisor;
import app.viewmodel.BloodSugarViewModel;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

public final class BloodSugarRecordCardBinding extends RecordBinding implements ClickListener.ClickHandler {

    /**
     * Maps the view id R.id.ku to slot 6 of the array that mapBindings fills; slots 1 to 5 are the
     * views passed to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener mCallback;
    public final ConstraintLayout mboundView0;
    /**
     * Bit 1 is record, bit 2 view model, bit 4 Reading, bit 8 full invalidation.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ku, 6);
    }

    public BloodSugarRecordCardBinding(DataBindingComponent component, View root) {
        // Seven slots: slot 0 for the root, 1 to 5 for the bound views, and 6 for the id-mapped
        // view.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private BloodSugarRecordCardBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, (AppCompatImageView) objects[1], (TextView) objects[5], (AppCompatTextView) objects[2], (TextView) objects[4], (TextView) objects[3]);
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to locate these views.
        this.mIconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) root;
        this.mboundView0.setTag(null);
        this.mTitleView.setTag(null);
        this.mValueView.setTag(null);
        this.mUnitView.setTag(null);
        this.mStatusView.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int position) {
        BloodSugarViewModel obj = this.mDetail;
        Reading obj2 = this.handler;
        // A null view model makes the click a no-op with no event logged; a null Reading is still
        // put into the intent.
        if (obj != null) {
            // The event name and the extra key both come from DebugLog.decodeString.
            String eventName = DebugLog.decodeString("");
            EventLogger.sendEvent(null, EventCategory.RECORD, EventAction.CLICK, eventName);
            Intent intent = new Intent();
            intent.putExtra(DebugLog.decodeString(""), obj2);
            // The Reading travels as an intent extra, and NavigationViewModel does the navigation
            // with the activity class and the code 4.
            NavigationViewModel.navigateWithDefaults(obj, intent, BloodSugarRecordActivity.class, 4);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 from the constructor, so the first pass both fills the views and
            // attaches the listener.
            this.mDirtyFlags = ((long) 8);
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String timeString = null;
        int inColumn = 0;
        String cellValue = null;
        String cellKey = null;
        String levelLabel = null;
        ItemDetails obj = this.mRecord;
        // Views are refreshed on bit 1 or bit 8. For example, after setRecord alone the flags are
        // 1, 1 & 9 = 1, so the texts update while 1 & 8 = 0 skips the listener. A new view model
        // gives 2 & 9 = 0 and touches no view.
        long j = dirtyFlags & 9;
        // With no record, the views get the defaults below: image resource 0 and null text.
        if (!(j == 0 || obj == null)) {
            inColumn = obj.icon;
            cellValue = obj.name;
            // The record value goes through GlucoseAdvisor.adjustToStoredUnit with the record's
            // unit, is rounded to one decimal, and ends up in the status view; the unit view gets
            // GlucoseAdvisor's level label instead.
            cellKey = String.valueOf(AndroidUtils.roundToOneDecimal(GlucoseAdvisor.adjustToStoredUnit(GlucoseAdvisor.INSTANCE, obj.unit, obj.value)));
            timeString = obj.time;
            levelLabel = GlucoseAdvisor.getLevelLabel();
        }
        if (j != 0) {
            this.mIconView.setImageResource(inColumn);
            TextViewBindingAdapter.setText(this.mTitleView, timeString);
            TextViewBindingAdapter.setText(this.mValueView, cellValue);
            TextViewBindingAdapter.setText(this.mUnitView, levelLabel);
            TextViewBindingAdapter.setText(this.mStatusView, cellKey);
        }
        // The listener is attached only after a full invalidation; it never needs replacing
        // because onClick reads the current fields.
        if ((dirtyFlags & 8) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setRecord(ItemDetails obj) {
        this.mRecord = obj;
        synchronized (this) {
            long j = this.mDirtyFlags;
            // Sets bit 1 and keeps the bits already pending.
            this.mDirtyFlags = (long) 1 | j;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setRecord((ItemDetails) variable);
        } else if (4 == variableId) {
            this.mDetail = (BloodSugarViewModel) variable;
            synchronized (this) {
                long j = this.mDirtyFlags;
                // Only the dirty bit and a rebind request; no view depends on this variable.
                this.mDirtyFlags = (long) 2 | j;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else if (3 == variableId) {
            this.handler = (Reading) variable;
            synchronized (this) {
                long j2 = this.mDirtyFlags;
                this.mDirtyFlags = (long) 4 | j2;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            // Ids other than 1, 3 and 4 are not part of this layout, and false tells the caller
            // so.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor registers zero observable fields, so nothing is observed here.
        return false;
    }
}
