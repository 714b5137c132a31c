/*
 * Clears one named table when run against a SQLiteDatabase, then on success marks the result
 * record completed and calls invalidate with the table name on the owning AdCacheManager's cache.
 */
package app.ads4;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseTask implements ResultCallback3, RequestExecutor {
    public final Object holder;
    public final String tableName;

    public DatabaseTask(final Object holder, final String tableName) {
        this.holder = holder;
        this.tableName = tableName;
    }

    @Override
    public final Object execute(final Object o) {
        DatabaseUtil.clearTable((SQLiteDatabase)o, this.tableName);
        return null;
    }

    /**
     * Failures are ignored, so the cache is not invalidated.
     */
    @Override
    public final void onFailure2(final Throwable t) {
    }

    @Override
    public final void onSuccess2(final Object o) {
        ((RecordHolder)o).completed = true;
        ((AdCacheManager) this.holder).cache.invalidate(this.tableName);
    }
}
