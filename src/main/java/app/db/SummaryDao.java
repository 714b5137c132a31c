package app.db;

import app.core4.ObservableQuery;
import app.model.GlucoseReading;

import java.util.ArrayList;

public interface SummaryDao {
    void insert(GlucoseReading m);

    int count();

    void insertAll(ArrayList s);

    ArrayList getAll();

    GlucoseReading findById(long id);

    ObservableQuery findAllByOwner(long ownerId);
}
