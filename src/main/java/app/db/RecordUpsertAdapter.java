/*
 * Gives Room the update statement for a Schedule. The seven column values are bound first, then id
 * is bound again as a trailing argument. RecordDao2.update runs it once per call inside a
 * transaction.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import app.model.Schedule;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.sync2.DebugLog;

public final class RecordUpsertAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public RecordUpsertAdapter(RoomDatabase db) {
        super(db);
    }

    /**
     * bind fills eight placeholders, so the statement text must contain eight: seven values
     * followed by the key.
     */
    @Override
    public final String createQuery() {
        return DebugLog.decodeString("tsOvq7isVIKHgbStt7iFi8ypzdTN59OuxduVk1W0uL+IxprPzIGlk6Cfy9zJyqOlmbXc2M3GUaiMoJTT1Oze3tPTnZaVgbCLp5KRz9XC2+fQ39TNxIdxU3SN09vd0qTQzIGlk6Cfy8zQ1qOXidrj0MiGbourjcjfwtXQ1qjIqJSVgbCLp4aIs7GzrZPB3M/KhKRUcg==");
    }

    /**
     * Positions 1 to 7 mirror RecordInsertAdapter.bind, including the NULL case for
     * timestampsJson. A column-order change has to be made in both adapters.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Schedule file = (Schedule) entity;
        statement.bindLong(1, file.id);
        statement.bindLong(2, file.timestamp);
        statement.bindLong(3, file.period);
        statement.bindLong(4, file.repeatCount);
        statement.bindLong(5, file.minutes);
        statement.bindLong(6, file.rank);
        if (file.timestampsJson == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, file.timestampsJson);
        }
        // Id is bound again after the seven values. For an entity with id 42, placeholders 1 and 8
        // both receive 42, so the matched row keeps its id.
        statement.bindLong(8, file.id);
    }
}
