/*
 * Handles the soft-keyboard action for an EditText owned by a FeatureProvider: on the Done action
 * it moves the provider to EditState.DONE and places the cursor after the last character.
 */
package app.alarm.ui;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final FeatureProvider owner;
    public final EditText editText;

    public EditorActionListener(FeatureProvider owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        FeatureProvider provider = owner;
        EditText edit = editText;
        FeatureProvider.Factory factory = FeatureProvider.FACTORY;

        boolean consumed = false;
        // 6 is EditorInfo.IME_ACTION_DONE; any other action returns false, so the system applies
        // its default handling.
        if (actionId == 6) {
            provider.setEditState(FeatureProvider.EditState.DONE);
            edit.setSelection(edit.length());
            consumed = true;
        }
        return consumed;
    }
}
