/*
 * Builds and stores one event: it copies the parameters, drops null keys and values the identity
 * manager's sanitize call rejects, serializes each remaining entry as a labelled field of a
 * PageListMessage, and inserts the bytes with the event name into a SQLite table.
 */
package app.sync2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Iterator;

import app.core3.ItemListBuilder;
import app.core3.StringFieldBuilder;
import app.core3.Field2;
import app.core3.PageListMessage;
import app.preconditions.Checks;

public final class EventStoreTask implements Runnable
{
  public final RemoteServiceImpl session;
  public final String eventName;
  public final Bundle params;

  public EventStoreTask(RemoteServiceImpl manager, String eventName, Bundle params)
  {
    this.session = manager;
    this.eventName = eventName;
    this.params = params;
  }

  @Override
  public final void run()
  {
    EventBundle bundle;
    byte[] serialized;
    String eventName;
    Bundle params;
    AdDatabase db;
    eventName = this.eventName;
    params = this.params;
    db = session.owner.database;
    // The database must be initialized and open before its app and serializer are used below.
    ComponentGuard.ensureInitialized(db);
    db.ensureOpen();
    db.checkInitialized();
    AppCore app = db.app;
    String tag = DebugLog.decodeString("");
    Checks.checkNotEmptyString(eventName);
    Checks.checkNotEmptyString(tag);
    String tag_1 = "";
    if (TextUtils.isEmpty(tag_1));
    // Drop null keys and values that cannot be stored
    if (params != null && !params.isEmpty()) {
      // Removal happens on a copy through the iterator, so the caller's Bundle is left unchanged.
      Bundle event_params = new Bundle(params);
      Iterator it = event_params.keySet().iterator();
      while (it.hasNext()) {
        String key = (String)it.next();
        if (key == null) {
          app.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
          it.remove();
        } else {
          Object value = event_params.get(key);
          value = app.getIdentityManager().sanitize(value, key);
          // A null from sanitize means the value cannot be stored, so its key is dropped.
          if (value == null) {
            app.getAuthClient().warnLog.logDebug(app.pipeline.toKey(key), DebugLog.decodeString(""));
            it.remove();
          } else {
            app.getIdentityManager().store(key, value, event_params);
          }
        }
      }
      bundle = new EventBundle(event_params);
    } else {
      // Null or empty params still yield an event, just with no fields.
      bundle = new EventBundle(new Bundle());
    }

    EventSerializer textFmt = db.serializer.textFormat;
    ComponentGuard.ensureInitialized(textFmt);
    ItemListBuilder textBuilder = PageListMessage.newBuilder();
    if (textBuilder.mutable) {
      textBuilder.copyOnWrite();
      textBuilder.mutable = false;
    }
    PageListMessage msg = (PageListMessage)textBuilder.result;
    PageListMessage.setLength(0L, msg);
    Iterator key_it = bundle.values.keySet().iterator();
    // Each remaining key becomes one field labelled with the key; the filtering above guarantees a
    // non-null value, which the check asserts.
    while (key_it.hasNext()) {
      String fieldName = (String)key_it.next();
      StringFieldBuilder fieldBuilder = Field2.newBuilder();
      fieldBuilder.setLabel(fieldName);
      Object value = bundle.values.get(fieldName);
      Checks.checkNotNull(value);
      textFmt.addValue(fieldBuilder, value);
      textBuilder.addField(fieldBuilder);
    }
    PageListMessage proto = (PageListMessage)textBuilder.build();
    serialized = proto.toByteArray();

    // The serialized size is logged under the event key before the write.
    db.app.getAuthClient().eventLog.logWarning(db.app.pipeline.buildKey(eventName), DebugLog.decodeString(""), serialized.length);
    ContentValues cv = new ContentValues();
    cv.put(DebugLog.decodeString(""), eventName);
    cv.put(DebugLog.decodeString(""), serialized);
    try {
      // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row clashing on a unique
      // constraint is replaced; -1 signals a failed insert, which is only logged.
      long rowId = db.getDatabase().insertWithOnConflict(DebugLog.decodeString(""), null, cv, 5);
      if (rowId == -1L) {
        db.app.getAuthClient().errorLog.logDebug(Logger2.wrapString(eventName), DebugLog.decodeString(""));
      }
      return;
    } catch (SQLiteException e) {
      db.app.getAuthClient().errorLog.logWarning(Logger2.wrapString(eventName), DebugLog.decodeString(""), e);
      return;
    }
  }
}
