/*
 * When the watched EditText gains focus, tells its FeatureProvider and moves the cursor to the end
 * of the text; losing focus does nothing.
 */
package app.alarm.ui;

import android.view.View;
import android.widget.EditText;

public final class FocusListener implements View.OnFocusChangeListener {
    public final FeatureProvider owner;
    public final EditText editText;

    public FocusListener(FeatureProvider owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        FeatureProvider provider = owner;
        EditText edit = editText;
        FeatureProvider.Factory factory = FeatureProvider.FACTORY;

        if (hasFocus) {
            provider.onFocusGained();
            // setSelection with the length puts the cursor after the last character, for example
            // at index 5 for a five-letter word.
            edit.setSelection(edit.length());
        }
    }
}
