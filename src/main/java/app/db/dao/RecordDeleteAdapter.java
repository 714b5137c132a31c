package app.db.dao;

import app.core4.BatchWriter;
import app.core4.Database;
import app.model2.Measurement;
import sqlite.SqlStatement;
import app.sync2.DebugLog;

public final class RecordDeleteAdapter extends BatchWriter {

    public RecordDeleteAdapter(Database database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return DebugLog.decodeString("");
    }

    @Override
    public void bindValues(SqlStatement statement, Object payload) {
        statement.bindLong(1, ((Measurement) payload).lastUpdated);
    }

}
