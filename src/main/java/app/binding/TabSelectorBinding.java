/*
 * Binds a CounterViewModel's count to three selectable icons and turns clicks on three layouts
 * into count values 0, 1 and 2. Clicks go through ClickListener instances to onClick, which calls
 * setCount on the model. The resulting countLiveData change sets bit 1 via onFieldChange, and
 * executeBindings then selects exactly the icon that matches the new count. Bit 2 marks a new
 * model and bit 4 a full rebind, which is also the only time the click listeners are attached.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import callback.ClickListener;
import app.viewmodel.CounterViewModel;

import com.pritevik.healthly.lifestyle.R;

public final class TabSelectorBinding extends PagerLayoutBinding implements ClickListener.ClickHandler {
    public static final SparseIntArray sIdViews = new SparseIntArray();
    public final ClickListener firstClickListener;
    public final ClickListener secondClickListener;
    public final ClickListener thirdClickListener;
    public long mDirtyFlags;

    static {
        // Slots 7 to 9 of the ten-entry array: slot 7 becomes the ViewPager2 and slot 9 the view
        // with id ad_container.
        sIdViews.put(R.id.xu, 7);
        sIdViews.put(R.id.mf, 8);
        sIdViews.put(R.id.ad_container, 9);
    }

    public TabSelectorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sIdViews));
    }

    private TabSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (LinearLayout) objects[9], (AppCompatImageView) objects[4], (AppCompatImageView) objects[6], (AppCompatImageView) objects[2], (LinearLayout) objects[3], (LinearLayout) objects[5], (LinearLayout) objects[1], (ViewPager2) objects[7]);
        this.mDirtyFlags = -1;
        this.imageBack.setTag(null);
        this.imageNext.setTag(null);
        this.imageClose.setTag(null);
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.toolbarLayout.setTag(null);
        ((ConstraintLayout) root).setTag(null);
        setRootTag(root);
        // Callback ids map through onClick to counts: id 2 on footerLayout sets 1, id 3 on
        // headerLayout sets 2, id 1 on toolbarLayout sets 0.
        this.firstClickListener = new ClickListener(this, 2);
        this.secondClickListener = new ClickListener(this, 3);
        this.thirdClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4, which is inside mask 7 and is also the bit that attaches the click
            // listeners.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelCountLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelCountLiveData(androidx.lifecycle.MutableLiveData observed, int fieldId) {
        // Only fieldId 0, a whole-value change of countLiveData, sets bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        if (4 != localFieldId) {
            // Only variable id 4 is accepted; a new model sets bit 2, so its countLiveData is
            // registered on the next pass.
            return false;
        }
        this.model = (CounterViewModel) object;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    public void onClick(int localFieldId) {
        // A null model ignores the click; ids outside 1 to 3 do nothing.
        switch (localFieldId) {
            case 1:
                CounterViewModel counter = this.model;
                boolean z = counter != null;
                if (z) {
                    counter.setCount(0);
                    return;
                }
                return;
            case 2:
                CounterViewModel counter2 = this.model;
                boolean z2 = counter2 != null;
                if (z2) {
                    counter2.setCount(1);
                    return;
                }
                return;
            case 3:
                CounterViewModel counter3 = this.model;
                boolean z3 = counter3 != null;
                if (z3) {
                    counter3.setCount(2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CounterViewModel counter2 = this.model;
        // Starts true and is cleared below unless count is 1, so at most one of the three flags is
        // true.
        boolean selectedOne = true;
        boolean selectedTwo = false;
        boolean selectedZero;
        long dirtyFlags2 = dirtyFlags & 7;
        if (dirtyFlags2 != 0) {
            Integer num = null;
            LiveData countLiveData2 = null;
            if (counter2 != null) {
                countLiveData2 = counter2.countLiveData;
            }
            updateLiveDataRegistration(0, countLiveData2);
            if (countLiveData2 != null) {
                num = (Integer) countLiveData2.getValue();
            }
            int count;
            // A null model, LiveData or value counts as 0, which selects imageClose.
            if (num == null) {
                count = 0;
            } else {
                count = num;
            }
            // Example: count 2 makes selectedTwo true and the other two false, so only imageNext
            // is selected; a count outside 0 to 2 selects none.
            selectedZero = count == 0;
            selectedTwo = count == 2;
            if (count != 1) {
                selectedOne = false;
            }
        } else {
            // Defaults for when no bit in mask 7 is set; the selection views are not updated in
            // that case.
            selectedZero = false;
            selectedOne = false;
        }
        if (dirtyFlags2 != 0) {
            this.imageBack.setSelected(selectedOne);
            this.imageNext.setSelected(selectedTwo);
            this.imageClose.setSelected(selectedZero);
        }
        // Listeners do not depend on the model, so they are set only on a full rebind.
        if ((dirtyFlags & 4) != 0) {
            this.footerLayout.setOnClickListener(this.firstClickListener);
            this.headerLayout.setOnClickListener(this.secondClickListener);
            this.toolbarLayout.setOnClickListener(this.thirdClickListener);
        }
    }
}
