package app.alarm.ui;

import android.view.View;
import android.widget.EditText;

/** On focus, notifies the host and moves the cursor to the end of the text. */
public final class FocusSelectListener implements View.OnFocusChangeListener {
    public final FeatureProvider host;
    public final EditText editText;

    public FocusSelectListener(FeatureProvider host, EditText editText) {
        this.host = host;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FeatureProvider host = this.host;
        EditText editText = this.editText;
        FeatureProvider.Factory defaultKey = FeatureProvider.FACTORY;
        if (hasFocus) {
            host.onFocusGained();
            editText.setSelection(editText.length());
        }
    }
}
