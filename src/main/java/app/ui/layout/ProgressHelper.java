/*
 * Layout helper that reads two boolean attributes while its attributes are parsed and holds a
 * progress value set from outside. setProgress stores the value and, when yABiriM is above zero,
 * resolves each entry of nlLVWt into a view through the parent ConstraintLayout. It reuses the mBu
 * array when its length already matches and exposes the result as referencedViews. ufoLg and FNpy
 * are overridden with empty bodies and do not call super.
 */
package app.ui.layout;

import app.sync2.ResultCodes;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressHelper extends androidx.constraintlayout.widget.ufoLg_2 implements AdRecord.BindTargetContinuation {
    /**
     * Filled from styleable index 1; when the attribute is absent, it keeps its current value,
     * false by default.
     */
    public boolean crossFade;
    /**
     * Last value passed to setProgress; it is 0 until the first call, and getProgress returns it
     * unchanged.
     */
    public float progress;
    /**
     * Filled from styleable index 0, with the same default rule as crossFade.
     */
    public boolean autoTransition;
    /**
     * Refers to the same array as mBu after setProgress runs with yABiriM above zero; it is null
     * before that.
     */
    public View[] referencedViews;

    protected ProgressHelper() {
        super(null);
    }

    @Override
    public final void V73Y6(AttributeSet attributeSet) {
        super.V73Y6(attributeSet);
        if (attributeSet != null) {
            // Only positions 0 and 1 of ResultCodes.progressHelperAttrs are read; any other index
            // returned by the array is skipped.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ResultCodes.progressHelperAttrs);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == 1) {
                    this.crossFade = obtainStyledAttributes.getBoolean(index, this.crossFade);
                } else if (index == 0) {
                    this.autoTransition = obtainStyledAttributes.getBoolean(index, this.autoTransition);
                }
            }
            // After recycle, the TypedArray must not be read again, so both values are copied into
            // fields inside the loop first.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void ufoLg() {
    }

    @Override
    public final void FNpy() {
    }

    public void setProgress(float value) {
        // Stored before any branch, so getProgress reflects the new value on every path.
        this.progress = value;
        if (this.yABiriM > 0) {
            // Precondition: the parent must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) getParent();
            // The array is reused when sizes match, e.g. with yABiriM at 3 and mBu of length 3; a
            // length of 2 forces a new array of 3.
            if (this.mBu == null || this.mBu.length != this.yABiriM) {
                this.mBu = new View[this.yABiriM];
            }
            for (int i = 0; i < this.yABiriM; i++) {
                // Slot i holds the parent's view for the id at nlLVWt[i], so the order of views
                // follows the order of ids.
                this.mBu[i] = constraintLayout.nlLVWt.get(nlLVWt[i]);
            }
            this.referencedViews = this.mBu;
            // The referenced views are collected, but no per-view update is applied.
            for (View view : this.referencedViews) {
            }
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i);
        }
    }

    public float getProgress() {
        return this.progress;
    }
}
