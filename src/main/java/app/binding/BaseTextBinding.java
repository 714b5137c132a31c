/*
 * Holds three text views handed in by a subclass constructor, plus a Measurement slot, and passes
 * the root to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model3.Measurement;

public abstract class BaseTextBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public Measurement viewModel;

    public BaseTextBinding(Object bindingComponent,
                           View root,
                           TextView firstText,
                           TextView secondText,
                           TextView thirdText) {
        // The 0 tells ViewDataBinding that this binding registers no observable LiveData or field
        // slots.
        super(bindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
