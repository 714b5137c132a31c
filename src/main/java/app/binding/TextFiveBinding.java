/*
 * Holds five text views and a GuideViewModel slot that a concrete binding fills.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.GuideViewModel;

public abstract class TextFiveBinding extends ViewDataBinding {

    public final TextView textOne;

    public final AppCompatTextView textTwo, textThree, textFour, textFive;

    public GuideViewModel model;

    public TextFiveBinding(Object component, View view, TextView textOne, AppCompatTextView textTwo,
                           AppCompatTextView textThree, AppCompatTextView textFour,
                           AppCompatTextView textFive) {
        // One observable local field is tracked. The first view is a plain TextView and the other
        // four are AppCompatTextView.
        super(component, view, 1);
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }
}
