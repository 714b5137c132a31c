package app.binding;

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
import util.ContextProvider;
import app.viewmodel.StatusViewModel;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.FeedbackActivity;

public final class FeedbackMenuBinding extends RangeSelectorBinding implements ClickListener.ClickHandler {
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

    public FeedbackMenuBinding(androidx.databinding.OJoNCH_2 dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.FKW3iJB(dataBindingComponent, view, 12, null, sViewsWithIds));
    }

    private FeedbackMenuBinding(androidx.databinding.OJoNCH_2 component, View view, Object[] storage) {
        super(component, view, (RelativeLayout) storage[11], (RelativeLayout) storage[8], (RelativeLayout) storage[5], (RelativeLayout) storage[9], (RelativeLayout) storage[2], (RelativeLayout) storage[7], (RelativeLayout) storage[10], (RelativeLayout) storage[1], (RelativeLayout) storage[6]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) storage[0]).setTag(null);
        this.contentLayout = (LinearLayout) storage[3];
        this.contentLayout.setTag(null);
        this.rowEight.setTag(null);
        this.rowFive.setTag(null);
        view.setTag(R.id.go, this);
        this.feedbackClickListener = new ClickListener(this, 2);
        this.supportClickListener = new ClickListener(this, 1);
        GB4ZAWr();
    }

    @Override
    public final void GB4ZAWr() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        fQ();
    }

    @Override
    public final boolean dq8R() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean NLTZ(int localFieldId, int fieldId, Object sender) {
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((androidx.lifecycle.Ab1xa_2) sender, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIsLoading(androidx.lifecycle.Ab1xa_2 isLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void d7kZk() {
        long dirtyFlags;
        int i = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StatusViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 7L) != 0L) {
            LiveData<Boolean> data;
            boolean isEmpty;
            Boolean val = null;
            if (viewModel != null) {
                data = viewModel.isLoading;
            } else {
                data = null;
            }
            yABiriM(0, data);
            if (data != null) {
                val = (Boolean) data.Kpw();
            }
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
            if (!isEmpty) {
                i = 8;
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.contentLayout.setVisibility(i);
        }
        if ((dirtyFlags & 4L) != 0L) {
            this.rowFive.setOnClickListener(this.feedbackClickListener);
            this.rowEight.setOnClickListener(this.supportClickListener);
        }
    }

    @Override
    public final void onClickCallback(int variableIndex) {
        StatusViewModel viewModel;
        switch (variableIndex) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    EventLogger.sendEvent(null, EventCategory.FEEDBACK, EventAction.CLICK, DebugLog.decodeString(""));
                    String extraValue = DebugLog.decodeString("");
                    try {
                        Context context = ContextProvider.getContext();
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
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    EventLogger.sendEvent(null, EventCategory.FEEDBACK, EventAction.CLICK, DebugLog.decodeString(""));
                    NavigationViewModel.navigateForResult(viewModel, null, FeedbackActivity.class, 5);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean nlLVWt(int variableId, Object variable) {
        if (4 != variableId) {
            return false;
        }
        this.viewModel = (StatusViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        OJoNCH(4);
        fQ();
        return true;
    }
}
