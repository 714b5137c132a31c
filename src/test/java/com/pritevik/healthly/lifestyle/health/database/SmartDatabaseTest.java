package com.pritevik.healthly.lifestyle.health.database;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteException;

import androidx.room.Room;

import com.pritevik.healthly.lifestyle.common.room.RoomFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad and event database's generated open helper. */
@RunWith(RobolectricTestRunner.class)
public class SmartDatabaseTest {

    @Test
    public void aNewDatabaseStopsAtTheHiddenSchemaSql() {
        SmartDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SmartDatabase.class)
                .allowMainThreadQueries().build();
        assertTrue(db instanceof SmartDatabase_Impl);
        SQLiteException e = assertThrows(SQLiteException.class, () -> db.getOpenHelper().getWritableDatabase());
        String trace = RoomFiles.trace(e);
        assertTrue(trace, trace.contains("not an error"));
        assertTrue(trace, trace.contains("SmartDatabase_Impl$1.createAllTables"));
    }

    @Test
    public void aFileWithoutRoomsIdentityIsValidatedAgainstTheEntities() {
        RoomFiles.prepare("smart-unvalidated.db", 3, null);
        SmartDatabase db = RoomFiles.open(SmartDatabase.class, "smart-unvalidated.db");
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> db.getOpenHelper().getWritableDatabase());
        assertTrue(e.getMessage(), e.getMessage().startsWith("Pre-packaged database has an invalid schema: "));
    }

    /** Version 1 goes to 2 with no statements, then to 3 with MigrationV2ToV3's hidden SQL. */
    @Test
    public void aVersionOneFileIsMigratedUpToTheHiddenSql() {
        RoomFiles.prepare("smart-v1.db", 1, "");
        SmartDatabase db = RoomFiles.open(SmartDatabase.class, "smart-v1.db");
        SQLiteException e = assertThrows(SQLiteException.class, () -> db.getOpenHelper().getWritableDatabase());
        String trace = RoomFiles.trace(e);
        assertTrue(trace, trace.contains("MigrationV2ToV3.migrate"));
    }
}
