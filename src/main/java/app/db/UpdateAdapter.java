/*
 * Binds a NamedEntry to the update statement that RecordDao.update runs: parameters 1 to 5 carry
 * id, name, active, createdAt and pinned, and parameter 6 binds the id a second time, so the
 * statement must carry six placeholders in this order.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.room.RoomDatabase;

import app.model.NamedEntry;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public UpdateAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return app.sync2.DebugLog.decodeString("tsOvq7isVIKHgbStt7iFi8y229jTtM+8ycqjpZml1N/JxlG+sbWI08rXy4qhh3NflcLXvsvLn9DMgaWToJ/L09ezo5SZotfLiKNRqpjB2tjE4t3OuNChmJWBsIunkpHM0LTQ4tjhy4qhh3NTjKm4va2GkdTQwYiwgbI=");
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
                           final Object item) {
        final NamedEntry entity = (NamedEntry) item;
        int _argIndex = 1;
        statement.bindLong(_argIndex, entity.id);
        _argIndex = 2;
        // A null name is bound as SQL NULL rather than skipped, keeping every later parameter at
        // its fixed position.
        if (entity.name == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, entity.name);
        }
        _argIndex = 3;
        // Booleans become 1 or 0, the same encoding InsertAdapter writes and RecordDao reads back
        // with != 0.
        statement.bindLong(_argIndex, entity.active ? 1L : 0L);
        _argIndex = 4;
        statement.bindLong(_argIndex, entity.createdAt);
        _argIndex = 5;
        statement.bindLong(_argIndex, entity.pinned ? 1L : 0L);
        _argIndex = 6;
        statement.bindLong(_argIndex, entity.id);
    }
}
