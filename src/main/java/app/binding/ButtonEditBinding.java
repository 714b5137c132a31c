/*
 * Holds the submit button, input field and hint text of a message form, plus a MessageViewModel
 * slot that a concrete binding reads when it fills these views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.MessageViewModel;

public abstract class ButtonEditBinding extends ViewDataBinding {

    public final AppCompatButton submitButton;

    public final AppCompatEditText inputField;

    public final AppCompatTextView hintText;

    public MessageViewModel model;

    public ButtonEditBinding(Object component, View view, AppCompatButton submitButton,
                             AppCompatEditText inputField, AppCompatTextView hintText) {
        // The 1 tells ViewDataBinding to track one observable local field for this layout.
        super(component, view, 1);
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.hintText = hintText;
    }
}
