/*
 * Declares storage operations for Schedule records: single and batch changes, a latest lookup, and
 * sums, averages and maxima over a week, month, year or an explicit start to end range, plus
 * LiveData observation.
 */
package app.db;

import androidx.lifecycle.LiveData;
import app.model.Schedule;

import java.util.ArrayList;

public interface ReadableStore {
    RecordRowMapper rowMapper();

    int count();

    float sumWeek();

    float sumBetween(long start, long end);

    Schedule latest();

    float avgWeek();

    float maxWeek();

    float sumMonth();

    float avgMonth();

    float maxMonth();

    float sumYear();

    float avgYear();

    float maxYear();

    void delete(Schedule schedule);

    ArrayList getAllSince(long since);

    float avgBetween(long start, long end);

    float maxBetween(long start, long end);

    void insert(Schedule schedule);

    void deleteAll(ArrayList schedules);

    void update(Schedule schedule);

    LiveData observeAll();
}
