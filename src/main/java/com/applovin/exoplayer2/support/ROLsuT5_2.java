package com.applovin.exoplayer2.support;

import json.ApiKey;

import ads.AdRecord;

import database.ForegroundCallback;
import model.ItemList;
import model.Locations;
import app.sync2.DebugLog;

import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.h.ac;

import java.io.IOException;
import java.util.ArrayList;

public final class ROLsuT5_2 implements h.a, g_2.a, ForegroundCallback.ApiKey, ApiKey.Parser {
    public final int nlLVWt;
    public ROLsuT5_2(final int type) {
        this.nlLVWt = type;
    }

    @Override
    public final Object apply(final Object o) {
        final Cursor cursor = (Cursor) o;
        final String tag = ForegroundCallback.TAG;
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
    }

    @Override
    public final g_2 fromBundle(final Bundle bundle) {
        switch (nlLVWt) {
            default:
            return com.applovin.exoplayer2.o.FNpy(bundle);
            case 1:
            return ac.FNpy(bundle);
        }
    }

    @Override
    public final Object parse(final JsonReader jsonReader) throws IOException {
        final AdRecord default1 = ApiKey.DEFAULT;
        final Locations.Builder builder = new Locations.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            // Map the field name to the builder property it fills
            int i = -1;
            switch (nextName.hashCode()) {
                case -1266514778: {
                    i = -1;
                    if (nextName.equals(DebugLog.decodeString(""))) {
                        i = 2;
                        break;
                    }
                    break;
                }
                case 2125650548: {
                    if (nextName.equals(DebugLog.decodeString(""))) {
                        i = 0;
                        break;
                    }
                    i = -1;
                    break;
                }
                case 3373707: {
                    i = -1;
                    if (nextName.equals(DebugLog.decodeString(""))) {
                        i = 1;
                        break;
                    }
                    break;
                }
            }
            switch (i) {
                default: {
                    jsonReader.skipValue();
                    continue;
                }
                case 0: {
                    builder.index = jsonReader.nextInt();
                    continue;
                }
                case 1: {
                    final String nextString = jsonReader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException(DebugLog.decodeString(""));
                    }
                    builder.label = nextString;
                    continue;
                }
                case 2: {
                    final ArrayList list = new ArrayList<>();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        list.add(ApiKey.readItem(jsonReader));
                    }
                    jsonReader.endArray();
                    builder.items = new ItemList<>(list);
                    continue;
                }
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final void release() {
        fQ_2.FNpy();
    }
}
