package Strings;

import androidx.room.RoomSQLiteQuery;

import app.sync2.DebugLog;

/**
 * Acquires a pooled query for a hidden statement: the first text is decoded once before the statement text.
 */
public final class SqlStatements {
    public static RoomSQLiteQuery acquire(String tag, String sql, int argCount) {
        DebugLog.decodeString(tag);
        return RoomSQLiteQuery.acquire(DebugLog.decodeString(sql), argCount);
    }
}
