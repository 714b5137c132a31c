/*
 * Handles a time chosen in the alarm picker by inserting it as a new note row, unless the note DAO
 * reports it as a duplicate. The held item is passed to that check together with the picked time.
 * The picker closes only after a successful insert.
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

public final class ConfirmRecordSaveListener implements AlarmPickerFragment.OnPickedListener {
    public final ClockTime item;
    public final AlarmPickerFragment dialog;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPicked(final ClockTime clockTime) {
        if (DatabaseManager.Holder.getManager().noteDao.isDuplicate(clockTime, this.item)) {
            AndroidUtils.showToast(R.string.bn);
        } else {
            EventLogger.sendEvent(null, EventCategory.RECORD, EventAction.CLICK, DebugLog.decodeString(""));
            // Every time inserted here is stored with repeat set to true, whatever the picker
            // returned.
            if (!clockTime.repeat) {
                clockTime.repeat = true;
            }
            DatabaseManager.Holder.getManager().noteDao.insert(clockTime);
            AndroidUtils.showToast(R.string.bp);
            this.dialog.dismiss();
        }
    }

    public ConfirmRecordSaveListener(final ClockTime item, final AlarmPickerFragment dialog) {
        super();
        this.item = item;
        this.dialog = dialog;
    }
}
