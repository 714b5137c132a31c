/*
 * Declares data access for Reading rows: full and paged listings, lookups bounded by long values,
 * counts as plain ints or as LiveData, single and batch writes, and factories for the two Reading
 * paging sources. Lists come back as raw ArrayList, so callers cast each element themselves.
 */
package app.db;

import androidx.lifecycle.LiveData;
import app.model.Reading;

import java.util.ArrayList;

public interface MainDao {

    ArrayList listAll();

    SampleListMapper getDataSource(long value);

    SampleRowMapper getRowMapper();

    LiveData count();

    ArrayList findAllSince(long categoryId);

    Reading findLatest(long categoryId);

    void insert(Reading m);
    void insertAll(ArrayList s);

    void update(Reading m);

    void delete(Reading m);
    public ArrayList listPage(int limit);
    public ArrayList listNewerPage(int limit, long updateTime);
    int countNewerItems(long updateTime);
    ArrayList findItemsAfter(long after);

    ArrayList getAll();

    Reading findFirst();

    ArrayList findFiltered(long key, long from, long to);

    ArrayList findBetween(long from, long to);

    int countAll();

    ArrayList listByKey(int key);

}
