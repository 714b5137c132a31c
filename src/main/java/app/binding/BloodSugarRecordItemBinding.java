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

import app.adapter.TextBinder;
import app.analytics.Analytics;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.base.ActivityLauncher;
import app.callback.onClickListener;
import app.model3.ItemDetails;
import app.model.Reading;
import app.core2.AndroidUtils;
import app.core2.GlucoseAdvisor;
import app.viewmodel.ItemFilter;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

public final class BloodSugarRecordItemBinding extends HeaderInfoBinding implements onClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    public final onClickListener mCallback;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ku, 6);
    }

    public BloodSugarRecordItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private BloodSugarRecordItemBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, (AppCompatImageView) objects[1], (TextView) objects[5], (AppCompatTextView) objects[2], (TextView) objects[4], (TextView) objects[3]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        this.mNameView.setTag(null);
        this.mTimeView.setTag(null);
        this.mTypeView.setTag(null);
        this.mLevelView.setTag(null);
        this.mValueView.setTag(null);
        root.setTag(R.id.go, this);
        this.mCallback = new onClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onRecordClick(int position) {
        ItemFilter obj = this.mDetail;
        Reading obj2 = this.mRecord;
        if (obj != null) {
            String eventName = DebugLog.decodeString("");
            Analytics.logEvent(null, EventCategory.CLICK, EventAction.CLICK, eventName);
            Intent intent = new Intent();
            intent.putExtra(DebugLog.decodeString(""), obj2);
            ActivityLauncher.start(obj, intent, BloodSugarRecordActivity.class, 4);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = ((long) 8);
        }
        requestRebind();
    }

    @Override
    public final void setRecord(Reading obj) {
        this.mRecord = obj;
        synchronized (this) {
            long j = this.mDirtyFlags;
            this.mDirtyFlags = (long) 4 | j;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
        String cellNote = null;
        String levelLabel = null;
        ItemDetails obj = this.mAlarm;
        long j = dirtyFlags & 9;
        if (!(j == 0 || obj == null)) {
            inColumn = obj.icon;
            cellValue = obj.name;
            cellNote = String.valueOf(AndroidUtils.roundToOneDecimal(GlucoseAdvisor.adjustFor(GlucoseAdvisor.INSTANCE, obj.value, obj.unit)));
            timeString = obj.time;
            levelLabel = GlucoseAdvisor.getLevelLabel();
        }
        if (j != 0) {
            this.mNameView.setImageResource(inColumn);
            TextBinder.setText(this.mTimeView, timeString);
            TextBinder.setText(this.mTypeView, cellValue);
            TextBinder.setText(this.mLevelView, levelLabel);
            TextBinder.setText(this.mValueView, cellNote);
        }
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
    public final void setAlarm(ItemDetails obj) {
        this.mAlarm = obj;
        synchronized (this) {
            long j = this.mDirtyFlags;
            this.mDirtyFlags = (long) 1 | j;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setAlarm((ItemDetails) variable);
        } else if (4 == variableId) {
            setDetail((ItemFilter) variable);
        } else if (3 == variableId) {
            setRecord((Reading) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDetail(ItemFilter obj) {
        this.mDetail = obj;
        synchronized (this) {
            long j = this.mDirtyFlags;
            this.mDirtyFlags = (long) 2 | j;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean NLTZ(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
