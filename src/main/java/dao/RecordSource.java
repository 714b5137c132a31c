package dao;

import app.model2.Measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Dao of the {@link Measurement} rows of the SmartDatabase.
 */
public interface RecordSource {
    ArrayList getAll();

    void insertAll(ArrayList objects);

    Measurement findByName(String name);

    void deleteAll(List<Measurement> objects);
}
