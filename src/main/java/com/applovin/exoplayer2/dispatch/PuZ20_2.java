package com.applovin.exoplayer2.dispatch;

import persistence.ForegroundCallback;

import app.registry.KeyIndexRegistry;

import app.sync2.DebugLog;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.l.p;

import com.bytedance.sdk.openadsdk.component.reward.b.FNpy_2;

import logging.BindTargetContinuation;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import events.ChartConfig;
import events.EventContext;

public final class PuZ20_2 implements ForegroundCallback.ApiKey, p.a {
    public final Object nlLVWt;
    public final Object yABiriM;
    public final Object krYx;

    public PuZ20_2(Object first, Object second, Object third) {
        this.nlLVWt = first;
        this.yABiriM = second;
        this.krYx = third;
    }

    @Override // com.applovin.exoplayer2.l.p.a
    public final void invoke(Object listener) {
        a.ZeH((b.a) this.nlLVWt, (j) this.yABiriM, (m) this.krYx, (b) listener);
    }

    @Override
    public final Object apply(Object input) {
        ForegroundCallback store = (ForegroundCallback) this.nlLVWt;
        ChartConfig event = (ChartConfig) this.yABiriM;
        EventContext eventContext = (EventContext) this.krYx;
        SQLiteDatabase database = (SQLiteDatabase) input;
        String tag = ForegroundCallback.TAG;
        int i = 1;
        long simpleQueryForLong = store.getDatabase().compileStatement(DebugLog.decodeString("")).simpleQueryForLong();
        // Record a drop and give up once the configured storage limit is reached.
        if (simpleQueryForLong * store.getDatabase().compileStatement(DebugLog.decodeString("")).simpleQueryForLong() >= store.config.getMaxStorageSize()) {
            store.recordDroppedEvents(1L, BindTargetContinuation.ApiKey.STORAGE_FULL, event.getName());
            return -1L;
        }
        long contextId;
        Long existingId = ForegroundCallback.getContextId(database, eventContext);
        if (existingId != null) {
            contextId = existingId.longValue();
        } else {
            ContentValues contextValues = new ContentValues();
            contextValues.put(DebugLog.decodeString(""), eventContext.getName());
            contextValues.put(DebugLog.decodeString(""), Integer.valueOf(KeyIndexRegistry.getIndex(eventContext.getPriority())));
            contextValues.put(DebugLog.decodeString(""), 0);
            if (eventContext.getExtras() != null) {
                contextValues.put(DebugLog.decodeString(""), Base64.encodeToString(eventContext.getExtras(), 0));
            }
            contextId = database.insert(DebugLog.decodeString(""), null, contextValues);
        }
        int maxBlobSize = store.config.getMaxBlobSize();
        byte[] bytes = event.getPayload().bytes;
        boolean inline = bytes.length <= maxBlobSize;
        ContentValues eventValues = new ContentValues();
        eventValues.put(FNpy_2.ufoLg(contextId, eventValues, DebugLog.decodeString(""), ""), event.getName());
        eventValues.put(DebugLog.decodeString(""), Long.valueOf(event.getEventTime()));
        eventValues.put(DebugLog.decodeString(""), Long.valueOf(event.getUptime()));
        eventValues.put(DebugLog.decodeString(""), event.getPayload().encoding.name);
        eventValues.put(DebugLog.decodeString(""), event.getCode());
        eventValues.put(DebugLog.decodeString(""), 0);
        eventValues.put(DebugLog.decodeString(""), Boolean.valueOf(inline));
        eventValues.put(DebugLog.decodeString(""), inline ? bytes : new byte[0]);
        long insert = database.insert(DebugLog.decodeString(""), null, eventValues);
        // Larger payloads are stored as separate numbered chunks.
        if (!inline) {
            int ceil = (int) Math.ceil(((double) bytes.length) / maxBlobSize);
            for (; i <= ceil; i++) {
                byte[] copyOfRange = Arrays.copyOfRange(bytes, (i - 1) * maxBlobSize, Math.min(i * maxBlobSize, bytes.length));
                ContentValues chunkValues = new ContentValues();
                chunkValues.put(FNpy_2.ufoLg(insert, chunkValues, DebugLog.decodeString(""), ""), Integer.valueOf(i));
                chunkValues.put(DebugLog.decodeString(""), copyOfRange);
                database.insert(DebugLog.decodeString(""), null, chunkValues);
            }
        }
        for (Map.Entry entry : Collections.unmodifiableMap(event.getMetadata()).entrySet()) {
            ContentValues metadataValues = new ContentValues();
            metadataValues.put(FNpy_2.ufoLg(insert, metadataValues, DebugLog.decodeString(""), ""), (String) entry.getKey());
            metadataValues.put(DebugLog.decodeString(""), (String) entry.getValue());
            database.insert(DebugLog.decodeString(""), null, metadataValues);
        }
        return Long.valueOf(insert);
    }
}
