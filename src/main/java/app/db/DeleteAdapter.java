package app.db;

import sqlite.SqlStatement;

import app.core4.BatchWriter;

import app.core4.Database;

import app.model.NamedEntry;

public final class DeleteAdapter extends BatchWriter {
    public DeleteAdapter(final Database db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return app.sync2.DebugLog.decodeString("");
    }

    @Override
    public void bindValues(final SqlStatement statement,
                           final Object item) {
        statement.bindLong(1, ((NamedEntry) item).id);
    }
}
