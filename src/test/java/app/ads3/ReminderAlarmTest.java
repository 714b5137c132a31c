package app.ads3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.ClockTime;
import app.sync2.DebugLog;
import kotlin.Unit;

/** Arming the reminders: the alarm broadcast of each reminder and the re-arming of all of them. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {

    @Test
    public void schedulingBuildsTheReminderBroadcastAndStopsAtTheHiddenAlarmService() {
        Application app = RuntimeEnvironment.getApplication();
        ClockTime reminder = new ClockTime(1234L, 8, 30, true, true, true);

        ReminderAlarm.scheduleAlarm(reminder);

        // The broadcast is keyed by the reminder's id and carries the reminder.
        PendingIntent broadcast = PendingIntent.getBroadcast(app, 1234, new Intent(DebugLog.decodeString("")),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(broadcast);
        assertTrue(shadowOf(broadcast).isBroadcast());
        assertEquals(reminder, shadowOf(broadcast).getSavedIntent().getSerializableExtra(DebugLog.decodeString("")));
        assertNull(PendingIntent.getBroadcast(app, 1235, new Intent(DebugLog.decodeString("")),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
        // getSystemService("") is null: no alarm is set.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void rearmingAllRemindersStopsAtTheHiddenDatabase() {
        ReminderAlarm alarm = ReminderAlarm.Companion.getInstance();
        try {
            new InitAlarmLambda(alarm, null).invokeSuspend(Unit.INSTANCE);
            fail("the reminders were read from a database with an empty name");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot build a database with null or empty name"));
        }
    }
}
