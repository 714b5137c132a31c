/*
 * Holds the check box, icon, title and subtitle of a check-box row, plus the ClockTime item and
 * RecordViewModel slots that a concrete binding reads when it fills these views.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model.ClockTime;
import app.viewmodel.RecordViewModel;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final AppCompatImageView imageIcon;

    public final AppCompatTextView titleText, subtitleText;

    public ClockTime item;

    public RecordViewModel model;

    public CheckBoxItemBinding(Object component, View view, CheckBox checkBox,
                               AppCompatImageView imageIcon, AppCompatTextView titleText,
                               AppCompatTextView subtitleText) {
        // Zero observable local fields are registered, so changes inside the bound objects do not
        // start a rebind on their own.
        super(component, view, 0);
        this.checkBox = checkBox;
        this.imageIcon = imageIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
