/*
 * Keeps a local SQLite store of units, keyed entries, cached records, capping rows, counters and
 * serialized message rows, all reached through the writable handle from getDatabase. The data
 * methods begin with checkInitialized and checkStarted, then query or write through Android's
 * SQLiteDatabase API. Reads turn rows into EventRecord, CacheRecord, CacheRecord2 and
 * CappingRecord objects, and inserts pass conflict mode 5 so a clashing row is replaced. Most
 * SQLite failures are logged through the core's auth client and become null, an empty list or a
 * default value, but queryLong, queryCount and getDatabase log and rethrow. Writes that must
 * commit together go through beginTransaction2, setTransactionSuccessful2 and endTransaction2, in
 * that order.
 */
package app.sync2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.checks.Preconditions;
import app.core3.GlobalSdk;
import app.core3.MessageBuilder;
import app.core3.PageListMessage;
import app.core3.PageListMessageBuilder;
import app.core3.ReportUtil;
import app.core3.SettingsMessage3;
import app.core3.StatefulSource;
import app.device.security.SystemTimeSource;
import app.util2.ObjectUtils;
import com.anythink.expressad.advanced.preload.MessageFormatUtils;
import com.bytedance.sdk.openadsdk.component.reward.b.RewardViewUtils;

/**
 * Extends OneShotTask and inherits core and component from it: core supplies the logger,
 * appContext, settings, pipeline and auth client, and component supplies timing, textFormat and
 * appConfig for the read paths.
 */
public final class AdDatabase extends OneShotTask {
    /**
     * Static column-name arrays whose entries each come from DebugLog.decodeString; being public
     * and static, other classes can read them without an instance.
     */
    public static final String[] adColumns = {DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""),
            DebugLog.decodeString(""), DebugLog.decodeString("")};
    public static final String[] contentColumns = {DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")};
    /**
     * Supplies the database handle: getDatabase asks it for the writable database on each call
     * rather than keeping a handle in this class.
     */
    public final DatabaseHelper2 dbHelper;
    public static final String[] keyColumns = {DebugLog.decodeString(""), DebugLog.decodeString("")};
    public static final String[] sessionColumns = {DebugLog.decodeString(""), DebugLog.decodeString("")};
    /**
     * Built once in the constructor over the core logger's time source.
     */
    public final DatabaseState timestampStore;
    public static final String[] versionColumns = {DebugLog.decodeString(""), DebugLog.decodeString("")};
    public static final String[] viewColumns = {DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")};
    public static final String[] stateColumns = {DebugLog.decodeString(""), DebugLog.decodeString("")};
    public static final String[] tagColumns = {DebugLog.decodeString(""), DebugLog.decodeString("")};

    /**
     * The clock and app context are read from core, which the parent constructor sets up, so these
     * reads must follow super.
     */
    public AdDatabase(CacheResponseHandler component) {
        super(component);
        SystemTimeSource clock = this.core.logger;
        this.timestampStore = new DatabaseState(clock);
        Context context = this.core.appContext;
        DebugLog.decodeString("");
        this.dbHelper = new DatabaseHelper2(this, context);
    }

    /**
     * Deletes expired rows at most once per stale-age interval. The last cleanup time from
     * component.timing is compared with elapsedRealtime, and the absolute difference also copes
     * with a stored value that is ahead of the clock, as after a reboot resets elapsed time.
     * Example: stale age 3,600,000 ms, last 1,000,000, now 5,000,000 → the difference is
     * 4,000,000, so cleanup runs and 5,000,000 becomes the new last time; with now at 2,000,000
     * the difference is 1,000,000 and nothing happens.
     */
    public final void cleanupExpired() {
        checkInitialized();
        checkStarted();
        // Returns without work when there is no database file, so nothing is opened merely to
        // clean it.
        if (databaseExists()) {
            long last = this.component.timing.lastCleanup.getLastCleanupTime();
            this.core.logger.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long abs = Math.abs(elapsedRealtime - last);
            if (abs > ((Long) CacheSettings.staleAgeSetting.get(null)).longValue()) {
                // The new time is saved before the delete runs, so a delete that throws is not
                // retried until another full interval has passed.
                this.component.timing.lastCleanup.setLastCleanupTime(elapsedRealtime);
                checkInitialized();
                checkStarted();
                if (databaseExists()) {
                    SQLiteDatabase database = getDatabase();
                    String[] strArr = new String[2];
                    this.core.logger.getClass();
                    // Binds the wall-clock time in milliseconds and then the batch setting, in
                    // that order, to the placeholders of the fixed delete clause.
                    strArr[0] = String.valueOf(System.currentTimeMillis());
                    strArr[1] = String.valueOf(((Long) CacheSettings.cleanupBatchSetting.get(null)).longValue());
                    int delete = database.delete(DebugLog.decodeString(""), DebugLog.decodeString(""), strArr);
                    // A zero count is not logged; only an actual removal is reported.
                    if (delete > 0) {
                        this.core.getAuthClient().verboseLog.logDebug(delete, DebugLog.decodeString(""));
                    }
                }
            }
        }
    }

    /**
     * Runs a raw query and returns column 0 of the first row as a long, or the fallback j when
     * there are no rows; incrementCounter passes -1 so a missing row can be told apart from a
     * stored value. SQLite errors are logged with the query text and rethrown, and the cursor is
     * closed in finally.
     */
    public final long queryLong(String str, String[] strArr, long j) {
        SQLiteDatabase database = getDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(str, strArr);
            if (cursor.moveToFirst()) {
                j = cursor.getLong(0);
            }
            return j;
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logWarning(str, DebugLog.decodeString(""), e);
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Like queryLong but without a fallback: an empty result is turned into an SQLiteException,
     * which the catch block logs and rethrows, so callers get a value or an exception. saveEntry,
     * saveRecord and deleteKeys do not catch it.
     */
    public final long queryCount(String str, String[] strArr) {
        SQLiteDatabase database = getDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(str, strArr);
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            throw new SQLiteException(DebugLog.decodeString(""));
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logWarning(str, DebugLog.decodeString(""), e);
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Converts a cell by its Android Cursor type code (0 null, 1 integer, 2 float, 3 string, 4
     * blob) into a Long, Double or String. Null and blob cells give null after an info log, and
     * any other code gives null after a debug log, so callers treat null as an unreadable value.
     */
    public final Object readCell(Cursor cursor, int i) {
        int type = cursor.getType(i);
        if (type == 0) {
            this.core.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
            return null;
        } else if (type == 1) {
            return Long.valueOf(cursor.getLong(i));
        } else {
            if (type == 2) {
                return Double.valueOf(cursor.getDouble(i));
            }
            if (type == 3) {
                return cursor.getString(i);
            }
            if (type != 4) {
                this.core.getAuthClient().errorLog.logDebug(type, DebugLog.decodeString(""));
                return null;
            }
            this.core.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
            return null;
        }
    }

    /**
     * Begins a transaction on the shared handle. Use begin, then setTransactionSuccessful2 when
     * all writes succeed, then endTransaction2 on the same thread; ending without the success mark
     * rolls back every write made since begin.
     */
    public final void beginTransaction2() {
        checkStarted();
        getDatabase().beginTransaction();
    }

    /**
     * Returns the counter for key str as it was before this call and stores that value plus one,
     * creating the row at zero on first use, inside one transaction. Example: with no row the
     * query yields the -1 fallback, a row is inserted with zeros, updated to 1, and 0 is returned;
     * the next call reads 1, writes 2 and returns 1. A failed insert, or an update touching no
     * rows, returns -1 and leaves the transaction unmarked, so it rolls back.
     */
    public final long incrementCounter(String str) {
        Preconditions.checkNotEmptyString(str);
        // The counter column name must be non-empty because it is spliced into the query text and
        // also used as a ContentValues key.
        String decodeString = DebugLog.decodeString("");
        Preconditions.checkNotEmptyString(decodeString);
        checkInitialized();
        checkStarted();
        SQLiteDatabase database = getDatabase();
        long j = 0;
        database.beginTransaction();
        try {
            // The column name is concatenated into the SQL text, while the row key str is bound as
            // an argument.
            long current = queryLong(DebugLog.decodeString("") + decodeString + DebugLog.decodeString(""), new String[]{str}, -1);
            if (current == -1) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(DebugLog.decodeString(""), str);
                contentValues.put(DebugLog.decodeString(""), (Integer) 0);
                contentValues.put(DebugLog.decodeString(""), (Integer) 0);
                // Mode 5 replaces a conflicting row; -1 is the insert's failure result.
                if (database.insertWithOnConflict(DebugLog.decodeString(""), null, contentValues, 5) == -1) {
                    this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(str), DebugLog.decodeString(""), decodeString);
                    return -1;
                }
                current = 0;
            }
            // A failure from here on returns the value read so far.
            j = current;
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put(DebugLog.decodeString(""), str);
            // Only the counter column named by decodeString is written here; the two zero columns
            // set at insert are left alone.
            contentValues2.put(decodeString, Long.valueOf(current + 1));
            if (database.update(DebugLog.decodeString(""), contentValues2, DebugLog.decodeString(""), new String[]{str}) == 0) {
                this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(str), DebugLog.decodeString(""), decodeString);
                return -1;
            }
            // Marked successful only after the insert, when one was needed, and the update have
            // both gone through.
            database.setTransactionSuccessful();
            return current;
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logFormatted(Logger2.wrapString(str), DebugLog.decodeString(""), decodeString, e);
            // No success mark was set, so the endTransaction in finally rolls the update back and
            // the stored counter is unchanged even though a number is returned.
            return j;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Builds a selection whose first argument is str and adds one clause per non-empty filter,
     * keeping the argument list in the same order as the clauses, then delegates to queryRecords.
     * Example: str2 empty and str3 set → the arguments are [str, str3 with its suffix] and only
     * the str3 clause is appended. TextUtils.isEmpty treats null and an empty filter alike.
     */
    public final List queryWithFilters(String str, String str2, String str3) {
        Preconditions.checkNotEmptyString(str);
        checkInitialized();
        checkStarted();
        // Capacity 3 matches the largest possible argument count: str plus both filters.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(str);
        StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
        if (!TextUtils.isEmpty(str2)) {
            arrayList.add(str2);
            sb.append(DebugLog.decodeString(""));
        }
        if (!TextUtils.isEmpty(str3)) {
            // str3 gets a fixed suffix before binding, so the bound argument differs from the
            // caller's text.
            arrayList.add(str3 + DebugLog.decodeString(""));
            sb.append(DebugLog.decodeString(""));
        }
        return queryRecords(sb.toString(), (String[]) arrayList.toArray(new String[arrayList.size()]));
    }

    public final void setTransactionSuccessful2() {
        checkStarted();
        getDatabase().setTransactionSuccessful();
    }

    public final void endTransaction2() {
        checkStarted();
        getDatabase().endTransaction();
    }

    /**
     * Serializes post with build and stores the bytes with str, l and j as one row, inserting with
     * replace on conflict. l may be null, since ContentValues accepts a null Long. A -1 insert
     * result and SQLite exceptions are only logged, so the caller gets no signal of failure.
     */
    public final void saveBlob(String str, Long l, long j, PageListMessage post) {
        checkInitialized();
        checkStarted();
        Preconditions.checkNotNull(post);
        Preconditions.checkNotEmptyString(str);
        byte[] build = post.build();
        // Logs the sanitized key and the payload size in bytes before writing.
        this.core.getAuthClient().verboseLog.logWarning(this.core.pipeline.sanitizeKey(str), DebugLog.decodeString(""), build.length);
        ContentValues contentValues = new ContentValues();
        contentValues.put(DebugLog.decodeString(""), str);
        contentValues.put(DebugLog.decodeString(""), l);
        contentValues.put(DebugLog.decodeString(""), Long.valueOf(j));
        contentValues.put(DebugLog.decodeString(""), build);
        try {
            if (getDatabase().insertWithOnConflict(DebugLog.decodeString(""), null, contentValues, 5) == -1) {
                this.core.getAuthClient().errorLog.logDebug(Logger2.wrapString(str), DebugLog.decodeString(""));
            }
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(str), DebugLog.decodeString(""), e);
        }
    }

    /**
     * Nothing is done when the task starts.
     */
    @Override
    public final void onStart() {
    }

    /**
     * Adds 1 to the duration field when z is true and to the lastUpdate field when z2 is true;
     * count, startTime and endTime are carried forward without an increment.
     */
    public final SessionStats updateCountersSimple(long j, String str, boolean z, boolean z2) {
        return updateCounters(j, str, 1, false, false, z, false, z2);
    }

    /**
     * Applies per-name limits only when findEntry finds no row for the (name, key) pair, so an
     * existing entry can be rewritten at any count. Keys passing BundleValidator.isNotPrivateName
     * are capped by the per-name setting clamped to 25..100. Other keys are capped at 25 per name
     * and origin, except a key equal to one fixed string, which skips the check. Returns false
     * only when a cap is hit; true does not prove the insert worked, because insert failures are
     * only logged.
     */
    public final boolean saveEntry(EventRecord eventRecord) {
        checkInitialized();
        checkStarted();
        long j = 0;
        if (findEntry(eventRecord.name, eventRecord.key) == null) {
            if (BundleValidator.isNotPrivateName(eventRecord.key)) {
                j = queryCount(DebugLog.decodeString(""), new String[]{eventRecord.name});
                // Example: a setting of 10 gives max(min(10,100),25) = 25, 40 stays 40, and 500
                // becomes 100; the insert is refused once the existing count reaches that limit.
                if (j >= Math.max(Math.min(this.core.settings.getInt(eventRecord.name, CacheSettings.perNameLimitSetting), 100), 25)) {
                    return false;
                }
            } else if (!DebugLog.decodeString("").equals(eventRecord.key)) {
                j = queryCount(DebugLog.decodeString(""), new String[]{eventRecord.name, eventRecord.origin});
                if (j >= 25) {
                    return false;
                }
            }
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(DebugLog.decodeString(""), eventRecord.name);
        contentValues.put(DebugLog.decodeString(""), eventRecord.origin);
        contentValues.put(DebugLog.decodeString(""), eventRecord.key);
        contentValues.put(DebugLog.decodeString(""), Long.valueOf(eventRecord.timestamp));
        DebugLog.decodeString("");
        // The payload must be a String, Long or Double; putValue throws otherwise, and this method
        // does not catch that exception.
        putValue(contentValues, eventRecord.payload);
        try {
            if (getDatabase().insertWithOnConflict(DebugLog.decodeString(""), null, contentValues, 5) == -1) {
                this.core.getAuthClient().errorLog.logDebug(Logger2.wrapString(eventRecord.name), DebugLog.decodeString(""));
            }
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(eventRecord.name), DebugLog.decodeString(""), e);
        }
        return true;
    }

    /**
     * Writes obj under one fixed column, chosen by its runtime type, so a row's value lands in the
     * column that matches its SQLite type. A null obj fails checkNotNull, and any other type, such
     * as Integer or Boolean, throws IllegalArgumentException.
     */
    public static final void putValue(ContentValues contentValues, Object obj) {
        String decodeString = DebugLog.decodeString("");
        Preconditions.checkNotEmptyString(decodeString);
        Preconditions.checkNotNull(obj);
        if (obj instanceof String) {
            contentValues.put(decodeString, (String) obj);
        } else if (obj instanceof Long) {
            contentValues.put(decodeString, (Long) obj);
        } else if (obj instanceof Double) {
            contentValues.put(decodeString, (Double) obj);
        } else {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
    }

    /**
     * Reads the row for str. If the row's first column equals the period j, its five counters are
     * carried forward; otherwise counting restarts from a new SessionStats. Each true flag, z
     * through z5, adds j2 to count, startTime, duration, endTime or lastUpdate, and the row is
     * written back with j as its period. Example: a stored period of 7 with count 3, j = 7, z true
     * and j2 = 1 gives count 4. When no row exists, nothing is written and a new SessionStats is
     * returned after a warning.
     */
    public final SessionStats updateCounters(long j, String str, long j2, boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        Preconditions.checkNotEmptyString(str);
        checkInitialized();
        checkStarted();
        String[] strArr = {str};
        SessionStats sessionStats = new SessionStats();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDatabase();
            cursor = database.query(DebugLog.decodeString(""), new String[]{DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")}, DebugLog.decodeString(""), new String[]{str}, null, null, null);
            if (cursor.moveToFirst()) {
                // With a different stored period the fields keep the values of a new SessionStats,
                // and that is how a new period resets the counters.
                if (cursor.getLong(0) == j) {
                    sessionStats.count = cursor.getLong(1);
                    sessionStats.startTime = cursor.getLong(2);
                    sessionStats.duration = cursor.getLong(3);
                    sessionStats.endTime = cursor.getLong(4);
                    sessionStats.lastUpdate = cursor.getLong(5);
                }
                if (z) {
                    sessionStats.count += j2;
                }
                if (z2) {
                    sessionStats.startTime += j2;
                }
                if (z3) {
                    sessionStats.duration += j2;
                }
                if (z4) {
                    sessionStats.endTime += j2;
                }
                if (z5) {
                    sessionStats.lastUpdate += j2;
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put(DebugLog.decodeString(""), Long.valueOf(j));
                contentValues.put(DebugLog.decodeString(""), Long.valueOf(sessionStats.startTime));
                contentValues.put(DebugLog.decodeString(""), Long.valueOf(sessionStats.count));
                contentValues.put(DebugLog.decodeString(""), Long.valueOf(sessionStats.duration));
                contentValues.put(DebugLog.decodeString(""), Long.valueOf(sessionStats.endTime));
                contentValues.put(DebugLog.decodeString(""), Long.valueOf(sessionStats.lastUpdate));
                // The number of updated rows is not checked; the returned stats hold the computed
                // values either way.
                database.update(DebugLog.decodeString(""), contentValues, DebugLog.decodeString(""), strArr);
            } else {
                this.core.getAuthClient().warnLog.logDebug(Logger2.wrapString(str), DebugLog.decodeString(""));
            }
            return sessionStats;
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(str), DebugLog.decodeString(""), e);
            // On failure the stats computed so far are returned, and they may already include
            // increments that were never stored.
            return sessionStats;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs the caller's selection against a fixed table and column list, with fixed order and
     * limit clauses, and turns each row into a CacheRecord2 holding a CacheOutcome. Three blob
     * columns are parsed into EventParcel through component.textFormat, which is checked with
     * requireValid before each use. At most 1000 records are read, with a debug log when the cap
     * is reached. An SQLiteException yields an empty list, so callers cannot tell an error from no
     * rows.
     */
    public final List queryRecords(String str, String[] strArr) {
        checkInitialized();
        checkStarted();
        ArrayList arrayList = new ArrayList();
        String decodeString = DebugLog.decodeString("");
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDatabase();
            String decodeString2 = DebugLog.decodeString("");
            String[] strArr2 = {DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")};
            String decodeString3 = DebugLog.decodeString("");
            cursor = database.query(decodeString2, strArr2, str, strArr, null, null, decodeString3, decodeString);
            if (cursor.moveToFirst()) {
                while (true) {
                    // The size check comes before the row is read, so a row beyond the 1000th is
                    // never converted.
                    if (arrayList.size() >= 1000) {
                        this.core.getAuthClient().errorLog.logDebug(1000, DebugLog.decodeString(""));
                        break;
                    }
                    String string = cursor.getString(0);
                    String string2 = cursor.getString(1);
                    String string3 = cursor.getString(2);
                    // A null or blob cell gives null here, and unlike queryEntries the row is
                    // still kept, with a null outcome value.
                    Object obj = readCell(cursor, 3);
                    boolean z = cursor.getInt(4) != 0;
                    String string4 = cursor.getString(5);
                    long j = cursor.getLong(6);
                    TextFormatHelper textFormatHelper = this.component.textFormat;
                    CacheResponseHandler.requireValid(textFormatHelper);
                    EventParcel eventParcel = (EventParcel) textFormatHelper.parseParcelable(cursor.getBlob(7), EventParcel.CREATOR);
                    long j2 = cursor.getLong(8);
                    TextFormatHelper textFormatHelper2 = this.component.textFormat;
                    CacheResponseHandler.requireValid(textFormatHelper2);
                    EventParcel eventParcel2 = (EventParcel) textFormatHelper2.parseParcelable(cursor.getBlob(9), EventParcel.CREATOR);
                    long j3 = cursor.getLong(10);
                    long j4 = cursor.getLong(11);
                    TextFormatHelper textFormatHelper3 = this.component.textFormat;
                    CacheResponseHandler.requireValid(textFormatHelper3);
                    EventParcel eventParcel3 = (EventParcel) textFormatHelper3.parseParcelable(cursor.getBlob(12), EventParcel.CREATOR);
                    // Column 1 is used both as the record's type and as the outcome's last
                    // argument, and column 10 becomes the outcome time.
                    arrayList.add(new CacheRecord2(string, string2, new CacheOutcome(j3, obj, string3, string2), j2, z, string4, eventParcel, j, eventParcel2, j4, eventParcel3));
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
            return arrayList;
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
            return Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds the same filters as queryWithFilters but reads a four-column table into EventRecord
     * objects named str. A row whose value readCell cannot read is logged and dropped rather than
     * returned with null. The loop stops at 1000 records.
     */
    public final List queryEntries(String str, String str2, String str3) {
        Preconditions.checkNotEmptyString(str);
        checkInitialized();
        checkStarted();
        ArrayList arrayList = new ArrayList();
        String decodeString = DebugLog.decodeString("");
        Cursor cursor = null;
        try {
            ArrayList arrayList2 = new ArrayList(3);
            arrayList2.add(str);
            StringBuilder sb = new StringBuilder(DebugLog.decodeString(""));
            if (!TextUtils.isEmpty(str2)) {
                arrayList2.add(str2);
                sb.append(DebugLog.decodeString(""));
            }
            if (!TextUtils.isEmpty(str3)) {
                arrayList2.add(str3 + DebugLog.decodeString(""));
                sb.append(DebugLog.decodeString(""));
            }
            String[] strArr = (String[]) arrayList2.toArray(new String[arrayList2.size()]);
            SQLiteDatabase database = getDatabase();
            String decodeString2 = DebugLog.decodeString("");
            String[] strArr2 = {DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")};
            String sb2 = sb.toString();
            String decodeString3 = DebugLog.decodeString("");
            cursor = database.query(decodeString2, strArr2, sb2, strArr, null, null, decodeString3, decodeString);
            if (cursor.moveToFirst()) {
                while (true) {
                    if (arrayList.size() >= 1000) {
                        this.core.getAuthClient().errorLog.logDebug(1000, DebugLog.decodeString(""));
                        break;
                    }
                    String string = cursor.getString(0);
                    long j = cursor.getLong(1);
                    Object obj = readCell(cursor, 2);
                    // str2 is reused to hold each row's origin, so the log below and the catch
                    // block report the current row's origin rather than the caller's filter.
                    str2 = cursor.getString(3);
                    if (obj == null) {
                        this.core.getAuthClient().errorLog.logFormatted(Logger2.wrapString(str), DebugLog.decodeString(""), str2, str3);
                    } else {
                        arrayList.add(new EventRecord(str, str2, string, j, obj));
                    }
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
            return arrayList;
        } catch (SQLiteException e) {
            // Here str2 is the last row's origin if any row was read, otherwise the caller's
            // filter.
            this.core.getAuthClient().errorLog.logFormatted(Logger2.wrapString(str), DebugLog.decodeString(""), str2, e);
            return Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the readable rows for name str with no 1000-row cap in the loop, unlike
     * queryEntries. A null origin becomes an empty string, and a row whose value cell is null or a
     * blob is logged and skipped. An SQLite error yields an empty list.
     */
    public final List listEntries(String str) {
        Preconditions.checkNotEmptyString(str);
        checkInitialized();
        checkStarted();
        ArrayList arrayList = new ArrayList();
        String decodeString = DebugLog.decodeString("");
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDatabase();
            String decodeString2 = DebugLog.decodeString("");
            String[] strArr = {DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")};
            String decodeString3 = DebugLog.decodeString("");
            String[] strArr2 = {str};
            String decodeString4 = DebugLog.decodeString("");
            cursor = database.query(decodeString2, strArr, decodeString3, strArr2, null, null, decodeString4, decodeString);
            if (cursor.moveToFirst()) {
                do {
                    String string = cursor.getString(0);
                    String string2 = cursor.getString(1);
                    if (string2 == null) {
                        string2 = "";
                    }
                    long j = cursor.getLong(2);
                    Object obj = readCell(cursor, 3);
                    if (obj == null) {
                        this.core.getAuthClient().errorLog.logDebug(Logger2.wrapString(str), DebugLog.decodeString(""));
                    } else {
                        arrayList.add(new EventRecord(str, string2, string, j, obj));
                    }
                } while (cursor.moveToNext());
            }
            return arrayList;
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(str), DebugLog.decodeString(""), e);
            return Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Loads the unit row for id str into a CacheRecord tied to component.appConfig, or returns
     * null when there is no row or SQLite fails. Some fields go through setters and others are
     * assigned directly with a dirty mark. Once all columns are copied, dirty is cleared, so a
     * freshly loaded record starts clean. Null cells give defaults: active and fieldRead true,
     * priority Integer.MIN_VALUE, view count 0, and tags left unset. A second matching row is
     * logged and ignored.
     */
    public final CacheRecord findUnit(String str) {
        Preconditions.checkNotEmptyString(str);
        checkInitialized();
        checkStarted();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDatabase();
            cursor = database.query(DebugLog.decodeString(""), new String[]{DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")}, DebugLog.decodeString(""), new String[]{str}, null, null, null);
            if (cursor.moveToFirst()) {
                CacheRecord cacheRecord = new CacheRecord(this.component.appConfig, str);
                cacheRecord.setUnitId(cursor.getString(0));
                cacheRecord.setTitle(cursor.getString(1));
                cacheRecord.setDescription(cursor.getString(2));
                cacheRecord.setStartTime(cursor.getLong(3));
                cacheRecord.setEndTime(cursor.getLong(4));
                cacheRecord.setDuration(cursor.getLong(5));
                cacheRecord.setCategory(cursor.getString(6));
                cacheRecord.setRegion(cursor.getString(7));
                cacheRecord.setRetryCount(cursor.getLong(8));
                cacheRecord.setLastSeen(cursor.getLong(9));
                cacheRecord.setActive(!cursor.isNull(10) ? cursor.getInt(10) != 0 : true);
                // Fields written directly mark the record dirty when the value changes.
                long lastFetch = cursor.getLong(11);
                // Each direct assignment below follows the same pattern: the owner's scheduler
                // checks for the worker thread, dirty is OR-ed with whether the value changed,
                // then the field is set.
                cacheRecord.owner.getScheduler().checkOnWorkerThread();
                cacheRecord.dirty |= cacheRecord.lastFetch != lastFetch;
                cacheRecord.lastFetch = lastFetch;
                long expiry = cursor.getLong(12);
                cacheRecord.owner.getScheduler().checkOnWorkerThread();
                cacheRecord.dirty |= cacheRecord.expiry != expiry;
                cacheRecord.expiry = expiry;
                long version = cursor.getLong(13);
                cacheRecord.owner.getScheduler().checkOnWorkerThread();
                cacheRecord.dirty |= cacheRecord.version != version;
                cacheRecord.version = version;
                long revision = cursor.getLong(14);
                cacheRecord.owner.getScheduler().checkOnWorkerThread();
                cacheRecord.dirty |= cacheRecord.revision != revision;
                cacheRecord.revision = revision;
                cacheRecord.setTimeout(cursor.getLong(15));
                long checksum = cursor.getLong(16);
                cacheRecord.owner.getScheduler().checkOnWorkerThread();
                cacheRecord.dirty |= cacheRecord.checksum != checksum;
                cacheRecord.checksum = checksum;
                cacheRecord.setPriority(!cursor.isNull(17) ? cursor.getInt(17) : Integer.MIN_VALUE);
                cacheRecord.setSource(cursor.getString(18));
                long createdAt = cursor.getLong(19);
                cacheRecord.owner.getScheduler().checkOnWorkerThread();
                cacheRecord.dirty |= cacheRecord.createdAt != createdAt;
                cacheRecord.createdAt = createdAt;
                long updatedAt = cursor.getLong(20);
                cacheRecord.owner.getScheduler().checkOnWorkerThread();
                cacheRecord.dirty |= cacheRecord.updatedAt != updatedAt;
                cacheRecord.updatedAt = updatedAt;
                cacheRecord.setExtra(cursor.getString(21));
                // A null cell counts as true, as for the active flag.
                boolean fieldRead = cursor.isNull(23) || cursor.getInt(23) != 0;
                cacheRecord.owner.getScheduler().checkOnWorkerThread();
                cacheRecord.dirty |= cacheRecord.fieldRead != fieldRead;
                cacheRecord.fieldRead = fieldRead;
                cacheRecord.setPayload(cursor.getString(24));
                cacheRecord.setViewCount(!cursor.isNull(25) ? cursor.getLong(25) : 0);
                if (!cursor.isNull(26)) {
                    // split with limit -1 keeps trailing empty strings, so a stored value ending
                    // in the separator yields an empty last tag.
                    cacheRecord.setTags(Arrays.asList(cursor.getString(26).split(DebugLog.decodeString(""), -1)));
                }
                ReportUtil.run();
                // Column 28 is read only when the remote flag setting is on; otherwise webUrl
                // keeps whatever value the constructor gave it.
                if (this.core.settings.getBoolean(null, CacheSettings.remoteFlagSetting)) {
                    String webUrl = cursor.getString(28);
                    cacheRecord.owner.getScheduler().checkOnWorkerThread();
                    cacheRecord.dirty |= !ObjectUtils.equal(cacheRecord.webUrl, webUrl);
                    cacheRecord.webUrl = webUrl;
                }
                cacheRecord.owner.getScheduler().checkOnWorkerThread();
                // The marks above only track changes during this load; clearing dirty makes the
                // record match the stored row.
                cacheRecord.dirty = false;
                if (cursor.moveToNext()) {
                    this.core.getAuthClient().errorLog.logDebug(Logger2.wrapString(str), DebugLog.decodeString(""));
                }
                return cacheRecord;
            }
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(str), DebugLog.decodeString(""), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Writes a unit as one row. It first tries an update by id and inserts with replace only when
     * the update touched no rows. Column names come from DebugLog.decodeString, and for many
     * numeric fields the string returned by RewardViewUtils.putLongValue becomes the key of the
     * next put. The calls therefore form a chain whose order must not change. SQLite exceptions
     * are logged, not thrown.
     */
    public final void saveUnit(CacheRecord unit) {
        checkInitialized();
        checkStarted();
        String id = unit.getId();
        // The id is the row key for both the update and the insert, so it must be non-null.
        Preconditions.checkNotNull(id);
        ContentValues contentValues = new ContentValues();
        contentValues.put(DebugLog.decodeString(""), id);
        contentValues.put(DebugLog.decodeString(""), unit.getTitle());
        contentValues.put(DebugLog.decodeString(""), unit.getDescription());
        String decodeString = DebugLog.decodeString("");
        unit.owner.getScheduler().checkOnWorkerThread();
        contentValues.put(decodeString, unit.startTime);
        String decodeString2 = DebugLog.decodeString("");
        unit.owner.getScheduler().checkOnWorkerThread();
        // Each putLongValue call takes a field value, contentValues and the key from the previous
        // step; its return value becomes the key for the next call or put.
        String putLongValue = RewardViewUtils.putLongValue(unit.endTime, contentValues, decodeString2, "");
        unit.owner.getScheduler().checkOnWorkerThread();
        String putLongValue2 = RewardViewUtils.putLongValue(unit.duration, contentValues, putLongValue, "");
        unit.owner.getScheduler().checkOnWorkerThread();
        contentValues.put(RewardViewUtils.putLongValue(unit.retryCount, contentValues, putLongValue2, ""), unit.getCategory());
        String decodeString3 = DebugLog.decodeString("");
        unit.owner.getScheduler().checkOnWorkerThread();
        contentValues.put(decodeString3, unit.region);
        String decodeString4 = DebugLog.decodeString("");
        unit.owner.getScheduler().checkOnWorkerThread();
        String putLongValue3 = RewardViewUtils.putLongValue(unit.lastSeen, contentValues, decodeString4, "");
        unit.owner.getScheduler().checkOnWorkerThread();
        String putLongValue4 = RewardViewUtils.putLongValue(unit.timeout, contentValues, putLongValue3, "");
        unit.owner.getScheduler().checkOnWorkerThread();
        contentValues.put(putLongValue4, Boolean.valueOf(unit.active));
        String decodeString5 = DebugLog.decodeString("");
        unit.owner.getScheduler().checkOnWorkerThread();
        String putLongValue5 = RewardViewUtils.putLongValue(unit.lastFetch, contentValues, decodeString5, "");
        unit.owner.getScheduler().checkOnWorkerThread();
        String putLongValue6 = RewardViewUtils.putLongValue(unit.expiry, contentValues, putLongValue5, "");
        unit.owner.getScheduler().checkOnWorkerThread();
        String putLongValue7 = RewardViewUtils.putLongValue(unit.version, contentValues, putLongValue6, "");
        unit.owner.getScheduler().checkOnWorkerThread();
        String putLongValue8 = RewardViewUtils.putLongValue(unit.revision, contentValues, putLongValue7, "");
        unit.owner.getScheduler().checkOnWorkerThread();
        String putLongValue9 = RewardViewUtils.putLongValue(unit.sequenceNumber, contentValues, putLongValue8, "");
        unit.owner.getScheduler().checkOnWorkerThread();
        contentValues.put(RewardViewUtils.putLongValue(unit.checksum, contentValues, putLongValue9, ""), Long.valueOf(unit.getExpiresAt()));
        contentValues.put(DebugLog.decodeString(""), unit.getSource());
        String decodeString6 = DebugLog.decodeString("");
        unit.owner.getScheduler().checkOnWorkerThread();
        String putLongValue10 = RewardViewUtils.putLongValue(unit.createdAt, contentValues, decodeString6, "");
        unit.owner.getScheduler().checkOnWorkerThread();
        String putLongValue11 = RewardViewUtils.putLongValue(unit.updatedAt, contentValues, putLongValue10, "");
        unit.owner.getScheduler().checkOnWorkerThread();
        contentValues.put(putLongValue11, unit.extra);
        unit.owner.getScheduler().checkOnWorkerThread();
        // A literal 0 is passed here instead of a unit field.
        String putLongValue12 = RewardViewUtils.putLongValue(0L, contentValues, DebugLog.decodeString(""), "");
        unit.owner.getScheduler().checkOnWorkerThread();
        contentValues.put(putLongValue12, Boolean.valueOf(unit.fieldRead));
        contentValues.put(DebugLog.decodeString(""), unit.getPayload());
        String decodeString7 = DebugLog.decodeString("");
        unit.owner.getScheduler().checkOnWorkerThread();
        String putLongValue13 = RewardViewUtils.putLongValue(unit.ttl, contentValues, decodeString7, "");
        unit.owner.getScheduler().checkOnWorkerThread();
        contentValues.put(putLongValue13, unit.webUrl);
        unit.owner.getScheduler().checkOnWorkerThread();
        // A null tag list writes nothing. An empty list is logged and also writes nothing.
        // Otherwise the tags are joined with a fixed separator, which findUnit later splits back
        // apart.
        List tags = unit.tags;
        if (tags != null) {
            if (tags.isEmpty()) {
                this.core.getAuthClient().warnLog.logDebug(id, DebugLog.decodeString(""));
            } else {
                contentValues.put(DebugLog.decodeString(""), TextUtils.join(DebugLog.decodeString(""), tags));
            }
        }
        ((StatefulSource) GlobalSdk.instance.config.get()).reset();
        // With the setting on, a column missing from the values is written as an explicit null, so
        // an update clears any earlier value instead of leaving it in place.
        if (this.core.settings.getBoolean(null, CacheSettings.nullValueSetting) && !contentValues.containsKey(DebugLog.decodeString(""))) {
            contentValues.put(DebugLog.decodeString(""), (String) null);
        }
        try {
            SQLiteDatabase database = getDatabase();
            // update returns the number of rows changed; zero means no row has this id yet, so the
            // insert creates one, replacing any conflicting row.
            if (database.update(DebugLog.decodeString(""), contentValues, DebugLog.decodeString(""), new String[]{id}) == 0 && database.insertWithOnConflict(DebugLog.decodeString(""), null, contentValues, 5) == -1) {
                this.core.getAuthClient().errorLog.logDebug(Logger2.wrapString(id), DebugLog.decodeString(""));
            }
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(id), DebugLog.decodeString(""), e);
        }
    }

    /**
     * Returns column 0 of the first row of a fixed query, or null when there are no rows or SQLite
     * fails. It makes no start check of its own; getDatabase still runs checkInitialized.
     */
    public final String queryFirstString() {
        SQLiteDatabase database = getDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(DebugLog.decodeString(""), null);
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Checks whether the database file exists on disk without opening it; cleanupExpired and
     * deleteKeys use it to do nothing when there is no file.
     */
    public final boolean databaseExists() {
        return this.core.appContext.getDatabasePath(DebugLog.decodeString("")).exists();
    }

    /**
     * Deletes the rows matching the pair (str, str2); both must be non-empty. Failures are logged
     * with str2 sanitized by the pipeline and are not rethrown.
     */
    public final void deleteRecord(String str, String str2) {
        Preconditions.checkNotEmptyString(str);
        Preconditions.checkNotEmptyString(str2);
        checkInitialized();
        checkStarted();
        try {
            getDatabase().delete(DebugLog.decodeString(""), DebugLog.decodeString(""), new String[]{str, str2});
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logFormatted(Logger2.wrapString(str), DebugLog.decodeString(""), this.core.pipeline.sanitizeName(str2), e);
        }
    }

    /**
     * Deletes by the pair (str, str2) in the same way as deleteRecord, using its own fixed table
     * and where clause.
     */
    public final void deleteEntry(String str, String str2) {
        Preconditions.checkNotEmptyString(str);
        Preconditions.checkNotEmptyString(str2);
        checkInitialized();
        checkStarted();
        try {
            getDatabase().delete(DebugLog.decodeString(""), DebugLog.decodeString(""), new String[]{str, str2});
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logFormatted(Logger2.wrapString(str), DebugLog.decodeString(""), this.core.pipeline.sanitizeName(str2), e);
        }
    }

    /**
     * An empty list throws IllegalArgumentException before the file check. The list items are
     * joined into the SQL text rather than bound as arguments. A count query runs first only so
     * that a warning is logged when matching rows exist, then execSQL runs the statement built
     * around the same list. A failing statement is logged, but a failing count query rethrows from
     * queryCount.
     */
    public final void deleteKeys(List list) {
        checkInitialized();
        checkStarted();
        if (list.size() == 0) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        } else if (databaseExists()) {
            String join = TextUtils.join(DebugLog.decodeString(""), list);
            String appendToBuilder = MessageFormatUtils.appendToBuilder("", new StringBuilder(), join, "");
            if (queryCount(DebugLog.decodeString("") + appendToBuilder + DebugLog.decodeString(""), null) > 0) {
                this.core.getAuthClient().warnLog.logInfo(DebugLog.decodeString(""));
            }
            try {
                getDatabase().execSQL(DebugLog.decodeString("") + appendToBuilder + DebugLog.decodeString(""));
            } catch (SQLiteException e) {
                this.core.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
            }
        }
    }

    /**
     * Returns the helper's writable handle on each call; an open failure is logged and rethrown so
     * that callers' own catch blocks see it. It runs checkInitialized but not checkStarted.
     */
    public final SQLiteDatabase getDatabase() {
        checkInitialized();
        try {
            return this.dbHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            this.core.getAuthClient().warnLog.logDebug(e, DebugLog.decodeString(""));
            throw e;
        }
    }

    /**
     * Looks up one entry by name and key. It returns null when there is no row, when the value
     * cell is null or a blob, or on an SQLite error; saveEntry and saveRecord treat that null as a
     * new key. A second matching row is logged.
     */
    public final EventRecord findEntry(String str, String str2) {
        Preconditions.checkNotEmptyString(str);
        Preconditions.checkNotEmptyString(str2);
        checkInitialized();
        checkStarted();
        Cursor cursor = null;
        try {
            cursor = getDatabase().query(DebugLog.decodeString(""), new String[]{DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")}, DebugLog.decodeString(""), new String[]{str, str2}, null, null, null);
            if (cursor.moveToFirst()) {
                long j = cursor.getLong(0);
                Object obj = readCell(cursor, 1);
                if (obj == null) {
                    return null;
                }
                EventRecord eventRecord = new EventRecord(str, cursor.getString(2), str2, j, obj);
                if (cursor.moveToNext()) {
                    this.core.getAuthClient().errorLog.logDebug(Logger2.wrapString(str), DebugLog.decodeString(""));
                }
                return eventRecord;
            }
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logFormatted(Logger2.wrapString(str), DebugLog.decodeString(""), this.core.pipeline.sanitizeName(str2), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Loads one CacheRecord2 by name and outcome key, parsing three blobs into EventParcel through
     * component.textFormat. A null type becomes an empty string, and unlike findEntry a null value
     * cell does not reject the row. A missing row or an SQLite error gives null, and a duplicate
     * row is logged.
     */
    public final CacheRecord2 findRecord(String str, String str2) {
        Preconditions.checkNotEmptyString(str);
        Preconditions.checkNotEmptyString(str2);
        checkInitialized();
        checkStarted();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDatabase();
            cursor = database.query(DebugLog.decodeString(""), new String[]{DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")}, DebugLog.decodeString(""), new String[]{str, str2}, null, null, null);
            if (cursor.moveToFirst()) {
                String string = cursor.getString(0);
                String type = string == null ? "" : string;
                Object obj = readCell(cursor, 1);
                boolean z = cursor.getInt(2) != 0;
                String string2 = cursor.getString(3);
                long j = cursor.getLong(4);
                TextFormatHelper textFormatHelper = this.component.textFormat;
                CacheResponseHandler.requireValid(textFormatHelper);
                EventParcel eventParcel = (EventParcel) textFormatHelper.parseParcelable(cursor.getBlob(5), EventParcel.CREATOR);
                long j2 = cursor.getLong(6);
                TextFormatHelper textFormatHelper2 = this.component.textFormat;
                CacheResponseHandler.requireValid(textFormatHelper2);
                EventParcel eventParcel2 = (EventParcel) textFormatHelper2.parseParcelable(cursor.getBlob(7), EventParcel.CREATOR);
                long j3 = cursor.getLong(8);
                long j4 = cursor.getLong(9);
                TextFormatHelper textFormatHelper3 = this.component.textFormat;
                CacheResponseHandler.requireValid(textFormatHelper3);
                EventParcel eventParcel3 = (EventParcel) textFormatHelper3.parseParcelable(cursor.getBlob(10), EventParcel.CREATOR);
                // str2 is the outcome key, and type is also passed as the outcome's last argument.
                CacheOutcome cacheOutcome = new CacheOutcome(j3, obj, str2, type);
                CacheRecord2 cacheRecord2 = new CacheRecord2(str, type, cacheOutcome, j2, z, string2, eventParcel, j, eventParcel2, j4, eventParcel3);
                if (cursor.moveToNext()) {
                    this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(str), DebugLog.decodeString(""), this.core.pipeline.sanitizeName(str2));
                }
                return cacheRecord2;
            }
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logFormatted(Logger2.wrapString(str), DebugLog.decodeString(""), this.core.pipeline.sanitizeName(str2), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Inserts or replaces a CacheRecord2. For a key that findEntry does not find, the write is
     * refused once 1000 rows exist for the name; an existing key can be rewritten at any count.
     * The three parcels are serialized with BundleValidator.marshall, and the outcome value must
     * be a String, Long or Double for putValue. Returns false only at the cap; insert failures are
     * only logged.
     */
    public final boolean saveRecord(CacheRecord2 cacheRecord2) {
        checkInitialized();
        checkStarted();
        String str = cacheRecord2.name;
        Preconditions.checkNotNull(str);
        if (findEntry(str, cacheRecord2.outcome.outcomeKey) == null) {
            if (queryCount(DebugLog.decodeString(""), new String[]{str}) >= 1000) {
                return false;
            }
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(DebugLog.decodeString(""), str);
        contentValues.put(DebugLog.decodeString(""), cacheRecord2.type);
        contentValues.put(DebugLog.decodeString(""), cacheRecord2.outcome.outcomeKey);
        DebugLog.decodeString("");
        Object outcomeValue = cacheRecord2.outcome.getOutcomeValue();
        // A null outcome value fails here, before anything is written.
        Preconditions.checkNotNull(outcomeValue);
        putValue(contentValues, outcomeValue);
        contentValues.put(DebugLog.decodeString(""), Boolean.valueOf(cacheRecord2.enabled));
        contentValues.put(DebugLog.decodeString(""), cacheRecord2.ttl);
        String decodeString2 = DebugLog.decodeString("");
        String putLongValue = RewardViewUtils.putLongValue(cacheRecord2.firstSeen, contentValues, decodeString2, "");
        // Calling getClass on identityManager makes a null manager throw before the static
        // marshall call runs.
        BundleValidator identityManager = this.core.getIdentityManager();
        EventParcel eventParcel = cacheRecord2.valueParcel;
        identityManager.getClass();
        contentValues.put(putLongValue, BundleValidator.marshall(eventParcel));
        String decodeString3 = DebugLog.decodeString("");
        String putLongValue2 = RewardViewUtils.putLongValue(cacheRecord2.lastSeen, contentValues, decodeString3, "");
        BundleValidator identityManager2 = this.core.getIdentityManager();
        EventParcel eventParcel2 = cacheRecord2.metaParcel;
        identityManager2.getClass();
        contentValues.put(putLongValue2, BundleValidator.marshall(eventParcel2));
        // The calls are nested: the outcome time is written first, its returned key feeds the call
        // for expiresAt, and that call's return keys the third parcel.
        String putLongValue3 = RewardViewUtils.putLongValue(cacheRecord2.expiresAt, contentValues, RewardViewUtils.putLongValue(cacheRecord2.outcome.outcomeTime, contentValues, DebugLog.decodeString(""), ""), "");
        BundleValidator identityManager3 = this.core.getIdentityManager();
        EventParcel eventParcel3 = cacheRecord2.extraParcel;
        identityManager3.getClass();
        contentValues.put(putLongValue3, BundleValidator.marshall(eventParcel3));
        try {
            if (getDatabase().insertWithOnConflict(DebugLog.decodeString(""), null, contentValues, 5) == -1) {
                this.core.getAuthClient().errorLog.logDebug(Logger2.wrapString(str), DebugLog.decodeString(""));
            }
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(str), DebugLog.decodeString(""), e);
        }
        return true;
    }

    /**
     * Reads one capping row by package and origin. Nullable columns get defaults: columns 8 and 3
     * become 0, columns 4 to 6 become null Longs, and column 7 becomes a Boolean that is true only
     * when the stored value is 1. The constructor takes the columns in the order 0, 1, 8, 2, 3, 4,
     * 5, 6, 7.
     */
    public final CappingRecord findCapping(String str, String str2) {
        Preconditions.checkNotEmptyString(str);
        Preconditions.checkNotEmptyString(str2);
        checkInitialized();
        checkStarted();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getDatabase();
            cursor = database.query(DebugLog.decodeString(""), new String[]{DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")}, DebugLog.decodeString(""), new String[]{str, str2}, null, null, null);
            if (cursor.moveToFirst()) {
                CappingRecord cappingRecord = new CappingRecord(str, str2, cursor.getLong(0), cursor.getLong(1), cursor.isNull(8) ? 0 : cursor.getLong(8), cursor.getLong(2), cursor.isNull(3) ? 0 : cursor.getLong(3), cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4)), cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5)), cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6)), cursor.isNull(7) ? null : Boolean.valueOf(cursor.getLong(7) == 1));
                if (cursor.moveToNext()) {
                    this.core.getAuthClient().errorLog.logDebug(Logger2.wrapString(str), DebugLog.decodeString(""));
                }
                return cappingRecord;
            }
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logFormatted(Logger2.wrapString(str), DebugLog.decodeString(""), this.core.pipeline.sanitizeKey(str2), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Writes a capping row with replace on conflict, keyed by packageName and origin; failures are
     * logged with the package name and not rethrown.
     */
    public final void saveCapping(CappingRecord cappingRecord) {
        Preconditions.checkNotNull(cappingRecord);
        checkInitialized();
        checkStarted();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DebugLog.decodeString(""), cappingRecord.packageName);
        contentValues.put(DebugLog.decodeString(""), cappingRecord.origin);
        String decodeString = DebugLog.decodeString("");
        String putLongValue = RewardViewUtils.putLongValue(cappingRecord.firstSeenTime, contentValues, decodeString, "");
        String putLongValue2 = RewardViewUtils.putLongValue(cappingRecord.lastSeenTime, contentValues, putLongValue, "");
        String putLongValue3 = RewardViewUtils.putLongValue(cappingRecord.timeout, contentValues, putLongValue2, "");
        // The four timing fields form a putLongValue chain, and the last return value is the key
        // for lastEventId.
        contentValues.put(RewardViewUtils.putLongValue(cappingRecord.totalCount, contentValues, putLongValue3, ""), cappingRecord.lastEventId);
        contentValues.put(DebugLog.decodeString(""), cappingRecord.lastEventTime);
        contentValues.put(DebugLog.decodeString(""), cappingRecord.firstEventId);
        contentValues.put(DebugLog.decodeString(""), Long.valueOf(cappingRecord.count));
        Boolean bool = cappingRecord.consentFlag;
        // consentFlag is stored as 1 only when it is true; false and null are both stored as SQL
        // null.
        contentValues.put(DebugLog.decodeString(""), (bool == null || !bool.booleanValue()) ? null : 1L);
        try {
            if (getDatabase().insertWithOnConflict(DebugLog.decodeString(""), null, contentValues, 5) == -1) {
                this.core.getAuthClient().errorLog.logDebug(Logger2.wrapString(cappingRecord.packageName), DebugLog.decodeString(""));
            }
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(cappingRecord.packageName), DebugLog.decodeString(""), e);
        }
    }

    /**
     * Fills eventBatch in three steps. First a raw query picks a (str, str2) pair, filtered on j
     * and, when j2 is not -1, also on j2. Next that pair's settings blob is loaded and parsed into
     * firstRecord. Last, the pair's rows are read in a fixed order; each blob is parsed as a
     * PageListMessage, given its name and offset, and added under its row id. An empty step
     * returns early, addEvent returning false stops the loop, and SQLite errors are logged and end
     * the load.
     */
    public final void loadEvents(long j, long j2, EventBatch eventBatch) {
        checkInitialized();
        checkStarted();
        Cursor cursor = null;
        String str = null;
        try {
            SQLiteDatabase database = getDatabase();
            String str2;
            if (TextUtils.isEmpty(null)) {
                // A j2 of -1 means no extra filter: only j is bound and no extra clause is added.
                String[] strArr = j2 != -1 ? new String[]{String.valueOf(j2), String.valueOf(j)} : new String[]{String.valueOf(j)};
                String str4 = j2 != -1 ? DebugLog.decodeString("") : "";
                cursor = database.rawQuery(DebugLog.decodeString("") + str4 + DebugLog.decodeString(""), strArr);
                if (!cursor.moveToFirst()) {
                    return;
                }
                str = cursor.getString(0);
                str2 = cursor.getString(1);
            } else {
                String[] strArr2 = j2 != -1 ? new String[]{null, String.valueOf(j2)} : new String[]{null};
                String str4 = j2 != -1 ? DebugLog.decodeString("") : "";
                cursor = database.rawQuery(DebugLog.decodeString("") + str4 + DebugLog.decodeString(""), strArr2);
                if (!cursor.moveToFirst()) {
                    return;
                }
                str2 = cursor.getString(0);
            }
            // Each cursor is closed before the variable is reassigned, because finally closes only
            // the last one.
            cursor.close();
            cursor = database.query(DebugLog.decodeString(""), new String[]{DebugLog.decodeString("")}, DebugLog.decodeString(""), new String[]{str, str2}, null, null, DebugLog.decodeString(""), DebugLog.decodeString(""));
            if (!cursor.moveToFirst()) {
                this.core.getAuthClient().errorLog.logDebug(Logger2.wrapString(str), DebugLog.decodeString(""));
                return;
            }
            byte[] blob = cursor.getBlob(0);
            SettingsMessage3 firstRecord;
            try {
                // An unparseable settings blob ends the load before eventBatch is changed.
                firstRecord = (SettingsMessage3) ((MessageBuilder) TextFormatHelper.mergeFrom(SettingsMessage3.newBuilder(), blob)).build();
            } catch (IOException e) {
                this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(str), DebugLog.decodeString(""), e);
                return;
            }
            if (cursor.moveToNext()) {
                this.core.getAuthClient().warnLog.logDebug(Logger2.wrapString(str), DebugLog.decodeString(""));
            }
            cursor.close();
            // firstRecord is set only after its blob has parsed, and before any event is added.
            eventBatch.firstRecord = firstRecord;
            String selection;
            String[] selectionArgs;
            // When j2 is set, its value is bound as the third argument, so the event rows are
            // filtered by it as well.
            if (j2 != -1) {
                selection = DebugLog.decodeString("");
                selectionArgs = new String[]{str, str2, String.valueOf(j2)};
            } else {
                selection = DebugLog.decodeString("");
                selectionArgs = new String[]{str, str2};
            }
            cursor = database.query(DebugLog.decodeString(""), new String[]{DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")}, selection, selectionArgs, null, null, DebugLog.decodeString(""), null);
            if (!cursor.moveToFirst()) {
                this.core.getAuthClient().warnLog.logDebug(Logger2.wrapString(str), DebugLog.decodeString(""));
                return;
            }
            do {
                long j3 = cursor.getLong(0);
                byte[] blob1 = cursor.getBlob(3);
                PageListMessageBuilder builder;
                try {
                    builder = (PageListMessageBuilder) TextFormatHelper.mergeFrom(PageListMessage.newBuilder(), blob1);
                } catch (IOException e) {
                    // An unreadable row is logged and skipped.
                    this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(str), DebugLog.decodeString(""), e);
                    // In a do-while loop, continue jumps to the moveToNext test, so reading goes
                    // on with the next row.
                    continue;
                }
                builder.setName(cursor.getString(1));
                long offset = cursor.getLong(2);
                // When the builder reports it was already built, copyOnWrite runs and the flag is
                // cleared before setOffset changes its instance in place.
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                PageListMessage.setOffset(offset, (PageListMessage) builder.instance);
                // When addEvent returns false, loading stops and the rows already added stay in
                // the batch.
                if (!eventBatch.addEvent(j3, (PageListMessage) builder.build())) {
                    return;
                }
            } while (cursor.moveToNext());
        } catch (SQLiteException e) {
            this.core.getAuthClient().errorLog.logWarning(Logger2.wrapString(str), DebugLog.decodeString(""), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns column 0 of a fixed query for key str, or 0 when no row matches; SQLite errors
     * propagate from queryLong.
     */
    public final long queryLongForKey(String str) {
        Preconditions.checkNotEmptyString(str);
        return queryLong(DebugLog.decodeString(""), new String[]{str}, 0L);
    }
}
