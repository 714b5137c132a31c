package com.applovin.exoplayer2.dispatch;

import persistence.ForegroundCallback;

import app.sync2.DebugLog;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.l.p;

import events.EventContext;

public final class NLTZ_2 implements ForegroundCallback.ApiKey, p.a {
    public final Object nlLVWt;
    public final Object yABiriM;

    public NLTZ_2(Object first, Object second) {
        this.nlLVWt = first;
        this.yABiriM = second;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object listener) {
        a.yABiriM((b.a) this.nlLVWt, (Exception) this.yABiriM, (b) listener);
    }

    @Override
    public final Object apply(Object input) {
        ForegroundCallback store = (ForegroundCallback) this.nlLVWt;
        EventContext eventContext = (EventContext) this.yABiriM;
        SQLiteDatabase database = (SQLiteDatabase) input;
        String tag = ForegroundCallback.TAG;
        Long contextId = ForegroundCallback.getContextId(database, eventContext);
        if (contextId == null) {
            return false;
        }
        Cursor cursor = store.getDatabase().rawQuery(DebugLog.decodeString(""), new String[]{contextId.toString()});
        try {
            boolean found = cursor.moveToNext();
            cursor.close();
            return found;
        } catch (Throwable error) {
            cursor.close();
            throw error;
        }
    }
}
