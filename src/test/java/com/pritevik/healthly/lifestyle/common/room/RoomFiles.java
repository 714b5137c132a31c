package com.pritevik.healthly.lifestyle.common.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: a database file as an earlier install would have left it (a schema version, Room's identity table), and
 * the app's Room database class opened on it with the builder settings DatabaseManager / CounterTable use. The app's
 * own name for the file is hidden (""), so each test names its file.
 */
public final class RoomFiles {
    /** Room's identity table and row (the identity hash is the code's hidden one unless another is given). */
    public static final String IDENTITY_TABLE = "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)";

    /** The readings table as dao.MainDao_Impl's statements name it (the app's schema SQL, which would create it, is hidden). */
    public static final String READINGS = "CREATE TABLE `Reading` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`value` REAL NOT NULL, `unit` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL)";

    private RoomFiles() {
    }

    /** Writes the file at the given schema version; identityHash null leaves Room's identity table out. */
    public static void prepare(String name, int version, String identityHash, String... statements) {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath(name);
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            if (identityHash != null) {
                db.execSQL(IDENTITY_TABLE);
                db.execSQL("INSERT INTO room_master_table VALUES (42, ?)", new Object[] {identityHash});
            }
            for (String statement : statements) {
                db.execSQL(statement);
            }
            db.setVersion(version);
        } finally {
            db.close();
        }
    }

    public static <T extends RoomDatabase> T open(Class<T> type, String name) {
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), type, name)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    /** The message and the frames of a failure, to tell where it came from. */
    public static String trace(Throwable t) {
        StringBuilder text = new StringBuilder(String.valueOf(t.getMessage()));
        for (StackTraceElement frame : t.getStackTrace()) {
            text.append('\n').append(frame.getClassName()).append('.').append(frame.getMethodName());
        }
        return text.toString();
    }
}
