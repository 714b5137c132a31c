package dao;

import app.model2.GlucoseReading;

import java.util.ArrayList;
import java.util.List;

/**
 * Dao of the {@link GlucoseReading} rows of the SmartDatabase.
 */
public interface DataDao {
    void insert(GlucoseReading value);

    void deleteAll(List<GlucoseReading> value);

    ArrayList<GlucoseReading> listByRef(long timestamp);

    int countByRange(int type, long start, long end);

    int countMatching(int type, long start, long end, String search);

    int countMatchingRange(int type, long start, long end, String search);
}
