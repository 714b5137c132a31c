/*
 * Declares the operations on ClockTime records: insert, update, delete, counting, range lookup,
 * fetching all rows and LiveData observation.
 */
package app.db;

import androidx.lifecycle.LiveData;
import app.model.ClockTime;

import java.util.ArrayList;

public interface DataSource {
    void delete(ClockTime clockTime);

    void insert(ClockTime clockTime);

    int count();

    int countBetween(int start, int end, long timeValueOfTimezone);

    ArrayList getAll();

    ClockTime findBetween(int start, int end);

    void update(ClockTime point);

    LiveData observeAll();
}
