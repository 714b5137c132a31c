package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.db.MainDao;
import app.enums.StatusLevel;
import app.model.Reading;

import com.pritevik.healthly.lifestyle.common.room.HealthDatabase;
import com.pritevik.healthly.lifestyle.common.room.RoomFiles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The readings dao's queries, on a health database file that already holds the readings table. */
@RunWith(RobolectricTestRunner.class)
public class MainDao_ImplTest {
    private HealthDatabase db;
    private MainDao dao;

    @Before
    public void open() {
        RoomFiles.prepare("readings.db", 2, "", RoomFiles.READINGS);
        db = RoomFiles.open(HealthDatabase.class, "readings.db");
        dao = db.mainDao();
    }

    @After
    public void close() {
        db.close();
    }

    private static long[] times(List<?> readings) {
        long[] times = new long[readings.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = ((Reading) readings.get(i)).startedAt;
        }
        return times;
    }

    @Test
    public void readingsAreListedByTimeAndFilteredByConditionAndPeriod() {
        ArrayList<Reading> readings = new ArrayList<>();
        readings.add(new Reading(0L, 110f, 0, 2000L, StatusLevel.FASTING.value));
        readings.add(new Reading(0L, 6.1f, 1, 1000L, StatusLevel.AFTER_MEAL_1H.value));
        readings.add(new Reading(0L, 140f, 0, 3000L, StatusLevel.FASTING.value));
        dao.insertAll(readings);

        assertEquals(3, dao.countAll());
        assertEquals(2, dao.countNewerItems(StatusLevel.FASTING.value));
        assertTrue(Arrays.equals(new long[] {3000L, 2000L, 1000L}, times(dao.listAll())));
        assertTrue(Arrays.equals(new long[] {1000L, 2000L, 3000L}, times(dao.getAll())));
        assertTrue(Arrays.equals(new long[] {3000L, 2000L}, times(dao.findAllSince(StatusLevel.FASTING.value))));
        assertTrue(Arrays.equals(new long[] {2000L, 1000L}, times(dao.findBetween(1000L, 2000L))));
        assertTrue(Arrays.equals(new long[] {2000L}, times(dao.findFiltered(StatusLevel.FASTING.value, 1500L, 2500L))));
        assertTrue(Arrays.equals(new long[] {3000L, 2000L}, times(dao.listPage(2))));
        assertEquals(3000L, dao.findFirst().startedAt);
        Reading afterMeal = dao.findLatest(StatusLevel.AFTER_MEAL_1H.value);
        assertEquals(6.1f, afterMeal.value, 0f);
        assertEquals(1, afterMeal.unit);
        assertNull(dao.findLatest(StatusLevel.ASLEEP.value));
    }

    /** A new reading (id 0) gets the next id; an update or a delete finds it by that id. */
    @Test
    public void aSavedReadingIsUpdatedAndDeletedByItsId() {
        dao.insert(new Reading(0L, 100f, 0, 1000L, StatusLevel.NONE.value));
        Reading stored = dao.findFirst();
        assertTrue(stored.id > 0);

        Reading changed = new Reading(stored.id, 5.2f, 1, 1000L, StatusLevel.BEFORE_MEAL.value);
        dao.update(changed);
        assertEquals(1, dao.countAll());
        assertEquals(changed, dao.findFirst());

        dao.delete(changed);
        assertEquals(0, dao.countAll());
        assertNull(dao.findFirst());
    }
}
