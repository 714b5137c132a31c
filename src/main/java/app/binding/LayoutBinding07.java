package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.base.NavigationViewModel;
import app.viewmodel.MessageViewModel;

import callback.ClickListener;

import com.pritevik.healthly.lifestyle.R;

/**
 * Binding of the feedback screen (R.layout.a8): the input field and the view model's message, both ways, and the send
 * button, which closes the screen.
 */
public final class LayoutBinding07 extends ButtonEditBinding implements ClickListener.ClickHandler {
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener mCallback;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wq, 3);
        sViewsWithIds.put(R.id.feedback_hint, 2);
        sViewsWithIds.put(R.id.feedback_send, 4);
    }

    // inputField's text goes back into model.message (two-way binding).
    public final InverseBindingListener inputFieldTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(LayoutBinding07.this.inputField);
            MessageViewModel viewModel = LayoutBinding07.this.model;
            MutableLiveData<String> data = viewModel != null ? viewModel.message : null;
            if (data != null) {
                data.setValue(text);
            }
        }
    };

    public LayoutBinding07(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutBinding07(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[4], (AppCompatEditText) bindings[1], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) root).setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickListener(this, 1);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (4 != variableId) {
            return false;
        }
        this.model = (MessageViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.inputFieldTextAttrChanged);
            this.submitButton.setOnClickListener(this.mCallback);
        }
        MessageViewModel model = this.model;
        String message = null;
        if ((dirtyFlags & 7L) != 0) {
            MutableLiveData<String> data = model != null ? model.message : null;
            updateLiveDataRegistration(0, data);
            if (data != null) {
                message = data.getValue();
            }
            TextViewBindingAdapter.setText(this.inputField, message);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        MessageViewModel model = this.model;
        if (model != null) {
            NavigationViewModel.requestFinish(model);
        }
    }
}
