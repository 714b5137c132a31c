package app.db;

import app.core4.BatchWriter;
import app.core4.Database;
import app.model.Schedule;
import app.sqlite.CompiledStatement;
import app.sync2.DebugLog;

public final class RecordDeleteAdapter extends BatchWriter {
    public RecordDeleteAdapter(Database db) {
        super(db);
    }

    @Override
    public final String createSql() {
        return DebugLog.decodeString("");
    }

    @Override
    public final void bindValues(CompiledStatement statement, Object entity) {
        Schedule file = (Schedule) entity;
        statement.bindLong(1, file.id);
    }
}
