/*
 * Transaction that queries the rows tied to a row id and passes each row's integer id and string
 * value to the callback, marked as removed. It then runs a delete with the same argument and
 * returns the delete count.
 */
package app.database;

import app.metrics.LogRecord;
import app.sync2.StringDecoder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class QueryAndDelete implements ForegroundCallback.Transaction {
    public final ForegroundCallback callback;

    public final long rowId;

    @Override
    public final Object apply(Object obj) {
        ForegroundCallback hook = this.callback;
        long rowId = this.rowId;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        hook.getClass();
        String[] selectionArgs = {String.valueOf(rowId)};
        // The query and the delete share one argument array, so both work on the same row id.
        Cursor cursor = db.rawQuery(StringDecoder.decodeString(""), selectionArgs);
        try {
            String tag = ForegroundCallback.TAG;
            // Report each matching row before the rows are deleted
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String value = cursor.getString(1);
                hook.onRow(id, LogRecord.Reason.REMOVED, value);
            }
        } finally {
            // Closing in finally releases the cursor even if onRow throws.
            cursor.close();
        }
        // The count from delete comes back boxed as an Integer.
        return db.delete(StringDecoder.decodeString(""), StringDecoder.decodeString(""), selectionArgs);
    }

    public QueryAndDelete(ForegroundCallback foregroundCallback, long j) {
        this.callback = foregroundCallback;
        this.rowId = j;
    }
}
