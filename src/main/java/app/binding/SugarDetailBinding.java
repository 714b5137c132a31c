/*
 * Shows a Measurement in three text views: its unit, a level label from GlucoseAdvisor, and its
 * value adjusted for precision and rounded to one decimal. setVariable stores the measurement
 * under id 3 with bit 0x1, and invalidateAll sets bit 0x2. executeBindings recomputes and writes
 * all three texts when either bit is set. No id table is passed to the mapping step, so every view
 * is found through its layout tag.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model3.Measurement;
import app.core2.AndroidUtils;
import app.core2.GlucoseAdvisor;

import com.pritevik.healthly.lifestyle.R;

@SuppressWarnings("unchecked")
public final class SugarDetailBinding extends BaseTextBinding {

    public SugarDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots with a null id table: slots 1 to 3 hold the three text views, each found by
        // its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private SugarDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the slots in the order 1, 3, 2.
        super(bindingComponent, root,
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        ((ConstraintLayout) root).setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is bit 0x2, the full-refresh bit, kept apart from the variable bit 0x1.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted. Any non-Measurement value makes the cast throw
        // ClassCastException.
        if (3 == variableId) {
            this.viewModel = (Measurement) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every local id returns false.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String androidXuiUnitViewModelBgm = null;
        java.lang.String androidXuiGlucoseLevelViewModelBgr = null;
        java.lang.String androidXuiGlucoseValue = null;
        Measurement viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null measurement all three strings stay null and the views are cleared. The
            // level label is only fetched when a measurement is present.
            if (viewModel != null) {
                androidXuiUnitViewModelBgm = viewModel.unit;
                androidXuiGlucoseLevelViewModelBgr = GlucoseAdvisor.INSTANCE.getLevelLabel();

                // The adjusted value is rounded to one decimal, then turned into text by
                // String.valueOf. The third argument to adjustForUnit is always null here.
                androidXuiGlucoseValue = String.valueOf(AndroidUtils.INSTANCE.roundToOneDecimal(
                        GlucoseAdvisor.INSTANCE.adjustForUnit(
                                viewModel.precision,
                                viewModel.value,
                                null)));
            }
        }
        // Either bit leads to the same full rewrite of all three texts.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, androidXuiUnitViewModelBgm);
            TextViewBindingAdapter.setText(this.secondText, androidXuiGlucoseLevelViewModelBgr);
            TextViewBindingAdapter.setText(this.thirdText, androidXuiGlucoseValue);
        }
    }
    // dirty flag
    public long dirtyFlags = -1L;
}
