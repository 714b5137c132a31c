/*
 * Handles a click for one of two targets picked by the action code. Code 0 logs a UI click,
 * notifies the ChoiceDialog's listener through onChoose and then dismisses the dialog. Any other
 * code logs the same kind of event and finishes a BloodSugarRangeActivity. The target must have
 * the type its code expects, otherwise the cast throws ClassCastException.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.view.View;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRangeActivity;

public final class ChoiceClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ChoiceClickListener(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                final ChoiceDialog choiceDialog = (ChoiceDialog) target;
                final int dFlag = ChoiceDialog.DEFAULT_FLAG;
                final EventLogger logger = EventLogger.instance;
                final String tag = DebugLog.decodeString("");
                final EventCategory category = EventCategory.UI;
                final EventAction actionType = EventAction.CLICK;
                logger.getClass();
                EventLogger.sendEvent(null, category, actionType, tag);
                // The listener is optional: when it is null the dialog is still dismissed, and
                // when it is set onChoose runs before dismiss, while the dialog is still showing.
                final ChoiceDialog.ChoiceListener listener = choiceDialog.listener;
                if (listener != null) {
                    listener.onChoose();
                }
                choiceDialog.dismiss();
                return;
            }
            default: {
                final BloodSugarRangeActivity activity = (BloodSugarRangeActivity) target;
                final int kActIndex = BloodSugarRangeActivity.DEFAULT_INDEX;
                activity.getClass();
                final EventLogger logger = EventLogger.instance;
                final String tag = DebugLog.decodeString("");
                final EventCategory category = EventCategory.UI;
                final EventAction actionType = EventAction.CLICK;
                logger.getClass();
                EventLogger.sendEvent(null, category, actionType, tag);
                // Besides the logged event, finishing the activity is the only effect of this
                // branch.
                activity.finish();
                return;
            }
        }
    }

}
