/*
 * Keeps typed binary entries in a local SQLite database behind a lifecycle gate. A sticky disabled
 * flag stops database work once the helper gives no database or a full-disk or other SQLite error
 * occurs. storeEntry caps a table near a fixed row count before inserting, purgeExpired deletes
 * rows matching a condition bound to 3, and clear empties a table. Each method first calls
 * ensureOpen and gets its handle through getDatabase. The write and purge methods retry on lock
 * contention with growing sleeps.
 */
package app.sync2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.SystemClock;

public final class SqliteStore extends LifecycleGate {
   /**
    * Built in the constructor from this store and the app context; every database handle comes
    * from it through getDatabase.
    */
   public final DatabaseHelper dbHelper;
   /**
    * Once set, nothing in this class clears it, so getDatabase returns null from then on and
    * storeEntry and purgeExpired return early.
    */
   public boolean disabled;

   public SqliteStore(AppCore core) {
      super(core);
      Context context = this.app.appContext;
      DebugLog.decodeString("");
      this.dbHelper = new DatabaseHelper(this, context);
   }

   /**
    * Deletes every row of a table, since the where clause is null, and logs the count only when
    * rows were removed; an SQLite error is logged and swallowed without disabling the store.
    */
   public final void clear() {
      this.ensureOpen();

      try {
         SQLiteDatabase db = this.getDatabase();
         if (db != null) {
            int deleted = db.delete(DebugLog.decodeString(""), (String)null, (String[])null);
            if (deleted > 0) {
               AppLogger logger = this.app.getAuthClient().logger;
               String message = DebugLog.decodeString("");
               logger.logDebug(deleted, message);
               return;
            }
         }
      } catch (SQLiteException e) {
         AppLogger errorLogger = this.app.getAuthClient().errorLogger;
         String message = DebugLog.decodeString("");
         errorLogger.logDebug(e, message);
      }

   }

   public final void purgeExpired() {
      this.ensureOpen();
      if (!this.disabled) {
         // Skips the purge when the database file does not exist yet, so no file is opened or
         // created just to delete from it.
         if (this.app.appContext.getDatabasePath(DebugLog.decodeString("")).exists()) {
            // Milliseconds to sleep after a locked attempt: 5, 25, 45, 65 and 85 over the five
            // attempts, or 225 ms in total if every attempt is locked.
            int delay = 5;

            // Retry up to five times, waiting a little longer after each locked attempt.
            for (int attempt = 0; attempt < 5; ++attempt) {
               SQLiteDatabase db = null;

               try {
                  db = this.getDatabase();
                  if (db == null) {
                     this.disabled = true;
                     return;
                  }

                  db.beginTransaction();
                  String[] args = new String[]{Integer.toString(3)};
                  String table = DebugLog.decodeString("");
                  String where = DebugLog.decodeString("");
                  db.delete(table, where, args);
                  db.setTransactionSuccessful();
                  db.endTransaction();
                  return;
               } catch (SQLiteFullException e) {
                  AppLogger errorLogger = this.app.getAuthClient().errorLogger;
                  String message = DebugLog.decodeString("");
                  errorLogger.logDebug(e, message);
                  this.disabled = true;
               } catch (SQLiteDatabaseLockedException e) {
                  SystemClock.sleep((long)delay);
                  delay += 20;
               } catch (SQLiteException e) {
                  if (db != null && db.inTransaction()) {
                     db.endTransaction();
                  }

                  AppLogger errorLogger = this.app.getAuthClient().errorLogger;
                  String message = DebugLog.decodeString("");
                  errorLogger.logDebug(e, message);
                  this.disabled = true;
               } finally {
                  // Closed after every attempt, so each retry reopens the database through the
                  // helper.
                  if (db != null) {
                     db.close();
                  }

               }
            }

            // Reached only when the fifth attempt ends in an exception, whether a lock or a
            // disabling error; an earlier disabling error makes the next attempt return instead.
            this.app.getAuthClient().logManager.logInfo(DebugLog.decodeString(""));
         }
      }
   }

   /**
    * Inserts one row of type and data and returns true only after the transaction commits; it
    * returns false when disabled, when no database is available, or when the retries run out.
    */
   public final boolean storeEntry(int type, byte[] data) {
      this.ensureOpen();
      if (!this.disabled) {
         // Built once before the loop, so every retry inserts the same values.
         ContentValues values = new ContentValues();
         String typeKey = DebugLog.decodeString("");
         Integer typeValue = type;
         values.put(typeKey, typeValue);
         String dataKey = DebugLog.decodeString("");
         values.put(dataKey, data);
         int delay = 5;

         // Retry up to five times, waiting a little longer after each locked attempt.
         for (int attempt = 0; attempt < 5; ++attempt) {
            SQLiteDatabase db = null;
            Cursor cursor = null;

            try {
               db = this.getDatabase();
               if (db == null) {
                  this.disabled = true;
                  return false;
               }

               db.beginTransaction();
               cursor = db.rawQuery(DebugLog.decodeString(""), (String[])null);
               long count = 0L;
               // Reads the first column of the first row as a row count; a null or empty cursor
               // leaves it at 0.
               if (cursor != null && cursor.moveToFirst()) {
                  count = cursor.getLong(0);
               }

               long maxRows = 100000L;
               if (count >= maxRows) {
                  AppLogger errorLogger = this.app.getAuthClient().errorLogger;
                  String message = DebugLog.decodeString("");
                  errorLogger.logInfo(message);
                  // With count at exactly 100000 this is 1, so one row is deleted before the
                  // insert.
                  long deleteCount = 100000L - count + 1L;
                  String[] args = new String[]{Long.toString(deleteCount)};
                  String table = DebugLog.decodeString("");
                  String where = DebugLog.decodeString("");
                  long deleted = (long)db.delete(table, where, args);
                  // A mismatch is logged with the requested, actual and missing counts, but the
                  // insert still goes ahead.
                  if (deleted != deleteCount) {
                     AppLogger mismatchLogger = this.app.getAuthClient().errorLogger;
                     String mismatchMessage = DebugLog.decodeString("");
                     long missing = deleteCount - deleted;
                     mismatchLogger.logFormatted(deleteCount, mismatchMessage, deleted, missing);
                  }
               }

               String table = DebugLog.decodeString("");
               // insertOrThrow throws instead of returning -1, so a failed insert goes to the
               // catch blocks and is neither committed nor reported as success.
               db.insertOrThrow(table, (String)null, values);
               db.setTransactionSuccessful();
               db.endTransaction();
               return true;
            } catch (SQLiteFullException e) {
               AppLogger errorLogger = this.app.getAuthClient().errorLogger;
               String message = DebugLog.decodeString("");
               errorLogger.logDebug(e, message);
               this.disabled = true;
            } catch (SQLiteDatabaseLockedException e) {
               SystemClock.sleep((long)delay);
               delay += 20;
            } catch (SQLiteException e) {
               if (db != null && db.inTransaction()) {
                  db.endTransaction();
               }

               AppLogger errorLogger = this.app.getAuthClient().errorLogger;
               String message = DebugLog.decodeString("");
               errorLogger.logDebug(e, message);
               this.disabled = true;
            } finally {
               // The cursor and database are closed on every attempt, including the attempt that
               // returns.
               if (cursor != null) {
                  cursor.close();
               }

               if (db != null) {
                  db.close();
               }

            }
         }

         // As in purgeExpired, logged only when the fifth attempt ends in an exception.
         AppLogger logger = this.app.getAuthClient().logger;
         String message = DebugLog.decodeString("");
         logger.logInfo(message);
      }

      return false;
   }

   @Override
   public final boolean isReady() {
      return false;
   }

   /**
    * Exceptions from getWritableDatabase reach the callers' catch blocks, so a locked database
    * there also leads to a retry; a null from the helper disables the store.
    */
   public final SQLiteDatabase getDatabase() throws SQLiteException {
      if (this.disabled) {
         return null;
      } else {
         SQLiteDatabase db = this.dbHelper.getWritableDatabase();
         if (db == null) {
            this.disabled = true;
            db = null;
         }

         return db;
      }
   }
}
