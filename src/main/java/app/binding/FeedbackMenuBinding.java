/*
 * Shows or hides a menu's content layout from a StatusViewModel's isLoading LiveData, and wires
 * two of the menu rows to click handlers. setVariable stores the view model. executeBindings
 * observes isLoading in slot 0, sets the content layout's visibility and, on the full-rebind pass,
 * attaches the two listeners. One click logs an event and starts an activity from an Intent built
 * out of decoded strings. The other click logs an event and navigates to FeedbackActivity through
 * the view model.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import app.sync2.DebugLog;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import callback.ClickListener;
import app.base.NavigationViewModel;
import app.core2.AppContext;
import app.viewmodel.StatusViewModel;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.FeedbackActivity;

public final class FeedbackMenuBinding extends RangeSelectorBinding implements ClickListener.ClickHandler {
    /**
     * Maps untagged view IDs to storage slots 4 to 11; slots 1 to 3 come from tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 1: isLoading, bit 2: view model, bit 4: rebind all
    public long mDirtyFlags;
    public final LinearLayout contentLayout;
    public final ClickListener feedbackClickListener;
    public final ClickListener supportClickListener;

    static {
        sViewsWithIds.put(R.id.wq, 4);
        sViewsWithIds.put(R.id.r6, 5);
        sViewsWithIds.put(R.id.rb, 6);
        sViewsWithIds.put(R.id.r9, 7);
        sViewsWithIds.put(R.id.r5, 8);
        sViewsWithIds.put(R.id.r7, 9);
        sViewsWithIds.put(R.id.r_, 10);
        sViewsWithIds.put(R.id.r4, 11);
    }

    public FeedbackMenuBinding(DataBindingComponent dataBindingComponent, View view) {
        // Twelve slots hold every view, indexed by the binding tags and by the ID map.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, sViewsWithIds));
    }

    private FeedbackMenuBinding(DataBindingComponent component, View view, Object[] storage) {
        // The nine row layouts go to the superclass, while the root and slot 3 are kept in this
        // class.
        super(component, view, (RelativeLayout) storage[11], (RelativeLayout) storage[8], (RelativeLayout) storage[5], (RelativeLayout) storage[9], (RelativeLayout) storage[2], (RelativeLayout) storage[7], (RelativeLayout) storage[10], (RelativeLayout) storage[1], (RelativeLayout) storage[6]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) view).setTag(null);
        this.contentLayout = (LinearLayout) storage[3];
        this.contentLayout.setTag(null);
        // Only the tagged views have their tags cleared, because the ID-mapped rows carry no
        // binding tag.
        this.rowEight.setTag(null);
        this.rowFive.setTag(null);
        setRootTag(view);
        // Index 2 leads to the FeedbackActivity navigation and index 1 leads to the Intent launch
        // in onClick.
        this.feedbackClickListener = new ClickListener(this, 2);
        this.supportClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        switch (localFieldId) {
            case 0:
                // Slot 0 is the isLoading LiveData that executeBindings registers.
                return onChangeIsLoading((androidx.lifecycle.MutableLiveData) sender, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIsLoading(androidx.lifecycle.MutableLiveData isLoading, int fieldId) {
        // Only field ID 0, a change of the value itself, sets the bit and causes a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int i = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StatusViewModel viewModel = this.mViewModel;
        // Mask 7 covers isLoading, the view model and full rebind, so any of them recomputes the
        // visibility.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData<Boolean> data;
            boolean isEmpty;
            Boolean val = null;
            if (viewModel != null) {
                data = viewModel.isLoading;
            } else {
                data = null;
            }
            // Registration follows the current view model, and a null view model drops the
            // observer.
            updateLiveDataRegistration(0, data);
            if (data != null) {
                val = (Boolean) data.getValue();
            }
            // A missing view model or an unset value counts as false, so the content layout is
            // hidden.
            if (val == null) {
                isEmpty = false;
            } else {
                isEmpty = val.booleanValue();
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (isEmpty) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // The layout is VISIBLE (0) while isLoading is true and GONE (8) otherwise; for
            // example, a value of false gives i = 8.
            if (!isEmpty) {
                i = 8;
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.contentLayout.setVisibility(i);
        }
        // Listeners are attached only on the full-rebind pass that invalidateAll sets.
        if ((dirtyFlags & 4L) != 0L) {
            this.rowFive.setOnClickListener(this.feedbackClickListener);
            this.rowEight.setOnClickListener(this.supportClickListener);
        }
    }

    @Override
    public final void onClick(int variableIndex) {
        StatusViewModel viewModel;
        switch (variableIndex) {
            // Index 1 needs a view model only as a guard; it logs a click event, then builds an
            // Intent and starts it from the context given by AppContext.
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    EventLogger.sendEvent(null, EventCategory.FEEDBACK, EventAction.CLICK, DebugLog.decodeString(""));
                    String extraValue = DebugLog.decodeString("");
                    try {
                        Context context = AppContext.requireContext();
                        Intent intent = new Intent(DebugLog.decodeString(""));
                        intent.setFlags(268468224);
                        intent.setType(DebugLog.decodeString(""));
                        intent.putExtra(DebugLog.decodeString(""), "");
                        intent.putExtra(DebugLog.decodeString(""), extraValue);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Index 2 logs a click event and has the view model open FeedbackActivity, passing 5
            // through to navigateWithDefaults.
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    EventLogger.sendEvent(null, EventCategory.FEEDBACK, EventAction.CLICK, DebugLog.decodeString(""));
                    NavigationViewModel.navigateWithDefaults(viewModel, null, FeedbackActivity.class, 5);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable ID 4, the view model, is accepted; other IDs return false.
        if (4 != variableId) {
            return false;
        }
        this.mViewModel = (StatusViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }
}
