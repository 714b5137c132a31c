/*
 * Transaction that first tries to update the long value in the row that matches the key's name and
 * category index. If no row was updated, it inserts a new row holding the value, the name and the
 * index.
 */
package app.database;

import app.items.ItemKey;
import app.registry.KeyIndexRegistry;
import app.sync2.StringDecoder;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class ContentUpserter implements ForegroundCallback.Transaction {
    public final long rowId;

    public final ItemKey key;

    @Override
    public final Object apply(Object db) {
        long id = rowId;
        ItemKey key = this.key;
        SQLiteDatabase db2 = (SQLiteDatabase) db;
        ContentValues values = new ContentValues();
        String str = StringDecoder.decodeString("");
        long j = id;
        values.put(str, Long.valueOf(j));
        // Insert a new row when no existing row was updated
        if (db2.update("", values, StringDecoder.decodeString(""), new String[]{key.getName(), String.valueOf(KeyIndexRegistry.getIndex(key.getCategory()))}) < 1) {
            // The name and index columns are added only for the insert, because the update finds
            // its row through the where arguments instead.
            values.put(StringDecoder.decodeString(""), key.getName());
            values.put(StringDecoder.decodeString(""), Integer.valueOf(KeyIndexRegistry.getIndex(key.getCategory())));
            db2.insert(StringDecoder.decodeString(""), null, values);
        }
        // The result of the work is the database change, so null is returned.
        return null;
    }

    public ContentUpserter(long j, ItemKey itemKey) {
        this.rowId = j;
        this.key = itemKey;
    }
}
