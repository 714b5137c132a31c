package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBinder;
import app.model3.ChannelRef;

import com.pritevik.healthly.lifestyle.R;

public final class TextPairBinding extends SummaryBinding {

    public long dirtyFlags;

    public TextPairBinding(androidx.databinding.OJoNCH_2 c, View view) {
        this(c, view, ViewDataBinding.FKW3iJB(c, view, 3, null, null));
    }

    // Maps the views once and hands them to the super constructor
    private TextPairBinding(androidx.databinding.OJoNCH_2 c, View view, Object[] bindings) {
        super(c, view, (TextView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) this.mSubtitleView).setTag(null);
        ((TextView) this.mTitleView).setTag(null);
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
        String group;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChannelRef channelRef = (ChannelRef) this.mItem;
        String name = null;
        long changed = dirty & 3L;
        if (changed == 0L || channelRef == null) {
            group = null;
        } else {
            String channelName = channelRef.name;
            group = channelRef.group;
            name = channelName;
        }
        if (changed != 0L) {
            TextBinder.setText((TextView) this.mSubtitleView, group);
            TextBinder.setText((TextView) this.mTitleView, name);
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
        if (3 != variableId) {
            return false;
        }
        this.mItem = (ChannelRef) value;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        OJoNCH(3);
        fQ();
        return true;
    }
}
