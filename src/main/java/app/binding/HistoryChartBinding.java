/*
 * Binds a BloodSugarViewModel, held in the inherited mSummary, to a chart page. Five LiveData from
 * that model drive panel and icon visibility, two adapter lists, an info layout and a header
 * label. Each LiveData change sets one bit in mDirtyFlags through onFieldChange, setVariable sets
 * bit 32, and invalidateAll sets bit 64. executeBindings snapshots the flags, then re-registers
 * and reads only the LiveData whose group is dirty and pushes the derived values into the views.
 * Clicks on mIconFour go through mCallback3 to onClick, which navigates to
 * BloodSugarHistoryActivity.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.base.NavigationViewModel;
import callback.ClickListener;
import app.model.GlucoseReading;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.chips.ChipHelper;
import app.viewmodel.BloodSugarViewModel;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarHistoryActivity;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

public final class HistoryChartBinding extends ChartPageBinding implements ClickListener.ClickHandler {
    /**
     * Maps view ids to slots 10 to 18 of the 19-slot array built by mapBindings, so views reached
     * by id rather than by binding tag land at fixed indexes.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Click adapter created with source id 1 that forwards to onClick; it is installed on
     * mIconFour during binding.
     */
    public final ClickListener mCallback3;
    /**
     * Bit set of pending work: 1 dayData, 2 records, 4 trackingDays, 8 loading, 16 list, 32 a new
     * view model, 64 full invalidation. Every read and write happens under synchronized (this).
     */
    public long mDirtyFlags;

    @NonNull
    public final LinearLayout infoLayout;

    static {
        viewIndexMap.put(R.id.wq, 10);
        viewIndexMap.put(R.id.jk, 11);
        viewIndexMap.put(R.id.kr, 12);
        viewIndexMap.put(R.id.ma, 13);
        viewIndexMap.put(R.id.m_, 14);
        viewIndexMap.put(R.id.eq, 15);
        viewIndexMap.put(R.id.kv, 16);
        viewIndexMap.put(R.id.v_, 17);
        viewIndexMap.put(R.id.kn, 18);
    }

    public HistoryChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views in the slots that the private
        // constructor reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIndexMap));
    }

    private HistoryChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 15 and 18 are reached through viewIndexMap, and the other slots below 10 come from
        // binding tags. If the layout changes without these casts changing too, the result is a
        // ClassCastException or the wrong view.
        super(bindingComponent, root, (LineChart) bindings[15], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[8], (RecyclerView) bindings[5], (RecyclerView) bindings[6], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[4]);
        // -1 marks everything dirty until invalidateAll replaces it with 64 at the end of
        // construction.
        this.mDirtyFlags = -1;
        // Binding tags are cleared once each view has been captured, which leaves the View tag
        // free again.
        this.mTopPanel.setTag(null);
        this.mBottomPanel.setTag(null);
        this.mListView.setTag(null);
        this.mGridView.setTag(null);
        this.mIconOne.setTag(null);
        this.mIconThree.setTag(null);
        this.mIconFour.setTag(null);
        ((ConstraintLayout) root).setTag(null);
        this.infoLayout = (LinearLayout) bindings[9];
        this.infoLayout.setTag(null);
        this.mHeaderText.setTag(null);
        // Records this binding on the root, so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        this.mCallback3 = new ClickListener(this, 1);
        // Schedules the first executeBindings with every group dirty, since each group mask
        // includes bit 64.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings: 0
        // dayData, 1 records, 2 trackingDays, 3 loading, 4 list. Returning true tells
        // ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDayDataLiveData((MutableLiveData) object, fieldId);
            case 1:
                return onChangeRecordsLiveData((MutableLiveData) object, fieldId);
            case 2:
                return onChangeTrackingDays((LiveData) object, fieldId);
            case 3:
                return onChangeLoadingLiveData((MutableLiveData) object, fieldId);
            case 4:
                return onChangeListLiveData((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDayDataLiveData(MutableLiveData object, int fieldId) {
        // A LiveData observer reports its change with fieldId 0; any other id is ignored and no
        // rebind is scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // OR rather than assignment keeps bits set by other sources until executeBindings
            // consumes them; bit 1 feeds the 97 mask for the header text.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeRecordsLiveData(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 feeds the 98 mask that rebinds mListView.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTrackingDays(LiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 feeds the 100 mask for panel and icon state.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeLoadingLiveData(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 feeds the 104 mask for infoLayout.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeListLiveData(MutableLiveData object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16 feeds the 112 mask for mGridView.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean trackingDaysJavaLangObjectNull;
        String mHeaderTextAndroidStringDayDataLiveDataGetValueStatusLabel;
        List mListViewAndroidWidgetProgressBarBindingRecordsLiveDataGetValue;
        List mGridViewAndroidWidgetProgressBarBindingListLiveDataGetValue = null;
        int bottomPanelVisibility;
        int topPanelVisibility;
        int iconVisibility;
        int infoLayoutVisibility;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while views are updated
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one model; a null summary yields null values and
        // unregisters every observer.
        BloodSugarViewModel summary = this.mSummary;
        // 127 covers bits 1 to 64; if none is set, the else branch only fills defaults and no view
        // setter below runs.
        if ((127 & dirtyFlags) != 0) {
            // Each group mask is its LiveData bit plus 32 and 64, e.g. 97 = 1 + 32 + 64. A new
            // model or a full invalidation therefore reloads every group, while a single LiveData
            // change reloads only its own.
            if ((97 & dirtyFlags) != 0) {
                LiveData dayDataLiveData = summary != null ? summary.dayDataLiveData : null;
                // Registering at index 0 moves the observer to the current model's LiveData, or
                // drops it when that is null. The library observes LiveData only once a lifecycle
                // owner is set on the binding.
                updateLiveDataRegistration(0, dayDataLiveData);
                GlucoseReading dayDataLiveDataGetValue = dayDataLiveData != null ? (GlucoseReading) dayDataLiveData.getValue() : null;
                // The header shows the reading's status label; no model, no LiveData or a null
                // reading all give null text.
                mHeaderTextAndroidStringDayDataLiveDataGetValueStatusLabel = dayDataLiveDataGetValue != null ? dayDataLiveDataGetValue.getStatusLabel() : null;
            } else {
                mHeaderTextAndroidStringDayDataLiveDataGetValueStatusLabel = null;
            }
            if ((98 & dirtyFlags) != 0) {
                LiveData recordsLiveData = summary != null ? summary.recordsLiveData : null;
                updateLiveDataRegistration(1, recordsLiveData);
                if (recordsLiveData != null) {
                    mListViewAndroidWidgetProgressBarBindingRecordsLiveDataGetValue = (List) recordsLiveData.getValue();
                } else {
                    mListViewAndroidWidgetProgressBarBindingRecordsLiveDataGetValue = null;
                }
            } else {
                mListViewAndroidWidgetProgressBarBindingRecordsLiveDataGetValue = null;
            }
            if ((100 & dirtyFlags) != 0) {
                LiveData<Integer> trackingDays = summary != null ? summary.trackingDays : null;
                updateLiveDataRegistration(2, trackingDays);
                Integer javaLangIntegerTrackingDaysGetValue = trackingDays != null ? trackingDays.getValue() : null;
                // Null counts as not tracking, and only a value above 0 turns the flag on, so 0
                // and negative counts behave like null.
                if (javaLangIntegerTrackingDaysGetValue == null) {
                    trackingDaysJavaLangObjectNull = false;
                } else {
                    trackingDaysJavaLangObjectNull = javaLangIntegerTrackingDaysGetValue > 0;
                }
                if ((100 & dirtyFlags) != 0) {
                    if (trackingDaysJavaLangObjectNull) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if ((100 & dirtyFlags) != 0) {
                    if (trackingDaysJavaLangObjectNull) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if ((100 & dirtyFlags) != 0) {
                    if (trackingDaysJavaLangObjectNull) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                // With tracking, e.g. 3 days: top panel VISIBLE (0), bottom panel GONE (8), icons
                // VISIBLE. With 0 or null: top GONE, bottom VISIBLE, icons INVISIBLE (4), which
                // keeps their layout space.
                bottomPanelVisibility = trackingDaysJavaLangObjectNull ? 8 : 0;
                if (trackingDaysJavaLangObjectNull) {
                    topPanelVisibility = 0;
                } else {
                    topPanelVisibility = 8;
                }
                if (trackingDaysJavaLangObjectNull) {
                    iconVisibility = 0;
                } else {
                    iconVisibility = 4;
                }
            } else {
                // These defaults are never applied, because the views for this group are updated
                // only under the same 100 mask.
                bottomPanelVisibility = 0;
                topPanelVisibility = 0;
                iconVisibility = 0;
                trackingDaysJavaLangObjectNull = false;
            }
            if ((104 & dirtyFlags) != 0) {
                LiveData loadingLiveData = summary != null ? summary.loadingLiveData : null;
                updateLiveDataRegistration(3, loadingLiveData);
                Boolean loadingLiveDataGetValue = loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null;
                boolean loadingLiveDataJavaLangObjectNull = false;
                // A null loading value counts as false.
                if (loadingLiveDataGetValue != null) {
                    loadingLiveDataJavaLangObjectNull = loadingLiveDataGetValue;
                }
                if ((104 & dirtyFlags) != 0) {
                    if (loadingLiveDataJavaLangObjectNull) {
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 8192;
                    }
                }
                // true shows infoLayout (0); false or null removes it (8).
                infoLayoutVisibility = loadingLiveDataJavaLangObjectNull ? 0 : 8;
            } else {
                infoLayoutVisibility = 0;
            }
            if ((112 & dirtyFlags) != 0) {
                LiveData listLiveData = summary != null ? summary.listLiveData : null;
                updateLiveDataRegistration(4, listLiveData);
                if (listLiveData != null) {
                    // When there is no list LiveData, the value stays null and null is handed to
                    // the grid.
                    mGridViewAndroidWidgetProgressBarBindingListLiveDataGetValue = (List) listLiveData.getValue();
                }
            }
        } else {
            mGridViewAndroidWidgetProgressBarBindingListLiveDataGetValue = null;
            mHeaderTextAndroidStringDayDataLiveDataGetValueStatusLabel = null;
            mListViewAndroidWidgetProgressBarBindingRecordsLiveDataGetValue = null;
            trackingDaysJavaLangObjectNull = false;
            infoLayoutVisibility = 0;
            topPanelVisibility = 0;
            iconVisibility = 0;
            bottomPanelVisibility = 0;
        }
        // mIconOne follows the top panel, while mIconThree and mIconFour share the icon visibility
        // and are clickable only when tracking days are above 0.
        if ((100 & dirtyFlags) != 0) {
            this.mTopPanel.setVisibility(topPanelVisibility);
            this.mBottomPanel.setVisibility(bottomPanelVisibility);
            this.mIconOne.setVisibility(topPanelVisibility);
            this.mIconThree.setClickable(trackingDaysJavaLangObjectNull);
            this.mIconThree.setVisibility(iconVisibility);
            this.mIconFour.setVisibility(iconVisibility);
            this.mIconFour.setOnClickListener(this.mCallback3);
            // Must follow setOnClickListener, which itself marks the view clickable. Reversing the
            // two calls would leave mIconFour clickable even with no tracking days.
            this.mIconFour.setClickable(trackingDaysJavaLangObjectNull);
        }
        if ((98 & dirtyFlags) != 0) {
            // The records list, possibly null, is handed to ChipHelper for mListView, and
            // mGridView below gets the list LiveData the same way.
            ChipHelper.submitAdapterList(this.mListView, mListViewAndroidWidgetProgressBarBindingRecordsLiveDataGetValue);
        }
        if ((112 & dirtyFlags) != 0) {
            ChipHelper.submitAdapterList(this.mGridView, mGridViewAndroidWidgetProgressBarBindingListLiveDataGetValue);
        }
        if ((dirtyFlags & 104) != 0) {
            this.infoLayout.setVisibility(infoLayoutVisibility);
        }
        if ((dirtyFlags & 97) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(this.mHeaderText, mHeaderTextAndroidStringDayDataLiveDataGetValueStatusLabel);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: bit 64 alone is enough because every group mask includes it.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is waiting for executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is this layout's variable id for the view model; other ids return false, so the caller
        // knows the variable does not belong here.
        if (4 != variableId) {
            return false;
        }
        this.mSummary = (BloodSugarViewModel) variable;
        synchronized (this) {
            // Bit 32 makes the next pass re-register all five LiveData against the new model.
            this.mDirtyFlags |= 32;
        }
        // Lets observers of this binding's own property 4 see the new model.
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(int sourceId) {
        // sourceId is not checked; the only ClickListener this class creates is mCallback3.
        BloodSugarViewModel historyViewModel = this.mSummary;
        // Clicks made with no model attached do nothing.
        if (historyViewModel != null) {
            NavigationViewModel.navigateWithDefaults(historyViewModel, null, BloodSugarHistoryActivity.class, 5);
        }
    }
}
