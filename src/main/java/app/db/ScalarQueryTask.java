/*
 * Runs a single-value query and returns the first column of the first row as an Integer. It
 * returns null when there is no row or that value is SQL NULL; e.g. a row holding 3 returns 3.
 */
package app.db;

import androidx.room.RoomSQLiteQuery;

import dao.MainDao_Impl;

import java.util.concurrent.Callable;

public final class ScalarQueryTask implements Callable {

    public final RoomSQLiteQuery query;
    public final MainDao_Impl database;

    public ScalarQueryTask(MainDao_Impl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Released only on finalization, not after call, so call can run again with the same bound
        // query.
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        final android.database.Cursor cursor = database.database.query(query);
        try {
            Integer result = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getInt(0);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

}
