/*
 * Paging source for Reading rows like SampleListMapper, but convertRows reads columns by position.
 * The query must therefore select id, source, option key, option value and updated-at as columns 0
 * to 4.
 */
package app.db;

import app.model.Reading;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

public final class SampleRowMapper extends androidx.room.paging.LimitOffsetPagingSource<Reading> {

    public SampleRowMapper(
            RoomSQLiteQuery statement,
            RoomDatabase database,
            String... tableNames
    ) {
        super(statement, database, tableNames);
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Sized to the page's row count; a page with no rows yields an empty list.
        final ArrayList result = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            final Reading item;
            final long tmpId;
            // A query with a different column order still runs, but fills the wrong fields, since
            // nothing here checks column names.
            tmpId = cursor.getLong(0);
            
            final float tmpSource;
            tmpSource = cursor.getFloat(1);
            
            final int tmpOptionKey;
            tmpOptionKey = cursor.getInt(2);
            
            final long tmpOptionValue;
            tmpOptionValue = cursor.getLong(3);
            
            final long tmpUpdatedAt;
            tmpUpdatedAt = cursor.getLong(4);
            
            item = new Reading(tmpId,tmpSource,tmpOptionKey,tmpOptionValue,tmpUpdatedAt);
            result.add(item);
        }
        return result;
    }

}
