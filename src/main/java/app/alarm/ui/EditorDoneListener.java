/*
 * Turns the editor action with id 5 into a SUBMIT edit state on the host; every other action id is
 * ignored.
 */
package app.alarm.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final FeatureProvider host;

    public EditorDoneListener(FeatureProvider host) {
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        FeatureProvider host = this.host;
        FeatureProvider.Factory defaultKey = FeatureProvider.FACTORY;
        if (i == 5) {
            host.setEditState(FeatureProvider.EditState.SUBMIT);
        }
        // Returning false leaves the event unconsumed, so the default editor handling still runs.
        return false;
    }
}
