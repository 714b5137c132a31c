package app.db;

import app.core4.BatchWriter;
import app.core4.Database;
import app.model.Record;
import app.sqlite.BindableStatement;
import app.sync2.StringDecoder;

public final class PageInsertAdapter extends BatchWriter {

  public PageInsertAdapter(final Database database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return StringDecoder.decode("");
  }

  @Override
  public void bindValues(final BindableStatement stmt, final Object item) {
    final Record model = (Record) item;
    stmt.bind(1, model.time);
    stmt.bind(2, model.type);
    stmt.bind(3, model.value);
  }
}
