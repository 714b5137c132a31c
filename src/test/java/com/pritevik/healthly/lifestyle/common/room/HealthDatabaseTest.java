package com.pritevik.healthly.lifestyle.common.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The health database's generated open helper: schema creation, validation, identity and migration. */
@RunWith(RobolectricTestRunner.class)
public class HealthDatabaseTest {

    /** A new database gets its tables from the schema SQL, which is hidden (""): SQLite refuses the empty statement. */
    @Test
    public void aNewDatabaseStopsAtTheHiddenSchemaSql() {
        HealthDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HealthDatabase.class)
                .allowMainThreadQueries().build();
        assertTrue(db instanceof HealthDatabase_Impl);
        SQLiteException e = assertThrows(SQLiteException.class, () -> db.getOpenHelper().getWritableDatabase());
        String trace = RoomFiles.trace(e);
        assertTrue(trace, trace.contains("not an error"));
        assertTrue(trace, trace.contains("HealthDatabase_Impl$1.createAllTables"));
    }

    /** A file of the current version without Room's identity is checked table by table against the entities. */
    @Test
    public void aFileWithoutRoomsIdentityIsValidatedAgainstTheEntities() {
        RoomFiles.prepare("health-unvalidated.db", 2, null);
        HealthDatabase db = RoomFiles.open(HealthDatabase.class, "health-unvalidated.db");
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> db.getOpenHelper().getWritableDatabase());
        assertTrue(e.getMessage(), e.getMessage().startsWith("Pre-packaged database has an invalid schema: "));
        assertTrue(e.getMessage(), e.getMessage().contains("TableInfo{name=''"));
    }

    @Test
    public void onlyAFileWithTheSchemasIdentityIsOpened() {
        RoomFiles.prepare("health-other.db", 2, "another schema");
        HealthDatabase other = RoomFiles.open(HealthDatabase.class, "health-other.db");
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> other.getOpenHelper().getWritableDatabase());
        assertTrue(e.getMessage(), e.getMessage().startsWith("Room cannot verify the data integrity"));

        RoomFiles.prepare("health-same.db", 2, "", "CREATE TABLE notes (id INTEGER)", "INSERT INTO notes VALUES (1)");
        HealthDatabase db = RoomFiles.open(HealthDatabase.class, "health-same.db");
        try {
            SupportSQLiteDatabase sqlite = db.getOpenHelper().getWritableDatabase();
            db.clearAllTables();
            assertEquals(0, count(sqlite, "notes"));
            assertEquals(1, count(sqlite, "room_master_table"));
        } finally {
            db.close();
        }
    }

    /** A version 1 file is brought to version 2 by HealthMigration1To2, whose SQL is hidden. */
    @Test
    public void aVersionOneFileStopsInTheMigrationsHiddenSql() {
        RoomFiles.prepare("health-v1.db", 1, "");
        HealthDatabase db = RoomFiles.open(HealthDatabase.class, "health-v1.db");
        SQLiteException e = assertThrows(SQLiteException.class, () -> db.getOpenHelper().getWritableDatabase());
        String trace = RoomFiles.trace(e);
        assertTrue(trace, trace.contains("HealthMigration1To2.migrate"));
    }

    private static int count(SupportSQLiteDatabase db, String table) {
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
