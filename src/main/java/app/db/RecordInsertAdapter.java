/*
 * Gives Room the insert statement for a Schedule and binds its seven fields in placeholder order.
 * RecordDao2.insert runs it inside a transaction.
 */
package app.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import app.model.Schedule;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.sync2.DebugLog;

public final class RecordInsertAdapter extends EntityInsertionAdapter<Object> {
    public RecordInsertAdapter(RoomDatabase db) {
        super(db);
    }

    /**
     * The statement text comes from DebugLog.decodeString. Because bind fills placeholders 1 to 7,
     * that text must list its columns in the same field order.
     */
    @Override
    public final String createQuery() {
        return DebugLog.decodeString("qsG+r7a7VIKHgbStt7iFi7WvvMKB07PPxdOom3nC58zIhlnL1cXIn8Hl0M3T2ZiHns7Yy5TGpOTf1dffytbLlsTLnZSo1eLX0cmRl8zR3d/U2MuWxMmgoqTFx+TYy5GXzM3J1cbfr8vYyJRcVbe0t72rhIuUz93fzdzRkqOTVGNejbKXp5Jwl6uNp5+gnA==");
    }

    /**
     * Binds id, timestamp, period, repeatCount, minutes and rank as longs at positions 1 to 6.
     * timestampsJson goes at 7.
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
        // A null timestampsJson is bound as SQL NULL, because Android's bindString throws on a
        // null value.
        if (file.timestampsJson == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, file.timestampsJson);
        }
    }
}
