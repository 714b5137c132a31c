/*
 * Holds two value texts and two AppCompatTextView labels, with no variables and no observed
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextQuadBinding extends ViewDataBinding {

    public final TextView textOne, textTwo;

    public final AppCompatTextView labelOne, labelTwo;

    /**
     * The arguments alternate text and label: textOne, labelOne, textTwo, labelTwo.
     */
    public TextQuadBinding(Object component, View view, TextView textOne, AppCompatTextView labelOne,
                           TextView textTwo, AppCompatTextView labelTwo) {
        super(component, view, 0);
        this.textOne = textOne;
        this.labelOne = labelOne;
        this.textTwo = textTwo;
        this.labelTwo = labelTwo;
    }
}
