/*
 * Runs a query and maps every row into a GlucoseReading, returning them as a list. Columns are
 * found by name and the cursor is closed on every call. The query itself is released only when the
 * task is finalized, so the same task can be called repeatedly.
 */
package app.db;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import app.model.GlucoseReading;
import app.sync2.DebugLog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SummaryQueryTask implements Callable {

    public final LocationDao database;
    public final RoomSQLiteQuery query;

    public SummaryQueryTask(LocationDao database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        final android.database.Cursor cursor = database.database.query(query);
        try {
            final ArrayList result;
            // All five indexes are resolved before the loop, so the query may list the columns in
            // any order.
            final int colIndex0 = CursorUtil.getColumnIndex(cursor, DebugLog.decodeString(""));
            final int colIndex1 = CursorUtil.getColumnIndex(cursor, DebugLog.decodeString(""));
            final int colIndex2 = CursorUtil.getColumnIndex(cursor, DebugLog.decodeString(""));
            final int colIndex3 = CursorUtil.getColumnIndex(cursor, DebugLog.decodeString(""));
            final int colIndex4 = CursorUtil.getColumnIndex(cursor, DebugLog.decodeString(""));
            // Sized to the row count; no rows gives an empty list rather than null.
            result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final GlucoseReading item;

                final long tmp0;
                tmp0 = cursor.getLong(colIndex0);

                final int tmp1;
                tmp1 = cursor.getInt(colIndex1);

                final float tmp2;
                tmp2 = cursor.getFloat(colIndex2);

                final float tmp3;
                tmp3 = cursor.getFloat(colIndex3);

                final float tmp4;
                tmp4 = cursor.getFloat(colIndex4);

                // Takes a long, an int and three floats in that order; e.g. values (4, 1, 6.2,
                // 5.8, 7.0) give new GlucoseReading(4, 1, 6.2f, 5.8f, 7.0f).
                item = new GlucoseReading(tmp0, tmp1, tmp2, tmp3, tmp4);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

}
