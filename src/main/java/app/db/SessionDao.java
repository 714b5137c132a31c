/*
 * Declares Record storage: insert, batch delete, lookup by owner, the latest record, and a count
 * over a range.
 */
package app.db;

import app.model.Record;

import java.util.ArrayList;
import java.util.List;

public interface SessionDao {
    void insert(Record m);

    ArrayList findAllByOwner(long o);

    int countBetween(int s, long a, long b);

    void delete(List<Record> i);

    Record findLatest();

}
