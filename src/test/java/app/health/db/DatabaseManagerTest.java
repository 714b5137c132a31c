package app.health.db;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.pritevik.healthly.lifestyle.common.room.RoomFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /** The database's name is hidden (""): Room's builder refuses it at every first use, nothing half-built is kept. */
    @Test
    public void theHealthDatabaseIsRefusedByRoomsBuilderEachTime() {
        for (int i = 0; i < 2; i++) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, DatabaseManager.Holder::getManager);
            String trace = RoomFiles.trace(e);
            assertTrue(trace, trace.startsWith("Cannot build a database with null or empty name"));
            assertTrue(trace, trace.contains("app.health.db.DatabaseManager.<init>"));
        }
    }
}
