package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.adapters.TextBinder;
import app.model.LabelItem;

import com.pritevik.healthly.lifestyle.R;

public final class SingleTextBinding extends ItemSummaryBinding {

    public long dirtyFlags;

    public SingleTextBinding(androidx.databinding.OJoNCH_2 c, View view) {
        super(c, view, (TextView) ViewDataBinding.FKW3iJB(c, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        titleView.setTag(null);
        view.setTag(R.id.go, this);
        GB4ZAWr();
    }

    @Override
    public final void GB4ZAWr() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        fQ();
    }

    @Override
    public final void d7kZk() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isSelected = false;
        String displayText = null;
        LabelItem labelItem = this.model;
        long changed = dirty & 3L;
        if (changed != 0L && labelItem != null) {
            isSelected = labelItem.selected;
            displayText = labelItem.getDisplayLabel();
        }
        if (changed != 0L) {
            this.titleView.setSelected(isSelected);
            TextBinder.setText(this.titleView, displayText);
        }
    }

    @Override
    public final boolean dq8R() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean NLTZ(int fieldId, int value, Object obj) {
        return false;
    }

    @Override
    public final boolean nlLVWt(int variableId, Object value) {
        if (3 == variableId) {
            setModel((LabelItem) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(LabelItem labelItem) {
        this.model = labelItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        OJoNCH(3);
        fQ();
    }
}
