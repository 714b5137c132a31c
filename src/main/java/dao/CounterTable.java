package dao;

import app.model1.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Dao of the queued {@link AnalyticsEvent} rows of the SmartDatabase.
 */
public interface CounterTable {
    void insert(AnalyticsEvent value);

    void deleteAll(List<AnalyticsEvent> value);

    ArrayList<AnalyticsEvent> listByKey(int sessionId);

    int count();
}
