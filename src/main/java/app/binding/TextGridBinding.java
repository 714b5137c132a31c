/*
 * Holds six AppCompatTextView fields, with slots for a GlucoseReading model and a
 * SettingsViewModel that a concrete binding reads when it fills them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.model.GlucoseReading;
import app.viewmodel.SettingsViewModel;

public abstract class TextGridBinding extends ViewDataBinding {

    public final AppCompatTextView textOne, textTwo, textThree, textFour, textFive, textSix;

    public GlucoseReading model;

    public SettingsViewModel viewModel;

    public TextGridBinding(Object component, View view, AppCompatTextView textOne,
                           AppCompatTextView textTwo, AppCompatTextView textThree,
                           AppCompatTextView textFour, AppCompatTextView textFive,
                           AppCompatTextView textSix) {
        // Zero observable local fields are registered for this layout.
        super(component, view, 0);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }
}
