/*
 * Paging source factory for the history Pager: each invoke takes the sleepDao holder's database
 * and returns either the source over all rows or the source keyed by the record's timestamp. It
 * chooses between them with the same StatusLevel.NONE test that BloodSugarHistoryViewModel uses
 * for its row count.
 */
package app.viewmodel;

import app.bloodsugar.room.DatabaseHolder;
import kotlin.jvm.functions.Function0;
import app.health.db.DatabaseManager;
import kotlin.jvm.internal.Lambda;
import app.model.GlucoseReading;
import app.enums.StatusLevel;

public final class HistoryDataFetcher extends Lambda implements Function0 {
    public final GlucoseReading record;

    public HistoryDataFetcher(GlucoseReading glucoseReading) {
        super(0);
        this.record = glucoseReading;
    }

    @Override
    public final Object invoke() {
        DatabaseManager.lock.getClass();
        DatabaseHolder databaseHolder = DatabaseManager.Holder.getManager().sleepDao;
        long j = this.record.timestampMillis;
        databaseHolder.getClass();
        if (StatusLevel.NONE.value == j) {
            return databaseHolder.database.getRowMapper();
        }
        return databaseHolder.database.getDataSource(j);
    }
}
