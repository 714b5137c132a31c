/*
 * Drives a SmartProgressBar and the root layout's visibility from a SplashViewModel's progress and
 * isDone LiveData. setVariable stores the view model. executeBindings observes progress in slot 0
 * and isDone in slot 1, sends the percentage to the bar and hides the root once isDone is true.
 * Each LiveData change sets its own dirty bit through onFieldChange, so the next pass refreshes
 * only the view that matches it.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.SplashViewModel;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.common.widget.SmartProgressBar;

public final class ProgressBinding extends ProgressBarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 1: progress, bit 2: isDone, bit 4: view model, bit 8: rebind all
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.vs, 2);
        sViewsWithIds.put(R.id.vb, 3);
    }

    public ProgressBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    private ProgressBinding(DataBindingComponent component, View view, Object[] storage) {
        super(component, view, (SmartProgressBar) storage[1], (AppCompatTextView) storage[3], (AppCompatTextView) storage[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) view;
        this.rootLayout.setTag(null);
        ((SmartProgressBar) this.progressBar).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit here, because three state bits sit below it.
            this.mDirtyFlags = 8L;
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
                // Slot 0 is progress and slot 1 is isDone, matching the slots executeBindings
                // registers them in.
                return onChangeProgress((androidx.lifecycle.MutableLiveData) sender, fieldId);
            case 1:
                return onChangeIsDone((androidx.lifecycle.MutableLiveData) sender, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProgress(androidx.lifecycle.MutableLiveData progress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeIsDone(androidx.lifecycle.MutableLiveData isDone, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int percent;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The cast narrows the superclass field to the type whose progress and isDone fields are
        // read.
        SplashViewModel viewModel = (SplashViewModel) this.viewModel;
        int i = 0;
        // Mask 0xf covers all four bits; if none is set, percent stays 0 and no view is touched.
        if ((dirtyFlags & 0xfL) != 0L) {
            Boolean val = null;
            // Mask 0xd is progress, view model and full rebind (1 | 4 | 8), so an isDone-only
            // change skips the bar.
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData<Integer> data2 = viewModel != null ? viewModel.progress : null;
                updateLiveDataRegistration(0, data2);
                Integer progress = null;
                if (data2 != null) {
                    progress = (Integer) data2.getValue();
                }
                // A null view model or an unset progress value gives 0 percent.
                if (progress != null) {
                    percent = progress.intValue();
                } else {
                    percent = 0;
                }
            } else {
                percent = 0;
            }
            // Mask 0xe is isDone, view model and full rebind (2 | 4 | 8), so a progress-only
            // change skips the visibility update.
            long doneFlags = dirtyFlags & 0xeL;
            if (doneFlags != 0L) {
                boolean safeUnbox;
                LiveData<Boolean> data = viewModel != null ? viewModel.isDone : null;
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    val = (Boolean) data.getValue();
                }
                // A null value counts as not done, which keeps the root visible.
                if (val == null) {
                    safeUnbox = false;
                } else {
                    safeUnbox = val.booleanValue();
                }
                if (doneFlags != 0L) {
                    if (safeUnbox) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
                // i stays 0 (VISIBLE) until done, then becomes 4 (INVISIBLE), which hides the
                // layout but keeps its space.
                if (safeUnbox) {
                    i = 4;
                }
            }
        } else {
            percent = 0;
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            this.rootLayout.setVisibility(i);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            ((SmartProgressBar) this.progressBar).setPercent(percent);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (4 != variableId) {
            return false;
        }
        this.viewModel = (SplashViewModel) variable;
        synchronized (this) {
            // Bit 4 matches both 0xd and 0xe, so a new view model refreshes both the bar and the
            // visibility in one pass.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }
}
