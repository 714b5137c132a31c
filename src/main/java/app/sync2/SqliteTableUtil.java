/*
 * Utilities for SQLite database files and tables, both requiring a non-null logger. One restricts
 * the permissions of a database file; the other makes sure a table exists with the expected
 * columns, creating it or adding columns as needed and logging any leftovers.
 */
package app.sync2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;

public final class SqliteTableUtil {
   /** Restricts the database file to the owner, logging each permission that could not be set. */
   public static void fixFilePermissions(ExtensionWrapper logger, SQLiteDatabase database) {
      if (logger == null) {
         throw new IllegalArgumentException(DebugLog.decodeString(""));
      }

      File file = new File(database.getPath());
      // Clearing access for everyone comes before granting it to the owner, because the clearing
      // calls also drop the owner's own access.
      if (!file.setReadable(false, false)) {
         logger.warnLog.logInfo(DebugLog.decodeString(""));
      }

      if (!file.setWritable(false, false)) {
         logger.warnLog.logInfo(DebugLog.decodeString(""));
      }

      if (!file.setReadable(true, true)) {
         logger.warnLog.logInfo(DebugLog.decodeString(""));
      }

      if (!file.setWritable(true, true)) {
         logger.warnLog.logInfo(DebugLog.decodeString(""));
      }
   }

   /**
    * Creates the table when it does not exist, checks that the required columns are present
    * and adds the optional ones that are missing.
    */
   public static void ensureColumns(ExtensionWrapper logger, SQLiteDatabase database, String table, String createSql, String requiredColumns, String[] optionalColumns) throws SQLiteException {
      if (logger == null) {
         throw new IllegalArgumentException(DebugLog.decodeString(""));
      }

      Cursor cursor = null;
      boolean exists = false;

      try {
         String[] projection = new String[]{DebugLog.decodeString("")};
         String[] selectionArgs = new String[]{table};
         cursor = database.query(DebugLog.decodeString(""), projection, DebugLog.decodeString(""), selectionArgs, null, null, null);
         // The table counts as existing only when the lookup returns a row; if the query fails it
         // is logged and the create statement runs anyway.
         exists = cursor.moveToFirst();
      } catch (SQLiteException e) {
         logger.warnLog.logWarning(table, DebugLog.decodeString(""), e);
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      if (!exists) {
         database.execSQL(createSql);
      }

      try {
         HashSet<String> columns = new HashSet<>();
         // Column names are taken from the cursor itself, so no rows need to be read.
         Cursor columnCursor = database.rawQuery(DebugLog.decodeString("") + table + DebugLog.decodeString(""), null);

         try {
            Collections.addAll(columns, columnCursor.getColumnNames());
         } finally {
            columnCursor.close();
         }

         // Each required column is removed from the set as it is matched; a missing one, or a name
         // listed twice, throws an SQLiteException naming the table and column.
         for (String column : requiredColumns.split(DebugLog.decodeString(""))) {
            if (!columns.remove(column)) {
               throw new SQLiteException(DebugLog.decodeString("") + table + DebugLog.decodeString("") + column);
            }
         }

         // pairs of column name and the statement that adds the column
         if (optionalColumns != null) {
            // optionalColumns must hold name and statement pairs. With columns {a, b, c, d},
            // required a and b, and pairs (c, s1) and (e, s2): c is matched, s2 runs to add e, and
            // d is left over.
            for (int i = 0; i < optionalColumns.length; i += 2) {
               if (!columns.remove(optionalColumns[i])) {
                  database.execSQL(optionalColumns[i + 1]);
               }
            }
         }

         // Columns that are neither required nor optional are only logged, never dropped.
         if (!columns.isEmpty()) {
            logger.warnLog.logWarning(table, DebugLog.decodeString(""), TextUtils.join(DebugLog.decodeString(""), columns));
         }
      } catch (SQLiteException e) {
         logger.errorLog.logDebug(table, DebugLog.decodeString(""));
         throw e;
      }
   }
}
