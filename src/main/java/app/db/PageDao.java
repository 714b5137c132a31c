package app.db;

import app.model.NamedEntry;

import java.util.ArrayList;
import java.util.List;

public interface PageDao {
  void insertAll(List<NamedEntry> users);

  void update(NamedEntry user);

  void delete(NamedEntry user);

  ArrayList getForBook(long page_id);

  int deleteTask(long page_id, String team, long date);

  NamedEntry getByTitle(String title);

  ArrayList getByDates(int book_id, long start_date, long end_date, String team);

  NamedEntry insert(long page_id, String title, long served_at);
}
