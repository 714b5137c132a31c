package app.db;

import app.core4.ObservableQuery;
import app.model.Reading;

import java.util.ArrayList;

public interface MainDao {

    ArrayList listAll();

    SampleListMapper getDataSource(long value);

    SampleRowMapper getRowMapper();

    ObservableQuery count();

    ArrayList findAllSince(long startEpochMillis);

    Reading findLatest(long id);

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
