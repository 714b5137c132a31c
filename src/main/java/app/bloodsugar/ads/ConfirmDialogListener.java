/*
 * Handles a time chosen in the alarm picker by updating the matching note row, and refuses times
 * that the note DAO reports as duplicates with a toast. After a duplicate the picker stays open so
 * the user can pick again; it is dismissed only after a successful update.
 */
package app.bloodsugar.ads;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import com.pritevik.healthly.lifestyle.R;
import app.health.db.DatabaseManager;
import app.alarm.ui.AlarmPickerFragment;
import app.model.ClockTime;
import app.sync2.DebugLog;
import app.core2.AndroidUtils;

public final class ConfirmDialogListener implements AlarmPickerFragment.OnPickedListener {
    public final AlarmPickerFragment dialog;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPicked(final ClockTime clockTime) {
        if (DatabaseManager.Holder.getManager().noteDao.isDuplicate(clockTime, null)) {
            AndroidUtils.showToast(R.string.bn);
        } else {
            // The event is logged before the write, so it is sent even if the update then fails.
            EventLogger.sendEvent(null, EventCategory.RECORD, EventAction.CLICK, DebugLog.decodeString(""));
            DatabaseManager.Holder.getManager().noteDao.update(clockTime);
            AndroidUtils.showToast(R.string.bo);
            this.dialog.dismiss();
        }
    }

    public ConfirmDialogListener(final AlarmPickerFragment dialog) {
        super();
        this.dialog = dialog;
    }
}
