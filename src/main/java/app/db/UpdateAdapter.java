package app.db;

import sqlite.SqlStatement;

import app.core4.BatchWriter;

import app.core4.Database;

import app.model.NamedEntry;

public final class UpdateAdapter extends BatchWriter {
    public UpdateAdapter(final Database db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return app.sync2.DebugLog.decodeString("tsOvq7isVIKHgbStt7iFi8y229jTtM+8ycqjpZml1N/JxlG+sbWI08rXy4qhh3NflcLXvsvLn9DMgaWToJ/L09ezo5SZotfLiKNRqpjB2tjE4t3OuNChmJWBsIunkpHM0LTQ4tjhy4qhh3NTjKm4va2GkdTQwYiwgbI=");
    }

    @Override
    public void bindValues(final SqlStatement statement,
                           final Object item) {
        final NamedEntry entity = (NamedEntry) item;
        int _argIndex = 1;
        statement.bindLong(_argIndex, entity.id);
        _argIndex = 2;
        if (entity.name == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, entity.name);
        }
        _argIndex = 3;
        statement.bindLong(_argIndex, entity.active ? 1L : 0L);
        _argIndex = 4;
        statement.bindLong(_argIndex, entity.createdAt);
        _argIndex = 5;
        statement.bindLong(_argIndex, entity.pinned ? 1L : 0L);
        _argIndex = 6;
        statement.bindLong(_argIndex, entity.id);
    }
}
