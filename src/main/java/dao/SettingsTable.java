package dao;

import app.model2.Record;

/**
 * Dao of the single settings {@link Record} row of the SmartDatabase.
 */
public interface SettingsTable {
    Record get();

    void insert(Record record);

    void update(Record record);
}
