package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.db.RecordRepository;
import app.entity.Address2;
import app.entity.Bounds;
import app.entity.Contact;
import app.entity.Coordinates;
import app.entity.Rating;
import app.model.Sample;

import com.pritevik.healthly.lifestyle.common.room.HealthDatabase;
import com.pritevik.healthly.lifestyle.common.room.RoomFiles;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The alert rules' dao: a rule and its embedded groups, each group stored in its own columns or left out. */
@RunWith(RobolectricTestRunner.class)
public class TrackerDao_ImplTest {
    private static final String RULES = "CREATE TABLE `Sample` (`timestamp` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `second` INTEGER NOT NULL, `tag_startTime` TEXT, "
            + "`tag_endTime` TEXT, `tag_clickMode` INTEGER, `reading_startTime` TEXT, `reading_endTime` TEXT, "
            + "`reading_clickMode` INTEGER, `note_clickMode` INTEGER, `note_count` INTEGER, `note_startTime` TEXT, "
            + "`note_endTime` TEXT, `source_clickMode` INTEGER, `source_minDays` INTEGER, `source_startTime` TEXT, "
            + "`source_endTime` TEXT, `kind_clickMode` INTEGER)";

    private HealthDatabase db;
    private RecordRepository dao;

    @Before
    public void open() {
        RoomFiles.prepare("rules.db", 2, "", RULES);
        db = RoomFiles.open(HealthDatabase.class, "rules.db");
        dao = db.roomDao();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void aRuleKeepsItsGroupsAndAbsentGroupsStayAbsent() {
        Sample full = new Sample(100L, 8, 30, 15, new Address2("08:00", "09:00", 1), new Contact("10:00", "11:00", 2),
                new Coordinates(3, 4, "12:00", "13:00"), new Bounds(5, 6, "14:00", "15:00"), new Rating(7));
        Sample bare = new Sample(200L, 20, 0, 0, null, null, null, null, null);
        dao.insert(full);
        dao.insert(bare);

        ArrayList<?> rules = dao.getAll();
        assertEquals(2, rules.size());
        Sample first = (Sample) rules.get(0);
        assertEquals(full.toString(), first.toString());
        assertEquals(7, first.kind.clickMode);
        Sample second = (Sample) rules.get(1);
        assertEquals(200L, second.timestamp);
        assertNull(second.tag);
        assertNull(second.reading);
        assertNull(second.note);
        assertNull(second.source);
        assertNull(second.kind);

        dao.deleteAll(Collections.singletonList(full));
        assertEquals(200L, dao.getFirst().timestamp);
    }
}
