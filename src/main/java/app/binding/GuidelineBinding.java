/*
 * Binds a ChannelKey to a header row made of an icon and two texts. setVariable stores the key and
 * sets dirty bit 1, and invalidateAll sets bit 2. executeBindings takes and clears the flags under
 * the lock; when either bit was set, it copies channelId to the icon, group to the title view and
 * name to the subtitle view.
 */
package app.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model3.ChannelKey;

import com.applovin.sdk.R;

public final class GuidelineBinding extends ItemHeaderBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The guideline has no binding expression, so mapBindings finds it by id and places it at
        // index 4 of the five-slot array.
        sparseIntArray.put(R.id.guideline, 4);
    }

    public GuidelineBinding(DataBindingComponent c, View view) {
        this(c, view, ViewDataBinding.mapBindings(c, view, 5, null, viewsWithIds));
    }

    // Maps the views once and hands them to the super constructor
    private GuidelineBinding(DataBindingComponent c, View view, Object[] bindings) {
        super(c, view, (AppCompatImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        Guideline guideline = (Guideline) bindings[4];
        // The -1 is replaced by invalidateAll's value 2 at the end of this constructor.
        this.dirtyFlags = -1L;
        this.iconView.setTag(null);
        ((ConstraintLayout) view).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int imageRes = 0;
        ChannelKey channelKey = this.mViewModel;
        String group = null;
        long changed = dirty & 3L;
        String name;
        // With a null key the icon gets resource 0 and both texts get null, so clearing the
        // variable blanks the row.
        if (changed != 0L && channelKey != null) {
            name = channelKey.name;
            imageRes = channelKey.channelId;
            group = channelKey.group;
        } else {
            name = null;
        }
        if (changed != 0L) {
            this.iconView.setImageResource(imageRes);
            TextViewBindingAdapter.setText(this.titleView, group);
            TextViewBindingAdapter.setText(this.subtitleView, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object obj, int value) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 3 is accepted; any other id returns false and changes nothing.
        if (3 != variableId) {
            return false;
        }
        this.mViewModel = (ChannelKey) value;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }
}
