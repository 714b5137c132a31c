package records;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.sqlite.SQLiteException;

import app.model.ClockTime;

import com.pritevik.healthly.lifestyle.common.room.HealthDatabase;
import com.pritevik.healthly.lifestyle.common.room.RoomFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alarms' holder: an alarm is saved and then armed; duplicates are looked for by hour and minute. */
@RunWith(RobolectricTestRunner.class)
public class DaoHolderTest {

    /** On an opened health database the alarms dao's statements are the hidden ones: saving stops before arming. */
    @Test
    public void savingAnAlarmStopsAtItsHiddenSqlBeforeArming() {
        RoomFiles.prepare("alarms.db", 2, "");
        HealthDatabase db = RoomFiles.open(HealthDatabase.class, "alarms.db");
        try {
            DaoHolder alarms = new DaoHolder(db.routeDao());
            ClockTime alarm = new ClockTime(6, 25, true, 25);
            SQLiteException e = assertThrows(SQLiteException.class, () -> alarms.insert(alarm));
            assertTrue(RoomFiles.trace(e).contains("app.db.ItemStore.insert"));
            AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
            assertNull(shadowOf(manager).getNextScheduledAlarm());

            // The duplicate query is "" too: it has no parameter to take the hour.
            IllegalArgumentException bind = assertThrows(IllegalArgumentException.class, () -> alarms.isDuplicate(alarm, null));
            assertTrue(RoomFiles.trace(bind).contains("app.db.ItemStore.countBetween"));
        } finally {
            db.close();
        }
    }

    /** A new alarm (key 0) is added and a stored one updated by its key, whichever of the two methods its caller uses. */
    @Test
    public void aNewAlarmIsAddedAndAStoredOneUpdatedByItsKey() {
        RoomFiles.prepare("alarms.db", 2, "");
        HealthDatabase db = RoomFiles.open(HealthDatabase.class, "alarms.db");
        try {
            DaoHolder alarms = new DaoHolder(db.routeDao());
            // The list's add button hands its new alarm to update (ConfirmDialogListener).
            SQLiteException added = assertThrows(SQLiteException.class, () -> alarms.update(new ClockTime(6, 25, true, 25)));
            assertTrue(RoomFiles.trace(added).contains("app.db.ItemStore.insert"));
            // A row's edit hands the stored alarm, with its key, to insert (ConfirmRecordSaveListener).
            SQLiteException saved = assertThrows(SQLiteException.class, () -> alarms.insert(new ClockTime(42L, 7, 5, true, false, true)));
            assertTrue(RoomFiles.trace(saved).contains("app.db.ItemStore.update"));
        } finally {
            db.close();
        }
    }
}
