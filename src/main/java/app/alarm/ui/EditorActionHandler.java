/*
 * Sets the feature provider's edit state to NEXT when the keyboard's next action fires on the text
 * field.
 */
package app.alarm.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final FeatureProvider provider;

    public EditorActionHandler(FeatureProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        FeatureProvider.Factory defaultKey = FeatureProvider.FACTORY;

        FeatureProvider p = provider;
        // 5 is EditorInfo.IME_ACTION_NEXT
        if (actionId == 5) {
            p.setEditState(FeatureProvider.EditState.NEXT);
        }
        // Returning false leaves the action unconsumed, so the system's default handling, such as
        // moving focus to the next field, still runs.
        return false;
    }
}
