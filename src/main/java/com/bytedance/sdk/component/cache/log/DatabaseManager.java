/*
 * Holds the application context and one SafeDatabase per manager. The SafeDatabase opens the
 * SQLite database lazily from CacheManager's store config and wraps every read and write.
 * SafeDatabase methods are synchronized on the wrapper, and opening is also guarded by a static
 * LOCK shared by all managers, so two wrappers never open the database at the same time. SQLite
 * errors become neutral results (-1, 0 or an EmptyCursor) except while the calling thread has a
 * transaction open, in which case they are rethrown.
 */
package com.bytedance.sdk.component.cache.log;

import strings.StringDecoder2;

import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.cache.CacheManager;
import com.bytedance.sdk.component.cache.flush.CacheFlusher;

class DatabaseManager {
    /**
     * Static, so every DatabaseManager and its SafeDatabase share this one monitor when opening
     * the database.
     */
    private static final Object LOCK = new Object();
    private Context appContext;
    private SafeDatabase dbWrapper;

    /**
     * In a new instance the null check always passes. If getApplicationContext throws, for example
     * on a null context, the error is swallowed and dbWrapper stays null, so getDbWrapper returns
     * null.
     */
    public DatabaseManager(Context context) {
        try {
            this.appContext = context.getApplicationContext();
            if (this.dbWrapper == null) {
                this.dbWrapper = new SafeDatabase();
            }
        } catch (Throwable throwable) {
        }
    }

    public static Object getLock() {
        return LOCK;
    }

    public SafeDatabase getDbWrapper() {
        return this.dbWrapper;
    }

    // Returned by failed queries so callers get an empty result instead of an exception.
    public class EmptyCursor extends AbstractCursor {
        private EmptyCursor() {
        }

        @Override
        public String[] getColumnNames() {
            return new String[0];
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public double getDouble(int column) {
            return 0.0d;
        }

        @Override
        public float getFloat(int column) {
            return 0.0f;
        }

        @Override
        public int getInt(int column) {
            return 0;
        }

        @Override
        public long getLong(int column) {
            return 0;
        }

        @Override
        public short getShort(int column) {
            return 0;
        }

        @Override
        public String getString(int column) {
            return null;
        }

        @Override
        public boolean isNull(int column) {
            return true;
        }
    }

    // Errors are swallowed unless a transaction is open.
    public class SafeDatabase {
        /**
         * Replaced only inside open while holding LOCK. Volatile lets isInTransaction and the
         * statement methods read the latest reference.
         */
        private volatile SQLiteDatabase database = null;

        /**
         * Returns false when no database has been opened yet, so failures before the first
         * successful open are always swallowed.
         */
        private synchronized boolean isInTransaction() {
            SQLiteDatabase database = this.database;
            return database != null && database.inTransaction();
        }

        /**
         * Reopens when the field is null or the database has been closed. The check and the
         * assignment both happen under the shared LOCK.
         */
        private synchronized void open() {
            try {
                synchronized (DatabaseManager.getLock()) {
                    if (this.database == null || !this.database.isOpen()) {
                        this.database = CacheManager.getInstance().getStoreConfig().getDatabase(CacheManager.getInstance().getContext());
                        this.database.setLockingEnabled(false);
                        CacheFlusher.flushCache(StringDecoder2.decodeString(""));
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // Outside a transaction a failed open is only printed, and the field may stay
                // null. The caller's next statement then throws a NullPointerException, which that
                // caller's own catch handles in the same way.
                if (isInTransaction()) {
                    throw throwable;
                }
            }
        }

        /**
         * Outside a transaction, errors here are dropped without being printed.
         */
        public synchronized void execute(String sql) throws SQLException {
            try {
                open();
                this.database.execSQL(sql);
            } catch (Throwable throwable) {
                if (isInTransaction()) {
                    throw throwable;
                }
            }
        }

        /**
         * Prints the error and returns an EmptyCursor outside a transaction. Inside a transaction
         * the error propagates instead.
         */
        public synchronized Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            Cursor emptyCursor;
            try {
                open();
                emptyCursor = this.database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                emptyCursor = new EmptyCursor();
                if (isInTransaction()) {
                    throw throwable;
                }
            }
            return emptyCursor;
        }

        /**
         * Only Exceptions are caught here, so Errors propagate, unlike in execute and query.
         * Returns 0 rows when a failure happens outside a transaction.
         */
        public synchronized int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
            int updated;
            try {
                open();
                updated = this.database.update(table, values, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
                if (isInTransaction()) {
                    throw e;
                }
                updated = 0;
            }
            return updated;
        }

        public synchronized long insert(String table, String nullColumnHack, ContentValues values) {
            long rowId;
            try {
                open();
                rowId = this.database.insert(table, nullColumnHack, values);
            } catch (Exception e) {
                e.printStackTrace();
                if (isInTransaction()) {
                    throw e;
                }
                // -1 matches the failure value that SQLiteDatabase.insert itself returns, so
                // callers see one sentinel for both kinds of failure.
                rowId = -1;
            }
            return rowId;
        }

        public synchronized int delete(String table, String whereClause, String[] whereArgs) {
            int deleted;
            try {
                open();
                deleted = this.database.delete(table, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
                if (isInTransaction()) {
                    throw e;
                }
                // Returns 0 for a failure outside a transaction, the same value as a delete that
                // matched nothing.
                deleted = 0;
            }
            return deleted;
        }
    }
}
