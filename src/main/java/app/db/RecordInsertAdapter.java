package app.db;

import app.core4.BatchWriter;
import app.core4.Database;
import app.model.Schedule;
import app.sqlite.CompiledStatement;
import app.sync2.DebugLog;

public final class RecordInsertAdapter extends BatchWriter {
    public RecordInsertAdapter(Database db) {
        super(db);
    }

    @Override
    public final String createSql() {
        return DebugLog.decodeString("qsG+r7a7VIKHgbStt7iFi7WvvMKB07PPxdOom3nC58zIhlnL1cXIn8Hl0M3T2ZiHns7Yy5TGpOTf1dffytbLlsTLnZSo1eLX0cmRl8zR3d/U2MuWxMmgoqTFx+TYy5GXzM3J1cbfr8vYyJRcVbe0t72rhIuUz93fzdzRkqOTVGNejbKXp5Jwl6uNp5+gnA==");
    }

    @Override
    public final void bindValues(CompiledStatement statement, Object entity) {
        Schedule file = (Schedule) entity;
        statement.bindLong(1, file.id);
        statement.bindLong(2, file.startTime);
        statement.bindLong(3, file.period);
        statement.bindLong(4, file.repeatCount);
        statement.bindLong(5, file.minutes);
        statement.bindLong(6, file.rank);
        if (file.timestampsJson == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, file.timestampsJson);
        }
    }
}
