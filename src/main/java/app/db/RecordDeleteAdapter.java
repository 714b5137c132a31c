/*
 * Gives Room a delete statement and binds a Schedule's id into it. RecordDao2 uses it for both
 * single and bulk deletes.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import app.model.Schedule;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.sync2.DebugLog;

public final class RecordDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public RecordDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return DebugLog.decodeString("");
    }

    /**
     * The entity arrives as Object and is cast to Schedule, so any other type throws
     * ClassCastException. Only id is bound, at placeholder 1.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Schedule file = (Schedule) entity;
        statement.bindLong(1, file.id);
    }
}
