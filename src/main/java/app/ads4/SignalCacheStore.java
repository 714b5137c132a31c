/*
 * Holds the context, configuration, session and settings for signal caching, and offers a static
 * helper that writes the newest timestamp among state-2 rows to the database.
 */
package app.ads4;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;

public final class SignalCacheStore {

    public final Context context;
    public final AdConfiguration store;
    public final AdSession2 cache;
    public final String error;
    public final Dispatcher2 config;
    public final zzj adUtil;

    public SignalCacheStore(Context context, AdConfiguration store, AdSession2 session,
                            CallbackHolder2 callbacks, String error, Dispatcher2 config) {
        this.context = context;
        this.store = store;
        this.cache = session;
        this.error = error;
        this.config = config;
        this.adUtil = zzt.zzo().ufoLg();
    }

    public static final void updateLatestRecord(SQLiteDatabase db, ArrayList<SignalRecord> rows) {
        // Example: rows in state 2 at 100 and 250 plus a state-1 row at 300 give latest 250; with
        // no state-2 row that has a positive timestamp, latest stays 0 and no update runs.
        long latest = 0;
        for (int i = 0, size = rows.size(); i < size; i++) {
            SignalRecord row = rows.get(i);
            if (row.getState() == 2 && row.getTimestamp() > latest) {
                latest = row.getTimestamp();
            }
        }
        if (latest != 0) {
            ContentValues values = new ContentValues();
            // The helper receives latest and the same ContentValues passed to update, and its
            // result is the table argument; whereArgs is null.
            db.update(com.bytedance.sdk.openadsdk.component.reward.b.FNpy_2.ufoLg(latest, values,
                            StringDecoder.DebugLog.decodeString(""), ""),
                    values, StringDecoder.DebugLog.decodeString(""), null);
        }
    }
}
