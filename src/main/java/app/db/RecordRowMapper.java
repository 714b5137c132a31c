/*
 * Turns each page of rows from a limit/offset paging source into Schedule objects: the base class
 * runs the statement with a page's limit and offset, watches the given table names to invalidate
 * stale pages, and calls convertRows on each resulting cursor.
 */
package app.db;

import app.model.Schedule;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomSQLiteQuery;

import androidx.room.RoomDatabase;

import androidx.room.paging.LimitOffsetPagingSource;

public final class RecordRowMapper extends LimitOffsetPagingSource<Schedule> {
    public RecordRowMapper(final RoomSQLiteQuery statement, final RoomDatabase db,
                           final String... tableNames) {
        super(statement, db, tableNames);
    }

    @Override
    public ArrayList<Schedule> convertRows(final Cursor cursor) {
        // Columns are read by fixed position 0 to 6, so the statement's select list must keep
        // exactly this order: id, day timestamp, sleep start, sleep end, naps, calories, then the
        // text column.
        final ArrayList<Schedule> result = new ArrayList<Schedule>(cursor.getCount());
        while (cursor.moveToNext()) {
            final long id;
            id = cursor.getLong(0);
            final long dayTs;
            dayTs = cursor.getLong(1);
            final int sleepStartMin;
            sleepStartMin = cursor.getInt(2);
            final int sleepEndMin;
            sleepEndMin = cursor.getInt(3);
            final int naps;
            naps = cursor.getInt(4);
            final int calories;
            calories = cursor.getInt(5);
            final String dropped;
            // Column 6 is the only column checked for NULL; in that case Schedule receives null
            // for it.
            if (cursor.isNull(6)) {
                dropped = null;
            } else {
                dropped = cursor.getString(6);
            }
            final Schedule item = new Schedule(id, dayTs, sleepStartMin, sleepEndMin, naps, calories, dropped);
            result.add(item);
        }
        return result;
    }
}
