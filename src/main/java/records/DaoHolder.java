package records;

import app.ads3.ReminderAlarm;
import app.db.DataSource;
import app.model.ClockTime;

/**
 * Holds one dao of the HealthDatabase for the DatabaseManager; for the alarm dao ({@link DataSource})
 * it also keeps the reminders armed when an alarm is saved.
 */
public final class DaoHolder {
    public final Object dao;

    public DaoHolder(Object dao) {
        this.dao = dao;
    }

    // Another alarm at the same hour and minute, other than the one being edited.
    public final boolean isDuplicate(ClockTime time, ClockTime editing) {
        return ((DataSource) this.dao).countBetween(time.hour, time.minute, editing != null ? editing.timestamp : 0L) > 0;
    }

    // The add paths call insert (ConsentCallback) and update (ConfirmDialogListener), the edit paths insert
    // (ConfirmRecordSaveListener) and update (CheckableItemBinding): both save the alarm by its key.
    public final void insert(ClockTime time) {
        save(time);
    }

    public final void update(ClockTime time) {
        save(time);
    }

    // A new alarm has no key yet (0L) and is added; a stored one is updated by its key. Then it is armed.
    private void save(ClockTime time) {
        if (time.timestamp == 0L) {
            ((DataSource) this.dao).insert(time);
        } else {
            ((DataSource) this.dao).update(time);
        }
        ReminderAlarm.scheduleAlarm(time);
    }
}
