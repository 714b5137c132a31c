/*
 * Binds a schedule row for two hosts: the outer class serves a DashboardViewModel and logs a
 * click, and the nested RecordDetailBinding2 only navigates. Both use the same dirty bits: 1 for
 * the SlotInfo (variable 2), 2 for the host view model (variable 4), 4 for the Schedule (variable
 * 3) and 8 for a full refresh. executeBindings updates only the views whose inputs changed, and a
 * root click opens RecordActivity.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import app.sync2.DebugLog;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.NavigationViewModel;
import callback.ClickListener;
import app.model.Schedule;
import app.model3.SlotInfo;
import app.ui.chips.ChipHelper;
import app.viewmodel.DashboardViewModel;
import app.viewmodel.RecordPagingViewModel;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Implements ClickHandler so that the ClickListener built in the constructor has this binding as
 * its handler.
 */
public final class RecordDetailBinding extends FlexLayoutBinding implements ClickListener.ClickHandler {

    /**
     * Maps the ids of views that have no binding expression to their slots: R.id.xh to 7 and
     * R.id.ku to 8.
     */
    public static final SparseIntArray viewsWithIds;

    /**
     * setVariable and invalidateAll write these bits under the binding's lock, and executeBindings
     * swaps them to 0 under the same lock.
     */
    public long dirtyFlags;

    /**
     * Attached to rootLayout only when bit 8 is pending.
     */
    public final ClickListener clickListener;

    /**
     * The root view; the constructor's cast throws if the root is not a LinearLayout.
     */
    public final LinearLayout rootLayout;

    public final AppCompatTextView titleText;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.xh, 7);
        sparseIntArray.put(R.id.ku, 8);
    }

    public RecordDetailBinding(DataBindingComponent c, View view) {
        this(c, view, ViewDataBinding.mapBindings(c, view, 9, null, viewsWithIds));
    }

    // Maps the views once and hands them to the super constructor
    private RecordDetailBinding(DataBindingComponent c, View view, Object[] bindings) {
        // Indexes 6, 3, 2, 5, 1 and 7 become tagLayout, imageView, textOne, textTwo, textThree and
        // divider in FlexLayoutBinding.
        super(c, view, (FlexboxLayout) bindings[6],
                (AppCompatImageView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[1],
                (View) bindings[7]);
        AppCompatImageView unboundImage = (AppCompatImageView) bindings[8];
        // invalidateAll overwrites the -1 with 8 at the end of the constructor, so the first pass
        // is a full refresh.
        this.dirtyFlags = -1L;
        tagLayout.setTag(null);
        imageView.setTag(null);
        rootLayout = (LinearLayout) view;
        rootLayout.setTag(null);
        titleText = (AppCompatTextView) bindings[4];
        titleText.setTag(null);
        textOne.setTag(null);
        textTwo.setTag(null);
        textThree.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so that the pending full refresh attaches a non-null
        // listener to rootLayout; onClick ignores the id 1.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigning 8 alone is enough, because bit 8 is part of mask 9, mask 12 and the click check,
     * so every view is rebound on the next pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int value) {
        return false;
    }

    @Override
    public final void executeBindings() {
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
        // Mask 9 is the SlotInfo bit 1 plus the refresh bit 8. Example: after setVariable(2, slot)
        // the flags are 1; 1 & 9 = 1 updates the image and title, and 1 & 12 = 0 leaves the
        // schedule views alone.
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
        // Mask 12 is the Schedule bit 4 plus bit 8. Bit 2 from the DashboardViewModel is in no
        // mask, because that model is only read in onClick.
        long scheduleChanged = 12L & bindingFlags;
        String intervalText;
        String periodText;
        if (scheduleChanged != 0L) {
            int period;
            // With a null Schedule both counters stay 0, so textOne and textThree show "0",
            // textTwo gets a null summary and the chips receive a null array.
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
            TextViewBindingAdapter.setText(textOne, intervalText);
            TextViewBindingAdapter.setText(textTwo, summary);
            TextViewBindingAdapter.setText(textThree, periodText);
        }
        if (slotChanged != 0L) {
            // The SlotInfo index is used as the image resource id; a null SlotInfo gives resource
            // 0 and a null title.
            imageView.setImageResource(middle);
            TextViewBindingAdapter.setText(titleText, title);
        }
        // Setting bits 1, 2 or 4 never reattaches the listener.
        if ((bindingFlags & 8L) != 0L) {
            rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Each accepted id stores its variable, sets its bit under the lock, notifies observers of
     * that id and schedules a rebind. Ids other than 2, 3 and 4 return false and change nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (2 == variableId) {
            viewModelData = (SlotInfo) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
        } else if (4 == variableId) {
            model = (DashboardViewModel) value;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else if (3 != variableId) {
            return false;
        } else {
            viewModel = (Schedule) value;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        return true;
    }

    /**
     * Does nothing until a DashboardViewModel is bound; a null Schedule is still put into the
     * intent.
     */
    @Override
    public final void onClick(int sourceId) {
        DashboardViewModel dashboardViewModel = model;
        Schedule schedule = viewModel;
        if (dashboardViewModel != null) {
            String label = DebugLog.decodeString("");
            EventAction eventAction = EventAction.CLICK;
            EventCategory eventCategory = EventCategory.RECORD;
            // Logs a CLICK event in the RECORD category before navigating, with a label taken from
            // DebugLog.decodeString.
            EventLogger.sendEvent(null, eventCategory, eventAction, label);
            Intent intent = new Intent();
            intent.putExtra(DebugLog.decodeString(""), schedule);
            // Opens RecordActivity through the host view model, with the Schedule carried as an
            // intent extra.
            NavigationViewModel.navigateWithDefaults(dashboardViewModel, intent, RecordActivity.class, 4);
        }
    }

    // The binding of the same row layout in the record list (R.layout.ce, ItemListAdapter), whose host is the
    // RecordPagingViewModel.
    public static final class RecordDetailBinding2 extends FoodDetailBinding implements ClickListener.ClickHandler {
        /**
         * Uses the same id mapping as the outer viewsWithIds: R.id.xh to slot 7 and R.id.ku to
         * slot 8.
         */
        public static final SparseIntArray viewIndexMap = new SparseIntArray();
        public final ClickListener mCallback6;
        /**
         * Uses the same bit layout as the outer dirtyFlags: 1 for the SlotInfo, 2 for the host
         * view model, 4 for the Schedule and 8 for a full refresh.
         */
        public long mDirtyFlags;

        @NonNull
        public final LinearLayout recordLayout;
        @NonNull
        public final AppCompatTextView noteText;

        static {
            viewIndexMap.put(R.id.xh, 7);
            viewIndexMap.put(R.id.ku, 8);
        }

        public RecordDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexMap));
        }

        private RecordDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The bindings are passed in the same index order as in the outer class.
            super(bindingComponent, root, (FlexboxLayout) bindings[6], (AppCompatImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1], (View) bindings[7]);
            this.mDirtyFlags = -1;
            this.tagContainer.setTag(null);
            this.thumbnailView.setTag(null);
            this.recordLayout = (LinearLayout) root;
            this.recordLayout.setTag(null);
            this.noteText = (AppCompatTextView) bindings[4];
            this.noteText.setTag(null);
            this.nameView.setTag(null);
            this.caloriesView.setTag(null);
            this.portionView.setTag(null);
            setRootTag(root);
            this.mCallback6 = new ClickListener(this, 1);
            invalidateAll();
        }

        @Override
        public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public final void executeBindings() {
            long dirtyFlags;
            String dietViewModelKey;
            int dietViewModelIndex;
            int foodViewModelRepeatCount = 0;
            int foodViewModelPeriod;
            long[] foodViewModelParseTimestamps;
            String foodViewModelFormatSummary;
            String foodViewModelRepeatCountAndroidStringInt;
            String foodViewModelPeriodAndroidStringInt;
            synchronized (this) {
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0;
            }
            SlotInfo dietViewModel = this.mDietViewModel;
            Schedule foodViewModel = this.mFoodViewModel;
            foodViewModelFormatSummary = null;
            // Mask 9 (SlotInfo bit 1 or refresh bit 8) controls the key and index; otherwise they
            // stay null and 0.
            if ((9 & dirtyFlags) == 0 || dietViewModel == null) {
                dietViewModelKey = null;
                dietViewModelIndex = 0;
            } else {
                dietViewModelKey = dietViewModel.key;
                dietViewModelIndex = dietViewModel.index;
            }
            // Mask 12 (Schedule bit 4 or bit 8) controls the schedule views. With a null Schedule,
            // nameView and portionView both get "0" and caloriesView gets null.
            if ((12 & dirtyFlags) != 0) {
                if (foodViewModel != null) {
                    foodViewModelFormatSummary = foodViewModel.formatSummary();
                    foodViewModelRepeatCount = foodViewModel.repeatCount;
                    foodViewModelPeriod = foodViewModel.period;
                    foodViewModelParseTimestamps = foodViewModel.parseTimestamps();
                } else {
                    foodViewModelParseTimestamps = null;
                    foodViewModelPeriod = 0;
                }
                foodViewModelRepeatCountAndroidStringInt = String.valueOf(foodViewModelRepeatCount);
                foodViewModelPeriodAndroidStringInt = String.valueOf(foodViewModelPeriod);
            } else {
                foodViewModelParseTimestamps = null;
                foodViewModelRepeatCountAndroidStringInt = null;
                foodViewModelPeriodAndroidStringInt = null;
            }
            if ((12 & dirtyFlags) != 0) {
                ChipHelper.populateChips(this.tagContainer, foodViewModelParseTimestamps);
                TextViewBindingAdapter.setText(this.nameView, foodViewModelRepeatCountAndroidStringInt);
                TextViewBindingAdapter.setText(this.caloriesView, foodViewModelFormatSummary);
                TextViewBindingAdapter.setText(this.portionView, foodViewModelPeriodAndroidStringInt);
            }
            if ((dirtyFlags & 9) != 0) {
                this.thumbnailView.setImageResource(dietViewModelIndex);
                TextViewBindingAdapter.setText(this.noteText, dietViewModelKey);
            }
            // Only a full refresh reattaches mCallback6; setting the tips view model (bit 2)
            // updates no view.
            if ((8 & dirtyFlags) != 0) {
                this.recordLayout.setOnClickListener(this.mCallback6);
            }
        }

        @Override
        public final void invalidateAll() {
            synchronized (this) {
                this.mDirtyFlags = 8;
            }
            requestRebind();
        }

        @Override
        public final boolean hasPendingBindings() {
            synchronized (this) {
                if (this.mDirtyFlags != 0) {
                    return true;
                }
                return false;
            }
        }

        /**
         * Routes ids 2, 4 and 3 to their setters, and each setter sets its own bit. Any other id
         * returns false without a rebind.
         */
        @Override
        public final boolean setVariable(int variableId, @Nullable Object variable) {
            if (2 == variableId) {
                setDietViewModel((SlotInfo) variable);
            } else if (4 == variableId) {
                setTipsViewModel((RecordPagingViewModel) variable);
            } else if (3 != variableId) {
                return false;
            } else {
                setFoodViewModel((Schedule) variable);
            }
            return true;
        }

        @Override
        public final void setDietViewModel(@Nullable SlotInfo Header) {
            this.mDietViewModel = Header;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }

        /**
         * Bit 2 only schedules a rebind that changes nothing visible; the host is read later, in
         * onClick.
         */
        @Override
        public final void setTipsViewModel(@Nullable RecordPagingViewModel Host) {
            this.mTipsViewModel = Host;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(4);
            requestRebind();
        }

        @Override
        public final void setFoodViewModel(@Nullable Schedule record) {
            this.mFoodViewModel = record;
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }

        /**
         * Unlike the outer onClick this logs no event, and the click is ignored while no
         * RecordPagingViewModel is bound.
         */
        @Override
        public final void onClick(int sourceId) {
            RecordPagingViewModel tipsViewModel = this.mTipsViewModel;
            Schedule foodViewModel = this.mFoodViewModel;
            if (tipsViewModel != null) {
                Intent intent = new Intent();
                intent.putExtra(DebugLog.decodeString(""), foodViewModel);
                NavigationViewModel.navigateWithDefaults(tipsViewModel, intent, RecordActivity.class, 4);
            }
        }
    }
}
