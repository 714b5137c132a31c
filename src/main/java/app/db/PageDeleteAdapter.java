package app.db;

import app.core4.BatchWriter;
import app.core4.Database;
import app.model.Record;
import app.sqlite.BindableStatement;
import app.sync2.StringDecoder;

public final class PageDeleteAdapter extends BatchWriter {

  public PageDeleteAdapter(final Database database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return StringDecoder.decode("");
  }

  @Override
  public void bindValues(final BindableStatement stmt, final Object item) {
    stmt.bind(1, ((Record) item).time);
  }
}
