/*
 * Declares the NamedEntry operations a database layer must provide: bulk delete, update,
 * insert-or-update, lookups keyed by page id, by title or by a book id with date range and team, a
 * count, and an insert that returns a NamedEntry.
 */
package app.db;

import app.model.NamedEntry;

import java.util.ArrayList;
import java.util.List;

public interface PageDao {
  void delete(List<NamedEntry> users);

  void update(NamedEntry user);

  void insertOrUpdate(NamedEntry user);

  ArrayList findByBook(long page_id);

  int countMatching(long page_id, String team, long date);

  NamedEntry findByTitle(String title);

  ArrayList findInRange(int book_id, long start_date, long end_date, String team);

  NamedEntry insert(long page_id, String title, long served_at);
}
