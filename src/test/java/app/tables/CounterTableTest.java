package app.tables;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pritevik.healthly.lifestyle.common.room.RoomFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CounterTableTest {

    /** The ad and event database's name is hidden (""): Room's builder refuses it. */
    @Test
    public void theSmartDatabaseIsRefusedByRoomsBuilder() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, CounterTable.Companion::getInstance);
        String trace = RoomFiles.trace(e);
        assertTrue(trace, trace.startsWith("Cannot build a database with null or empty name"));
        assertTrue(trace, trace.contains("app.tables.CounterTable.<init>"));
    }
}
