package app.db;

import static org.junit.Assert.assertArrayEquals;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.model.AppConfig;
import app.model.ClockTime;
import app.model.GlucoseReading;
import app.model.NamedEntry;
import app.model.Record;
import app.model.Schedule;

import com.pritevik.healthly.lifestyle.common.room.HealthDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The health database's insert, update and delete adapters: each field in its column, the key last for an update. */
@RunWith(RobolectricTestRunner.class)
public class EntityAdaptersTest {
    private final RoomDatabase room = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
            HealthDatabase.class).build();
    private final BoundRow row = new BoundRow();

    @Test
    public void adRecords() {
        NamedEntry entry = new NamedEntry(7L, "banner", true, 1000L, false);
        assertArrayEquals(new Object[] {7L, "banner", 1L, 1000L, 0L}, row.of(5, s -> new InsertAdapter(room).bind(s, entry)));
        assertArrayEquals(new Object[] {7L, "banner", 1L, 1000L, 0L, 7L}, row.of(6, s -> new UpdateAdapter(room).bind(s, entry)));
        assertArrayEquals(new Object[] {7L}, row.of(1, s -> new DeleteAdapter(room).bind(s, entry)));
        NamedEntry unnamed = new NamedEntry(8L, null, false, 0L, true);
        assertArrayEquals(new Object[] {8L, null, 0L, 0L, 1L}, row.of(5, s -> new InsertAdapter(room).bind(s, unnamed)));
    }

    @Test
    public void alertLog() {
        Record record = new Record(1000L, 3, 42L);
        assertArrayEquals(new Object[] {1000L, 3L, 42L}, row.of(3, s -> new PageInsertAdapter(room).bind(s, record)));
        assertArrayEquals(new Object[] {1000L}, row.of(1, s -> new PageDeleteAdapter(room).bind(s, record)));
    }

    @Test
    public void conditionRanges() {
        GlucoseReading range = new GlucoseReading(2L, 1, 4f, 5.5f, 7f);
        assertArrayEquals(new Object[] {2L, 1L, 4.0, 5.5, 7.0}, row.of(5, s -> new Inserter(room).bind(s, range)));
        assertArrayEquals(new Object[] {2L, 1L, 4.0, 5.5, 7.0, 2L}, row.of(6, s -> new Updater(room).bind(s, range)));
    }

    @Test
    public void alarms() {
        ClockTime alarm = new ClockTime(5000L, 6, 25, true, false, true);
        assertArrayEquals(new Object[] {5000L, 6L, 25L, 1L, 0L, 1L}, row.of(6, s -> new ItemWriter(room).bind(s, alarm)));
        assertArrayEquals(new Object[] {5000L, 6L, 25L, 1L, 0L, 1L, 5000L},
                row.of(7, s -> new ItemUpsertWriter(room).bind(s, alarm)));
        assertArrayEquals(new Object[] {5000L}, row.of(1, s -> new ItemIdWriter(room).bind(s, alarm)));
    }

    @Test
    public void trackerEntries() {
        Schedule entry = new Schedule(3L, 9000L, 119, 79, 69, 2, "[1,2]");
        assertArrayEquals(new Object[] {3L, 9000L, 119L, 79L, 69L, 2L, "[1,2]"},
                row.of(7, s -> new RecordInsertAdapter(room).bind(s, entry)));
        assertArrayEquals(new Object[] {3L, 9000L, 119L, 79L, 69L, 2L, "[1,2]", 3L},
                row.of(8, s -> new RecordUpsertAdapter(room).bind(s, entry)));
        assertArrayEquals(new Object[] {3L}, row.of(1, s -> new RecordDeleteAdapter(room).bind(s, entry)));
        Schedule blank = new Schedule(4L, 0L, 0, 0, 0, 0, null);
        assertArrayEquals(new Object[] {4L, 0L, 0L, 0L, 0L, 0L, null}, row.of(7, s -> new RecordInsertAdapter(room).bind(s, blank)));
    }

    @Test
    public void settings() {
        AppConfig config = new AppConfig(1L, 3000, true, 2, 5, false, 3, 6, 8000, true);
        assertArrayEquals(new Object[] {1L, 3000L, 1L, 2L, 5L, 0L, 3L, 6L, 8000L, 1L},
                row.of(10, s -> new SessionWriter(room).bind(s, config)));
    }
}
