/*
 * Stateless singleton that the record Pager calls for a paging source; each call returns what the
 * shared database's getRowMapper gives.
 */
package app.viewmodel;

import app.health.db.DatabaseManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecordPagingSourceFactory extends Lambda implements Function0 {
    public static final RecordPagingSourceFactory INSTANCE = new RecordPagingSourceFactory();

    public RecordPagingSourceFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return DatabaseManager.Holder.getManager().sleepDao.database.getRowMapper();
    }
}
