/*
 * Binds each Measurement into the insert statement that RecordDao.insertAll executes once per
 * item.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.model2.Measurement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.sync2.DebugLog;

public final class RecordInsertAdapter extends EntityInsertionAdapter<Object> {

    public RecordInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // This statement must declare the six placeholders that bind fills below.
        return DebugLog.decodeString("qsG+r7a7VIKHgbStt7iFi7WvvMKB06zOt9appZjGv9TVz6Wt0cLW04Gby8vIuqOop8TYy5TGo9Dd1s3m1dOXysrInZ+VjdPe0NWoy5jBy9/K1tbKkMepnJnBnIu+p33AsbSIm6Cfqpajk3NfdI3h4NTSmtGUoJSTkZyU");
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object payload) {
        Measurement it = (Measurement) payload;
        // A null label is bound as SQL NULL, so the reused statement never keeps the previous
        // item's label.
        if (it.label == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, it.label);
        }
        // The int fields are widened to long for SQLite binding, in the same order as the
        // Measurement constructor.
        statement.bindLong(2, (long) it.minValue);
        statement.bindLong(3, (long) it.maxValue);
        statement.bindLong(4, (long) it.avgValue);
        statement.bindLong(5, (long) it.count);
        // lastUpdated goes last at 6, matching position 5 in RecordDao.getAll's zero-based reads.
        statement.bindLong(6, it.lastUpdated);
    }

}
