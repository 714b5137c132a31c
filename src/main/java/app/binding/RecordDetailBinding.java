package app.binding;

import app.sync2.DebugLog;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBinder;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.NavigationViewModel;
import app.callback.ClickListener;
import app.model.Schedule;
import app.model3.SlotInfo;
import app.ui.chips.ChipHelper;
import app.viewmodel.DashboardViewModel;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;
import com.google.android.flexbox.FlexboxLayout;

public final class RecordDetailBinding extends FlexLayoutBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray viewsWithIds;

    public long dirtyFlags;

    public final ClickListener clickListener;

    public final LinearLayout rootLayout;

    public final AppCompatTextView titleText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.xh, 7);
        sparseIntArray.put(R.id.ku, 8);
    }

    public RecordDetailBinding(androidx.databinding.OJoNCH_2 c, View view) {
        this(c, view, ViewDataBinding.FKW3iJB(c, view, 9, null, viewsWithIds));
    }

    // Maps the views once and hands them to the super constructor
    private RecordDetailBinding(androidx.databinding.OJoNCH_2 c, View view, Object[] bindings) {
        super(c, view, (FlexboxLayout) bindings[6],
                (AppCompatImageView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[1],
                (View) bindings[7]);
        AppCompatImageView unboundImage = (AppCompatImageView) bindings[8];
        this.dirtyFlags = -1L;
        tagLayout.setTag(null);
        imageView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (AppCompatTextView) bindings[4];
        titleText.setTag(null);
        textOne.setTag(null);
        textTwo.setTag(null);
        textThree.setTag(null);
        view.setTag(R.id.go, this);
        clickListener = new ClickListener(this, 1);
        GB4ZAWr();
    }

    @Override
    public final void GB4ZAWr() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        fQ();
    }

    @Override
    public final boolean NLTZ(int fieldId, int value, Object obj) {
        return false;
    }

    @Override
    public final void d7kZk() {
        long bindingFlags;
        synchronized (this) {
            bindingFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SlotInfo slotInfo = viewModelData;
        Schedule schedule = viewModel;
        String summary = null;
        long[] timestamps = null;
        int interval = 0;
        long slotChanged = bindingFlags & 9L;
        String title;
        int middle;
        if (slotChanged != 0L && slotInfo != null) {
            title = slotInfo.key;
            middle = slotInfo.index;
        } else {
            title = null;
            middle = 0;
        }
        long scheduleChanged = 12L & bindingFlags;
        String intervalText;
        String periodText;
        if (scheduleChanged != 0L) {
            int period;
            if (schedule != null) {
                summary = schedule.formatSummary();
                interval = schedule.repeatCount;
                period = schedule.period;
                timestamps = schedule.parseTimestamps();
            } else {
                timestamps = null;
                period = 0;
            }
            intervalText = String.valueOf(interval);
            periodText = String.valueOf(period);
        } else {
            summary = null;
            intervalText = null;
            periodText = null;
        }
        if (scheduleChanged != 0L) {
            ChipHelper.populateChips(tagLayout, timestamps);
            TextBinder.setText(textOne, intervalText);
            TextBinder.setText(textTwo, summary);
            TextBinder.setText(textThree, periodText);
        }
        if (slotChanged != 0L) {
            imageView.setImageResource(middle);
            TextBinder.setText(titleText, title);
        }
        if ((bindingFlags & 8L) != 0L) {
            rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean dq8R() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean nlLVWt(int variableId, Object value) {
        if (2 == variableId) {
            viewModelData = (SlotInfo) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            OJoNCH(2);
            fQ();
        } else if (4 == variableId) {
            model = (DashboardViewModel) value;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            OJoNCH(4);
            fQ();
        } else if (3 != variableId) {
            return false;
        } else {
            viewModel = (Schedule) value;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            OJoNCH(3);
            fQ();
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId) {
        DashboardViewModel dashboardViewModel = model;
        Schedule schedule = viewModel;
        if (dashboardViewModel != null) {
            String label = DebugLog.decodeString("");
            EventAction eventAction = EventAction.CLICK;
            EventCategory eventCategory = EventCategory.RECORD;
            EventLogger.sendEvent(null, eventAction, eventCategory, label);
            Intent intent = new Intent();
            intent.putExtra(DebugLog.decodeString(""), schedule);
            NavigationViewModel.navigate(dashboardViewModel, intent, RecordActivity.class, 4);
        }
    }
}
