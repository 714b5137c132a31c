package app.db;

import app.core4.BatchWriter;
import app.core4.Database;
import app.model.Schedule;
import app.sqlite.CompiledStatement;
import app.sync2.DebugLog;

public final class RecordUpsertAdapter extends BatchWriter {
    public RecordUpsertAdapter(Database db) {
        super(db);
    }

    @Override
    public final String createSql() {
        return DebugLog.decodeString("tsOvq7isVIKHgbStt7iFi8ypzdTN59OuxduVk1W0uL+IxprPzIGlk6Cfy9zJyqOlmbXc2M3GUaiMoJTT1Oze3tPTnZaVgbCLp5KRz9XC2+fQ39TNxIdxU3SN09vd0qTQzIGlk6Cfy8zQ1qOXidrj0MiGbourjcjfwtXQ1qjIqJSVgbCLp4aIs7GzrZPB3M/KhKRUcg==");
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
        statement.bindLong(8, file.id);
    }
}
