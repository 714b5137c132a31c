/*
 * Serves Reading rows to the paging library. The Room base class runs the given query one page at
 * a time and hands each page's cursor to convertRows, which turns every row into a Reading. Column
 * positions are looked up by name once per page, so the query may select the five columns in any
 * order. The table names passed in are the ones the base class watches for changes.
 */
package app.db;

import app.sync2.DebugLog;
import app.model.Reading;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;

public final class SampleListMapper extends androidx.room.paging.LimitOffsetPagingSource<Reading> {

    public SampleListMapper(
            RoomSQLiteQuery statement,
            RoomDatabase database,
            String... tableNames
    ) {
        super(statement, database, tableNames);
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Resolved once before the loop, so each row is then read with fixed indexes instead of
        // searching by name per row.
        final int indexOfId = CursorUtil.getColumnIndex(cursor, DebugLog.decodeString(""));
        final int indexOfSource = CursorUtil.getColumnIndex(cursor, DebugLog.decodeString(""));
        final int indexOfOptionKey = CursorUtil.getColumnIndex(cursor, DebugLog.decodeString(""));
        final int indexOfOptionValue = CursorUtil.getColumnIndex(cursor, DebugLog.decodeString(""));
        final int indexOfUpdatedAt = CursorUtil.getColumnIndex(cursor, DebugLog.decodeString(""));
        final ArrayList result = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            final Reading item;

            final long tmpId;
            tmpId = cursor.getLong(indexOfId);

            final float tmpSource;
            tmpSource = cursor.getFloat(indexOfSource);

            final int tmpOptionKey;
            tmpOptionKey = cursor.getInt(indexOfOptionKey);

            final long tmpOptionValue;
            tmpOptionValue = cursor.getLong(indexOfOptionValue);

            final long tmpUpdatedAt;
            tmpUpdatedAt = cursor.getLong(indexOfUpdatedAt);

            // Argument order is id, source, option key, option value and updated-at; e.g. a row
            // (7, 5.5, 2, 100, 42) becomes new Reading(7, 5.5f, 2, 100, 42).
            item = new Reading(tmpId,tmpSource,tmpOptionKey,tmpOptionValue,tmpUpdatedAt);
            result.add(item);
        }
        return result;
    }

}
