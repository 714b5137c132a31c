package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The second tracker's entry keeps its times as a JSON array. */
public class ScheduleTest {

    @Test
    public void storedTimesAreReadBackAndBadJsonGivesNone() {
        assertArrayEquals(new long[] {1000L, 2000L}, new Schedule(1L, 0L, 0, 0, 0, 0, "[1000,2000]").parseTimestamps());
        assertNull(new Schedule(1L, 0L, 0, 0, 0, 0, "[1000,").parseTimestamps());
        assertNull(new Schedule(1L, 0L, 0, 0, 0, 0, "").parseTimestamps());
    }
}
