package app.db.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.BoundRow;
import app.model1.AnalyticsEvent;
import app.model2.GlucoseReading;
import app.model2.Measurement;
import app.model2.UserProfile;

import com.pritevik.healthly.lifestyle.health.database.SmartDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad and event database's insert and delete adapters. */
@RunWith(RobolectricTestRunner.class)
public class EntityAdaptersTest {
    private final RoomDatabase room = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
            SmartDatabase.class).build();
    private final BoundRow row = new BoundRow();

    @Test
    public void queuedEvents() {
        AnalyticsEvent event = new AnalyticsEvent("record_click", "click", "record", 1000L, "source:widget", "main",
                null, "", "", "", 1.5, "USD", "", "", 2);
        event.id = 9L;
        assertArrayEquals(new Object[] {"record_click", "click", "record", 1000L, "source:widget", "main", null, "", "",
                "", 1.5, "USD", "", "", 2L, 9L}, row.of(16, s -> new EventInsertAdapter(room).bind(s, event)));
        event.value = null;
        assertNull(row.of(16, s -> new EventInsertAdapter(room).bind(s, event))[10]);
        assertArrayEquals(new Object[] {9L}, row.of(1, s -> new EventDeleteAdapter(room).bind(s, event)));
    }

    @Test
    public void adUnits() {
        UserProfile unit = new UserProfile("home_banner", 1, "unit-1", "admob", null, 30, 60, 3, 5);
        unit.updatedAt = 77L;
        assertArrayEquals(new Object[] {"home_banner", 1L, "unit-1", "admob", null, 30L, 60L, 3L, 5L, 77L},
                row.of(10, s -> new ItemInsertAdapter(room).bind(s, unit)));
        assertArrayEquals(new Object[] {77L}, row.of(1, s -> new ItemDeleteAdapter(room).bind(s, unit)));
    }

    @Test
    public void adEvents() {
        GlucoseReading event = new GlucoseReading("home_banner", "admob", 2, 1000L, "unit-1");
        event.lastSyncTime = 5L;
        assertArrayEquals(new Object[] {"home_banner", "admob", 2L, 1000L, "unit-1", 5L},
                row.of(6, s -> new MetricInsertAdapter(room).bind(s, event)));
        assertArrayEquals(new Object[] {5L}, row.of(1, s -> new MetricDeleteAdapter(room).bind(s, event)));
    }

    @Test
    public void limits() {
        Measurement limit = new Measurement("home_banner", 1, 9, 4, 12);
        limit.lastUpdated = 3L;
        assertArrayEquals(new Object[] {"home_banner", 1L, 9L, 4L, 12L, 3L},
                row.of(6, s -> new RecordInsertAdapter(room).bind(s, limit)));
        assertArrayEquals(new Object[] {3L}, row.of(1, s -> new RecordDeleteAdapter(room).bind(s, limit)));
    }
}
