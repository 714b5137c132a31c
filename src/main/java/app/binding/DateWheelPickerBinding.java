/*
 * Binds a HomeViewModel to a screen with three wheel pickers, a color bar, several text views and
 * two clickable views. Each of four LiveData values, and the variable itself, sets its own bit in
 * mDirtyFlags under the object lock. executeBindings then snapshots and clears those bits, reads
 * only the LiveData whose bits are set, re-registers observers on them and pushes the results to
 * the views. onClick forwards back icon and save button clicks to the view model, logging an
 * analytics event first. Bit 32, set by invalidateAll, forces every group and the click listeners
 * to be rebound.
 */
package app.binding;

import app.sync2.DebugLog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ads4.ParseFailure;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import callback.ClickListener;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.core2.AppContext;
import app.model3.SessionRecord;
import app.model3.SlotInfo;
import app.model.StepType;
import androidx.appcompat.content.res.AppCompatResources;
import kotlinx.coroutines.BuildersKt;
import app.viewmodel.HomeViewModel;
import app.viewmodel.RecordSaveContinuation;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.common.widget.MarqueeTextView;
import com.pritevik.healthly.lifestyle.common.widget.SmartColorBarView;
import com.pritevik.healthly.lifestyle.common.widget.wheel.Wheel3DView;
import com.loper7.date_time_picker.DateTimePicker;

import kotlin.jvm.internal.Intrinsics;

public final class DateWheelPickerBinding extends ChartPageBinding2 implements ClickListener.ClickHandler {
    /**
     * Maps layout view ids to slots 14 to 28 of the 29-entry array built by mapBindings; the
     * constructor reads the views it needs out of those slots.
     */
    public static final SparseIntArray sIdViews = new SparseIntArray();
    public final MarqueeTextView marqueeText;
    public final AppCompatImageView iconImage;
    /**
     * Callback id 1, attached to backIcon; onClick switches on this id.
     */
    public final ClickListener firstClickListener;
    /**
     * Callback id 2, attached to saveButton.
     */
    public final ClickListener secondClickListener;
    /**
     * Pending-change bits: 1 trackerDisplay, 2 trackerStatus, 4 stepIndex, 8 summaryText, 16 view
     * model replaced, 32 full rebind. Read and written only inside synchronized(this) blocks.
     */
    public long mDirtyFlags;

    static {
        sIdViews.put(R.id.pl, 14);
        sIdViews.put(R.id.wm, 15);
        sIdViews.put(R.id.wn, 16);
        sIdViews.put(R.id.vu, 17);
        sIdViews.put(R.id.vv, 18);
        sIdViews.put(R.id.wd, 19);
        sIdViews.put(R.id.we, 20);
        sIdViews.put(R.id.l9, 21);
        sIdViews.put(R.id.l5, 22);
        sIdViews.put(R.id.l8, 23);
        sIdViews.put(R.id.mk, 24);
        sIdViews.put(R.id.f5, 25);
        sIdViews.put(R.id.vp, 26);
        sIdViews.put(R.id.ut, 27);
        sIdViews.put(R.id.ad_container, 28);
    }

    public DateWheelPickerBinding(DataBindingComponent bindingComponent,
                                  View root) {
        // Builds the slot array first, because the private constructor casts its entries into the
        // widget fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sIdViews));
    }

    private DateWheelPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the superclass constructor's parameter list; a wrong
        // slot index fails with ClassCastException when the layout is bound.
        super(bindingComponent, root, (LinearLayout) bindings[28], (AppCompatButton) bindings[12], (ConstraintLayout) root, (AppCompatImageView) bindings[2], (LinearLayout) bindings[24], (DateTimePicker) bindings[27], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (SmartColorBarView) bindings[9], (Wheel3DView) bindings[4], (Wheel3DView) bindings[5], (Wheel3DView) bindings[3]);
        // Overwritten with 32 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        // Tags are cleared once the views have been located in the slot array.
        this.saveButton.setTag(null);
        this.summaryLayout.setTag(null);
        this.backIcon.setTag(null);
        this.marqueeText = (MarqueeTextView) bindings[13];
        this.marqueeText.setTag(null);
        this.iconImage = (AppCompatImageView) bindings[6];
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.hintText.setTag(null);
        this.colorBar.setTag(null);
        this.firstWheel.setTag(null);
        this.secondWheel.setTag(null);
        this.thirdWheel.setTag(null);
        setRootTag(root);
        // The ids given here are the values onClick switches on, so they must stay in step with
        // that method.
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        // Sets bit 32, so the first executeBindings attaches the listeners and reads every
        // LiveData.
        invalidateAll();
    }

    @Override
    public void onClick(int callbackId) {
        // Id 1 comes from the back icon; any id other than 1 or 2 does nothing.
        if (callbackId != 1) {
            if (callbackId == 2) {
                HomeViewModel model = this.mViewModel;
                if (model != null) {
                    SessionRecord record = (SessionRecord) model.trackerStatus.getValue();
                    // A missing status record only skips the analytics event; the save below still
                    // launches.
                    if (record != null) {
                        if (record.enabled) {
                            String event = DebugLog.decodeString("");
                            EventLogger.sendEvent(null, EventCategory.RECORD, EventAction.CLICK, event);
                        } else {
                            String event = DebugLog.decodeString("");
                            EventLogger.sendEvent(null, EventCategory.RECORD, EventAction.CLICK, event);
                        }
                    }
                    // Runs RecordSaveContinuation in the view model's coroutine scope on the IO
                    // dispatcher, so the save stays off the main thread and is cancelled along
                    // with the view model.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new RecordSaveContinuation(model, null));
                }
            }
        } else {
            HomeViewModel model = this.mViewModel;
            if (model != null) {
                String event = DebugLog.decodeString("");
                EventLogger.sendEvent(null, EventCategory.RECORD, EventAction.CLICK, event);
                // Moves the step to DELETE; executeBindings compares stepIndex with
                // StepType.WAITING when it decides marquee visibility.
                model.stepIndex.setValue(StepType.DELETE.value);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // Any set bit, including bits not yet consumed by executeBindings, means a rebind is
            // pending.
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 32 is inside every mask executeBindings tests, so it
            // alone forces a full pass.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // trackerDisplay, 1 trackerStatus, 2 stepIndex, 3 summaryText.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTrackerDisplay(
                        (androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            case 1:
                return onChangeViewModelTrackerStatus(
                        (androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            case 2:
                return onChangeViewModelTracker(
                        (androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            case 3:
                return onChangeViewModelSummaryText(
                        (androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            // Unknown slots report no change, so no rebind is scheduled.
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTrackerDisplay(androidx.lifecycle.MutableLiveData observed, int fieldId) {
        // fieldId 0 signals a whole-value change and other ids are ignored. The three handlers
        // below follow the same pattern, each setting its own bit (2, 4, 8).
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTrackerStatus(androidx.lifecycle.MutableLiveData observed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelTracker(androidx.lifecycle.MutableLiveData observed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelSummaryText(androidx.lifecycle.MutableLiveData observed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // 4 is the only variable id this binding accepts; other ids return false, so the caller
        // knows the id was not handled.
        if (4 != localFieldId) {
            return false;
        }
        this.mViewModel = (HomeViewModel) object;
        synchronized (this) {
            // Bit 16 is inside masks 49, 50, 52 and 56, so a new view model makes all four
            // LiveData be re-read and re-registered.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot, then clear under the lock; bits set by changes that arrive after this
            // point wait for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomeViewModel viewModel = this.mViewModel;
        // StepType.WAITING.value is the step at which the marquee shows; it is needed only when
        // stepIndex is processed (mask 52 = 32|16|4).
        int selectedTab = (dirtyFlags & 52) != 0 ? StepType.WAITING.value : 0;
        int colorIndex;
        int iconRes;
        String subtitle;
        String key;
        String title;
        int minute;
        int hour;
        int second;
        int backIconVisibility;
        int marqueeVisibility;
        String label;
        String summary;
        // 63 covers all six change bits; with none set, every output keeps its default.
        if ((dirtyFlags & 63) != 0) {
            // The starting value 4 is what span ordinal 4 keeps, because that case does not
            // reassign it.
            colorIndex = 4;
            displayBlock:
            {
                // 49 = 32|16|1: a full rebind, a new view model or a trackerDisplay change.
                // Leaving the block without the labeled break falls through to the null defaults
                // below.
                if ((dirtyFlags & 49) != 0) {
                    LiveData liveData = viewModel != null ? viewModel.trackerDisplay : null;
                    // Registering slot 0 moves the observer to the current LiveData, or removes it
                    // when that is null, so later changes reach onFieldChange case 0.
                    updateLiveDataRegistration(0, liveData);
                    SlotInfo display = liveData != null ? (SlotInfo) liveData.getValue() : null;
                    if (display != null) {
                        iconRes = display.index;
                        subtitle = display.subtitle;
                        key = display.key;
                        title = display.title;
                        // Maps the span ordinal to a color bar index: 0 gives 1, 1 gives 0, and 2
                        // to 5 keep their own number. For example, ordinal 0 selects bar index 1,
                        // and an ordinal above 5 throws ParseFailure.
                        switch (display.span.ordinal()) {
                            case 0:
                                colorIndex = 1;
                                break;
                            case 1:
                                colorIndex = 0;
                                break;
                            case 2:
                                colorIndex = 2;
                                break;
                            case 3:
                                colorIndex = 3;
                                break;
                            case 4:
                                // keeps the initial index of 4
                                break;
                            case 5:
                                colorIndex = 5;
                                break;
                            default:
                                throw new ParseFailure();
                        }
                        // Skips the defaults below so the values read from display survive.
                        break displayBlock;
                    }
                }
                // Reached when the mask is clear or the display is null; a null display leaves
                // icon resource 0, null texts and color index 0.
                key = null;
                title = null;
                colorIndex = 0;
                subtitle = null;
                iconRes = 0;
            }
            // 50 = 32|16|2: a full rebind, a new view model or a trackerStatus change.
            long statusFlags = dirtyFlags & 50;
            if (statusFlags != 0) {
                LiveData liveData2 = viewModel != null ? viewModel.trackerStatus : null;
                updateLiveDataRegistration(1, liveData2);
                SessionRecord record = liveData2 != null ? (SessionRecord) liveData2.getValue() : null;
                boolean enabled;
                // A null record gives zero on every wheel, a null label and enabled false, which
                // shows the back icon.
                if (record != null) {
                    minute = record.minute;
                    hour = record.hour;
                    second = record.second;
                    enabled = record.enabled;
                    label = record.label;
                } else {
                    label = null;
                    minute = 0;
                    hour = 0;
                    second = 0;
                    enabled = false;
                }
                if (statusFlags != 0) {
                    dirtyFlags |= enabled ? 512 : 256;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so the back icon hides while the record is
                // enabled.
                if (enabled) {
                    backIconVisibility = 8;
                } else {
                    backIconVisibility = 0;
                }
            } else {
                label = null;
                minute = 0;
                hour = 0;
                second = 0;
                backIconVisibility = 0;
            }
            // 52 = 32|16|4: a full rebind, a new view model or a stepIndex change.
            long trackerFlags = dirtyFlags & 52;
            if (trackerFlags != 0) {
                LiveData liveData3 = viewModel != null ? viewModel.stepIndex : null;
                updateLiveDataRegistration(2, liveData3);
                Integer current = liveData3 != null ? (Integer) liveData3.getValue() : null;
                // A null step counts as 0. Example: a step equal to StepType.WAITING.value makes
                // onHintStep true and the marquee VISIBLE; any other step makes it GONE.
                boolean onHintStep = (current == null ? 0 : current.intValue()) == selectedTab;
                if (trackerFlags != 0) {
                    dirtyFlags |= onHintStep ? 128 : 64;
                }
                if (!onHintStep) {
                    marqueeVisibility = 8;
                } else {
                    marqueeVisibility = 0;
                }
            } else {
                marqueeVisibility = 0;
            }
            // 56 = 32|16|8: a full rebind, a new view model or a summaryText change.
            if ((dirtyFlags & 56) != 0) {
                LiveData liveData4 = viewModel != null ? viewModel.summaryText : null;
                updateLiveDataRegistration(3, liveData4);
                if (liveData4 != null) {
                    summary = (String) liveData4.getValue();
                } else {
                    summary = null;
                }
            } else {
                summary = null;
            }
        } else {
            summary = null;
            label = null;
            minute = 0;
            key = null;
            title = null;
            marqueeVisibility = 0;
            colorIndex = 0;
            subtitle = null;
            hour = 0;
            iconRes = 0;
            second = 0;
            backIconVisibility = 0;
        }
        // Listeners are attached only on a full rebind, since they do not depend on any LiveData.
        if ((dirtyFlags & 32) != 0) {
            this.saveButton.setOnClickListener(this.secondClickListener);
            this.backIcon.setOnClickListener(this.firstClickListener);
        }
        if ((50 & dirtyFlags) != 0) {
            this.backIcon.setVisibility(backIconVisibility);
            TextViewBindingAdapter.setText(this.valueText, label);
            // Wheel order: the first wheel gets minute, the second gets second, the third gets
            // hour.
            this.firstWheel.setSelectValue(minute);
            this.secondWheel.setSelectValue(second);
            this.thirdWheel.setSelectValue(hour);
        }
        if ((52 & dirtyFlags) != 0) {
            this.marqueeText.setVisibility(marqueeVisibility);
        }
        // Uses the same mask as the display block, so the defaults set there when the mask is
        // clear are never written to the views.
        if ((49 & dirtyFlags) != 0) {
            this.iconImage.setImageResource(iconRes);
            TextViewBindingAdapter.setText(this.titleText, subtitle);
            TextViewBindingAdapter.setText(this.unitText, key);
            TextViewBindingAdapter.setText(this.hintText, title);
            SmartColorBarView colorBarView = this.colorBar;
            // Sets the index directly, then invalidate() redraws the bar with it.
            colorBarView.selectedIndex = colorIndex;
            colorBarView.invalidate();
        }
        if ((56 & dirtyFlags) != 0) {
            AppCompatTextView appCompatTextView = this.subtitleText;
            appCompatTextView.setText(summary);
            Context context = appCompatTextView.getContext();
            Drawable d = AppCompatResources.getDrawable(context, R.drawable.lh);
            if (d != null) {
                // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
                // minimum size first.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                // A summary equal to string ea puts the icon on the left; any other summary,
                // including null, puts it on the right.
                boolean zStringEquals = Intrinsics.areEqual(summary, AppContext.getString(R.string.ea));
                if (zStringEquals) {
                    appCompatTextView.setCompoundDrawables(d, null, null, null);
                } else {
                    appCompatTextView.setCompoundDrawables(null, null, d, null);
                }
            }
        }
    }
}
