package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.adapters.TextBinder;
import app.model3.ChannelKey;

import com.applovin.sdk.R;

public final class GuidelineBinding extends ItemHeaderBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guideline, 4);
    }

    public GuidelineBinding(androidx.databinding.OJoNCH_2 c, View view) {
        this(c, view, ViewDataBinding.FKW3iJB(c, view, 5, null, viewsWithIds));
    }

    // Maps the views once and hands them to the super constructor
    private GuidelineBinding(androidx.databinding.OJoNCH_2 c, View view, Object[] bindings) {
        super(c, view, (AppCompatImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        Guideline guideline = (Guideline) bindings[4];
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        view.setTag(com.pritevik.healthly.lifestyle.R.id.go, this);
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
        int imageRes = 0;
        ChannelKey channelKey = this.mModel;
        String group = null;
        long changed = dirty & 3L;
        String name;
        if (changed != 0L && channelKey != null) {
            name = channelKey.name;
            imageRes = channelKey.channelId;
            group = channelKey.group;
        } else {
            name = null;
        }
        if (changed != 0L) {
            this.imageView.setImageResource(imageRes);
            TextBinder.setText(this.textOne, group);
            TextBinder.setText(this.textTwo, name);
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
        this.mModel = (ChannelKey) value;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        OJoNCH(3);
        fQ();
        return true;
    }
}
