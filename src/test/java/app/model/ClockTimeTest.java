package app.model;

import static org.junit.Assert.assertEquals;

import app.sync2.DebugLog;

import org.junit.Test;

/** An alarm's time as the alarm list shows it, and the alarm the add button starts from. */
public class ClockTimeTest {

    @Test
    public void hoursAndMinutesAreShownWithTwoDigits() {
        ClockTime time = new ClockTime(0L, 7, 5, false, false, false);
        assertEquals("07", time.formatHour());
        assertEquals("05", time.formatMinute());
        time.hour = 18;
        time.minute = 45;
        assertEquals("18", time.formatHour());
        assertEquals("45", time.formatMinute());
        time.minute = 0;
        assertEquals(DebugLog.decodeString(""), time.formatMinute());
    }

    /** The new alarm (AlarmRecordClickListener): 06:25, vibrating, with sound, repeated; not yet stored. */
    @Test
    public void aNewAlarmTakesTheDefaultsItsMaskSelects() {
        assertEquals(new ClockTime(0L, 6, 25, true, true, true), new ClockTime(6, 25, true, 25));
        assertEquals(new ClockTime(0L, 0, 0, true, true, false), new ClockTime());
    }
}
