/*
 * Abstract data-binding base for a record row: five views passed in by the subclass, plus three
 * bound variables. In BloodSugarRecordCardBinding, mRecord feeds the views while the other two
 * variables are read only on click.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model3.ItemDetails;
import app.model.Reading;
import app.viewmodel.BloodSugarViewModel;

public abstract class RecordBinding extends ViewDataBinding {

    public final AppCompatImageView mIconView;
    public final TextView mTitleView;
    public final AppCompatTextView mValueView;
    public final TextView mUnitView;
    public final TextView mStatusView;
    /**
     * The Reading that BloodSugarRecordCardBinding puts into the intent when the row is clicked.
     */
    public Reading handler;
    public ItemDetails mRecord;
    public BloodSugarViewModel mDetail;

    public RecordBinding(Object bindingComponent, View root, AppCompatImageView iconView, TextView titleView, AppCompatTextView valueView, TextView unitView, TextView statusView) {
        super(bindingComponent, root, 0);
        this.mIconView = iconView;
        this.mTitleView = titleView;
        this.mValueView = valueView;
        this.mUnitView = unitView;
        this.mStatusView = statusView;
    }

    /**
     * In BloodSugarRecordCardBinding this stores the record, raises dirty bit 1 and requests a
     * rebind.
     */
    public abstract void setRecord(ItemDetails record);
}
