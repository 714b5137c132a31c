package app.db;

import app.sync2.DebugLog;
import app.sqlite.SqlStatement;

import app.model.ClockTime;

import app.core4.BatchWriter;
import app.core4.Database;


public final class ItemIdWriter extends BatchWriter {
  public ItemIdWriter(Database __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return DebugLog.decodeString("");
  }

  @Override
  public final void bindValues(final SqlStatement stmt, final Object entity) {
    final ClockTime _data = (ClockTime) entity;
    stmt.bindLong(1, _data.timestamp);
  }
}
