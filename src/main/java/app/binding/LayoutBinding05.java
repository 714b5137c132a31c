package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model3.GlucoseUnit;
import app.model3.ItemDetails;
import app.viewmodel.BloodSugarRecordViewModel;

import callback.ClickListener;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.common.widget.MarqueeTextView;
import com.pritevik.healthly.lifestyle.common.widget.SmartColorBarView;

/**
 * Binding of the record-entry screen (R.layout.a6): the value field both ways with valueInput, the result of the
 * reading, the unit, the status message and the save button.
 */
public final class LayoutBinding05 extends EntryFormBinding implements ClickListener.ClickHandler {
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener mCallback;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.entry_content, 1);
        sViewsWithIds.put(R.id.entry_form, 3);
        sViewsWithIds.put(R.id.entry_color_bar, 4);
        sViewsWithIds.put(R.id.entry_card, 5);
        sViewsWithIds.put(R.id.entry_bottom_bar, 8);
        sViewsWithIds.put(R.id.entry_marquee, 12);
    }

    // inputField's text goes back into viewModel.valueInput (two-way binding).
    public final InverseBindingListener inputFieldTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(LayoutBinding05.this.inputField);
            BloodSugarRecordViewModel viewModel = LayoutBinding05.this.viewModel;
            MutableLiveData<String> data = viewModel != null ? viewModel.valueInput : null;
            if (data != null) {
                data.setValue(text);
            }
        }
    };

    public LayoutBinding05(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private LayoutBinding05(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include is bound here: its hidden tag does not let mapBindings find it.
        super(bindingComponent, root, (LinearLayout) bindings[1], (AppCompatButton) bindings[2], (ConstraintLayout) bindings[3],
                (SmartColorBarView) bindings[4], (CardView) bindings[5], (AppCompatEditText) bindings[6], (AppCompatImageView) bindings[7],
                (LinearLayout) bindings[8], (ProgressBindingBase) bind(bindingComponent, root.findViewById(R.id.entry_time), R.layout.cn),
                (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (MarqueeTextView) bindings[12],
                (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[13]);
        this.mDirtyFlags = -1L;
        if (this.timeSelector != null) {
            setContainedBinding(this.timeSelector);
        }
        ((ConstraintLayout) root).setTag(null);
        this.saveButton.setTag(null);
        this.inputField.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        if (this.timeSelector != null) {
            this.timeSelector.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.timeSelector != null && this.timeSelector.hasPendingBindings();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (4 != variableId) {
            return false;
        }
        this.viewModel = (BloodSugarRecordViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        if (this.timeSelector != null) {
            this.timeSelector.setLifecycleOwner(owner);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId <= 3 && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        BloodSugarRecordViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.checkSaveData(0);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 32L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.inputFieldTextAttrChanged);
        }
        BloodSugarRecordViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 49L) != 0) {
            LiveData<String> valueInput = viewModel != null ? viewModel.valueInput : null;
            updateLiveDataRegistration(0, valueInput);
            TextViewBindingAdapter.setText(this.inputField, valueInput != null ? valueInput.getValue() : null);
        }
        if ((dirtyFlags & 50L) != 0) {
            LiveData<ItemDetails> resultState = viewModel != null ? viewModel.resultState : null;
            updateLiveDataRegistration(1, resultState);
            ItemDetails result = resultState != null ? resultState.getValue() : null;
            if (result != null) {
                this.iconView.setImageResource(result.icon);
            }
            TextViewBindingAdapter.setText(this.titleText, result != null ? result.name : null);
            TextViewBindingAdapter.setText(this.subtitleText, result != null ? result.range : null);
        }
        if ((dirtyFlags & 52L) != 0) {
            LiveData<GlucoseUnit> rangeCategory = viewModel != null ? viewModel.rangeCategory : null;
            updateLiveDataRegistration(2, rangeCategory);
            GlucoseUnit unit = rangeCategory != null ? rangeCategory.getValue() : null;
            TextViewBindingAdapter.setText(this.countText, unit != null ? unit.label : null);
        }
        if ((dirtyFlags & 56L) != 0) {
            LiveData<String> statusMessage = viewModel != null ? viewModel.statusMessage : null;
            updateLiveDataRegistration(3, statusMessage);
            TextViewBindingAdapter.setText(this.hintText, statusMessage != null ? statusMessage.getValue() : null);
        }
        if ((dirtyFlags & 32L) != 0) {
            this.saveButton.setOnClickListener(this.mCallback);
        }
        if (this.timeSelector != null) {
            executeBindingsOn(this.timeSelector);
        }
    }
}
