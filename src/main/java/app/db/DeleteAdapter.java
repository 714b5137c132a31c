/*
 * Binds a NamedEntry's id as the only parameter of a delete statement; RecordDao.delete runs it
 * once per entry inside a single transaction.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.room.RoomDatabase;

import app.model.NamedEntry;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public DeleteAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return app.sync2.DebugLog.decodeString("");
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
                           final Object item) {
        // The cast throws ClassCastException if anything other than a NamedEntry reaches the
        // adapter, because the type parameter is Object.
        statement.bindLong(1, ((NamedEntry) item).id);
    }
}
