/*
 * Binds the five fields of a NamedEntry, in the order id, name, active, createdAt, pinned, to the
 * insert statement that RecordDao.insertOrUpdate runs inside a transaction.
 */
package app.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;

import androidx.room.RoomDatabase;

import app.model.NamedEntry;

public final class InsertAdapter extends EntityInsertionAdapter<Object> {
    public InsertAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return app.sync2.DebugLog.decodeString("qsG+r7a7VIKHgbStt7iFi7WvvMKB08Ddydl1l4fG1traynXM4MLIk4nT1M7Ek5SUmbTW0NbLkZfMytu/0NTPq8jHYJOnxtba2sqF1NnGyJ/B1M+9zNaroZWKk8Gpsoawv4GQ4dbf19PKj3NfVZGcl6eScJerjaec");
    }

    @Override
    public void bind(final SupportSQLiteStatement statement,
                           final Object item) {
        final NamedEntry entity = (NamedEntry) item;
        int _argIndex = 1;
        statement.bindLong(_argIndex, entity.id);
        _argIndex = 2;
        // A null name is bound as SQL NULL instead of being passed to bindString, so parameter
        // positions stay fixed.
        if (entity.name == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, entity.name);
        }
        _argIndex = 3;
        // Booleans are stored as integers: true binds 1 and false binds 0, matching the != 0 reads
        // in RecordDao.
        statement.bindLong(_argIndex, entity.active ? 1L : 0L);
        _argIndex = 4;
        statement.bindLong(_argIndex, entity.createdAt);
        _argIndex = 5;
        statement.bindLong(_argIndex, entity.pinned ? 1L : 0L);
    }
}
