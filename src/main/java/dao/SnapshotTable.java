package dao;

import app.model2.Alarm;

/**
 * Dao of the single {@link Alarm} row (counters and version) of the SmartDatabase.
 */
public interface SnapshotTable {
    Alarm get();

    void insert(Alarm alarm);

    void update(Alarm alarm);
}
