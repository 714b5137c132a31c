package app.ui;

import app.sync2.DebugLog;
import app.database.ForegroundCallback;


import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.ROLsuT5_2;

import com.anythink.core.cache.a;
import com.anythink.core.cache.b;
import com.anythink.core.common.config.n;
import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.m;
import com.applovin.exoplayer2.l.p;
import com.applovin.exoplayer2.l.q;

import java.io.IOException;

import org.apache.xmlbeans.impl.schema.SchemaTypeCodePrinter;

import app.ads4.Logs;

public final class LogMessageBuilder implements ForegroundCallback.ApiKey, g_2.a, p.b {
    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        String str = ForegroundCallback.COLUMN_NAME;
        if (cursor.moveToNext()) {
            return Long.valueOf(cursor.getLong(0));
        }
        return 0L;
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        return ba.a.FNpy(bundle);
    }

    @Override
    public void invoke(Object obj, m action) {
        com.applovin.exoplayer2.a.a.jz((com.applovin.exoplayer2.a.b) obj, action);
    }

    public static a resolveSettings(b offerStore) {
        return offerStore.b(n.a().o());
    }

    public static void reportError(String str, String str2) {
        DebugLog.decodeString(str);
        DebugLog.decodeString(str2);
        Logs.flush();
    }

    public static String appendInt(String str, StringBuilder sb, int i) {
        sb.append(DebugLog.decodeString(str));
        sb.append(i);
        return sb.toString();
    }

    public static String concatWithInt(String str, int i) {
        return str + i;
    }

    public static String appendNumberAndText(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(DebugLog.decodeString(str));
        return sb.toString();
    }

    public static void logWithPrefix(String str, StringBuilder sb, int i, String str2) {
        sb.append(DebugLog.decodeString(str));
        sb.append(i);
        q.c(str2, sb.toString());
    }

    public static void emitSchemaText(String str, StringBuffer stringBuffer, String str2, String str3, SchemaTypeCodePrinter schemaTypeCodePrinter) throws IOException {
        stringBuffer.append(DebugLog.decodeString(str));
        stringBuffer.append(str2);
        stringBuffer.append(DebugLog.decodeString(str3));
        schemaTypeCodePrinter.emit(stringBuffer.toString());
    }

    public static String appendTagged(String str, StringBuilder sb, ROLsuT5_2 value, String str2) {
        sb.append(DebugLog.decodeString(str));
        sb.append(value);
        sb.append(DebugLog.decodeString(str2));
        return sb.toString();
    }
}
