package app.db.dao;

import app.core4.BatchWriter;
import app.core4.Database;
import app.model2.UserProfile;
import sqlite.SqlStatement;
import app.sync2.DebugLog;

public final class ItemDeleteAdapter extends BatchWriter {

    public ItemDeleteAdapter(Database database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return DebugLog.decodeString("");
    }

    @Override
    public void bindValues(SqlStatement statement, Object payload) {
        statement.bindLong(1, ((UserProfile) payload).updatedAt);
    }

}
