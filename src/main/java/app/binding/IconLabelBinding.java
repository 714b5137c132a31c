/*
 * Binds a TextStyle variable to a row holding an icon and a label. setVariable stores the style
 * and sets bit 1, and invalidateAll sets bit 2. executeBindings then copies the style's iconRes
 * into the image view and its fontName into the text view. No observable fields are registered, so
 * updates come only from a new variable or a full invalidation.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model3.TextStyle;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pritevik.healthly.lifestyle.R;

public final class IconLabelBinding extends IconBindingBase {
    public long dirtyFlags;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TextView labelText;

    public IconLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two tagged views at 1 and 2, so no id map is needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private IconLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        this.dirtyFlags = -1;
        ((LinearLayout) root).setTag(null);
        this.iconView = (AppCompatImageView) bindings[1];
        this.iconView.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered for observation.
        return false;
    }

    @Override
    public final void executeBindings() {
        int textStyleIconRes;
        long dirtyFlags;
        String textStyleFontName;
        // Snapshot and clear under the lock, so a later setVariable starts a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextStyle textStyle = this.textStyle;
        textStyleFontName = null;
        // With no style, resource 0 and null text are applied, which clears both views rather than
        // keeping the old values.
        if ((dirtyFlags & 3) == 0 || textStyle == null) {
            textStyleIconRes = 0;
        } else {
            textStyleFontName = textStyle.fontName;
            textStyleIconRes = textStyle.iconRes;
        }
        if ((dirtyFlags & 3) != 0) {
            this.iconView.setImageResource(textStyleIconRes);
            TextViewBindingAdapter.setText(this.labelText, textStyleFontName);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 2 alone suffices, because executeBindings tests the mask 3, which covers
            // both bits.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is this layout's variable id for textStyle; other ids return false.
        if (3 != variableId) {
            return false;
        }
        this.textStyle = (TextStyle) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }
}
