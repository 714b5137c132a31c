package app.db;

import app.core4.ComputableLiveData;
import app.model.Schedule;

import java.util.ArrayList;

public interface ReadableStore {
    RecordRowMapper rowMapper();

    int count();

    float sum();

    float sumBetween(long start, long end);

    Schedule latest();

    float maxValue();

    float minValue();

    float average();

    float range();

    float median();

    float first();

    float last();

    float stdDeviation();

    void delete(Schedule schedule);

    ArrayList getAllSince(long since);

    float averageBetween(long start, long end);

    float rangeBetween(long start, long end);

    void insert(Schedule schedule);

    void saveAll(ArrayList schedules);

    void update(Schedule schedule);

    ComputableLiveData observeAll();
}
