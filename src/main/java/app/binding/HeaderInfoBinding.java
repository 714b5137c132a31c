/*
 * Abstract base for a header binding. It keeps five views and three bound variables: an icon
 * Reading, an ItemDetails header and a BloodSugarHistoryViewModel. Each variable is set through an
 * abstract setter that a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model.Reading;
import app.model3.ItemDetails;
import app.viewmodel.BloodSugarHistoryViewModel;

public abstract class HeaderInfoBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;

    public final TextView titleView;

    public final AppCompatTextView subtitleView;

    public final TextView valueView;

    public final TextView footerView;

    /**
     * mIcon, mHeader and mData are public fields that start null.
     */
    public Reading mIcon;

    public ItemDetails mHeader;

    public BloodSugarHistoryViewModel mData;

    public HeaderInfoBinding(Object _bindingComponent, View _root,
            AppCompatImageView iconView, TextView titleView, AppCompatTextView subtitleView,
            TextView valueView, TextView footerView) {
        // The 0 reserves no observable slots for local field ids.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.footerView = footerView;
    }

    public abstract void setIconInfo(Reading Icon);

    public abstract void setHeaderModel(ItemDetails Header);

    public abstract void setDataItem(BloodSugarHistoryViewModel Data);
}
