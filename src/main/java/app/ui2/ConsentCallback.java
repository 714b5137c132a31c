/*
 * Handles the result of a time picker opened from the blood sugar page. If the note DAO reports
 * the picked time as a duplicate, a toast is shown and the picker stays open for another choice. A
 * new time is logged, inserted, confirmed with a toast, and the picker is dismissed. Both a new
 * save and a cancel end with showTip on the fragment.
 */
package app.ui2;

import app.sync2.DebugLog;
import app.alarm.ui.AlarmPickerFragment;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventSource;
import app.health.db.DatabaseManager;
import app.model.ClockTime;
import app.core2.AndroidUtils;

import com.pritevik.healthly.lifestyle.R;

public final class ConsentCallback implements AlarmPickerFragment.OnPickedListener {
    public final AlarmPickerFragment dialog;
    public final BloodSugarFragment fragment;

    @Override
    public final void onPicked(ClockTime time) {
        DatabaseManager dbHolder = DatabaseManager.Holder.getManager();
        boolean exists = dbHolder.noteDao.isDuplicate(time, null);

        if (exists) {
            AndroidUtils.showToast(R.string.bn);
        } else {
            String prefix = DebugLog.decodeString("");
            EventCategory category = EventCategory.GENERAL;
            EventAction action = EventAction.CLICK;

            EventLogger.sendEvent(null, category, action, prefix);

            DatabaseManager dbHolder2 = DatabaseManager.Holder.getManager();


            // The insert happens only after the duplicate check above, and only then is the dialog
            // dismissed.
            dbHolder2.noteDao.insert(time);

            AndroidUtils.showToast(R.string.bo);

            dialog.dismiss();

            BloodSugarFragment.showTip(fragment);
        }
    }

    @Override
    public final void onCancel() {
        BloodSugarFragment.showTip(fragment);
    }


    public ConsentCallback(AlarmPickerFragment dialog, BloodSugarFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }
}
