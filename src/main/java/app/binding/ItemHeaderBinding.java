/*
 * Declares the icon, title and subtitle views of a header item and a ChannelKey variable; the
 * constructor only stores the views a concrete subclass passes in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.model3.ChannelKey;

@SuppressWarnings("unchecked")
public abstract class ItemHeaderBinding extends ViewDataBinding {

    public ChannelKey mViewModel;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;


    public ItemHeaderBinding(@Nullable Object _bindingComponent, @NonNull View _root
        , AppCompatImageView iconView, TextView titleView, TextView subtitleView
    ) {
        // Zero observed-field slots, so changes inside the ChannelKey are not tracked through the
        // base class.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
